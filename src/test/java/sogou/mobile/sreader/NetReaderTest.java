/*
 * Tests the net reader, which fetches a web novel's pages and extracts chapters by site rules. A
 * shadow WebView records each javascript: URL the app loads into the page, and pageGot polls those
 * records for a call to a page function that carries given text. Before each test, the HTTP proxy
 * properties are set to the backend's host and port, and they are cleared after, so requests to
 * the example hosts reach the backend. The tests cover the shipped rules with shelving and error
 * reports, the browser fallback for an unknown site, and rules delivered through the config
 * tables.
 */
package sogou.mobile.sreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Callable;

import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import sogou.mobile.translator.view.NovelTransInvoker;
import sreader.sogou.mobile.base.athena.AthenaConfigCache;
import sreader.sogou.mobile.base.athena.ConfigKey;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.db.athena.AthenaConfigTable;
import sreader.sogou.mobile.base.db.athena.AthenaDatasTable;
import sreader.sogou.mobile.netreader.NetReaderBootstrap;
import sreader.sogou.mobile.netreader.NetReadingActivity;
import sreader.sogou.mobile.netreader.PiratedSreaderBookInfo;

/**
 * J18, J25: a web novel's chapter read through the site rules shipped with the app. The novel site is
 * the backend stand-in's, reached as the site's host through the JVM's HTTP proxy setting.
 */
@Config(shadows = NetReaderTest.PageWebView.class)
public class NetReaderTest extends AppTest {
    /** A WebView whose page address stays put when the app runs a script in it, as on a device. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * A copy-on-write list, because scripts may be added from other threads while the test
         * thread iterates over them.
         */
        static final List<String> scripts = new CopyOnWriteArrayList<String>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Calling super would make the script URL the page address; recording it instead
            // leaves that address unchanged.
            if (url.startsWith("javascript:")) {
                scripts.add(url);
            } else {
                super.loadUrl(url);
            }
        }
    }

    private static final String CHAPTER_1 = "http://novel.site.example/site/book/1/chapter/1.html";

    @Before
    public void siteThroughTheStandIn() {
        // Only the http.* proxy properties are set, so only plain HTTP URLs go to the backend.
        URI uri = URI.create(backend.url());
        System.setProperty("http.proxyHost", uri.getHost());
        System.setProperty("http.proxyPort", String.valueOf(uri.getPort()));
    }

    @After
    public void noProxy() {
        // System properties outlive a test, so they are cleared to keep them from routing later
        // tests' requests.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * For a call name f, true once a recorded script starts with javascript:f( and contains text.
     */
    private static Callable<Boolean> pageGot(final String call, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String script : PageWebView.scripts) {
                    if (script.startsWith("javascript:" + call + "(") && script.contains(text)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    @Test
    public void readsChaptersAndShelvesTheBookThroughTheRules() throws Exception {
        // The shipped rules load in the background; the reader opens only after the first chapter
        // URL is matched.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return NetReaderBootstrap.isTranslatable(CHAPTER_1);
            }
        });
        PiratedSreaderBookInfo book = new PiratedSreaderBookInfo(2001, "远方来信", "白石", CHAPTER_1, "", "", "",
                BookType.PIRATE_OUTER);
        Intent intent = new Intent(app, NetReadingActivity.class).putExtra("bookinfo", book);
        NetReadingActivity activity = Robolectric.buildActivity(NetReadingActivity.class, intent).setup().get();
        WebView web = WebTest.webView(activity.getWindow().getDecorView());
        // Waits for the reader page before using the page's script interface.
        waitFor(WebTest.loaded(activity, "reader/index.html"));
        // the reading page, once loaded, asks for its chapter and later for the next one
        NovelTransInvoker page = (NovelTransInvoker) shadowOf(web).getJavascriptInterface(NovelTransInvoker.getInvokerName());
        // Calls go straight to the bridge object the page would call, and the answers come back as
        // recorded scripts.
        page.loadChapterOrDirectory();
        waitFor(pageGot(NovelTransInvoker.SET_NOVEL, "第一章来信"));
        page.loadNextChapter("", NovelTransInvoker.SET_NOVEL);
        waitFor(pageGot(NovelTransInvoker.SET_NOVEL, "第二章远行"));
        // the shipped rules lead from the chapter to its book page, which names the book to shelve
        page.addToShelf("");
        waitFor(pageGot("setAddToShelfBtnStatus", "true"));
        boolean shelved = false;
        for (SReaderBook shelf : BookCollectionShadow.Instance().getVisibleCacheBooks()) {
            // Any visible shelf book with this title and author counts.
            shelved |= "远方来信".equals(shelf.bookName) && "白石".equals(shelf.authorName);
        }
        assertTrue(shelved);
        // a chapter that the page can't show is reported with the reader's user id
        login("sgid-reader");
        // Read after login, so the report must carry the logged-in passport id.
        final String userId = AccountManager.getInstance().getProfile().passportId;
        page.reportError("{\"chapterUrl\":\"" + CHAPTER_1 + "\"}");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String entry : backend.received) {
                    // Backslashes are removed first, since the id may arrive as JSON nested inside
                    // a string, where its quotes appear as \".
                    if (entry.replace("\\", "").contains("\"userid\":\"" + userId + "\"")) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void pageWithoutRulesOpensInTheBrowser() throws Exception {
        // A host that none of the shipped rules covers.
        String page = "http://unknown.site.example/book/1.html";
        NetReadingActivity activity = Robolectric.buildActivity(NetReadingActivity.class,
                new Intent(app, NetReadingActivity.class).putExtra("url", page)).setup().get();
        // By the time setup returns, the page must already be handed to the browser activity.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(page), browser.getData());
        assertEquals("sogou.mobile.explorer.BrowserActivity", browser.getComponent().getClassName());
    }

    /** J25: rules that the config sync stored reach the net reader when it opens. */
    @Test
    public void syncedRulesReachTheReader() throws Exception {
        final String mirror = "http://mirror.site.example/site/book/1/chapter/1.html";
        // In the JSON the pattern reads /chapter/\\d+\\.html, which parses to the regex
        // /chapter/\d+\.html and matches the mirror's 1.html; the title and paragraphs come from
        // XPath expressions.
        String rules = "{\"version\":\"2\",\"timestamp\":0,\"rules\":[{\"site\":\"mirror\",\"host\":\"mirror.site.example\","
                + "\"chapter_rules\":[{\"pattern\":\"/chapter/\\\\d+\\\\.html\",\"title\":\"//h1\",\"content\":\"//div[@id='content']/p/text()\"}]}]}";
        String name = ConfigKey.SEMOB_READING_SDK_RULES.getConfigName();
        // The rules are stored under the config name, and a config row records that name with 2,
        // the same number as the rules' version field.
        AthenaDatasTable.saveData(name, rules.getBytes("UTF-8"));
        AthenaConfigTable.applyOperations(new ArrayList<ContentProviderOperation>(
                Collections.singletonList(AthenaConfigTable.buildConfigOperation(name, 2))));
        // what a sync does once its answer is stored
        AthenaConfigCache.getInstance().reloadByteCache();
        PiratedSreaderBookInfo book = new PiratedSreaderBookInfo(2002, "远方来信", "白石", mirror, "", "", "",
                BookType.PIRATE_OUTER);
        Robolectric.buildActivity(NetReadingActivity.class,
                new Intent(app, NetReadingActivity.class).putExtra("bookinfo", book)).setup();
        // The mirror URL must become translatable after the reader opens with the reloaded cache.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return NetReaderBootstrap.isTranslatable(mirror);
            }
        });
    }
}
