/*
 * Shows a web view under a pull-to-refresh layout, or a no-network panel in its place, depending
 * on connectivity. Every load passes a runnable to H5CookieHelper.runWithCookies that ends in
 * doLoadUrl. doLoadUrl records the requested host in appHost and registers a fresh
 * SreaderNativeJsInterface, whose replies are written back into the page as a JavaScript callback.
 * As each page starts, the web view client sets that interface's pageTrusted from a host
 * comparison with appHost. loadUrlWhenNetReady keeps its URL in pendingUrl so that refresh can
 * load it later.
 */
package sreader.sogou.mobile.h5;

import android.app.Activity;
import android.chromium.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;

import org.json.JSONException;

import jsbridge.JsMessage;
import jsbridge.ResponseSender;

import sogou.mobile.sreader.ui.ReaderWebView;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.util.ScreenUtils;

public class RefreshableWebViewLayout extends FrameLayout {

    /**
     * When set, its answer alone decides whether the web view skips loading a link, and
     * H5ActivityDispatcher is not consulted.
     */
    public interface UrlLoadingInterface {
        boolean shouldOverrideUrl(String oldUrl);
    }

    @BindView(R.id.no_net_layout)
    protected View mNoNetView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.store_webview)
    protected ReaderWebView mWebview;

    public UrlLoadingInterface urlLoadingInterface;
    private Activity activity;

    /**
     * Receives each non-empty page title, on the UI thread.
     */
    private StringCallback titleUpdateCallback;
    private String title;
    /**
     * Normalized URL from the last loadUrlWhenNetReady call; refresh loads it when the web view
     * has no URL yet.
     */
    private String pendingUrl;
    /** Host of the last page the app itself loaded; the bridge answers only pages on it. */
    private String appHost;
    private SreaderNativeJsInterface jsInterface;

    @OnClick(R.id.btn_refresh)
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                refresh();
                break;
        }
    }

    /**
     * A view built in code gets no onFinishInflate call, so this constructor binds and sets up its
     * children itself; the XML constructors leave that to onFinishInflate.
     */
    public RefreshableWebViewLayout(Context context) {
        super(context);
        init(context);
        ButterKnife.bind(this);
        setupWebView();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public RefreshableWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshableWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Requires an Activity, because titles are delivered through runOnUiThread and links are
     * dispatched from it; any other context throws IllegalArgumentException.
     */
    private void init(Context context) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("this context must be Activity!");
        }
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.refreshable_webview_layout, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        setupWebView();
    }

    public void setmTitleUpdateCallback(StringCallback titleUpdateCallback) {
        this.titleUpdateCallback = titleUpdateCallback;
    }

    /**
     * Must run after inflation, or the by-id lookups return null and the listener setup fails.
     */
    private void setupWebView() {
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mWebview = (ReaderWebView) findViewById(R.id.store_webview);
        mNoNetView = findViewById(R.id.no_net_layout);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.setRefreshing(false);
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, not held until the page finishes loading.
                mRefreshLayout.setRefreshing(false);
                refresh();
            }
        });

        mWebview.getSettings().setJavaScriptEnabled(true);
        // Keeps the default agent string and appends H5UserAgent.userAgent after a space.
        mWebview.getSettings().setUserAgentString(
                mWebview.getSettings().getUserAgentString() + " " + H5UserAgent.userAgent);
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The runnable reads the field when it runs, so the callback gets whichever title
                // is stored at that moment.
                RefreshableWebViewLayout.this.title = title;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(RefreshableWebViewLayout.this.title)
                                && titleUpdateCallback != null) {
                            titleUpdateCallback.onResult(RefreshableWebViewLayout.this.title);
                        }
                    }
                });
            }
        });
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from loading the URL: an installed
                // urlLoadingInterface decides, otherwise a URL handled by H5ActivityDispatcher is
                // consumed, and anything else loads in place.
                if (urlLoadingInterface != null) {
                    return urlLoadingInterface.shouldOverrideUrl(url);
                } else if (view != null && H5ActivityDispatcher.dispatch(activity, url)) {
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (jsInterface != null) {
                    // Example: with appHost a.example, a page on a.example sets pageTrusted true
                    // and one on b.example sets it false. TextUtils.equals counts two nulls as
                    // equal, so a hostless URL matches only while appHost is still null.
                    jsInterface.pageTrusted = TextUtils.equals(Uri.parse(url).getHost(), appHost);
                }
            }
        });
    }

    public void setInterfaceUrlLoadingInterface(UrlLoadingInterface listener) {
        urlLoadingInterface = listener;
    }

    public boolean isNoNetVisible() {
        return mNoNetView != null && mNoNetView.getVisibility() == View.VISIBLE;
    }

    /**
     * Offline, this shows the no-network panel and hides the web view. Online, it reloads the
     * current page, or retries pendingUrl if the web view has no URL yet; with neither, it only
     * swaps the views back.
     */
    protected void refresh() {
        if (!ScreenUtils.isNetworkConnected()) {
            mNoNetView.setVisibility(View.VISIBLE);
            mWebview.setVisibility(View.INVISIBLE);
        } else {
            mNoNetView.setVisibility(View.INVISIBLE);
            mWebview.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mWebview.getUrl())) {
                if (!TextUtils.isEmpty(pendingUrl)) {
                    loadUrlWhenNetReady(pendingUrl);
                }
            } else {
                reloadWebView();
            }
        }
    }

    /**
     * 具体的刷新方法，判断是否有网络请在调用之前判断好
     */
    private void reloadWebView() {
        mWebview.reload();
    }

    /**
     * Sets no pendingUrl and does no network check, so refresh cannot retry this URL if it never
     * loaded.
     */
    public void loadUrl(final String url) {
        H5CookieHelper.getInstance().runWithCookies(SRApp.getApplication(),
                new Runnable() {
                    @Override
                    public void run() {
                        doLoadUrl(url);
                    }
                });
    }

    protected void loadUrlWhenNetReady(String url) {
        // The URL is stored before the cookie step, and the runnable reads the field when it runs,
        // so a later call made in between decides which URL loads.
        pendingUrl = UrlNormalizer.normalizeUrl(url);
        H5CookieHelper.getInstance().runWithCookies(SRApp.getApplication(),
                new Runnable() {
                    @Override
                    public void run() {
                        if (!ScreenUtils.isNetworkConnected()) {
                            mNoNetView.setVisibility(View.VISIBLE);
                            mWebview.setVisibility(View.INVISIBLE);
                        } else {
                            mNoNetView.setVisibility(View.INVISIBLE);
                            mWebview.setVisibility(View.VISIBLE);
                            doLoadUrl(pendingUrl);
                        }
                    }
                });
    }

    public String getUrl() {
        return mWebview.getUrl();
    }

    /**
     * Runs on every load, even for an empty URL. appHost changes only when the URL yields a host,
     * and a new interface replaces jsInterface, so onPageStarted marks the new instance.
     */
    private void doLoadUrl(String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (host != null) {
            appHost = host;
        }
        jsInterface = new SreaderNativeJsInterface(activity).setBridge(new ResponseSender() {
            @Override
            public void send(final JsMessage message) {
                // A message becomes javascript:sread_native_callback(<json>), posted to the web
                // view; a message that fails to serialize is only printed.
                mWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mWebview.loadUrl("javascript:" + SreaderNativeJsInterface.NAME + "_callback(" + message.toJson() + ")");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Registered before the load so the page about to load sees this object under NAME.
        mWebview.addJavascriptInterface(jsInterface, SreaderNativeJsInterface.NAME);
        if (!TextUtils.isEmpty(url)) {
            mWebview.loadUrl(url);
        }
    }

}
