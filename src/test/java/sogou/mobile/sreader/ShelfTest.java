/*
 * Checks the main shelf with two saved NET books, 1001 and 1002. It tests the item count, the grid
 * or list layout and the switch to list mode through the title menu, and deleting every book in
 * edit mode. The activity and decor fields are filled by start, which each test calls first, so
 * shelf() and clickText act on the current activity.
 */
package sogou.mobile.sreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.concurrent.Callable;

import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;
import org.junit.Before;
import org.junit.Test;

import sreader.sogou.mobile.base.prefs.AppPrefs;

/** J3, J4: the shelf lists the saved books, switches to a list, and deletes in edit mode. */
public class ShelfTest extends AppTest {
    private SReaderMainActivity activity;
    private View decor;

    @Before
    public void savedBooks() {
        AppPrefs.setAppFirstRun(false);
        // Both books are saved before each test, giving the two book items counted below.
        for (long bid = 1001; bid <= 1002; bid++) {
            SReaderBook book = new SReaderBook(bid, "Book " + bid, "Author", "", "", "", "", BookType.NET);
            BookCollectionShadow.Instance().saveNewSReaderBook(book);
        }
    }

    private RecyclerView shelf() {
        return (RecyclerView) activity.findViewById(R.id.shelf_list);
    }

    private void start() {
        activity = startMain();
        decor = activity.getWindow().getDecorView();
    }

    @Test
    public void listsSavedBooksAndSwitchesToList() throws Exception {
        start();
        // the head row, the two books and the add tile, as covers by default
        assertEquals(4, shelf().getAdapter().getItemCount());
        assertTrue(shelf().getLayoutManager() instanceof GridLayoutManager);
        activity.findViewById(R.id.title_bar_menu).performClick();
        clickText(decor, "列表模式");
        assertFalse(shelf().getLayoutManager() instanceof GridLayoutManager);
        // The chosen mode is stored in prefs, with list mode as shelf mode 0.
        assertEquals(0, AppPrefs.getShelfMode());
        // Switching the layout keeps the same four items.
        assertEquals(4, shelf().getAdapter().getItemCount());
    }

    @Test
    public void editModeDeletesSelectedBooks() throws Exception {
        start();
        activity.findViewById(R.id.title_bar_menu).performClick();
        clickText(decor, "编辑书架");
        // One press of sel_btn must select both books, since both must be gone after the single
        // confirm.
        activity.findViewById(R.id.sel_btn).performClick();
        activity.findViewById(R.id.del_btn).performClick();
        // runFor lets the confirm dialog appear before its submit button is pressed.
        runFor(500);
        activity.findViewById(R.id.submit_btn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BookCollectionShadow.Instance().getSreaderBookById(1001).isEmpty()
                        && BookCollectionShadow.Instance().getSreaderBookById(1002).isEmpty();
            }
        });
    }
}
