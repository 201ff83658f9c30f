/*
 * Forwards the incoming intent, extras included, to SReaderMainActivity, making sure a 'page'
 * extra is present (0 when absent), and falls back to SReaderMainActivity.start if that throws.
 */
package sogou.mobile.sreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dodola.rocoo.Hack;

public class NoDisplayActivity extends Activity {

    public NoDisplayActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getIntent() != null) {
                Intent intent = getIntent();
                intent.putExtra("page", getIntent().getIntExtra("page", 0));
                intent.setClass(this, SReaderMainActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            SReaderMainActivity.start(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause removes this screen once the main activity covers it.
        finish();
    }

}
