/*
 * Keeps the app's settings and small pieces of user state in Android SharedPreferences. Most
 * methods read or write one preferences file named after the application's package name. The
 * generic putX and getX2 pairs use a Context the caller passes in, while the named getters and
 * setters reach the same file through SRApp's application object. Each getter returns a fixed
 * default when its key is absent. The list of recommended books is kept apart from the rest, as
 * Gson JSON in its own file.
 */
package sreader.sogou.mobile.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dodola.rocoo.Hack;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.network.BookBaseBean;
import sreader.sogou.mobile.network.TodayBookBean;

public class AppPrefs {
    /**
     * Resolved once, when the class is first loaded, so SRApp.getApplication() must already return
     * the running application by then.
     */
    private static final String prefsName = SRApp.getApplication().getPackageName();
    /**
     * The default returned for the shelf mode and for the new-user bonus state; STATE_TWO to
     * STATE_SIX name the other values that the bonus state can hold.
     */
    public static final int DEFAULT_VALUE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;
    public static final int STATE_FIVE = 5;
    public static final int STATE_SIX = 6;
    public AppPrefs() {
        // Boolean.FALSE unboxes to false, so the print never runs and the constructor has no
        // visible effect.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    public static SharedPreferences getPrefs(Context context) {
        return getNamedPrefs(context, prefsName);
    }
    /**
     * The parameter shadows the static prefsName, so this opens whichever file the caller names. A
     * null context falls back to the application object.
     */
    public static SharedPreferences getNamedPrefs(Context context, String prefsName) {
        if (null == context) {
            context = (Context)SRApp.getApplication();
        }
        SharedPreferences xpref = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        return xpref;
    }
    /**
     * Both of these go through SharedPrefsManager instead of calling Context.getSharedPreferences
     * directly.
     */
    public static SharedPreferences getDefaultPrefs() {
        return SharedPrefsManager.getInstance(SRApp.getApplication()).getDefaultPrefs();
    }
    public static SharedPreferences getPrefsByName(String prefsName) {
        return SharedPrefsManager.getInstance(SRApp.getApplication()).getPrefs(prefsName, Context.MODE_PRIVATE);
    }
    /**
     * Unlike getNamedPrefs, the put and get helpers have no null fallback, so the context must be
     * non-null. commit writes to disk synchronously; its boolean result is ignored here.
     */
    public static void putLong(String key, long value, Context context) {
        Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }
    /**
     * Reads from the same file that putLong writes, so a value stored there comes back here, and
     * defValue is returned only when the key is absent.
     */
    public static long getLong2(String key, Context context, long defValue) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }
    public static void putInt(String key, int value, Context context) {
        Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public static int getInt2(String key, Context context, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }
    public static void putString(String key, String value, Context context) {
        Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }
    public static String getString2(String key, Context context, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }
    public static void putBoolean(String key, boolean value, Context context) {
        Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean2(String key, Context context, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }
    public static void putFloat(String key, float value, Context context) {
        Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        editor.commit();
    }
    public static float getFloat2(String key, Context context, float defValue) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getFloat(key, defValue);
    }

    /**
     * Key names inside the preferences files. All except recommand_book belong to the
     * package-named file; recommand_book is stored in the file named by recommand_book_file.
     */
    private static final String shelf_mode_key = "shelf_mode_key";
    private static final String login_userid = "login_userid";
    private static final String is_app_first_run = "is_app_first_run";
    private static final String signin_remind = "signin_remind";
    private static final String new_user_bonus_state = "new_user_bonus_state";
    private static final String new_user_bonus_time = "new_user_bonus_time";
    private static final String first_read = "first_read";
    private static final String already_open_book = "already_open_book";
    private static final String reader_sex = "reader_sex";
    private static final String recommand_book_file = "recommand_book_file";
    private static final String recommand_book = "recommand_book";
    private static final String fzlth_ready = "fzlth_ready";
    /**
     * Returns DEFAULT_VALUE (1) until setShelfMode has stored another mode.
     */
    public static int getShelfMode() {
        return SRApp.getApplication().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).getInt(shelf_mode_key, DEFAULT_VALUE);
    }
    public static void setShelfMode(int mode) {
        Editor editor = SRApp.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(shelf_mode_key, mode);
        editor.commit();
    }
    /**
     * -1 is returned when no user id has been stored.
     */
    public static long getLoginUserId() {
        return SRApp.getApplication().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).getLong(login_userid, -1L);
    }
    /**
     * apply changes the in-memory copy at once and writes to disk in the background, so a read
     * right after this call already sees the new id.
     */
    public static void setLoginUserId(long userId) {
        Editor editor = SRApp.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putLong(login_userid, userId);
        editor.apply();
    }
    /**
     * An absent key counts as a first run, so this stays true until setAppFirstRun(false) has been
     * stored.
     */
    public static boolean isAppFirstRun() {
        return SRApp.getApplication().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).getBoolean(is_app_first_run, true);
    }

    public static void setAppFirstRun(boolean appFirstRun) {
        Editor editor = SRApp.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(is_app_first_run, appFirstRun);
        editor.apply();
    }
    /**
     * Reminders count as enabled until a value is stored.
     */
    public static boolean isSigninRemind() {
        return SRApp.getApplication().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).getBoolean(signin_remind, true);
    }

    public static void setSigninRemind(boolean signinRemindEnable) {
        Editor editor = SRApp.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(signin_remind, signinRemindEnable);
        editor.apply();
    }
    public static int getNewUserBonusState() {
        return SRApp.getApplication().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).getInt(new_user_bonus_state, DEFAULT_VALUE);
    }
    public static void setNewUserBonusState(int state) {
        Editor editor = SRApp.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(new_user_bonus_state, state);
        editor.apply();
    }
    public static void setNewUserBonusTime(long time) {
        Editor editor = SRApp.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putLong(new_user_bonus_time, time);
        editor.apply();
    }
    /**
     * -1 means no bonus time has been recorded.
     */
    public static long getNewUserBonusTime() {
        return SRApp.getApplication().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).getLong(new_user_bonus_time, -1L);
    }
    /**
     * A read-then-write step over the stored state. 3 becomes 4, 4 becomes 5, and 6 stays 6. Every
     * other value, such as the default 1 or 2, becomes 3. For example, on a fresh install the key
     * is absent, so the read gives 1, and three calls then store 3, 4 and 5 in turn.
     */
    public static void advanceNewUserBonusState() {
        int state = getNewUserBonusState();
        int newState;
        switch (state) {
            case 3:
                newState = 4;
                break;
            case 4:
                newState = 5;
                break;
            case 6:
                newState = 6;
                break;
            default:
                newState = 3;
        }
        Editor editor = SRApp.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(new_user_bonus_state, newState);
        editor.apply();
    }
    public static boolean isFirstRead() {
        return SRApp.getApplication().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).getBoolean(first_read, true);
    }
    /**
     * A one-way switch: after this call, isFirstRead returns false. Nothing in this class sets the
     * flag back to true.
     */
    public static void markFirstReadDone() {
        Editor editor = SRApp.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(first_read, false);
        editor.apply();
    }
    public static boolean isBookAlreadyOpened() {
        return SRApp.getApplication().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).getBoolean(already_open_book, false);
    }
    public static void setBookAlreadyOpened(boolean alreadyOpened) {
        Editor editor = SRApp.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(already_open_book, alreadyOpened);
        editor.apply();
    }
    /**
     * -1 marks that no value has been chosen yet; any other int is stored as given, with no range
     * check.
     */
    public static int getReaderSex() {
        return SRApp.getApplication().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).getInt(reader_sex, -1);
    }
    public static void setReaderSex(int readerSex) {
        Editor editor = SRApp.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(reader_sex, readerSex);
        editor.apply();
    }
    /**
     * Returns null when nothing is stored, when the JSON fails to parse, or when the parsed bean
     * or its today list is null. A stored but empty today list gives an empty list instead of
     * null.
     */
    public static List<SReaderBook> getRecommendBooks() {
        SharedPreferences file = SRApp.getApplication().getSharedPreferences(
                recommand_book_file, Context.MODE_PRIVATE);
        String jsonStr = file.getString(recommand_book, "");
        // An empty string is the default for an absent key, so it is treated the same as no saved
        // books.
        if ("".equals(jsonStr)) {
            return null;
        }
        try {
            // Gson returns null for JSON text that holds only null, which the check below also
            // covers.
            TodayBookBean recommendBooks = new Gson().fromJson(jsonStr, TodayBookBean.class);
            if (recommendBooks == null || recommendBooks.getToday() == null) {
                return null;
            }
            List<BookBaseBean> beandetails = recommendBooks.getToday();
            List<SReaderBook> bookArray = new ArrayList<>();
            for (BookBaseBean book : beandetails) {
                // Each stored bean is converted and tagged RECOMMEND, so callers can tell these
                // books apart from other book types. The list keeps the order of the stored JSON
                // array.
                SReaderBook sBook = SReaderBook.convertSearch2SReaderBook(book);
                sBook.bookType = BookType.RECOMMEND;
                bookArray.add(sBook);
            }
            return bookArray;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
    /**
     * A null bean is ignored, so any list saved earlier stays in place. Otherwise the whole bean
     * is serialized with Gson and replaces the previous JSON, which is the form getRecommendBooks
     * parses back.
     */
    public static void saveRecommendBooks(TodayBookBean bean) {
        if (bean == null){
            return;
        }
        SharedPreferences file = SRApp.getApplication().getSharedPreferences(
                recommand_book_file, Context.MODE_PRIVATE);
        Editor editor = file.edit();
        editor.putString(recommand_book, (new Gson()).toJson(bean));
        editor.apply();
    }

    /**
     * False until markFzlthReady has stored true. No method here clears the flag again.
     */
    public static boolean isFzlthReady() {
        return SRApp.getApplication().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).getBoolean(fzlth_ready, false);
    }

    public static void markFzlthReady() {
        Editor editor = SRApp.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(fzlth_ready, true);
        editor.apply();
    }
}
