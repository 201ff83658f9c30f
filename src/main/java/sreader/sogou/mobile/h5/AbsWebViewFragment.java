/*
 * A web fragment that accepts load requests before its view exists. While the view is absent,
 * loadUrl keeps the address in pendingUrl. onViewCreated then marks the view as ready and replays
 * that address. After that, loads happen at once, falling back to getDefaultUrl for an empty
 * address. onShow refreshes when the layout reports its no-network view as visible. The refresh
 * button reaches refresh through the generated binding.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sogou.mobile.sreader.BaseFragment;
import sreader.sogou.mobile.base.SRApp;

public abstract class AbsWebViewFragment extends BaseFragment {

    @BindView(R.id.fl_refreshable_webview_layout)
    RefreshableWebViewLayout mWebViewLayout;
    /**
     * The address requested before the view existed, where null means the default. Replay never
     * clears it, so a recreated view loads this address again rather than any later one.
     */
    String pendingUrl = null;
    private boolean viewCreated = false;

    /**
     * 自适应断网的WebView fragment
     */
    public AbsWebViewFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {

        View rootView;
        // Both layouts must contain the web layout and refresh button ids, because the binding
        // looks them up as required views.
        if(SRApp.isApp)
            rootView = inflater.inflate(R.layout.layout_fragment_store, container, false);
        else
            rootView = inflater.inflate(R.layout.layout_fragment_store_sdk, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onShow() {
        super.onShow();
        // The layout is null before binding and after unbind, so onShow may run without a view.
        if(null != mWebViewLayout){
            if(mWebViewLayout.isNoNetVisible()){
                mWebViewLayout.refresh();
            }
        }
    }

    protected abstract String getDefaultUrl();


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set before the replay so that loadUrl takes the immediate branch instead of storing the
        // address again.
        viewCreated = true;
        super.onViewCreated(view, savedInstanceState);
        loadUrl(pendingUrl);
    }

    @Override
    public void onDestroyView() {
        // Calls made after the view is gone are stored for the next view rather than touching the
        // released layout.
        viewCreated = false;
        super.onDestroyView();
    }

    @OnClick({
            R.id.btn_refresh
    })
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                refresh();
                break;
            default:
                break;
        }
    }

    public void loadDefaultUrl() {
        // Passing null means the default address, either resolved at once or resolved when the
        // pending value is replayed.
        loadUrl(null);
    }

    protected void refresh() {
         // Reached only from the bound refresh button, so the layout is present here.
         mWebViewLayout.refresh();
    }

    /**
     * 加载URL 如果该方法在当前Fragment的onViewCreated(...)之前执行,WebView还没有初始化,因此先用成员变量暂存Url，在视图创建后加载
     */
    public void loadUrl(String url) {
        if(!viewCreated){
            pendingUrl =url;
        } else {
            // For example, loadUrl("") loads the address from getDefaultUrl. If the default is
            // also empty, the call returns without loading anything.
            if(TextUtils.isEmpty(url)){
                if(TextUtils.isEmpty(getDefaultUrl()))
                    return;
                url = getDefaultUrl();
            }
            mWebViewLayout.loadUrlWhenNetReady(url);
        }
    }

}
