/*
 * Checks the main activity's start-up: it goes straight to the shelf for a returning user, and the
 * first-run gender pick saves recommended books. The first run ends quickly when the backend
 * cannot be reached. Tabs switch pages, intent extras choose a tab and its page, and two back
 * presses leave the app. Tests that must skip the first run clear the flag themselves, while the
 * first-run tests rely on it being set at the start. The shown condition needs a fragment to be
 * both added and visible.
 */
package sogou.mobile.sreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import java.util.concurrent.Callable;

import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.junit.Test;
import org.robolectric.Robolectric;

import sogou.mobile.sreader.bookshelf.ShelfMainFragment;
import sogou.mobile.sreader.category.CategoryWebFragment;
import sogou.mobile.sreader.mystory.MyStoryMainFragment;
import sogou.mobile.sreader.store.StoreWebFragment;
import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.network.ClientFactory;

/** J1, J2: the start, the first-run gender pick, and the tabs. */
public class StartTest extends AppTest {
    private static Callable<Boolean> shown(final Fragment fragment) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment.isAdded() && fragment.isVisible();
            }
        };
    }

    @Test
    public void startsToShelf() throws Exception {
        AppPrefs.setAppFirstRun(false);
        startMain();
        waitFor(shown(ShelfMainFragment.getInstance()));
    }

    @Test
    public void firstRunPicksGenderAndSavesItsBooks() throws Exception {
        assertTrue(AppPrefs.isAppFirstRun());
        SReaderMainActivity activity = startMain();
        // The male picture shows during the first run; clicking it must store reader sex 1,
        // checked at the end.
        assertNotNull(activity.findViewById(R.id.male_image));
        activity.findViewById(R.id.male_image).performClick();
        runFor(1500);
        // Book 1001 appearing in the local store shows that the books for the pick were saved.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !BookCollectionShadow.Instance().getSreaderBookById(1001).isEmpty();
            }
        });
        assertFalse(AppPrefs.isAppFirstRun());
        assertEquals(1, AppPrefs.getReaderSex());
    }

    @Test
    public void firstRunSkipsAtOnceWhenTheRecommendationFails() throws Exception {
        // Pointing the backend at port 1 on the local host makes the recommendation request fail.
        System.setProperty(ClientFactory.BACKEND_PROPERTY, "http://127.0.0.1:1");
        SReaderMainActivity activity = startMain();
        // the failed load clears the first-run flag
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppPrefs.isAppFirstRun();
            }
        });
        // The wall-clock time from the skip click through runFor(600) must stay under 4000 ms.
        long start = System.currentTimeMillis();
        activity.findViewById(R.id.skip_text).performClick();
        runFor(600);
        // the failed request released the wait for it, so the main thread went on at once
        assertTrue(System.currentTimeMillis() - start < 4000);
    }

    @Test
    public void eachTabOpensItsPage() throws Exception {
        AppPrefs.setAppFirstRun(false);
        SReaderMainActivity activity = startMain();
        activity.findViewById(R.id.toolbar_store).performClick();
        waitFor(shown(StoreWebFragment.getInstance()));
        activity.findViewById(R.id.toolbar_category).performClick();
        waitFor(shown(CategoryWebFragment.getInstance()));
        activity.findViewById(R.id.toolbar_mystory).performClick();
        waitFor(shown(MyStoryMainFragment.getInstance()));
        activity.findViewById(R.id.toolbar_shelf).performClick();
        waitFor(shown(ShelfMainFragment.getInstance()));
    }

    @Test
    public void intentExtrasPickTheTabAndItsPage() throws Exception {
        AppPrefs.setAppFirstRun(false);
        // The tab extra CATEGORY and the url extra must show the category fragment and load that
        // url in it, checked with WebTest.loaded.
        Intent intent = new Intent(app, SReaderMainActivity.class).putExtra("tab", "CATEGORY")
                .putExtra("url", "http://books.reader.example/fenlei");
        main = Robolectric.buildActivity(SReaderMainActivity.class, intent).setup();
        runFor(1500);
        waitFor(shown(CategoryWebFragment.getInstance()));
        waitFor(WebTest.loaded(main.get(), "http://books.reader.example/fenlei"));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        AppPrefs.setAppFirstRun(false);
        SReaderMainActivity activity = startMain();
        // The first back press only shows the exit toast and keeps the activity; the second, 100
        // ms later, finishes it.
        pressBack(activity);
        assertFalse(activity.isFinishing());
        runFor(100);
        assertNotNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.back_exit_app_toast_mst)));
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends a full back press as ACTION_DOWN and then an ACTION_UP made from the same event with
     * changeAction, so the key code and timing match.
     */
    private static void pressBack(SReaderMainActivity activity) {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
    }
}
