/*
 * Stores configuration options as string values keyed by group and name in a private SQLite
 * database, and creates or migrates the single config table on construction. The constructor
 * brings the schema to version 2 and then compiles four statements. The get, set, unset and
 * remove-group methods reuse these statements, binding fresh arguments on every call. All public
 * methods are synchronized on the instance because those compiled statements and their bindings
 * are shared. A successful set or unset broadcasts an option-change Intent through the stored
 * Context.
 */
package org.geometerplus.android.fbreader.config;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dodola.rocoo.Hack;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SQLiteShadow {
    private final SQLiteDatabase myDatabase;

    private final Context mContext;

    private final SQLiteStatement myGetValueStatement;
    private final SQLiteStatement mySetValueStatement;
    private final SQLiteStatement myUnsetValueStatement;
    /**
     * Compiled once in the constructor and reused; each call rebinds every parameter before
     * executing.
     */
    private final SQLiteStatement myDeleteGroupStatement;

    public SQLiteShadow(Context context) {
        mContext = context;
        myDatabase = mContext.openOrCreateDatabase("config.db", Context.MODE_PRIVATE, null);

        // Version 0 is a new database, so the table is created. Version 1 gets a cleanup of
        // per-book entries, and any other version needs no work. In every case the version is then
        // set to 2, so the cleanup runs at most once.
        switch (myDatabase.getVersion()) {
            case 0:
                myDatabase.execSQL("CREATE TABLE IF NOT EXISTS config ("
                        + "groupName VARCHAR, "
                        + "name VARCHAR, "
                        + "value VARCHAR, "
                        + "PRIMARY KEY(groupName, name)"
                        + " )");
                break;
            case 1:
                myDatabase.beginTransaction();
                SQLiteStatement stmt =
                        myDatabase.compileStatement("DELETE FROM config WHERE name = ? AND groupName LIKE ?");
                // Parameter 2 stays bound to groups starting with '/' for the whole batch, while
                // parameter 1 is rebound to each option name and executed in turn.
                stmt.bindString(2, "/%");
                stmt.bindString(1, "Size"); stmt.execute();
                stmt.bindString(1, "Title"); stmt.execute();
                stmt.bindString(1, "Language"); stmt.execute();
                stmt.bindString(1, "Encoding"); stmt.execute();
                stmt.bindString(1, "AuthorSortKey"); stmt.execute();
                stmt.bindString(1, "AuthorDisplayName"); stmt.execute();
                stmt.bindString(1, "EntriesNumber"); stmt.execute();
                stmt.bindString(1, "TagList"); stmt.execute();
                stmt.bindString(1, "Sequence"); stmt.execute();
                stmt.bindString(1, "Number in seq"); stmt.execute();
                // Also removes every name beginning with "Entry" in those groups, inside the same
                // transaction as the named deletions.
                myDatabase.execSQL("DELETE FROM config WHERE name LIKE 'Entry%' AND groupName LIKE '/%'");
                myDatabase.setTransactionSuccessful();
                myDatabase.endTransaction();
                // Runs after endTransaction because SQLite rejects VACUUM inside a transaction; it
                // reclaims the space freed by the deletions.
                myDatabase.execSQL("VACUUM");
                break;
        }
        myDatabase.setVersion(2);

        myGetValueStatement = myDatabase.compileStatement(
                "SELECT value FROM config WHERE groupName = ? AND name = ?"
        );
        mySetValueStatement = myDatabase.compileStatement(
                "INSERT OR REPLACE INTO config (groupName, name, value) VALUES (?, ?, ?)"
        );
        myUnsetValueStatement = myDatabase.compileStatement(
                "DELETE FROM config WHERE groupName = ? AND name = ?"
        );
        myDeleteGroupStatement = myDatabase.compileStatement(
                "DELETE FROM config WHERE groupName = ?"
        );
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public synchronized List<String> listGroups() {
        final LinkedList<String> groups = new LinkedList<String>();
        final Cursor cursor =
                myDatabase.rawQuery("SELECT DISTINCT groupName FROM config", null);
        while (cursor.moveToNext()) {
            groups.add(cursor.getString(0));
        }
        cursor.close();
        return groups;
    }

    public synchronized List<String> listNames(String group) {
        final LinkedList<String> names = new LinkedList<String>();
        final Cursor cursor =
                myDatabase.rawQuery("SELECT name FROM config WHERE groupName = ?", new String[] { group });
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    /**
     * SQL errors are ignored, and a group with no rows simply deletes nothing.
     */
    public synchronized void removeGroup(String group) {
        myDeleteGroupStatement.bindString(1, group);
        try {
            myDeleteGroupStatement.execute();
        } catch (SQLException e) {
        }
    }

    /**
     * Each entry is the name, a '\0' character, then the value, so callers split on '\0' to
     * recover the pair. Any SQL failure returns an empty immutable list, discarding rows already
     * read.
     */
    public synchronized List<String> requestAllValuesForGroup(String group) {
        List<String> namesAndValues;
        try {
            namesAndValues = new LinkedList<String>();
            final Cursor cursor =
                    myDatabase.rawQuery("SELECT name,value FROM config WHERE groupName = ?", new String[] { group });
            while (cursor.moveToNext()) {
                namesAndValues.add(cursor.getString(0) + '\0' + cursor.getString(1));
            }
            cursor.close();
        } catch (SQLException e) {
            namesAndValues = Collections.emptyList();
        }
        return namesAndValues;
    }

    /**
     * simpleQueryForString throws SQLiteDoneException, an SQLException subclass, when no row
     * matches, so a missing option comes back as null.
     */
    public synchronized String getValue(String group, String name) {
        String value;
        myGetValueStatement.bindString(1, group);
        myGetValueStatement.bindString(2, name);
        try {
            value = myGetValueStatement.simpleQueryForString();
        } catch (SQLException e) {
            value = null;
        }
        return value;
    }

    /**
     * INSERT OR REPLACE on the (groupName, name) primary key overwrites an existing option.
     * bindString rejects null, so value must be non-null; use unsetValue to remove an option. The
     * broadcast is sent only if execute succeeds.
     */
    public synchronized void setValue(String group, String name, String value) {
        mySetValueStatement.bindString(1, group);
        mySetValueStatement.bindString(2, name);
        mySetValueStatement.bindString(3, value);
        try {
            mySetValueStatement.execute();
            sendChangeEvent(group, name, value);
        } catch (SQLException e) {
        }
    }

    /**
     * Broadcasts with a null value so listeners can tell a removal from a set; the event is sent
     * even when no row existed.
     */
    public synchronized void unsetValue(String group, String name) {
        myUnsetValueStatement.bindString(1, group);
        myUnsetValueStatement.bindString(2, name);
        try {
            myUnsetValueStatement.execute();
            sendChangeEvent(group, name, null);
        } catch (SQLException e) {
        }
    }

    /**
     * Listeners receive the group, name and value as extras under the fixed action string.
     */
    private void sendChangeEvent(String group, String name, String value) {
        mContext.sendBroadcast(
                new Intent("fbreader.config_service.option_change_event")
                        .putExtra("group", group).putExtra("name", name).putExtra("value", value)
        );
    }

}
