/*
 * Shows the SDK settings screen, supplying layout_setting2_activity as its layout and passing
 * bindTitles the settings title with -1 as the second entry.
 */
package sogou.mobile.sreader.otherActivity;

import android.os.Bundle;

import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ui.CommonTitleActivity;

public class Setting2Activity extends CommonTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[]{R.string.sdk_setting_activity_title, -1});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_setting2_activity;
    }
}
