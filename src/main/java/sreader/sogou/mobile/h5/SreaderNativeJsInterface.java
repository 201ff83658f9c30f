/*
 * Object exposed to page JavaScript under NAME, with each method acting only while pageTrusted is
 * true. call hands messages to a JsBridge built by setBridge, and the bridge's replies go out
 * through the given ResponseSender. dial opens the phone dialer, checkUpdate starts a
 * user-requested version check, and notifyBookInfo parses book data and passes it on according to
 * the hosting activity's type. Payloads are cut to the outermost braces and stripped of
 * backslashes before JSON parsing, and any failure is logged and dropped.
 */
package sreader.sogou.mobile.h5;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.dodola.rocoo.Hack;

import jsbridge.JsBridge;
import jsbridge.ResponseSender;

import org.geometerplus.fbreader.book.BookType;
import org.json.JSONObject;

import sogou.mobile.sreader.ReaderServiceHolder;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.update.VersionDetectHandler;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.netreader.PiratedSreaderBookInfo;

public class SreaderNativeJsInterface {

    public final static String NAME = "sread_native";

    private static final String TAG = "jsbridge";

    private Activity mActivity;
    private JsBridge bridge;
    /** Set by the web view as each page starts: false for a page on another host than the app's. */
    volatile boolean pageTrusted = true;

    public SreaderNativeJsInterface(Activity activity) {
        mActivity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /** Page calls for the jsbridge package; its answers go back to the page through sender. */
    public SreaderNativeJsInterface setBridge(ResponseSender sender) {
        // Each call replaces the bridge; until the first call, call drops every message.
        bridge = new JsBridge(mActivity, sender);
        return this;
    }

    @JavascriptInterface
    public void call(String message) {
        // Messages are dropped silently when no bridge is set or pageTrusted is false.
        if (bridge != null && pageTrusted) {
            bridge.handleCall(message);
        }
    }

    @JavascriptInterface
    public void dial(String data) {
        if (!pageTrusted) {
            return;
        }
        try {
            // Example: x{\"phone_num\":\"123\"} becomes {"phone_num":"123"}, so the dialer opens
            // with tel:123. With no { in the data, substring gets -1 and throws, and the catch
            // logs it.
            data = data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1);
            data = data.replace("\\", "");

            JSONObject dialData = new JSONObject(data);
            String phone = dialData.optString("phone_num");

            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // Started from the application context, which needs NEW_TASK; a missing phone_num
            // gives an empty tel: number.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SRApp.getApplication().startActivity(intent);
        } catch (Exception e) {
            Logger.debug(TAG, "dial: " + Log.getStackTraceString(e));
        }
    }

    @JavascriptInterface
    public void checkUpdate() {
        if (!pageTrusted) {
            return;
        }
        // The version dialog uses the service's top activity rather than mActivity; the dismiss
        // listener does nothing.
        VersionDetectHandler.getInstance(
                ReaderServiceHolder.getService().getTopActivity()).detectVersionByUser(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
    }

    @JavascriptInterface
    public void notifyBookInfo(String data) {
        Logger.debug(TAG, "notifyBookInfo: " + data);
        if (!pageTrusted) {
            return;
        }
        // Only BookInfoActivity and SreaderPiratedBookInfoActivity hosts act on the data; other
        // hosts ignore it after the log.
        if (mActivity instanceof BookInfoActivity) {
            try {
                data = data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1);
                data = data.replace("\\", "");

                JSONObject bookData = new JSONObject(data);

                // optString turns missing keys into empty strings, so the share opens even with
                // partial data.
                BookInfoActivity.ShareInfo bookInfoExtras = new BookInfoActivity.ShareInfo(
                        bookData.optString("coverUrl"),
                        bookData.optString("bookName"),
                        bookData.optString("authorName"),
                        bookData.optString("authorizerName"),
                        bookData.optString("bid"),
                        bookData.optString("lastCid"));
                ((BookInfoActivity) mActivity).openShare(bookInfoExtras);
            } catch (Exception e) {
                Logger.debug(TAG, "notifyBookInfo: " + Log.getStackTraceString(e));
            }
        } else if (mActivity instanceof SreaderPiratedBookInfoActivity) {
            Logger.debug(TAG, "notifyPiratedBookInfo: info " + data);
            try {
                data = data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1);
                data = data.replace("\\", "");
                JSONObject bookData = new JSONObject(data);
                // A missing bid becomes -1; a non-numeric one throws NumberFormatException, which
                // the catch logs.
                long bid = Long.parseLong(bookData.optString("bid", "-1"));
                Logger.debug(TAG, "notifyBookInfo: info " + bookData.toString());
                String callType = bookData.optString("callType");
                PiratedSreaderBookInfo book = new PiratedSreaderBookInfo(bid,
                        bookData.optString("bookName"),
                        bookData.optString("authorName"), bookData.optString("firstLink"),
                        ((SreaderPiratedBookInfoActivity) mActivity).getBookUrl(),
                        bookData.optString("firstLink"),
                        bookData.optString("coverUrl"), BookType.PIRATE_INNER);
                // callType picks the action; an empty or unknown value builds the book and then
                // does nothing with it.
                if (TextUtils.equals(callType, "read")) {
                    ((SreaderPiratedBookInfoActivity) mActivity).readBook(book);
                } else if (TextUtils.equals(callType, "addToShelf")) {
                    ((SreaderPiratedBookInfoActivity) mActivity).addToBookshelf(book);
                } else if (TextUtils.equals(callType, "deleteFromShelf")) {
                    ((SreaderPiratedBookInfoActivity) mActivity).removeFromBookshelf(book);
                } else if (!TextUtils.isEmpty(callType) && callType.startsWith("read_")) {
                    // Example: callType read_Chapter 3 sets the chapter name to Chapter 3 before
                    // readBook.
                    String chapterName = callType
                            .substring(new String("read_").length());
                    book.setChapterName(chapterName);
                    ((SreaderPiratedBookInfoActivity) mActivity).readBook(book);
                }
            } catch (Exception e) {
                Logger.debug(TAG, "notifyBookInfo: " + Log.getStackTraceString(e));
            }
        }
    }
}
