/*
 * A web page screen with a fixed feedback title that loads a fixed feedback URL, whatever the
 * intent it was started with.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;

import com.dodola.rocoo.Hack;

public class FeedbackActivity extends AbsWebViewActivity {

    private static String feedbackUrl = "http://books.reader.example/ucenter/feedback.html";

    public FeedbackActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 fills the subhead slot where other screens pass a subhead string id.
        bindTitles(new int[]{R.string.h5_feedback_title, -1});
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        loadUrl(feedbackUrl);
    }
}
