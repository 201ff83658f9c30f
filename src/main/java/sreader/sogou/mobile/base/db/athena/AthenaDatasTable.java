/*
 * Stores per-key records in one table, where a row holds either a blob payload with an optional
 * read status or a pattern entry (server id, url, version) taken from an
 * AthenaProto.ServerPattern. Writes go through the ContentResolver as batched
 * ContentProviderOperations. saveData replaces all rows of a key with a single data row.
 * savePatterns turns each incoming pattern into an insert, update or delete matched on server id
 * and key. getData, getUrls and getServerId query the same URI by key, and markStatusRead flags a
 * data row so that status-aware reads stop returning it. buildBackupOperations and
 * buildDeleteOperation only build operations for callers to batch.
 */
package sreader.sogou.mobile.base.db.athena;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.evrovan.protobuf.athena.AthenaProto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.athena.ConfigKey;
import sreader.sogou.mobile.base.athena.DataType;
import sreader.sogou.mobile.base.db.AthenaDbHelper;
import sreader.sogou.mobile.base.db.AthenaProvider;
import sreader.sogou.mobile.base.db.DbMigration;
import sreader.sogou.mobile.base.util.ByteArrayUtils;
import sreader.sogou.mobile.base.util.CollectionUtils;
import sreader.sogou.mobile.base.util.Logger;

/**
 * 天赞数据表，用于存放数据及patterns
 */

public class AthenaDatasTable implements DbMigration {
    public static final String TABLE_NAME = "sogou_athena_datas";
    private static final String TABLE_URI_STRING = AthenaProvider.BASE_URI + "/" + TABLE_NAME;
    private static final Uri TABLE_URI = Uri.parse(TABLE_URI_STRING);

    private static final String COLUMN_ID = "ad_id";
    private static final String COLUMN_KEY = "ad_key";
    private static final String COLUMN_VERSION = "ad_version";
    private static final String COLUMN_URL = "ad_url";
    private static final String COLUMN_SERVER_ID = "ad_server_id";
    private static final String COLUMN_DATA = "ad_data";
    private static final String COLUMN_STATUS = "ad_status";

    @Override
    public boolean create(SQLiteDatabase database) {
        if (database == null) {
            return false;
        }

        // Data rows and pattern rows share this table and the ad_key column; only which columns
        // are filled tells them apart. There is no unique constraint on key or server id.
        String sql = String.format(
                "create table %s(%s integer primary key, %s integer, %s text, %s text, %s blob, %s integer, %s integer);",
                TABLE_NAME, COLUMN_ID, COLUMN_SERVER_ID, COLUMN_KEY, COLUMN_URL, COLUMN_DATA, COLUMN_VERSION,
                COLUMN_STATUS);

        Logger.debug("AthenaDatasTable", "sql: " + sql);

        try {
            database.execSQL(sql);
            return true;
        } catch (SQLException e) {
            // SQL failures are swallowed and reported as false.
            return false;
        }
    }

