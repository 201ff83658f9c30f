/*
 * Tests the shelf against the backend and the local book store. It covers merging the server shelf
 * on refresh, today's recommendation and the daily sign-in in the head, and the new-user gift
 * dialog. It also checks which reader opens for each book type, and that save methods report
 * failure for incomplete data. Each test starts as a returning user with book 1001 saved. The
 * onShelf condition polls the local store, so tests can wait for saves made in the background.
 */
package sogou.mobile.sreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;
import org.junit.Before;
import org.junit.Test;

import sogou.mobile.sreader.bookshelf.ShelfMainFragment;
import sogou.mobile.sreader.bookshelf.SignInDialog;
import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.network.BookBaseBean;
import sreader.sogou.mobile.network.ChapterCatalogBean;
import sreader.sogou.mobile.netreader.NetReadingActivity;

/** J5 to J8: backend sync, the shelf head, daily sign-in, the new-user gift, opening books. */
public class ShelfSyncTest extends AppTest {
    /**
     * Both the direct backend request and login use this sgid, so the two sides see the same
     * user's shelf.
     */
    private static final String SGID = "sgid-shelf";

    @Before
    public void returningUser() {
        AppPrefs.setAppFirstRun(false);
        SReaderBook book = new SReaderBook(1001, "Book", "Author", "", "", "", "", BookType.NET);
        BookCollectionShadow.Instance().saveNewSReaderBook(book);
    }

    private static Callable<Boolean> onShelf(final long bid) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getSreaderBookById returns a list, which is empty while the book is not stored.
                return !BookCollectionShadow.Instance().getSreaderBookById(bid).isEmpty();
            }
        };
    }

    @Test
    public void pullToRefreshMergesTheBackendShelf() throws Exception {
        // Book 1003 is put on SGID's shelf with a direct request before login, so only the refresh
        // can bring it to the device; the stream is closed once the request is made.
        InputStream in = new URL(backend.url() + "/api/android/v1/bookshelf/add?sgid=" + SGID + "&bid=1003").openStream();
        in.close();
        login(SGID);
        startMain();
        ShelfMainFragment.getInstance().onRefresh();
        waitFor(onShelf(1003));
        // The local book 1001 must still be there after the merge, so refresh adds books rather
        // than replacing the shelf.
        assertTrue(BookCollectionShadow.Instance().getSreaderBookById(1001).size() > 0);
    }

    @Test
    public void headShowsTodaysBookAndSignInShowsTheResult() throws Exception {
        login(SGID);
        final SReaderMainActivity activity = startMain();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(activity.findViewById(R.id.shelf_list), "今日推荐") != null;
            }
        });
        // The dialog found by SignInDialog.TAG must be added before the profile's signed flag is
        // checked.
        activity.findViewById(R.id.signin_btn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(SignInDialog.TAG);
                return dialog != null && dialog.isAdded();
            }
        });
        assertTrue(AccountManager.getInstance().getProfile().signed);
        // once a day: the button now says so
        assertEquals(activity.getString(R.string.signed_today),
                ((android.widget.TextView) activity.findViewById(R.id.signin_btn)).getText().toString());
    }

    @Test
    public void newUserSeesTheGiftOnRefresh() throws Exception {
        final SReaderMainActivity activity = startMain();
        ShelfMainFragment.getInstance().onRefresh();
        runFor(1000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The dialog is matched by simple class name, and null entries from getFragments
                // are skipped.
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (f != null && f.getClass().getSimpleName().equals("NewUserGiftDialog")) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void openingBooksPicksTheirReader() throws Exception {
        // A PIRATE_OUTER book is saved beside NET book 1001 to compare the activity each tap
        // targets.
        SReaderBook pirate = new SReaderBook(2001, "Site book", "Author", "第1章", "", "", "", BookType.PIRATE_OUTER);
        BookCollectionShadow.Instance().saveNewSReaderBook(pirate);
        SReaderMainActivity activity = startMain();
        // tapBook returns the intent the tap started: the NET book goes to FBReader and the
        // PIRATE_OUTER book to NetReadingActivity.
        assertEquals(FBReader.class.getName(), tapBook(activity, 1001).getComponent().getClassName());
        assertEquals(NetReadingActivity.class.getName(), tapBook(activity, 2001).getComponent().getClassName());
    }

    @Test
    public void savesThatRollBackReportFailure() {
        // a server book with a null description and no tags, a site book with no cover, a chapter with no name
        List<BookBaseBean> books = Collections.singletonList(
                new Gson().fromJson("{\"bid\":1004,\"bookName\":\"无名\",\"description\":null}", BookBaseBean.class));
        // The boolean save methods report the failure as false, while savePirateBook reports it as
        // null.
        assertFalse(BookCollectionShadow.Instance().saveServerBook2SReader(books));
        assertFalse(BookCollectionShadow.Instance().updateServerBook2Reader(books));
        assertNull(BookCollectionShadow.Instance().savePirateBook(
                new SReaderBook(2002, "Site book", "Author", "第1章", "", "", null, BookType.PIRATE_OUTER)));
        ChapterCatalogBean catalog = new Gson().fromJson("{\"bookRS\":1,\"catalog\":[{\"clist\":[{\"cid\":1}]}]}",
                ChapterCatalogBean.class);
        assertFalse(BookCollectionShadow.Instance().getChapterCollection().saveChapterData(1004, catalog));
    }
}
