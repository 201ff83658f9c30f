/*
 * Hosts a refreshable web layout and leaves the choice of address to subclasses. onCreate finds
 * the layout, routes its title updates to onTitleUpdated, then calls loadInitialUrl with the
 * launch intent. onNewIntent stores the new intent and calls loadInitialUrl again, so the same
 * activity can switch pages. Subclasses load through loadUrl, which uses the layout's net-aware
 * load, or through showUrl, which loads directly. reload refreshes the current page.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.UiThread;
import android.view.KeyEvent;

import sogou.mobile.sreader.ReaderServiceHolder;
import sogou.mobile.sreader.ui.CommonTitleActivity;

/**
 * 只是提供承载H5的容器,不包含拼装Url的逻辑
 */
public abstract class AbsWebViewActivity extends CommonTitleActivity {

    /**
     * Assigned in initViews during onCreate and null before then. getUrl, reload, loadUrl and
     * showUrl depend on it being set.
     */
    RefreshableWebViewLayout webViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before loadInitialUrl runs, because subclasses load through
        // webViewLayout.
        initViews();
        loadInitialUrl(getIntent());
    }

    public String getUrl() {
        return webViewLayout.getUrl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;

    }

    private void initViews() {
        webViewLayout = (RefreshableWebViewLayout) findViewById(R.id.fl_refreshable_webview_layout);
        webViewLayout.setmTitleUpdateCallback(new StringCallback() {
            @Override
            public void onResult(String title) {
                onTitleUpdated(title);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent first keeps later getIntent calls consistent with the intent
        // passed to loadInitialUrl.
        setIntent(intent);
        loadInitialUrl(intent);
    }

    /**
     * 加载初始Url
     */
    protected abstract void loadInitialUrl(Intent intent);

    protected void reload(){
        webViewLayout.refresh();
    }

    protected void loadUrl(String url) {
        webViewLayout.loadUrlWhenNetReady(url);
    }

    protected void showUrl(String url){
        webViewLayout.loadUrl(url);
    }

    /**
     * web页面的title获取到时回调
     */
    @UiThread
    protected void onTitleUpdated(String title) {}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Same rule as in subclasses: the reader service gets the key first, and the activity's
        // normal dispatch handles only events the service leaves unconsumed.
        boolean isConsumed = ReaderServiceHolder.getService().handleKeyEvent(this, event);
        if (!isConsumed) {
            return super.dispatchKeyEvent(event);
        }
        return isConsumed;
    }
}
