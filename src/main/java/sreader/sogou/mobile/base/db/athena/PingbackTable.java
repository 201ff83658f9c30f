/*
 * Defines the pingback table's schema and content URI, and builds the table when the DbMigration
 * create hook is called; other code reaches rows through CONTENT_URI using the column names
 * declared here.
 */
package sreader.sogou.mobile.base.db.athena;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.dodola.rocoo.Hack;

import sreader.sogou.mobile.base.db.DbMigration;
import sreader.sogou.mobile.base.db.ReaderProvider;

public class PingbackTable implements DbMigration{

    public static final String TABLE_NAME = "pingback";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_COUNT = "count";
    public static final String COLUMN_VALUE = "value";
    public static final String COLUMN_PERMANENT = "permanent";
    public static final String COLUMN_MODULE = "module";
    public static final String COLUMN_DEFAULT = "default";
    public static final String COLUMN_ACTIVATION = "activation";
    public static final int ROW_STATE_0 = 0;
    public static final int ROW_STATE_1 = 1;
    public static final int ROW_STATE_2 = 2;
    public static final int ROW_STATE_3 = 3;
    public static final int ROW_STATE_4 = 4;
    public static final int ROW_STATE_5 = 5;
    /**
     * Resolves under ReaderProvider.BASE_URI with the path segment pingback, the same text as
     * TABLE_NAME.
     */
    public static final String CONTENT_PATH = ReaderProvider.BASE_URI + "/" + "pingback";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_PATH);
    /**
     * Lists the six columns that create() builds; COLUMN_DEFAULT and COLUMN_ACTIVATION have no
     * column in the created table.
     */
    public static final String[] COLUMN_PROJECTION = new String[]{
            COLUMN_ID, COLUMN_NAME, COLUMN_COUNT, COLUMN_VALUE, COLUMN_PERMANENT, COLUMN_MODULE
    };

    public PingbackTable() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only makes the class
        // refer to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean create(SQLiteDatabase db) {
        boolean succ=true;
        try{
            // IF NOT EXISTS lets repeat calls succeed without touching an existing table; new rows
            // start with count -1, permanent 0 and module 'default' unless values are given.
            String createTableSql ="CREATE TABLE IF NOT EXISTS "+TABLE_NAME+"( "+
                    COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                    COLUMN_NAME+" TEXT, "+
                    COLUMN_COUNT+" INTEGER DEFAULT -1, "+
                    COLUMN_VALUE+" TEXT,"+
                    COLUMN_PERMANENT+" INTEGER DEFAULT 0, "+
                    COLUMN_MODULE+" TEXT DEFAULT 'default'"+
                    ");";
            db.execSQL(createTableSql);
        }catch (Exception e) {
            // Any failure, SQL errors included, comes back as false instead of an exception.
            succ=false;
        }
        return succ;
    }

    /**
     * Empty, so a version change leaves this table as it is.
     */
    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
