/*
 * A web page screen that always loads a fixed notice URL.
 */
package sreader.sogou.mobile.h5;

import android.content.Intent;
import android.os.Bundle;

import com.dodola.rocoo.Hack;

public class NoticeActivity extends AbsWebViewActivity {

    private static String noticeUrl = "http://books.reader.example/ucenter/notice.html";

    public NoticeActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a literal title string directly rather than passing resource ids to bindTitles as
        // the other screens do.
        setTitleText("系统通知页");
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        loadUrl(noticeUrl);
    }
}
