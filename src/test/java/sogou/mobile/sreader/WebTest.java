/*
 * Robolectric tests of the app's web screens, driven through the shadowed WebView rather than a
 * real page. Each test starts an activity, finds its WebView by walking the view tree, and polls
 * with the inherited waitFor helper until the shadow's last loaded URL matches. Links are handed
 * straight to the view's WebViewClient, and the screen they open is read from the activity
 * shadow's queue of started intents. Calls from the page are made by invoking the object
 * registered under SreaderNativeJsInterface.NAME directly. The app's answers are checked as
 * javascript: URLs loaded back into the view, or as the book collection's cache.
 */
package sogou.mobile.sreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.concurrent.Callable;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.junit.Test;

import jsbridge.JsMessage;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.h5.BookInfoActivity;
import sreader.sogou.mobile.h5.FreeActivity;
import sreader.sogou.mobile.h5.LevelIntroActivity;
import sreader.sogou.mobile.h5.SreaderNativeJsInterface;
import sreader.sogou.mobile.h5.SreaderPiratedBookInfoActivity;

/** J10 to J12: web tabs and screens load their pages, links route, the page calls the app. */
public class WebTest extends AppTest {
    /**
     * Depth-first search that returns the view itself when it is a WebView, else the first WebView
     * found among its children in child order, else null; given a decor view holding a frame that
     * holds the WebView, it descends two levels and stops at the first match.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a condition for waitFor that stays false, rather than throwing, while there is no
     * WebView yet or nothing has loaded. The match is a substring test, so a part of "http"
     * accepts any http or https page.
     */
    static Callable<Boolean> loaded(final Activity activity, final String part) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                WebView web = webView(activity.getWindow().getDecorView());
                String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
                return url != null && url.contains(part);
            }
        };
    }

    @Test
    public void storeTabLoadsItsPageAndRoutesLinks() throws Exception {
        AppPrefs.setAppFirstRun(false);
        SReaderMainActivity activity = startMain();
        click(activity.findViewById(R.id.toolbar_store));
        // The tab's page appears only after the click has been handled, so the lookup below needs
        // this wait or it could get null.
        waitFor(loaded(activity, "http"));
        WebView web = webView(activity.getWindow().getDecorView());
        // True means the client took the link itself instead of loading it; the screen it opened
        // is then read with getNextStartedActivity, which removes that intent from the shadow's
        // queue.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://books.reader.example/mianfei"));
        Intent free = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreeActivity.class.getName(), free.getComponent().getClassName());
        // Robolectric records the intent but does not start it, so the screen is built here from
        // that intent to check which page it loads, trailing slash included.
        Activity freeScreen = Robolectric.buildActivity(FreeActivity.class, free).setup().get();
        waitFor(loaded(freeScreen, "http://books.reader.example/mianfei/"));
        // a user-centre page routes to its screen; a link for no screen loads in place
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://books.reader.example/ucenter/levelintro.html"));
        // The FreeActivity intent was already taken off the queue, so the next one is the level
        // intro's.
        assertEquals(LevelIntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // False means the WebView loads the foreign page in place and no screen is started.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/page.html"));
    }

    @Test
    public void bookInfoTogglesTheShelfAndThePageOpensTheReader() throws Exception {
        // The book id goes in as a long extra; the page the screen loads is expected to carry 1001
        // in its URL.
        Intent intent = new Intent(app, BookInfoActivity.class).putExtra("bid", 1001L);
        final BookInfoActivity activity = Robolectric.buildActivity(BookInfoActivity.class, intent).setup().get();
        waitFor(loaded(activity, "1001"));
        runFor(700);
        click(activity.findViewById(R.id.btn_add_to_bookshelf));
        // Adding to the shelf finishes later, so the book collection's cache is polled for bid
        // 1001 instead of being checked at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BookCollectionShadow.Instance().getCacheBook(1001) != null;
            }
        });
        click(activity.findViewById(R.id.btn_try_read));
        WebView web = webView(activity.getWindow().getDecorView());
        // Try-read only asks the page for the book's data; nothing opens until the page answers
        // through notifyBookInfo.
        assertEquals("javascript:sbookForAndroid()", shadowOf(web).getLastLoadedUrl());
        // the page answers with the book's data through the app's interface
        SreaderNativeJsInterface page = (SreaderNativeJsInterface) shadowOf(web).getJavascriptInterface(SreaderNativeJsInterface.NAME);
        // The bid arrives as the JSON string "1001" and must reach the reader's intent as the long
        // extra 1001.
        page.notifyBookInfo("{\"bid\":\"1001\",\"bookName\":\"星辰之海\",\"authorName\":\"林远\",\"lastCid\":\"100101\"}");
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), read.getComponent().getClassName());
        assertEquals(1001L, read.getLongExtra("bid", -1));
        // and through the bridge, a toast whose end the page hears of
        page.call("{\"clientId\":\"c1\",\"bundleName\":\"book\",\"func\":\"toast\",\"param\":{\"content\":\"已加入\",\"duration\":3000}}");
        assertEquals("已加入", ShadowToast.getTextOfLatestToast());
        // A final copy so the anonymous conditions below can capture the view.
        final WebView page2 = web;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String url = shadowOf(page2).getLastLoadedUrl();
                return url.startsWith("javascript:sread_native_callback(") && url.contains("toastCallBack") && url.contains("c1");
            }
        });
        // a call without a function is answered with its error code
        page.call("{\"clientId\":\"c2\",\"bundleName\":\"book\",\"func\":\"\",\"param\":{}}");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String url = shadowOf(page2).getLastLoadedUrl();
                // The reply carries the error as the ordinal of INVALID_PARAMETER, so reordering
                // that enum's constants changes the number the page receives.
                return url.contains("c2") && url.contains("\"error\":" + JsMessage.ErrorCode.INVALID_PARAMETER.ordinal());
            }
        });
        // a page on another host, reached inside the view, gets no answer from the app
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://other.site.example/page.html", null);
        page.call("{\"clientId\":\"c3\",\"bundleName\":\"book\",\"func\":\"toast\",\"param\":{\"content\":\"别处\",\"duration\":3000}}");
        // The c1 toast showed synchronously, so an unchanged latest text with no wait shows the c3
        // toast was not shown.
        assertEquals("已加入", ShadowToast.getTextOfLatestToast());
        // the reader opened from the book page reads the book's chapters from the backend
        final FBReader reader = Robolectric.buildActivity(FBReader.class, read).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reader.getViewWidget().getText().toString().contains("星辰之海第1章");
            }
        });
    }

    @Test
    public void chapterLinkOpensABookNeverStored() throws Exception {
        AppPrefs.setAppFirstRun(false);
        SReaderMainActivity activity = startMain();
        click(activity.findViewById(R.id.toolbar_store));
        waitFor(loaded(activity, "http"));
        WebView web = webView(activity.getWindow().getDecorView());
        // The link names book 1002 before the underscore; that book has never been stored, which
        // the check at the end relies on.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://books.reader.example/chapter/1002_100202"));
        final FBReader reader = Robolectric.buildActivity(FBReader.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reader.getViewWidget().getText().toString().contains("山海旅人第2章");
            }
        });
        // Opening the chapter stores the book, so a lookup by id now finds it with the name the
        // backend gave.
        assertEquals("山海旅人", BookCollectionShadow.Instance().getSreaderBookById(1002).get(0).bookName);
    }

    @Test
    public void pirateBookPageAddsItsBookToTheShelf() throws Exception {
        Intent intent = new Intent(app, SreaderPiratedBookInfoActivity.class)
                .putExtra("url", "http://novel.site.example/site/book/1/index.html").putExtra("bid", 3001L);
        SreaderPiratedBookInfoActivity activity = Robolectric.buildActivity(SreaderPiratedBookInfoActivity.class, intent).setup().get();
        // No wait for the page: the interface is registered while the activity is set up, so it
        // can be called at once.
        WebView web = webView(activity.getWindow().getDecorView());
        SreaderNativeJsInterface page = (SreaderNativeJsInterface) shadowOf(web).getJavascriptInterface(SreaderNativeJsInterface.NAME);
        // callType addToShelf makes the app store the book instead of opening it; firstLink gives
        // the address of the first chapter on the source site.
        page.notifyBookInfo("{\"bid\":\"3001\",\"bookName\":\"远方来信\",\"authorName\":\"白石\","
                + "\"firstLink\":\"http://novel.site.example/site/book/1/chapter/1.html\",\"callType\":\"addToShelf\"}");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BookCollectionShadow.Instance().getCacheBook(3001) != null;
            }
        });
    }
}
