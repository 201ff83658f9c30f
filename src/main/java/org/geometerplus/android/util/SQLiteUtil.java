package org.geometerplus.android.util;

import android.database.sqlite.SQLiteStatement;

public final class SQLiteUtil {
    private SQLiteUtil() {
    }

    /** Binds a string, or SQL NULL when it is null. */
    public static void bindString(SQLiteStatement statement, int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }
}
