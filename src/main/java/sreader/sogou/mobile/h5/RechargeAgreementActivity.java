/*
 * Web view screen for the recharge agreement page: onCreate sets the title from a string resource,
 * and loadInitialUrl loads the fixed agreementUrl whatever Intent started the activity.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;

import com.dodola.rocoo.Hack;

public class RechargeAgreementActivity extends AbsWebViewActivity {
    private static String agreementUrl = "http://books.reader.example/help/paynote.html";

    public RechargeAgreementActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[] {R.string.setting_recharge_agreement, -1});
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        loadUrl(agreementUrl);
    }
}
