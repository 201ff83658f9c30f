/*
 * A web page screen that always loads a fixed payment agreement page, titled with the settings
 * agreement string and -1 in the subhead slot.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;

import com.dodola.rocoo.Hack;

public class MonthPayAgreementActivity extends AbsWebViewActivity {

    private static String agreementUrl = "http://books.reader.example/help/paynote.html";

    public MonthPayAgreementActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[]{R.string.setting_month_pay_agreement, -1});
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        // The intent passed in is ignored, so every launch shows the same page.
        loadUrl(agreementUrl);
    }
}
