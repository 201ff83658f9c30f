/*
 * Builds JSON payloads about book migration and sends them through
 * TransferBrowserBridge.sendPingback under fixed event names. The shelf pingback sorts the current
 * user's books by type into original, local and web groups. It is not sent again once a flag is
 * set, and that flag is cached in a static field and persisted in the book_transfer preferences.
 */
package sreader.sogou.mobile.bookmigrate;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;
import org.geometerplus.fbreader.book.SReaderBookQuery;
import org.json.JSONException;
import org.json.JSONObject;

import sogou.mobile.sreader.TransferBrowserBridge;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.session.AccountManager;

class TransferPingbackHelper {

    public static void sendCompensateMoneyPingback(int money) {
        // Any exception while building or sending is swallowed, so callers never see a failure.
        try {
            JSONObject o = new JSONObject();
            o.put("compensateMoney", money);
            TransferBrowserBridge.sendPingback("compensateMoney", o.toString());
        } catch (Exception e) {
        }
    }

    public static void sendTransferCompletedPingback() {
        JSONObject KopVal = new JSONObject();
        try {
            // A JSONException here is only printed, and the pingback is still sent with whatever
            // the object holds.
            KopVal.put("value", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TransferBrowserBridge.sendPingback("NovelDataTransfer", KopVal.toString());
    }


    public static void sendBooksOnNewShelfPingback() {
        SReaderBookQuery query = new SReaderBookQuery(AccountManager.getInstance().getUid(), Integer.MAX_VALUE, 0, true);
        List<SReaderBook> books = BookCollectionShadow.Instance().loadSReaderBook(query, true);
        // Returns early when the flag shows the shelf pingback was already sent.
        if (hasSentBooksOnNewShelfPingback()) {
            return;
        }
        try {
            BooksOnShelf shlef = new BooksOnShelf();
            // Books of any other type are neither listed nor counted, so the three counts can add
            // up to less than the shelf size.
            for (SReaderBook book : books) {
                if (book.bookType == BookType.NET) {
                    shlef.OriginalBooks.add(new BookDetail(book.bookName, book.authorName));
                    shlef.OriginalBookNum++;
                } else if (book.bookType == BookType.LOCAL_PDF
                        || book.bookType == BookType.LOCAL_EPUB
                        || book.bookType == BookType.LOCAL_TXT
                        || book.bookType == BookType.LOCAL_UNKOWN) {
                    shlef.LocalBooks.add(new BookDetail(book.bookName, book.authorName));
                    shlef.LocalBookNum++;
                } else if (book.bookType == BookType.PIRATE_INNER
                        || book.bookType == BookType.PIRATE_OUTER) {
                    shlef.WebBooks.add(new BookDetail(book.bookName, book.authorName));
                    shlef.WebBookNum++;
                }
            }
            Gson gson = new Gson();
            // Gson uses the BooksOnShelf field names, such as OriginalBooks and OriginalBookNum,
            // as the JSON keys.
            TransferBrowserBridge.sendPingback("BooksOnNewShelf", gson.toJson(shlef).toString());
        } catch (Exception e) {
            return;
        } finally {
            // Runs after success and after failure alike, so a failed attempt also marks the
            // pingback as sent and it is not retried.
            setHasSentBooksOnNewShelfPingback(true);
        }
    }

    /**
     * Cached copy of the persisted flag, null until first read from preferences.
     */
    private static Boolean sHasSentBooksOnNewShelfPingback;

    private static boolean hasSentBooksOnNewShelfPingback() {
        if (sHasSentBooksOnNewShelfPingback == null) {
            SharedPreferences sp = getContext().getSharedPreferences("book_transfer", Context.MODE_PRIVATE);
            sHasSentBooksOnNewShelfPingback = sp.getBoolean("sHasSentBooksOnNewShelfPingback", false);
        }
        return sHasSentBooksOnNewShelfPingback;
    }

    private static Context getContext() {
        return SRApp.getApplication();
    }

    public static void setHasSentBooksOnNewShelfPingback(boolean sent) {
        // Updates the cache first, then writes the flag synchronously with commit.
        sHasSentBooksOnNewShelfPingback = sent;
        getContext().getSharedPreferences("book_transfer", Context.MODE_PRIVATE).edit()
                .putBoolean("sHasSentBooksOnNewShelfPingback", sent).commit();
    }


}
