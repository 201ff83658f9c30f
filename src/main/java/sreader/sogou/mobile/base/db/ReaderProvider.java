package sreader.sogou.mobile.base.db;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import sreader.sogou.mobile.base.db.athena.PingbackTable;
import sreader.sogou.mobile.base.db.athena.UserTable;

/** The app's own tables: the user and the recorded stat events. */
public class ReaderProvider extends BaseContentProvider {
    public static final String AUTHORITY = "sreader.sogou.mobile.reader";
    public static final String BASE_URI = ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY;

    @Override
    protected SQLiteOpenHelper createHelper() {
        return new BrowserDbHelper(getContext(), "sreader.db", 1, new PingbackTable(), new UserTable());
    }
}
