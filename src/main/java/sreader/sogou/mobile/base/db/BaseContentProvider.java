package sreader.sogou.mobile.base.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.List;

/**
 * A provider over one database where the first path segment of a uri names the table, as in
 * content://authority/table. Queries take a "limit" query parameter; insert returns the row's uri.
 */
public abstract class BaseContentProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    /** The database this provider serves; asked once, on first use. */
    protected SQLiteOpenHelper createHelper() {
        throw new UnsupportedOperationException();
    }

    protected synchronized SQLiteOpenHelper helper() {
        if (helper == null) {
            helper = createHelper();
        }
        return helper;
    }

    protected static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) {
            throw new IllegalArgumentException("No table in " + uri);
        }
        return segments.get(0);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(table(uri));
        String limit = uri.getQueryParameter("limit");
        Cursor c = qb.query(helper().getReadableDatabase(), projection, selection, selectionArgs, null, null,
                sortOrder, limit == null ? null : limit.trim());
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper().getWritableDatabase().insert(table(uri), null, values);
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper().getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper().getWritableDatabase().delete(table(uri), selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
