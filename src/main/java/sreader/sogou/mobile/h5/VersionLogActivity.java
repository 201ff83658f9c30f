/*
 * Web screen that always loads the fixed version-log page and takes its title from a string
 * resource.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;

import com.dodola.rocoo.Hack;

public class VersionLogActivity extends AbsWebViewActivity {

    private static String versionLogUrl = "http://books.reader.example/aboutus/versionlog.html";

    public VersionLogActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[] {
                R.string.h5_version_log_title, -1
        });
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        // The Intent, including any "url" extra, is ignored here.
        loadUrl(versionLogUrl);
    }

}
