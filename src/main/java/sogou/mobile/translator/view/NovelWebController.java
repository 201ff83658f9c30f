package sogou.mobile.translator.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebView;

/**
 * Web操作
 */
public interface NovelWebController extends NovelLoadListener, NovelParseListener {
    /**
     * Converts dp to screen pixels, and toDensityPixels converts the other way.
     */
    int toPixels(int dpValue);

    int toDensityPixels(int pxValue);

    void injectScript(String script);

    @NonNull
    BrowserHost getBrowserHost();

    /**
     * The host and the WebView are both declared non-null, so callers need not null-check them.
     */
    @NonNull
    WebView getWebView();

    void loadUrl(String url);

    String getCurrentUrl();

    String getPageTitle();

    void stopLoading();

    void hideLoading();

    void reload();

    void goBack();

    void showToast(String text);

    /**
     * Either argument may be null.
     */
    void setPageInfo(@Nullable String url, @Nullable String title);

    void setProgress(int newProgress);

    void setLoading(boolean loading);

    void setNightMode(boolean isNightMode);
}
