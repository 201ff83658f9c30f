/*
 * Serves the books database through a content provider: the first path segment of a request URI
 * names the table, and a numeric second segment under ChapterBooks or Download adds an _id filter.
 * Query, update and delete check the URI against sURLMatcher, while insert and bulkInsert only
 * take the table name from it. Each method runs against the helper opened in onCreate, and after a
 * change it notifies listeners on a URI. The write methods are synchronized on the provider
 * instance, and bulkInsert and applyBatch each run inside a single transaction.
 */
package org.geometerplus.fbreader.book;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import sreader.sogou.mobile.base.db.BaseContentProvider;
import sreader.sogou.mobile.base.util.CollectionUtils;
import sreader.sogou.mobile.base.util.Logger;

/**
 * Provides the contents/books database.
 */
public class BookProvider extends BaseContentProvider {

    /**
     * Query-parameter names that query reads from the request URI and passes through as the LIMIT
     * and GROUP BY clauses.
     */
    public static final String PARAM_LIMIT = "limit";
    public static final String PARAM_GROUP_BY = "groupBy";
    public static final String PARAM_RAW_QUERY_STRING = "rawQuery";

    private static final String TAG = "BookProvider";
    private static final int ALL = 0;
    private static final int NATIVE_BOOK = 200000;
    private static final int NATIVE_BOOK_ID = 200001;
    private static final int NATIVE_DOWN = 300000;
    private static final int NATVIE_DOWN_ID = 300001;

    public static final String AUTHORITY = ("".contains("plugin") ? "" : "sreader.") + "sogou.mobile.book";
    /**
     * Matches only the bare authority and the four paths registered below. Any other URI yields
     * NO_MATCH (-1), which query, update, delete and getType reject with IllegalArgumentException.
     */
    private static final UriMatcher sURLMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public static final String BASE_URI_STR = ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY;

    static {
        sURLMatcher.addURI(AUTHORITY, null, ALL);
        sURLMatcher.addURI(AUTHORITY, "ChapterBooks", NATIVE_BOOK);
        // "#" matches only a numeric segment, so ChapterBooks/5 maps to NATIVE_BOOK_ID while
        // ChapterBooks/abc matches nothing.
        sURLMatcher.addURI(AUTHORITY, "ChapterBooks/#", NATIVE_BOOK_ID);
        sURLMatcher.addURI(AUTHORITY, "Download", NATIVE_DOWN);
        sURLMatcher.addURI(AUTHORITY, "Download/#", NATVIE_DOWN_ID);
    }

