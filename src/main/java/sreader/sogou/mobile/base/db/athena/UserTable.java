/*
 * Stores signed-in user profiles in a SQLite table and reads and writes them through the app's
 * ContentResolver at CONTENT_URI, keyed by the sgid column. toContentValues and readUser map a
 * UserProfile to and from a row, and the public read and write methods build on them. The login
 * flag column marks the current user: saveUser clears it on every row before writing,
 * toContentValues sets it to 1 for any non-empty sgid, and findUser selects on it. create builds
 * the table when DbMigration calls it; upgrade changes nothing.
 */
package sreader.sogou.mobile.base.db.athena;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.dodola.rocoo.Hack;

import java.text.MessageFormat;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.db.DbMigration;
import sreader.sogou.mobile.base.db.ReaderProvider;
import sreader.sogou.mobile.base.session.Gender;
import sreader.sogou.mobile.base.session.UserProfile;
import sreader.sogou.mobile.base.util.Logger;

public class UserTable implements DbMigration {
    public static final String TABLE_NAME = "sogou_native_user_info";

    private static final String CONTENT_PATH = ReaderProvider.BASE_URI + "/" + TABLE_NAME;
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_PATH);
    // 数据库表sogou_native_user_info各字段
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_PASSPORT_ID = "u_passport_id";
    private static final String COLUMN_NICK_NAME = "u_nick_name";
    private static final String COLUMN_USER_TYPE = "u_sex";
    private static final String COLUMN_PORTRIAT_URL = "u_portrait_url";
    private static final String COLUMN_SOURCE = "u_source";
    private static final String COLUMN_LAST_LOGIN_TIME = "u_last_login_time";
    private static final String COLUMN_REMAIN_RP = "u_remain_rp";
    private static final String COLUMN_LAST_LOGIN_IP = "u_last_login_ip";
    private static final String COLUMN_CUR_EXP = "u_exp_current";
    private static final String COLUMN_NEXT_EXP = "u_exp_next";
    private static final String COLUMN_LEVEL = "u_level";
    private static final String COLUMN_IS_SIGNED = "u_is_signed";
    private static final String COLUMN_IS_VIP = "u_is_vip";
    private static final String COLUMN_TRANSFER_FLAG = "u_transfer_flag";
    private static final String COLUMN_LOGIN_FLAG = "u_login_flag";
    private static final String COLUMN_LAST_TIME = "u_last_time";

    private static final String COLUMN_SGID = "u_sgid";
    /**
     * Values of the login flag column; NOT_LOGIN also fills the transfer flag on every write.
     */
    private static final int IS_LOGIN = 1;
    private static final int NOT_LOGIN = 0;
    /**
     * toContentValues always stores this in the u_sex column, so readUser hands -1 to
     * Gender.fromValue for rows written here.
     */
    private static final int SEX_UNKNOWN = -1;

    public UserTable() {
        // Never runs, since Boolean.FALSE unboxes to false; it only makes the class refer to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the first row with login flag 1, or null when none matches; with a non-empty sgid
     * the row must also carry that sgid, bound as a query argument. The null projection fetches
     * every column, which readUser needs because it looks each one up by name. The limit is passed
     * to the provider as a query parameter on the URI.
     */
    public static UserProfile findUser(String sgid) {
        UserProfile user = null;
        ContentResolver resolver = getResolver();
        String selection = null;
        String[] selectionArgs = null;
        if(TextUtils.isEmpty(sgid)) {
            selection = MessageFormat.format(" {0} = 1 ",COLUMN_LOGIN_FLAG);
        } else {
            selection = MessageFormat.format(" {0} = 1 AND {1} = ? ",COLUMN_LOGIN_FLAG, COLUMN_SGID);
            selectionArgs = new String[] { sgid };
            Logger.debug("queryUser", "Query : " + selection);
        }
        Cursor cursor = resolver.query(CONTENT_URI.buildUpon().appendQueryParameter("limit", " 1 ").build(),
                null, selection,selectionArgs,null);
        try {
            if(cursor != null && cursor.moveToFirst()) {
                user = readUser(cursor);
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return user;
    }

    /**
     * Changes only the remaining rp of rows with this sgid and leaves login flags alone; returns
     * false for an empty sgid or when no row matched.
     */
    public static boolean updateRemainRp(String sgid, int rp) {
        boolean success = false;
        if(!TextUtils.isEmpty(sgid)) {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_REMAIN_RP, rp);
            int result = getResolver().update(CONTENT_URI, cv, new String(UserTable.COLUMN_SGID + " = ? "),
                    new String[] {sgid});
            success =  result > 0;
        }
        return success;
    }

    /**
     * Makes userInfo the one logged-in user and returns its row _id, or -1 on invalid input or
     * failure. Example: a new sgid is inserted and, when the returned URI's last segment is digits
     * such as 7, index becomes 7; a known sgid keeps its _id and that row is overwritten by _id.
     * On success updateTime receives the same id.
     */
    public static long saveUser(UserProfile userInfo) {

        long index = -1;
        if(userInfo == null || TextUtils.isEmpty(userInfo.sgid)) {
            Logger.error("UserTable", "invalid user info.");
            return index;
        }
        ContentResolver resolver = getResolver();

        //将数据库中的所有用户置为未登录状态
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_LOGIN_FLAG, NOT_LOGIN);
        resolver.update(CONTENT_URI, cv, null, null);
        String[] args = new String[]{ userInfo.sgid };
        Cursor c = resolver.query(CONTENT_URI, null, UserTable.COLUMN_SGID + " = ? ", args, null);
        boolean isFirstLogin=false;
        try{
            // A cursor with a first row means the sgid already exists; only then is c read for its
            // _id, so a null cursor counts as a first login.
            if(c != null && c.moveToFirst()) {
                isFirstLogin=false;
            } else {
                isFirstLogin=true;
            }
            if(isFirstLogin==false) {
                index = c.getLong(c.getColumnIndex(COLUMN_ID));
            }
        } finally {
            if(c != null && !c.isClosed()) {
                c.close();
            }
        }

        try {
            if(isFirstLogin) {
                cv = toContentValues(userInfo);
                Uri uri = resolver.insert(CONTENT_URI, cv);
                // A null URI from insert throws here and is caught below, giving -1; a last
                // segment that isn't all digits leaves index at -1 without an exception.
                String segment = uri.getLastPathSegment();
                if(TextUtils.isDigitsOnly(segment)) {
                    index = Long.parseLong(segment);
                    userInfo.updateTime = index;
                }
            } else {
                ContentValues values = toContentValues(userInfo);
                String[] selectionArgs = new String[] { String.valueOf(index)};
                int effectCount = resolver.update(CONTENT_URI, values,
                        UserTable.COLUMN_ID + " = ? ", selectionArgs);
                // updateTime is set only when exactly one row changed; the returned index is the
                // found _id either way.
                if(effectCount ==1 ){
                   userInfo.updateTime = index;
                }
            }
        } catch(Exception ex) {
            Logger.error("UserTable", "Save login user info failed:" + ex);
            index = -1;
        }

        return index;
    }

    /**
     * Overwrites rows matching the profile's sgid with all mapped fields, which also sets login
     * flag 1 and u_sex -1; true only when exactly one row changed. Unlike saveUser it leaves other
     * rows' login flags alone and never inserts.
     */
    public static boolean updateUser(UserProfile userInfo) {

        boolean success = false;
        if(userInfo == null || TextUtils.isEmpty(userInfo.sgid)) {
            Logger.error("UserTable", "invalid user info");
            return success;
        }

        ContentResolver resolver = getResolver();
        ContentValues values = toContentValues(userInfo);
        String[] selectionArgs = new String[] { userInfo.sgid };
        int effectCount = resolver.update(CONTENT_URI, values,
                UserTable.COLUMN_SGID + " = ? ", selectionArgs);
        success = (effectCount == 1);
        return success;
    }

    /**
     * Deletes rows with the profile's sgid; any non-negative count, zero included, yields true, so
     * true does not mean a row existed. A null profile or empty sgid returns false without a
     * query.
     */
    public static boolean deleteUser(UserProfile userInfo) {
        boolean success = false;
        if(userInfo == null || TextUtils.isEmpty(userInfo.sgid)) {
           return success;
        }
        ContentResolver resolver = getResolver();

        String[] selectionArgs = new String[] { userInfo.sgid };
        int effectCount = resolver.delete(CONTENT_URI,UserTable.COLUMN_SGID + " = ? ", selectionArgs);
        success = (effectCount >= 0);
        return success;
    }

    /**
     * Deletes every row; any non-negative count gives true, including an already empty table.
     */
    public static boolean clearUsers() {
        int c = getResolver().delete(CONTENT_URI, null, null);
        return (c >=0);
    }

    /**
     * Maps a profile to column values for insert or update, turning booleans into 1 or 0.
     * u_last_time is not written, so inserted rows keep its default -1 and updates leave it
     * unchanged.
     */
    private static  ContentValues toContentValues(UserProfile user) {
        ContentValues cv = new ContentValues();
        cv.put(UserTable.COLUMN_CUR_EXP, user.expCurrent);
        cv.put(UserTable.COLUMN_NEXT_EXP, user.expNext);
        cv.put(UserTable.COLUMN_IS_SIGNED, user.signed ? 1 : 0);
        cv.put(UserTable.COLUMN_SGID, user.sgid);
        cv.put(UserTable.COLUMN_IS_VIP, user.vip ? 1 : 0);
        cv.put(UserTable.COLUMN_LAST_LOGIN_IP, user.lastLoginIp);
        cv.put(UserTable.COLUMN_LAST_LOGIN_TIME, user.lastLoginTime);
        cv.put(UserTable.COLUMN_LEVEL, user.level);
        cv.put(UserTable.COLUMN_NICK_NAME, user.nickname);
        cv.put(UserTable.COLUMN_PORTRIAT_URL, user.portraitUrl);
        cv.put(UserTable.COLUMN_REMAIN_RP, user.remainRp);
        cv.put(UserTable.COLUMN_SOURCE, user.source);
        cv.put(UserTable.COLUMN_USER_TYPE, UserTable.SEX_UNKNOWN);
        cv.put(UserTable.COLUMN_LOGIN_FLAG, TextUtils.isEmpty(user.sgid) ? NOT_LOGIN : IS_LOGIN);
        cv.put(UserTable.COLUMN_TRANSFER_FLAG, NOT_LOGIN);
        cv.put(UserTable.COLUMN_PASSPORT_ID, user.passportId);
        return cv;
    }

    /**
     * Builds a profile from the cursor's current row, which must hold every column looked up here;
     * signed and vip are true only for a stored 1, and the login and transfer flags are not read
     * back.
     */
    private static UserProfile readUser(Cursor cursor) {
        UserProfile info = new UserProfile();
        info.nickname = cursor.getString(cursor.getColumnIndex(UserTable.COLUMN_NICK_NAME));
        info.sgid = cursor.getString(cursor.getColumnIndex(UserTable.COLUMN_SGID));
        info.gender = Gender.fromValue(cursor.getInt(cursor.getColumnIndex(UserTable.COLUMN_USER_TYPE)));
        info.portraitUrl = cursor.getString(cursor.getColumnIndex(UserTable.COLUMN_PORTRIAT_URL));
        info.source = cursor.getString(cursor.getColumnIndex(UserTable.COLUMN_SOURCE));
        info.lastLoginIp = cursor.getString(cursor.getColumnIndex(UserTable.COLUMN_LAST_LOGIN_IP));
        info.lastLoginTime =  cursor.getLong(cursor.getColumnIndex(UserTable.COLUMN_LAST_LOGIN_TIME));
        info.expCurrent = cursor.getInt(cursor.getColumnIndex(UserTable.COLUMN_CUR_EXP));
        info.expNext = cursor.getInt(cursor.getColumnIndex(UserTable.COLUMN_NEXT_EXP));
        info.level = cursor.getInt(cursor.getColumnIndex(UserTable.COLUMN_LEVEL));
        info.signed = cursor.getInt(cursor.getColumnIndex(UserTable.COLUMN_IS_SIGNED)) == 1;
        info.vip = cursor.getInt(cursor.getColumnIndex(UserTable.COLUMN_IS_VIP)) == 1;
        info.remainRp = cursor.getInt(cursor.getColumnIndex(UserTable.COLUMN_REMAIN_RP));
        info.passportId = cursor.getString(cursor.getColumnIndex(UserTable.COLUMN_PASSPORT_ID));
        return info;
    }

    /**
     * Every public method reaches the table only through this resolver, never through a
     * SQLiteDatabase directly.
     */
    private static ContentResolver getResolver() {
        return SRApp.getApplication().getContentResolver();
    }

    @Override
    public boolean create(SQLiteDatabase db) {
        boolean success = false;
        // A null database returns false without running any SQL.
        if(db == null) {
            return success;
        }

        // Placeholders are filled in order by the arguments below: table name, then _id, nickname,
        // u_sex, transfer flag, login flag, sgid, portrait, source, IP, last login time, current
        // and next experience, level, signed, vip, remain rp, last time and passport id. A new
        // column needs a placeholder and an argument at the same position. Without IF NOT EXISTS,
        // an existing table makes execSQL throw.
        String ddl = "create table %s(%s integer primary key, %s text, %s integer, %s integer, %s integer, %s text, %s text, %s text, %s text,"+
                " %s integer default 0, %s integer default 0, %s integer default 0,"+
                " %s integer default 0, %s integer default 0, %s integer default 0, %s integer default 0, %s integer default -1,%s text default '-1');";

        String sql = String.format(ddl, TABLE_NAME, COLUMN_ID, COLUMN_NICK_NAME, COLUMN_USER_TYPE, COLUMN_TRANSFER_FLAG,
                COLUMN_LOGIN_FLAG, COLUMN_SGID, COLUMN_PORTRIAT_URL, COLUMN_SOURCE, COLUMN_LAST_LOGIN_IP, COLUMN_LAST_LOGIN_TIME,
                COLUMN_CUR_EXP, COLUMN_NEXT_EXP, COLUMN_LEVEL, COLUMN_IS_SIGNED, COLUMN_IS_VIP, COLUMN_REMAIN_RP, COLUMN_LAST_TIME,
                COLUMN_PASSPORT_ID);
        Logger.debug("UserTable", "sql: " + sql);
        // An SQLException leaves success false; other exceptions propagate to the caller.
        try {
            db.execSQL(sql);
            success = true;
        } catch (SQLException ex) {

        }
        return success;
    }

    /**
     * Empty, so no version change alters this table.
     */
    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
