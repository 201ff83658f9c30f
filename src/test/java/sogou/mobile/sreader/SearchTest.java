/*
 * Walks the search page opened from the shelf's search button. It waits for hot words and checks
 * that an empty query shows no results. It then searches by tapping a hot word, by typing with the
 * search button and by tapping a suggestion, opens a result, and after going back expects the
 * opened book in the history. The shows condition needs the list to be on screen as well as to
 * contain the text, so text in a hidden list does not satisfy it.
 */
package sogou.mobile.sreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.concurrent.Callable;

import org.junit.Test;

import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.h5.BookInfoActivity;

/** J9: search from the shelf: hot words, suggestions, results, history, opening a result. */
public class SearchTest extends AppTest {
    private static Callable<Boolean> shows(final View list, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.isShown() && find(list, text) != null;
            }
        };
    }

    @Test
    public void searchesAndOpensAResult() throws Exception {
        AppPrefs.setAppFirstRun(false);
        final SReaderMainActivity activity = startMain();
        final View decor = activity.getWindow().getDecorView();
        click(activity.findViewById(R.id.title_bar_search));
        // Hot words arrive from a load, so the test waits for 山海 in the tag layout before using
        // it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(decor.findViewById(R.id.tag_layout), "山海") != null;
            }
        });
        click(decor.findViewById(R.id.search_start));
        // an empty query is refused and searches nothing
        assertEquals(View.GONE, decor.findViewById(R.id.search_result_layout).getVisibility());
        // a finger on a hot word searches it
        tap(find(decor.findViewById(R.id.tag_layout), "山海"));
        // The same results list serves all three searches, and each wait looks for a different
        // title.
        final RecyclerView results = (RecyclerView) decor.findViewById(R.id.search_result_list);
        waitFor(shows(results, "山海旅人"));
        EditText input = (EditText) decor.findViewById(R.id.search_content);
        // a typed query, with the search button
        input.setText("夜读");
        click(decor.findViewById(R.id.search_start));
        waitFor(shows(results, "夜读集"));
        input.setText("星辰");
        // runFor advances time after the typing; the wait then needs the suggestion list visible
        // with at least one item.
        runFor(1000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView suggestions = (RecyclerView) decor.findViewById(R.id.search_suggest_list);
                return suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter() != null
                        && suggestions.getAdapter().getItemCount() > 0;
            }
        });
        // and on a suggestion searches that
        tap(((RecyclerView) decor.findViewById(R.id.search_suggest_list)).getChildAt(0));
        waitFor(shows(results, "星辰之海"));
        // Tapping the first result must start BookInfoActivity, read from the recorded started
        // intent because Robolectric does not launch it.
        tap(results.getChildAt(0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(BookInfoActivity.class.getName(), opened.getComponent().getClassName());
        // After the back button, the history layout must list 星辰之海, the book searched and opened
        // last.
        click(decor.findViewById(R.id.title_back));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(decor.findViewById(R.id.history_layout), "星辰之海") != null;
            }
        });
    }
}
