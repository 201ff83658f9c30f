package sreader.sogou.mobile.base.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** A database made of tables that create and upgrade themselves. */
public class BrowserDbHelper extends SQLiteOpenHelper {
    private final DbMigration[] tables;

    public BrowserDbHelper(Context context, String name, int version, DbMigration... tables) {
        super(context, name, null, version);
        this.tables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DbMigration table : tables) {
            table.create(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (DbMigration table : tables) {
            table.upgrade(db, oldVersion, newVersion);
        }
    }

    /** True when table exists and has column. */
    public static boolean tableHasColumn(SQLiteDatabase db, String table, String column) {
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (c.moveToNext()) {
                if (column.equalsIgnoreCase(c.getString(c.getColumnIndex("name")))) {
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }
}
