/*
 * A web page screen that always loads a fixed free-books page under a fixed title, with -1 in the
 * subhead slot.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;

import com.dodola.rocoo.Hack;

public class FreeActivity extends AbsWebViewActivity {

    private static String freeUrl = "http://books.reader.example/mianfei/";

    public FreeActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[]{R.string.h5_free_title, -1});
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        // The intent is not read, so every launch shows the same page.
        loadUrl(freeUrl);
    }
}
