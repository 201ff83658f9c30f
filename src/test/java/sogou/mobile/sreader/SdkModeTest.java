/*
 * Runs the app with SRApp.isApp false and checks how a host calls into the reader. Books on the
 * host's shelf are moved to the reader's shelf, host points show on the shelf head,
 * NoDisplayActivity forwards to the main activity on the store page, and host calls add site and
 * local books. Host state lives in static fields of TransferBrowserMethods, which the tests set
 * and read. @After puts isApp back and resets those fields, so later tests start in app mode with
 * an empty host shelf and zero points.
 */
package sogou.mobile.sreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import sogou.mobile.sreader.plugin_methods.SreaderPluginMethodHelper;
import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.bookmigrate.BookTransfer;
import sreader.sogou.mobile.base.prefs.AppPrefs;
import sogou.mobile.explorer.novel.datatransfer.TransferBrowserMethods;

/** J1, J2 and J26 in SDK mode: the host opens the reader through NoDisplayActivity and calls it. */
public class SdkModeTest extends AppTest {
    @Before
    public void sdkMode() {
        // Set before each test so the code under test runs with isApp false.
        SRApp.isApp = false;
        AppPrefs.setAppFirstRun(false);
    }

    @After
    public void appMode() {
        SRApp.isApp = true;
        TransferBrowserMethods.integral = 0;
        TransferBrowserMethods.SHELF.clear();
    }

    @Test
    public void hostBooksMoveToTheReadersShelf() throws Exception {
        login("sgid-sdk");
        // the host's shelf holds a book the reader sells
        TransferBrowserMethods.SHELF.add(new ItemInfo("1002", 2, "visitor-1", 1));
        // stored in this test's app, where the transfer reads it (the manager outlives one test's app)
        BookTransferManager.getInstance(app).saveBookState(app, BookTransferState.BROWSER_GET_LOCAL_AND_PIREATED_BOOK_COMPLETED);
        // The transfer runs in the background, so the test waits for both of its results instead
        // of asserting at once.
        BookTransfer.transferLegalBookInBackground();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the host's copy goes once the book is saved here
                return TransferBrowserMethods.SHELF.isEmpty()
                        && !BookCollectionShadow.Instance().getSreaderBookById(1002).isEmpty();
            }
        });
    }

    @Test
    public void hostPointsReachTheShelfHead() throws Exception {
        // The main activity is started before login and before the points change, so the update
        // has to reach a shelf head that is already shown.
        SReaderMainActivity activity = startMain();
        login("sgid-sdk");
        // the host changes the user's points and tells the reader
        TransferBrowserMethods.integral = 321;
        // The label must equal the browser_integral string formatted with 321, the value set on
        // the host side.
        SreaderPluginMethodHelper.updateBrowserIntegral();
        assertEquals(activity.getString(R.string.browser_integral, 321),
                ((TextView) activity.findViewById(R.id.browser_integral_tv)).getText().toString());
    }

    @Test
    public void hostOpensTheStorePage() throws Exception {
        // The page extra 1 goes to NoDisplayActivity, and the activity it starts is read from the
        // recorded intents.
        NoDisplayActivity entry = Robolectric.buildActivity(NoDisplayActivity.class,
                new Intent().putExtra("page", 1)).setup().get();
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertEquals(SReaderMainActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the main activity is
        // built from the captured intent.
        main = Robolectric.buildActivity(SReaderMainActivity.class, started).setup();
        runFor(1500);
        final ViewPager pager = (ViewPager) main.get().findViewById(R.id.fragment_container);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pager must reach item 1, the same number passed in the page extra.
                return pager.getCurrentItem() == 1;
            }
        });
    }

    @Test
    public void hostAddsBooksToTheShelf() throws Exception {
        final String url = "http://novel.site.example/site/book/1/index.html";
        SreaderPluginMethodHelper.addKSiteBookToShelf("远方来信", "白石", url);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check uses the same title, author and url that were added, so the shelf
                // lookup must find the book with all three.
                return SreaderPluginMethodHelper.isBookOnShelf("远方来信", "白石", url);
            }
        });
        // The local book is checked right after the call without any wait, so addLocalBook must
        // have saved it before it returns.
        SreaderPluginMethodHelper.addLocalBook("/sdcard/novels/旧梦.txt", "旧梦");
        boolean local = false;
        for (SReaderBook book : BookCollectionShadow.Instance().getVisibleCacheBooks()) {
            // The |= keeps the flag true once any visible cached book is LOCAL_TXT with the name
            // 旧梦.
            local |= book.bookType == BookType.LOCAL_TXT && "旧梦".equals(book.bookName);
        }
        assertTrue(local);
    }
}
