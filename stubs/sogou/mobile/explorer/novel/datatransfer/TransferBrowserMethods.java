/*
 * Stand-in for the host browser's novel methods, which the SDK build reaches by reflection. It
 * keeps the host's state in memory: the legal books on its shelf, the user's points and sign-in
 * days, and the pingbacks handed to it.
 */
package sogou.mobile.explorer.novel.datatransfer;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sogou.mobile.sreader.ItemInfo;
import sogou.mobile.sreader.ReportCallback;

public class TransferBrowserMethods {
    /** The host's shelf of legal books. */
    public static final List<ItemInfo> SHELF = new ArrayList<ItemInfo>();
    /** The pingbacks received, as "pageId json". */
    public static final List<String> PINGBACKS = new ArrayList<String>();
    public static int integral;
    public static int continuousSignDays;
    public static boolean signedToday;

    public static void getLegalBookInfo(ReportCallback cb) {
        cb.onSuccess(new ArrayList<ItemInfo>(SHELF));
    }

    /** Takes the book the app names (its key, the item's name) off the host's shelf. */
    public static void deleteBookOnShelf(String name) {
        for (Iterator<ItemInfo> it = SHELF.iterator(); it.hasNext(); ) {
            if (it.next().getName().equals(name)) {
                it.remove();
            }
        }
    }

    public static void sendPingback(String pageId, String json) {
        PINGBACKS.add(pageId + " " + json);
    }

    public static void requestTaskAward(Activity activity, int taskId) {
        PINGBACKS.add("award " + taskId);
    }

    public static int getUserIntegral() {
        return integral;
    }

    public static int getContinuSiginDays() {
        return continuousSignDays;
    }

    public static boolean isSiginedToday() {
        return signedToday;
    }

    public static void checkExChangeReadBean(Activity activity) {
    }
}
