/*
 * Generic web screen that loads the URL passed in its "url" extra; the dispatcher opens it for
 * pages that have no native screen.
 */
package sreader.sogou.mobile.h5;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dodola.rocoo.Hack;

public class WebViewWithBackBtnActivity extends AbsWebViewActivity {

    public WebViewWithBackBtnActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[] {
                -1, -1
        });
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        String url = intent.getStringExtra("url");
        // A missing or empty extra leaves the page unloaded.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

}