    private SQLiteOpenHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        // Every CRUD method reads this field, so it is only usable after the platform has called
        // onCreate.
        mOpenHelper = SQLiteBooksDatabase.Instance(getContext());
        return true;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, android.content.ContentValues[] values) {
        // An empty or null array returns -1 without touching the database, which callers can tell
        // apart from 0 rows inserted.
        int count = -1;
        if (values != null && values.length != 0) {
            count = 0;
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (android.content.ContentValues value : values) {
                    // insertOrThrow throws on the first failing row. The transaction is then never
                    // marked successful, so endTransaction rolls back every row already inserted
                    // and the exception reaches the caller.
                    db.insertOrThrow(getTableName(uri), null, value);
                    count++;
                }
                db.setTransactionSuccessful();
                if (count > 0) {
                    // Listeners are notified on the request URI here, while insert, update and
                    // delete notify the table URI.
                    getContext().getContentResolver().notifyChange(uri, null);
                }
            } finally {
                db.endTransaction();
                Logger.verbose("uri:" + uri + "  count:" + values.length);
            }
        }
        return count;
    }

    @Override
    public synchronized ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // Runs the whole batch from super.applyBatch inside one transaction on this database. If
        // any operation throws, setTransactionSuccessful is skipped and endTransaction rolls all
        // of it back.
        db.beginTransaction();
        try {
            ContentProviderResult[] result = super.applyBatch(operations);
            db.setTransactionSuccessful();

            if (operations != null
                    && operations.size() > 0
                    && result != null
                    && result.length > 0) {
                // Only the table of the first operation is notified, once, after a successful
                // commit. A batch that touches several tables does not notify the others.
                String tableName = getTableName(operations.get(0).getUri());
                Uri notifyUri = getTableUri(tableName);
                getContext().getContentResolver().notifyChange(notifyUri, null);
            }
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Cursor query(Uri uri,
                        String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) throws IllegalStateException {
        int sMatch = sURLMatcher.match(uri);
        if (sMatch == -1) {
            throw new IllegalArgumentException("Unknown URL");
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // If LIMIT parameter is set
        String limit = uri.getQueryParameter(PARAM_LIMIT);
        String groupBy = uri.getQueryParameter(PARAM_GROUP_BY);

        String gn_selection = selection;

        // Determine the value of the right part of the sql "where" query
        // parameter
        switch (sMatch) {
            // For an id URI, the last path segment is ANDed onto the caller's selection. For
            // example, ChapterBooks/5 with selection "x=1" becomes "(x=1) AND (_id = 5)" on table
            // ChapterBooks.
            case NATIVE_BOOK_ID:
                gn_selection =
                        DatabaseUtils.concatenateWhere(selection, "_id = " + uri.getLastPathSegment());
                break;
            case NATVIE_DOWN_ID:
                gn_selection =
                        DatabaseUtils.concatenateWhere(selection, "_id = " + uri.getLastPathSegment());
                break;
            default:
                // Keeps the value of the original selection parameter
                break;
        }

        qb.setTables(getTableName(uri));

        Cursor cursor = qb.query(db, projection, gn_selection, selectionArgs, groupBy, null,
                sortOrder, limit);
        // The cursor observes the request URI itself, so it is told of changes when writes notify
        // that URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int match = sURLMatcher.match(uri);

        // Every registered URI reports a null MIME type, and only an unknown URI raises an error.
        switch (match) {
            case -1:
                throw new IllegalArgumentException("Unknown URL");
            default:
                return null;
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, android.content.ContentValues initialValues) {
        Uri result = null;
        Logger.verbose("uri:" + uri);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        String table = getTableName(uri);

        // No URI match is done here, so the table comes straight from the first path segment.
        // SQLiteDatabase.insert returns -1 on failure, which leaves the result null and sends no
        // notification.
        long rowId = db.insert(table, null, initialValues);

        if (rowId > 0) {
            Uri notifyUri = getTableUri(table);
            getContext().getContentResolver().notifyChange(notifyUri, null);

            // The new row id is appended to the request URI, e.g. inserting into .../ChapterBooks
            // with row 12 returns .../ChapterBooks/12.
            result = ContentUris.withAppendedId(uri, rowId);
        }

        return result;
    }

    @Override
    public synchronized int update(Uri uri, android.content.ContentValues values, String selection,
                                   String[] selectionArgs) {
        Logger.verbose("uri:" + uri);
        int sMatch = sURLMatcher.match(uri);

        if (sMatch == -1) {
            throw new IllegalArgumentException("Unknown URL");
        }
        String gn_selection = selection;

        switch (sMatch) {
            case NATIVE_BOOK_ID:
                gn_selection =
                        DatabaseUtils.concatenateWhere(selection, "_id = " + uri.getLastPathSegment());
                break;
            case NATVIE_DOWN_ID:
                gn_selection =
                        DatabaseUtils.concatenateWhere(selection, "_id = " + uri.getLastPathSegment());
                break;
            default:
                break;
        }

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        String table = getTableName(uri);
        // The notification below fires only when at least one row actually changed, so a no-op
        // update stays silent.
        int count = db.update(table, values, gn_selection, selectionArgs);
        if (count > 0) {
            Uri notifyUri = getTableUri(table);
            getContext().getContentResolver().notifyChange(notifyUri, null);
        }

        return count;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int sMatch = sURLMatcher.match(uri);
        if (sMatch == -1) {
            throw new IllegalArgumentException("Unknown URL");
        }
        String gn_selection = selection;

        switch (sMatch) {
            case NATIVE_BOOK_ID:
                gn_selection =
                        DatabaseUtils.concatenateWhere(selection, "_id = " + uri.getLastPathSegment());
                break;
            case NATVIE_DOWN_ID:
                gn_selection =
                        DatabaseUtils.concatenateWhere(selection, "_id = " + uri.getLastPathSegment());
                break;
            default:
                break;
        }

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        String table = getTableName(uri);
        // The same _id narrowing as in update applies here, so deleting .../Download/7 removes at
        // most row 7 (and only if it also meets the caller's selection).
        int count = db.delete(table, gn_selection, selectionArgs);
        if (count > 0) {
            Uri notifyUri = getTableUri(table);
            getContext().getContentResolver().notifyChange(notifyUri, null);
        }

        return count;
    }

    public static Uri getTableUri(String tableName) {
        return Uri.parse(BASE_URI_STR + "/" + tableName);
    }

    public static String getTableName(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Only the first segment counts, so ChapterBooks/5 and ChapterBooks both resolve to table
        // ChapterBooks.
        return CollectionUtils.isEmpty(segments) ? "" : segments.get(0);
    }

    static String getClientId(ContentResolver cr) {
        Cursor c = null;
        try {
            // Reads the client_id value from another provider's settings table. A missing
            // provider, an empty cursor or a RuntimeException all give the fixed fallback, and the
            // cursor is closed on every path.
            c = cr.query(
                    Uri.parse("content://com.google.settings/partner"),
                    new String[]{"value"},
                    "name='client_id'", null, null);
            if (c != null && c.moveToNext()) {
                return c.getString(0);
            }
            return "android-google";
        } catch (RuntimeException ex) {
            return "android-google";
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    // Replaces {CLIENT_ID} placeholders with the client id; any other {...} becomes "unknown"
    private static CharSequence replaceSystemPropertyInString(Context context, CharSequence srcString) {
        // Copies text between placeholders unchanged; lastCharLoc marks where the next uncopied
        // run begins. For example, "a{CLIENT_ID}b{X}" becomes "a" + client id + "b" + "unknown".
        StringBuffer sb = new StringBuffer();
        int lastCharLoc = 0;
        final String client_id = getClientId(context.getContentResolver());
        for (int i = 0; i < srcString.length(); ++i) {
            char c = srcString.charAt(i);
            if (c == '{') {
                sb.append(srcString.subSequence(lastCharLoc, i));
                lastCharLoc = i;
                // Scans forward for the closing brace. If none is found, lastCharLoc stays at the
                // '{', so the unclosed text is copied literally later.
                for (int j = i; j < srcString.length(); ++j) {
                    char k = srcString.charAt(j);
                    if (k == '}') {
                        String propertyKeyValue = srcString.subSequence(i + 1, j).toString();
                        if (propertyKeyValue.equals("CLIENT_ID")) {
                            sb.append(client_id);
                        } else {
                            sb.append("unknown");
                        }
                        lastCharLoc = j + 1;
                        // Moves i to the '}' so the outer loop's ++i resumes just past the
                        // placeholder.
                        i = j;
                        break;
                    }
                }
            }
        }
        // Appends whatever follows the last placeholder, including any unclosed "{..." tail.
        if (srcString.length() - lastCharLoc > 0) {
            sb.append(srcString.subSequence(lastCharLoc, srcString.length()));
        }
        return sb;
    }
}
