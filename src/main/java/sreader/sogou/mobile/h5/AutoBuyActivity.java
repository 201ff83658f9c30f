/*
 * Settings screen for automatic purchase. loadInitialUrl loads one fixed address whatever the
 * intent, and the title comes from a string resource.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;

/**
 * 自动购买设置界面.
 */

public class AutoBuyActivity extends AbsWebViewActivity {
    private static  String autoBuyUrl = "http://books.example/ucenter/autobuy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[]{R.string.h5_auto_buy_title, -1});
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        loadUrl(autoBuyUrl);
    }

}
