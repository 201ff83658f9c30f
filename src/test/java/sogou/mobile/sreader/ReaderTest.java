/*
 * Drives the book reader through Robolectric: a book is saved to the shelf before each test, the
 * reader is opened on it, and the test then uses the reader's toolbar, catalogue and options.
 * Results are checked through the shown text, the page position, stored view options, bookmarks,
 * the cached book record and downloaded chapter files. The shared reader field holds the
 * controller of the reader under test, so anonymous conditions and later steps such as pausing
 * reach the same instance. openFromShelf depends on the @Before book, because it taps bid 1001.
 */
package sogou.mobile.sreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.util.concurrent.Callable;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.BookmarkQuery;
import org.geometerplus.fbreader.book.SReaderBook;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.session.AccountManager;

/** J17: the reading screen opened from the shelf, its bars, chapters, options and exit. */
public class ReaderTest extends AppTest {
    /**
     * Set by openFromShelf or directly by a test; the anonymous conditions read it through
     * reader.get(), so it must be assigned before they run.
     */
    private ActivityController<FBReader> reader;

    @Before
    public void bookOnShelf() {
        // Clearing the first-run flag keeps the main activity from opening with the first-run
        // gender pick seen in StartTest, so the shelf is what startMain shows.
        AppPrefs.setAppFirstRun(false);
        // Book 1001 is the one openFromShelf taps and whose chapter texts and ids the tests check.
        BookCollectionShadow.Instance().saveNewSReaderBook(
                new SReaderBook(1001, "星辰之海", "林远", "", "", "", "", BookType.NET));
    }

    /**
     * Starts the main activity, taps book 1001, and builds the reader from the intent that tap
     * produced; setup takes it through create, start and resume before it is returned.
     */
    private FBReader openFromShelf() throws Exception {
        Intent intent = tapBook(startMain(), 1001);
        reader = Robolectric.buildActivity(FBReader.class, intent).setup();
        return reader.get();
    }

