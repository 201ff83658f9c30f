package sreader.sogou.mobile.base.db;

import android.database.sqlite.SQLiteDatabase;

/** A table that creates itself in a new database and brings itself up to date in an old one. */
public interface DbMigration {
    boolean create(SQLiteDatabase db);

    void upgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
