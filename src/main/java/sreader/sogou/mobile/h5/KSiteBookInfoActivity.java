/*
 * A book-detail web page screen that loads the URL from the intent's url extra. Its subhead takes
 * the user to the bookshelf tab.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ReaderServiceHolder;
import sogou.mobile.sreader.ui.MainTab;

public class KSiteBookInfoActivity extends AbsWebViewActivity {

    public KSiteBookInfoActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[]{R.string.h5_book_info_title, R.string.setting_my_shelf});
    }

    @OnClick(R.id.title_subhead)
    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_subhead:
                // Two steps: the dispatcher opens the shelf tab with an empty URL, then the reader
                // service is told to show that same tab.
                H5ActivityDispatcher.openTabWithUrl(this, "", MainTab.SHELF);
                ReaderServiceHolder.getService().showTab(MainTab.SHELF);
                break;
        }
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        String url = intent.getStringExtra("url");
        // Nothing is loaded when the url extra is missing or empty.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }
}
