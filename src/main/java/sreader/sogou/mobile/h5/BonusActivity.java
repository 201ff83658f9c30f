/*
 * Shows the record of received gifts. loadInitialUrl ignores the intent and loads one fixed
 * address, and the title is set from a literal string.
 */
package sreader.sogou.mobile.h5;

import android.content.Intent;
import android.os.Bundle;

/**
 * 获赠记录.
 */

public class BonusActivity extends AbsWebViewActivity {

    private static  String bonusUrl = "http://books.example/ucenter/bonus.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("获赠记录");
    }


    @Override
    protected void loadInitialUrl(Intent intent) {
        loadUrl(bonusUrl);
    }
}
