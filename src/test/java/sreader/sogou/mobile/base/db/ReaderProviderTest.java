/*
 * Exercises the app's content provider through a ContentResolver the way the pingback table uses
 * it. Three rows are inserted, the last returned row URI must end in a positive id, and a query
 * whose URI carries limit=2 must return two rows although three exist.
 */
package sreader.sogou.mobile.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sreader.sogou.mobile.base.db.athena.PingbackTable;

/** The app's provider, as the pingback and user tables use it: insert gives the row, limit bounds a query. */
@RunWith(RobolectricTestRunner.class)
public class ReaderProviderTest {
    @Test
    public void insertGivesTheRowAndLimitBoundsTheQuery() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri row = null;
        // Three rows, so a limit of two visibly cuts the result.
        for (int i = 0; i < 3; i++) {
            ContentValues values = new ContentValues();
            values.put(PingbackTable.COLUMN_NAME, "Event" + i);
            values.put(PingbackTable.COLUMN_COUNT, 1);
            row = resolver.insert(PingbackTable.CONTENT_URI, values);
        }
        // Only the last insert's URI is checked; its final path segment is the new row's id.
        assertTrue(Long.parseLong(row.getLastPathSegment()) > 0);
        // The limit rides on the URI as a query parameter, not in the selection, and the rows are
        // sorted by the id column.
        Cursor limited = resolver.query(PingbackTable.CONTENT_URI.buildUpon().appendQueryParameter("limit", "2").build(),
                null, null, null, PingbackTable.COLUMN_ID);
        assertEquals(2, limited.getCount());
        limited.close();
    }
}