    /**
     * Holds once the reader's view widget text contains the given string; the text is read afresh
     * on each call, so the condition can be polled.
     */
    private static Callable<Boolean> shows(final FBReader activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getViewWidget().getText().toString().contains(text);
            }
        };
    }

    @Test
    public void readsAChapterAndMovesThroughTheBook() throws Exception {
        FBReader activity = openFromShelf();
        waitFor(shows(activity, "星辰之海第1章"));
        // Brings up the reader's bars before their buttons are clicked.
        activity.toggleBars();
        click(activity.findViewById(R.id.reader_tool_nextchapter));
        waitFor(shows(activity, "星辰之海第2章"));
        // back from a chapter's first page: the previous chapter at its last page
        activity.getViewWidget().turnPage(false);
        waitFor(shows(activity, "星辰之海第1章"));
        // Turning back lands on a page of chapter 1: Total above 1 shows the chapter spans several
        // pages, and Current equal to Total shows it is the last page rather than the first.
        ZLTextView.PagePosition at = FBReaderApp.Instance().BookTextView.pagePosition();
        assertTrue(at.Total > 1);
        assertEquals(at.Total, at.Current);
        // The mode button must switch the colour profile to night, read back from the library's
        // view options.
        click(activity.findViewById(R.id.reader_tool_mode));
        assertEquals(ViewOptions.NIGHT, ZLAndroidLibrary.library().ViewOptions.ColorProfileName.getValue());
        click(activity.findViewById(R.id.reader_tool_setting));
        // The base font size is read before font_up is pressed, and the press must raise it by
        // exactly 2, e.g. 18 to 20.
        int size = ZLAndroidLibrary.library().ViewOptions.getTextStyleCollection().getBaseStyle().FontSizeOption.getValue();
        click(activity.findViewById(R.id.font_up));
        assertEquals(size + 2, ZLAndroidLibrary.library().ViewOptions.getTextStyleCollection().getBaseStyle().FontSizeOption.getValue());
        // The catalogue entries come from a load, so the test waits until the chapter 3 title is
        // found in the reader's window before clicking it.
        click(activity.findViewById(R.id.reader_tool_catalog));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(reader.get().getWindow().getDecorView(), "第3章 星辰之海之3") != null;
            }
        });
        clickText(activity.getWindow().getDecorView(), "第3章 星辰之海之3");
        waitFor(shows(activity, "星辰之海第3章"));
        // The check comes after pause, so the cached record of book 1001 must hold the chapter 3
        // id 100103 once the reader has paused.
        reader.pause();
        assertTrue(BookCollectionShadow.Instance().getCacheBook(1001).readCid == 100103);
    }

    @Test
    public void leavingABookOffTheShelfOffersToAddIt() throws Exception {
        // Book 1003 is never saved to the shelf, so the reader is opened from an intent carrying
        // the book instead of through tapBook.
        SReaderBook book = new SReaderBook(1003, "夜读集", "周默", "", "", "", "", BookType.NET);
        Intent intent = new Intent(app, FBReader.class);
        org.geometerplus.android.fbreader.api.FBReaderIntents.putSBookExtra(intent, book);
        reader = Robolectric.buildActivity(FBReader.class, intent).setup();
        waitFor(shows(reader.get(), "夜读集第1章"));
        // Back on a book that is off the shelf brings up a panel, and runFor gives it time to
        // appear before its submit button is tapped.
        reader.get().onBackPressed();
        runFor(100);
        View decor = reader.get().getWindow().getDecorView();
        // a tap on the panel, which sits below the window's top, reaches its button
        tap(decor.findViewById(R.id.submit));
        // Confirming must both finish the reader and add book 1003 to the cache.
        assertTrue(reader.get().isFinishing());
        assertTrue(BookCollectionShadow.Instance().getCacheBook(1003) != null);
    }

    @Test
    public void bookmarkAddedShowsInTheCatalogue() throws Exception {
        // The signed-in account supplies the uid the bookmark query filters by and the sgid used
        // when the backend list is fetched.
        login("sgid-reader");
        final FBReader activity = openFromShelf();
        waitFor(shows(activity, "星辰之海第1章"));
        activity.toggleBars();
        // a second tap on the same page takes the new bookmark away again
        click(activity.findViewById(R.id.reader_title_bookmark));
        // Background work runs before the second tap, so the first bookmark is stored by the time
        // the tap removes it.
        waitForBackgroundWork();
        click(activity.findViewById(R.id.reader_title_bookmark));
        // The query covers the current book and the logged-in uid; after the second tap its result
        // must be empty.
        assertTrue(BookCollectionShadow.Instance().bookmarks(new BookmarkQuery(FBReaderApp.Instance().getCurrentBook(), 20,
                AccountManager.getInstance().getUid())).isEmpty());
        // A third tap adds the bookmark that the catalogue must list.
        click(activity.findViewById(R.id.reader_title_bookmark));
        // The catalogue is opened and switched to its bookmark tab, whose list must reach exactly
        // one item.
        activity.showCatalog();
        runFor(100);
        click(activity.findViewById(R.id.btn_bookmark));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_bookmark);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
            }
        });
        // J15: settings clear the bookmarks here and at the backend
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Clearing is confirmed through the submit button in the settings window.
        tap(settings.findViewById(R.id.clear_read_bookmark));
        click(settings.getWindow().getDecorView().findViewById(R.id.submit_btn));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The backend's bookmark list for the same sgid and book is read whole, because
                // the "\\A" delimiter makes next() return all the input. The condition holds only
                // when the local query is empty and that text no longer contains 100101.
                String atBackend = new java.util.Scanner(new java.net.URL(backend.url()
                        + "/api/android/v1/bookmark/list?sgid=sgid-reader&bid=1001").openStream()).useDelimiter("\\A").next();
                return BookCollectionShadow.Instance().bookmarks(new BookmarkQuery(FBReaderApp.Instance().getCurrentBook(), 20,
                        AccountManager.getInstance().getUid())).isEmpty() && !atBackend.contains("100101");
            }
        });
    }

    /** J19: the catalogue's download button fetches the book's readable chapters through the service. */
    @Test
    public void catalogDownloadsTheReadableChapters() throws Exception {
        final FBReader activity = openFromShelf();
        // If the wait fails with an AssertionError, the error thrown again adds the reader's
        // current text to the message.
        try {
            waitFor(shows(activity, "星辰之海第1章"));
        } catch (AssertionError e) {
            throw new AssertionError("the reader shows: " + activity.getViewWidget().getText(), e);
        }
        activity.showCatalog();
        runFor(100);
        click(activity.findViewById(R.id.download_chapter));
        // A confirm button may or may not follow the download tap; it is clicked only when
        // present, so the test passes either way.
        View confirm = activity.getWindow().getDecorView().findViewById(R.id.submit_btn);
        if (confirm != null) {
            click(confirm);
        }
        // File.length() returns 0 for a missing file, so this waits for chapter file
        // 1001/100104.txt in the main book directory both to exist and to have content.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new File(Paths.mainBookDirectory(), "1001/100104.txt").length() > 0;
            }
        });
        // The following chapter file must not exist, so the download has to stop before it.
        assertFalse(new File(Paths.mainBookDirectory(), "1001/100105.txt").exists());
    }
}
