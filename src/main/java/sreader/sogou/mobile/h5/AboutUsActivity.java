/*
 * Shows a fixed page in the shared web container. The base onCreate builds the views and calls
 * loadInitialUrl before this class binds the title from a string resource.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import sogou.mobile.sreader.ReaderServiceHolder;

public class AboutUsActivity extends AbsWebViewActivity {
    private static String aboutUsUrl = "http://books.example/aboutus/aboutus.html";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[] { R.string.h5_about_us_title, -1 });
    }


    @Override
    protected void loadInitialUrl(Intent intent) {
        loadUrl(aboutUsUrl);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // The reader service sees each key first. Only events it leaves unconsumed go on to the
        // base dispatch.
        boolean isConsumed = ReaderServiceHolder.getService().handleKeyEvent(this, event);
        if (!isConsumed) {
            return super.dispatchKeyEvent(event);
        }
        return isConsumed;
    }
}
