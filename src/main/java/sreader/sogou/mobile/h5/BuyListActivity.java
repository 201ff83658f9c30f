/*
 * A web page screen that always opens a fixed purchase-list URL, with a main title plus a subhead
 * that leads to the auto-buy screen.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dodola.rocoo.Hack;

public class BuyListActivity extends AbsWebViewActivity {

    private static String buyListUrl = "http://books.reader.example/ucenter/buylist.html";

    public BuyListActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs the main title with a subhead string; other screens pass -1 in this second slot.
        bindTitles(new int[]{R.string.h5_buy_list_title, R.string.h5_auto_buy_title});
    }

    @OnClick({R.id.title_back, R.id.title_subhead})
    @Override
    protected void onClick(View v) {
        super.onClick(v);
        // The parent handles the click first; only the subhead id adds behaviour here, opening
        // AutoBuyActivity, while title_back is left entirely to super.
        switch (v.getId()) {
            case R.id.title_subhead:
                H5ActivityDispatcher.openActivity(this, AutoBuyActivity.class);
                break;
        }
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        // The intent is ignored: every launch loads buyListUrl.
        loadUrl(buyListUrl);
    }
}
