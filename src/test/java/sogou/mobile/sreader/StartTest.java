package sogou.mobile.sreader;

import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

import sogou.mobile.sreader.bookshelf.ShelfMainFragment;
import sreader.sogou.mobile.base.prefs.AppPrefs;

public class StartTest extends AppTest {
    @Test
    public void startsToShelf() throws Exception {
        AppPrefs.setAppFirstRun(false);
        SReaderMainActivity activity = Robolectric.buildActivity(SReaderMainActivity.class).setup().get();
        runFor(1500);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShelfMainFragment.getInstance().isAdded();
            }
        });
        assertTrue(activity.findViewById(R.id.fragment_container).getVisibility() == View.VISIBLE);
    }
}
