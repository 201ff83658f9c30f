/*
 * Web page activity that loads the intent's "url" extra, shortens page titles at the first
 * underscore and lays a search view over the page when the title search icon is tapped. The search
 * view is created once and re-added on later taps, and while it is shown it gets the first chance
 * at every touch event.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.OnClick;

import sogou.mobile.sreader.ui.NetSearchView;
import sreader.sogou.mobile.base.util.ScreenUtils;

/**
 * @description 展示顶部信息详情页面
 */

public class TopDetailActivity extends AbsWebViewActivity {

    /**
     * Container the search view is added to; found after super.onCreate so the layout already
     * exists.
     */
    private FrameLayout contentLayout;
    private NetSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showSearchButton();
        contentLayout = (FrameLayout) findViewById(R.id.activity_webview_layout);
    }

    @OnClick({R.id.iv_title_search})
    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_search:
                showSearchView();
                break;
        }
    }

    @Override
    protected void onTitleUpdated(String title) {
        super.onTitleUpdated(title);
        // A title such as "Ranking_Site" shows as "Ranking"; titles without an underscore keep
        // what the superclass set.
        if (!TextUtils.isEmpty(title) && title.indexOf("_") != -1) {
            setTitleText(title.substring(0, title.indexOf("_")));
        }
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        String url = intent.getStringExtra("url");
        // An empty or missing url loads nothing.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    public void showSearchView() {
        // The view is reused, so it is detached from its current parent first, because Android
        // rejects adding a view that already has a parent.
        if (searchView == null) {
            searchView = new NetSearchView(this);
        } else {
            ScreenUtils.removeFromParent(searchView);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(searchView, params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only while the search view is visible; if it consumes the event, the activity never sees
        // it.
        if (null != searchView && searchView.isShown()) {
            if (searchView.dispatchTouchEvent(ev)) return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
