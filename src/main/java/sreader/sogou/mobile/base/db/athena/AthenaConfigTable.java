/*
 * Keeps integer settings under string keys in one SQLite table, reached at runtime through the
 * app's ContentResolver at this table's URI. getConfigValue reads a value by key. Writes are not
 * run directly: buildConfigOperation and buildDeleteOperation return ContentProviderOperation
 * objects that callers collect, and applyOperations runs them in a single applyBatch call.
 * buildBackupOperations instead reads rows straight from a given SQLiteDatabase and turns each
 * into an insert operation, so a table's contents can be replayed through the provider.
 */
package sreader.sogou.mobile.base.db.athena;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.athena.ConfigKey;
import sreader.sogou.mobile.base.db.AthenaProvider;
import sreader.sogou.mobile.base.db.DbMigration;
import sreader.sogou.mobile.base.util.Logger;

/**
 * 天赞服务器配置表
 */

public class AthenaConfigTable implements DbMigration {
    public static final String TABLE_NAME = "sreader_sogou_athena_config";
    /**
     * Every resolver query and operation in this class targets this path under the provider's base
     * URI.
     */
    private static final String TABLE_URI_STRING = AthenaProvider.BASE_URI + "/" + TABLE_NAME;
    private static final Uri TABLE_URI = Uri.parse(TABLE_URI_STRING);

    private static final String COLUMN_ID = "ac_id";
    private static final String COLUMN_CONFIG_KEY = "ac_key";
    private static final String COLUMN_CONFIG_VALUE = "ac_value";
    private static final String COLUMN_LAST_MODIFY = "ac_last_modify";

    @Override
    public boolean create(SQLiteDatabase database) {
        if (database == null) {
            return false;
        }

        // ac_value is declared integer to match the int written by buildConfigValues, and
        // ac_last_modify holds millisecond timestamps. The key column has no unique constraint, so
        // one row per key relies on buildConfigOperation checking for an existing row first.
        String sql = String.format("create table %s(%s integer primary key, %s text, %s integer, %s integer);",
                TABLE_NAME, COLUMN_ID, COLUMN_CONFIG_KEY, COLUMN_CONFIG_VALUE, COLUMN_LAST_MODIFY);

        Logger.debug("AthenaConfigTable", "sql: " + sql);

        try {
            database.execSQL(sql);
            return true;
        } catch (SQLException e) {
            // Any SQL failure, such as the table already existing (the statement has no "if not
            // exists"), is swallowed and reported as false.
            return false;
        }
    }

    /**
     * Intentionally empty: this table's schema is left as is on database version changes.
     */
    @Override
    public void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    private static ContentValues buildConfigValues(String key, int value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CONFIG_KEY, key);
        values.put(COLUMN_CONFIG_VALUE, value);
        // The timestamp is taken when the operation is built, not when the batch is later applied.
        values.put(COLUMN_LAST_MODIFY, System.currentTimeMillis());

        return values;
    }

    private static ContentResolver getContentResolver() {
        return SRApp.getApplication().getContentResolver();
    }

    /**
     * Returns 0 for an empty key, a null cursor or no matching row, so a stored 0 cannot be told
     * apart from a missing key. When several rows share the key, only the first is read.
     */
    public static int getConfigValue(String key) {
        int result = 0;
        if (!TextUtils.isEmpty(key)) {
            final ContentResolver cr = getContentResolver();
            String[] projection = {COLUMN_CONFIG_VALUE};
            String where = COLUMN_CONFIG_KEY + " = ? ";
            String[] selectArgs = {key};
            Cursor cursor = cr.query(TABLE_URI, projection, where, selectArgs, null);

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        result = cursor.getInt(cursor.getColumnIndex(COLUMN_CONFIG_VALUE));
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        return result;
    }

    public static ContentProviderOperation buildConfigOperation(String key, int value) {
        ContentProviderOperation operation = null;
        // Empty keys and negative values give null, so callers must check for null before adding
        // the result to a batch.
        if (!TextUtils.isEmpty(key) && value >= 0) {
            final ContentResolver cr = getContentResolver();
            String[] projection = {COLUMN_ID};
            String where = COLUMN_CONFIG_KEY + " = ? ";
            String[] selectArgs = {key};
            Cursor cursor = null;

            try {
                cursor = cr.query(TABLE_URI, projection, where, selectArgs, null);
                // Insert or update is decided now, by looking for any row with this key. A null
                // cursor counts as no row. The update's selection matches every row with the key,
                // so duplicates would all be overwritten.
                if (cursor == null || cursor.getCount() == 0) {
                    operation = ContentProviderOperation.newInsert(TABLE_URI).withValues(buildConfigValues(key, value))
                            .build();
                } else {
                    operation = ContentProviderOperation.newUpdate(TABLE_URI).withValues(buildConfigValues(key, value))
                            .withSelection(where, selectArgs).build();
                }
            } catch (Exception e) {
                // A failed query is reported the same way as invalid input: null.
                operation = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }

        return operation;
    }

    /**
     * Returns -1 if applyBatch throws, otherwise the number of results, which is one per applied
     * operation, or 0 if the result array is null.
     */
    public static int applyOperations(ArrayList<ContentProviderOperation> operations) {
        int result = -1;
        try {
            final ContentResolver cr = getContentResolver();
            ContentProviderResult[] results = cr.applyBatch(AthenaProvider.AUTHORITY, operations);
            result = results == null ? 0 : results.length;
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Reads every row directly from the given database, not through the provider, and copies key,
     * value and timestamp into insert operations. ac_id is left out, so replayed rows get new ids.
     * The result is never null: a null cursor or any error gives an empty list.
     */
    public static List<ContentProviderOperation> buildBackupOperations(SQLiteDatabase dbHelper) {
        List<ContentProviderOperation> operations = null;
        Cursor cursor = null;

        try {
            cursor = dbHelper.query(TABLE_NAME, null, null, null, null, null, null);
            if (cursor != null) {
                operations = new ArrayList<ContentProviderOperation>();

                while (cursor.moveToNext()) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_CONFIG_KEY, cursor.getString(cursor.getColumnIndex(COLUMN_CONFIG_KEY)));
                    values.put(COLUMN_CONFIG_VALUE, cursor.getString(cursor.getColumnIndex(COLUMN_CONFIG_VALUE)));
                    values.put(COLUMN_LAST_MODIFY, cursor.getString(cursor.getColumnIndex(COLUMN_LAST_MODIFY)));

                    ContentProviderOperation operation = ContentProviderOperation.newInsert(TABLE_URI).withValues(
                            values).build();
                    operations.add(operation);
                }
            } else {
                operations = new ArrayList<ContentProviderOperation>(1);
            }
        } catch (Exception e) {
            // An error part-way through discards the operations already collected, not just the
            // failing row.
            operations = new ArrayList<ContentProviderOperation>(1);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return operations;
    }

    /**
     * key must not be null; the operation deletes every row stored under its config name.
     */
    public static ContentProviderOperation buildDeleteOperation(ConfigKey key) {
        String where = AthenaConfigTable.COLUMN_CONFIG_KEY + "= ?";
        String[] selection = {key.getConfigName()};
        return ContentProviderOperation.newDelete(TABLE_URI).withSelection(where, selection).build();
    }
}