    @Override
    public void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    /**
     * Only key, version, url and server id are set. On insert, ad_data and ad_status stay null; on
     * update, an existing row's data and status are left untouched.
     */
    private static ContentValues buildPatternValues(String key, AthenaProto.ServerPattern pattern) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY, key);
        values.put(COLUMN_VERSION, pattern.getVersion());

        AthenaProto.PatternData data = pattern.getPattern();
        values.put(COLUMN_URL, data.getUrl());
        values.put(COLUMN_SERVER_ID, data.getServerid());

        return values;
    }

    /**
     * Status 0 marks the payload as unread; markStatusRead later sets it to 1. Without hasStatus
     * the column is not written at all.
     */
    private static ContentValues buildDataValues(String key, byte[] data, boolean hasStatus) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY, key);
        values.put(COLUMN_DATA, data);

        if (hasStatus) {
            values.put(COLUMN_STATUS, 0);
        }

        return values;
    }

    private static ContentResolver getContentResolver() {
        return SRApp.getApplication().getContentResolver();
    }

    /**
     * Returns null for a null or NONE key, no matching row, or a data type other than BYTE and
     * BYTE_WITH_STATUS. Only the first matching row is read.
     */
    public static byte[] getData(ConfigKey configKey) {
        byte[] bytes = null;

        if (configKey != null && !ConfigKey.NONE.equals(configKey)) {
            final ContentResolver cr = getContentResolver();
            String[] projection = {COLUMN_DATA, COLUMN_STATUS};
            String where = COLUMN_KEY + " = ? ";
            String[] selectArgs = {configKey.getConfigName()};
            Cursor cursor = cr.query(TABLE_URI, projection, where, selectArgs, null);

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        DataType dataType = configKey.getDataType();

                        if (dataType == DataType.BYTE) {
                            bytes = cursor.getBlob(cursor.getColumnIndex(COLUMN_DATA));
                        } else if (dataType == DataType.BYTE_WITH_STATUS) {
                            int status = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
                            // With saveData(key, bytes, true) the status is 0, so the blob is
                            // returned; after markStatusRead sets it to 1, the same call returns
                            // null.
                            if (status != 1) {
                                bytes = cursor.getBlob(cursor.getColumnIndex(COLUMN_DATA));
                            }
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        return bytes;
    }

    /**
     * Returns one url per row stored under the key, ordered by server id. When no rows match it
     * returns null rather than an empty list, so callers must check for null.
     */
    public static List<String> getUrls(ConfigKey configKey) {
        List<String> urls = null;

        if (configKey != null && !ConfigKey.NONE.equals(configKey)) {
            final ContentResolver cr = getContentResolver();
            String[] projection = {COLUMN_URL};
            String where = COLUMN_KEY + " = ? ";
            String[] selectArgs = {configKey.getConfigName()};
            // Sorting on the bare column name gives ascending server-id order.
            Cursor cursor = cr.query(TABLE_URI, projection, where, selectArgs, COLUMN_SERVER_ID);

            if (cursor != null) {
                try {
                    int count = cursor.getCount();
                    if (count != 0) {
                        urls = new ArrayList<String>(count);
                        while (cursor.moveToNext()) {
                            urls.add(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        return urls;
    }

    /**
     * Returns the largest server id stored for the key, because rows are sorted descending and
     * only the first is read; for example, ids 3, 7 and 5 give 7. An empty key, no rows or any
     * query error give 0. Index 0 is valid because the projection has only the server id column.
     */
    public static long getServerId(String key) {
        long serverId = 0L;
        if (TextUtils.isEmpty(key)) {
            return serverId;
        }
        Cursor c = null;
        try {
            c = getContentResolver().query(TABLE_URI, new String[] {COLUMN_SERVER_ID},
                    COLUMN_KEY + " = ?", new String[] {key}, COLUMN_SERVER_ID + " DESC");
            if (c != null && c.moveToNext()) {
                // Returning here still runs the finally block, so the cursor is closed.
                return c.getLong(0);
            }
        } catch (Exception e) {
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return serverId;
    }

    /**
     * Stores the payload without a status, so BYTE_WITH_STATUS reads of this key depend on
     * whatever null status the row then holds.
     */
    public static int saveData(String key, byte[] data) {
        return saveData(key, data, false);
    }

    /**
     * Return codes: -1 for an empty key or empty data; -2 for data of 2 * 1024 * 1024 = 2,097,152
     * bytes or more; otherwise the result count, which is 2 when the batch succeeds and 0 when it
     * throws.
     */
    public static int saveData(String key, byte[] data, boolean hasStatus) {
        int result = 0;

        if (TextUtils.isEmpty(key) || ByteArrayUtils.isEmpty(data)) {
            result = -1;
        } else if (data.length >= 2 * 1024 * 1024) {
            result = -2;
        } else {
            ArrayList<ContentProviderOperation> operationArray = new ArrayList<ContentProviderOperation>(2);
            String where = COLUMN_KEY + " = ? ";
            String[] selectArgs = {key};
            // The delete comes first in the same batch so the key ends with exactly one row.
            // Inserting first would let the delete remove the new row. The delete also removes any
            // pattern rows stored under the same key.
            ContentProviderOperation deleteOperation = ContentProviderOperation.newDelete(TABLE_URI)
                    .withSelection(where, selectArgs).build();
            ContentProviderOperation addOperation = ContentProviderOperation.newInsert(TABLE_URI)
                    .withValues(buildDataValues(key, data, hasStatus)).build();
            operationArray.add(deleteOperation);
            operationArray.add(addOperation);
            ContentProviderResult[] results = null;

            try {
                final ContentResolver cr = getContentResolver();
                results = cr.applyBatch(AthenaProvider.AUTHORITY, operationArray);
            } catch (RemoteException e) {
            } catch (OperationApplicationException e) {
            }

            // Batch exceptions are swallowed, which leaves results null and the return value 0.
            result = results == null ? 0 : results.length;
        }

        return result;
    }

    /**
     * Returns -1 for an empty key or empty collection. It returns the pattern count only if every
     * pattern produced an applied operation, and 0 otherwise. For example, with three patterns
     * where one has an unhandled op, the batch applies two operations, but the call still reports
     * 0.
     */
    public static int savePatterns(String configKey, Collection<AthenaProto.ServerPattern> patternArray) {
        int result = 0;

        if (TextUtils.isEmpty(configKey) || CollectionUtils.isEmpty(patternArray)) {
            result = -1;
        } else {
            final ContentResolver cr = getContentResolver();
            ArrayList<ContentProviderOperation> operationArray = new ArrayList<ContentProviderOperation>(
                    patternArray.size());

            for (AthenaProto.ServerPattern pattern : patternArray) {
                // The where clause lists the server-id placeholder before the key placeholder, so
                // every selectArgs array built from it must be {serverId, key} in that order.
                ContentProviderOperation operation = buildPatternOperation(cr, configKey, pattern, COLUMN_SERVER_ID
                        + " = ? and " + COLUMN_KEY + " = ? ");

                if (operation != null) {
                    operationArray.add(operation);
                }
            }

            ContentProviderResult[] results = null;
            try {
                results = cr.applyBatch(AthenaProvider.AUTHORITY, operationArray);
            } catch (Exception e) {
            }

            if (results == null) {
                result = 0;
            } else if (results.length == patternArray.size()) {
                result = results.length;
            } else {
                result = 0;
            }
        }

        return result;
    }

    /**
     * Sets status 1 on all rows under the key. It returns true only when exactly one row changed,
     * so no rows or several rows both give false. key must not be null.
     */
    public static boolean markStatusRead(ConfigKey key) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, 1);
        String whereClause = AthenaDatasTable.COLUMN_KEY + "= ?";
        final ContentResolver cr = getContentResolver();
        return cr.update(TABLE_URI, values, whereClause, new String[] {key.getConfigName()}) == 1;
    }

    /**
     * add and mod are handled alike: an existence query by server id and key decides between the
     * two. An add for an existing server id becomes an update, and a mod for a missing one becomes
     * an insert. del becomes a delete, and any other op gives null, which savePatterns skips.
     */
    private static ContentProviderOperation buildPatternOperation(ContentResolver cr, String configKey,
            AthenaProto.ServerPattern pattern, String where) {
        AthenaProto.Operation operation = pattern.getOp();
        AthenaProto.PatternData patternData = pattern.getPattern();
        long serverId = patternData.getServerid();
        ContentProviderOperation contentOperation = null;

        switch (operation) {
            case mod:
            case add:
                boolean isNewPattern = false;
                String[] selectArgs = {String.valueOf(serverId), configKey};
                Cursor cursor = null;

                try {
                    cursor = cr.query(TABLE_URI, new String[] {COLUMN_SERVER_ID}, where, selectArgs, null);
                    // A null cursor counts as a new pattern. Query exceptions are not caught here
                    // or in the savePatterns loop, so they reach savePatterns' caller.
                    isNewPattern = cursor == null || cursor.getCount() == 0;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                if (isNewPattern) {
                    contentOperation = buildInsertOperation(configKey, pattern);
                } else {
                    contentOperation = buildUpdateOperation(configKey, pattern, where);
                }

                break;
            case del:
                contentOperation = buildDeleteByServerIdOperation(configKey, serverId, where);
                break;
            default:
                break;
        }

        return contentOperation;
    }

    /**
     * Removes every row matching both the server id and the key.
     */
    private static ContentProviderOperation buildDeleteByServerIdOperation(String configKey, long serverId, String where) {
        String[] selectArgs = {String.valueOf(serverId), configKey};

        return ContentProviderOperation.newDelete(TABLE_URI).withSelection(where, selectArgs).build();
    }

    private static ContentProviderOperation buildUpdateOperation(String configKey, AthenaProto.ServerPattern pattern,
            String where) {
        AthenaProto.PatternData data = pattern.getPattern();
        ContentProviderOperation operation = null;

        if (data != null) {
            // Uses the same server id that buildPatternOperation used for its existence check, so
            // the update targets the rows it found.
            String[] selectArgs = {String.valueOf(data.getServerid()), configKey};
            operation = ContentProviderOperation.newUpdate(TABLE_URI).withValues(buildPatternValues(configKey, pattern))
                    .withSelection(where, selectArgs).build();
        }

        return operation;
    }

    private static ContentProviderOperation buildInsertOperation(String key, final AthenaProto.ServerPattern pattern) {
        return ContentProviderOperation.newInsert(TABLE_URI).withValues(buildPatternValues(key, pattern)).build();
    }

    /**
     * Reads every row directly from the given database and copies it into insert operations
     * without ad_id, so replayed rows get new ids. The result is never null: a null cursor or any
     * error gives an empty list, and an error part-way discards the rows already collected.
     */
    public static List<ContentProviderOperation> buildBackupOperations(SQLiteDatabase dbHelper) {
        List<ContentProviderOperation> operations = null;
        Cursor cursor = null;

        try {
            cursor = dbHelper.query(AthenaDatasTable.TABLE_NAME, null, null, null, null, null, null);
            if (cursor != null) {
                operations = new ArrayList<ContentProviderOperation>();

                while (cursor.moveToNext()) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_SERVER_ID, cursor.getString(cursor
                            .getColumnIndex(AthenaDatasTable.COLUMN_SERVER_ID)));
                    values.put(COLUMN_KEY, cursor.getString(cursor.getColumnIndex(AthenaDatasTable.COLUMN_KEY)));
                    values.put(COLUMN_URL, cursor.getString(cursor.getColumnIndex(AthenaDatasTable.COLUMN_URL)));
                    values.put(COLUMN_DATA, cursor.getBlob(cursor.getColumnIndex(AthenaDatasTable.COLUMN_DATA)));
                    values.put(COLUMN_VERSION, cursor.getString(cursor.getColumnIndex(AthenaDatasTable.COLUMN_VERSION)));
                    // ad_status is copied only when the source table has that column; otherwise
                    // getColumnIndex would not find it. The check runs again for every row.
                    if (AthenaDbHelper.tableHasColumn(dbHelper, AthenaDatasTable.TABLE_NAME, COLUMN_STATUS)) {
                        values.put(COLUMN_STATUS, cursor.getString(cursor.getColumnIndex(COLUMN_STATUS)));
                    }

                    ContentProviderOperation operation = ContentProviderOperation.newInsert(AthenaDatasTable.TABLE_URI)
                            .withValues(values).build();
                    operations.add(operation);
                }
            } else {
                operations = new ArrayList<ContentProviderOperation>(1);
            }
        } catch (Exception e) {
            operations = new ArrayList<ContentProviderOperation>(1);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return operations;
    }

    /**
     * Deletes every row under the key, data and pattern rows alike; key must not be null.
     */
    public static ContentProviderOperation buildDeleteOperation(ConfigKey key) {
        String where = AthenaDatasTable.COLUMN_KEY + "= ?";
        String[] selection = {key.getConfigName()};
        return ContentProviderOperation.newDelete(AthenaDatasTable.TABLE_URI).withSelection(where, selection).build();
    }
}
