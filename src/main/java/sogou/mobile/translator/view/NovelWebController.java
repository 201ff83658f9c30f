/*
 * Combines the load and parse callbacks with the operations the reader view needs from its web
 * page. These cover display settings, day and night colours, screen wake, navigation,
 * original-page and chapter-list opening, shelf actions, error reporting, and access to the
 * BrowserHost and WebView, both declared non-null.
 */
package sogou.mobile.translator.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebView;

/**
 * Web操作
 */
public interface NovelWebController extends NovelLoadListener, NovelParseListener {
    /**
     * Both setters return the value stored, which callers pass on rather than the argument.
     */
    int setFontSize(int fontSize);

    int setLineSpacing(int lineSpacing);

    void openDirectoryOriginalPage(String url);

    @NonNull
    BrowserHost getBrowserHost();

    @NonNull
    WebView getWebView();

    void openOriginalPage(String url);

    String getSettingsJson();

    String getCurrentUrl();

    void addToShelf();

    void gotoBookshelf();

    void openBookrack();

    void goBack();

    void reportPageError(String text);

    /**
     * Both arguments may be null, so implementations must handle showing a chapter list without a
     * known URL or title.
     */
    void showChapterList(@Nullable String url, @Nullable String title);

    void setDayBackgroundColor(int rgb);

    void setNightMode(boolean nightMode);

    void setScreenAwakeOn(boolean awakeOn);
}
