/*
 * A web page screen that always loads a fixed level-introduction page under a fixed title, with -1
 * in the subhead slot.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;

import com.dodola.rocoo.Hack;

public class LevelIntroActivity extends AbsWebViewActivity {

    public LevelIntroActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[]{R.string.h5_level_introduction_title, -1});
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        // The URL is a local value rather than a field, and the intent is not read.
        String levelIntroductionUrl = "http://books.reader.example/ucenter/levelintro.html";
        loadUrl(levelIntroductionUrl);
    }
}
