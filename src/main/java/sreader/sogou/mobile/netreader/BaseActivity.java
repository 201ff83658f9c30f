package sreader.sogou.mobile.netreader;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import sogou.mobile.translator.view.BrowserHost;

public class BaseActivity extends sogou.mobile.sreader.BaseActivity implements BrowserHost {
    private boolean resumed = false;
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    // True once the activity has been destroyed.
    @Override
    public boolean canGoBack() {
        return destroyed;
    }

    // True while the activity is finishing or already destroyed.
    @Override
    public boolean canGoForward() {
        return isFinishing() || canGoBack();
    }

    // True while the activity is in the resumed state.
    @Override
    public boolean isPageLoading() {
        return resumed;
    }

    @Override
    @NonNull
    public Activity getActivity() {
        return this;
    }
}
