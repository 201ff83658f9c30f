/*
 * A web page screen that loads the URL passed in the intent's url extra and trims the page title
 * reported through onTitleUpdated.
 */
package sreader.sogou.mobile.h5;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dodola.rocoo.Hack;

public class FilterActivity extends AbsWebViewActivity {

    public FilterActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onTitleUpdated(String title) {
        super.onTitleUpdated(title);
        // Only the part before the first underscore is shown as the title
        if (!TextUtils.isEmpty(title) && title.indexOf("_") != -1) {
            // For example, a title "Novels_All" is shown as "Novels"; a title without an
            // underscore keeps whatever super set.
            setTitleText(title.substring(0, title.indexOf("_")));
        }
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        String url = intent.getStringExtra("url");
        // A missing or empty url extra means nothing is loaded here.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }
}
