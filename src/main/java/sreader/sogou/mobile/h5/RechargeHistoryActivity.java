/*
 * Web view screen for the recharge history page: onCreate sets the title from the
 * h5_recharge_history_title string, and loadInitialUrl always loads rechargeHistoryUrl, ignoring
 * the Intent that started the activity.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;

import com.dodola.rocoo.Hack;

public class RechargeHistoryActivity extends AbsWebViewActivity {
    private static String rechargeHistoryUrl = "http://books.reader.example/ucenter/recharge.html";

    public RechargeHistoryActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[] {R.string.h5_recharge_history_title, -1});
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        loadUrl(rechargeHistoryUrl);
    }
}
