/*
 * Static entry points that let a host or plugin act on the reader. transferBookInfo takes a JSON
 * envelope with call_type and data and decodes data with Gson into a nested holder class.
 * Depending on the type, it saves a local txt or epub book, adds an outside web book to the shelf
 * under a key built from its url, author and name, or stores money data, and it reports through
 * the given ResultCallback. The remaining methods switch tabs, query or add shelf books, check
 * translation support and open H5 pages.
 */
package sogou.mobile.sreader.plugin_methods;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.BookType;
import org.json.JSONObject;

import sogou.mobile.sreader.CrashHandler;
import sogou.mobile.sreader.IntegralCenterManager;
import sogou.mobile.sreader.ReaderServiceHolder;
import sogou.mobile.sreader.ResultCallback;
import sogou.mobile.sreader.bookshelf.ShelfMainFragment;
import sogou.mobile.sreader.otherActivity.ScanFileInfo;
import sogou.mobile.sreader.ui.MainTab;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.bookmigrate.BookTransfer;
import sreader.sogou.mobile.bookmigrate.TransferHelper;
import sreader.sogou.mobile.h5.H5ActivityDispatcher;
import sreader.sogou.mobile.netreader.NetBookInfoController;
import sreader.sogou.mobile.netreader.NetReaderBootstrap;
import sreader.sogou.mobile.netreader.NetReadingActivity;
import sreader.sogou.mobile.netreader.PirateBookResolver;
import sreader.sogou.mobile.netreader.PiratedSreaderBookInfo;

import sogou.mobile.translator.core.NovelTranslator;

public class SreaderPluginMethodHelper {
    private static final String TAG = "SreaderPluginMethodHelp";

    /**
     * 向sreader转移本地书、盗版书或金额信息
     */
    public static void transferBookInfo(String bookInfoStr, ResultCallback callback) {
        try {
            // Logs the raw payload together with the current stack trace, which shows the caller.
            Logger.debug(TAG, "transferBookInfo: " + bookInfoStr + " " + Log.getStackTraceString(new Throwable()));
            JSONObject bookInfoJsonObj = new JSONObject(bookInfoStr);
            String callType = bookInfoJsonObj.optString("call_type");
            // When the data object is missing, optJSONObject returns null and the exception from
            // toString lands in the catch below, so the caller gets onError.
            String dataJson = bookInfoJsonObj.optJSONObject("data").toString();
            Gson gson = new Gson();
            // A call_type that matches none of the three branches reaches neither onSuccess nor
            // onError.
            if ("localBookTransfer".equals(callType)) {
                LocalBookInfo localBookInfo = gson.fromJson(dataJson, LocalBookInfo.class);
                int pos = localBookInfo.bookPath.lastIndexOf(".");
                // pos > 0 skips paths with no dot or only a leading dot. Such paths, and
                // extensions other than lowercase "txt" or "epub" (for example "a.TXT"), are
                // reported as success without anything being saved.
                if (pos > 0) {
                    String bookType = localBookInfo.bookPath.substring(pos+1);
                    if (TextUtils.equals("txt", bookType) ||
                            TextUtils.equals("epub", bookType)) {
                        ScanFileInfo fileInfo = new ScanFileInfo(bookType, localBookInfo.bookPath, localBookInfo.name);
                        List<ScanFileInfo> searchResults = new ArrayList<>();
                        searchResults.add(fileInfo);
                        // Success depends on the save returning non-null; this is the same save
                        // call ScanFileHelper.saveScanResults makes.
                        if (BookCollectionShadow.Instance().saveLocalBook2SReader(searchResults) != null) {
                            callback.onSuccess();
                        } else {
                            callback.onError(new Throwable(SreaderPluginMethodHelper.class.getName() + " save local book failed "));
                        }
                    } else {
                        callback.onSuccess();
                    }
                } else {
                    callback.onSuccess();
                }
            } else if ("piratedBookTransfer".equals(callType)) {
                final PiratedBookInfo piratedBookInfo = gson.fromJson(dataJson, PiratedBookInfo.class);
                long bookId = PirateBookResolver.genPirateBookKey(piratedBookInfo.url,
                        piratedBookInfo.author, piratedBookInfo.name);
                // A key of -1 still reports success to the caller; the failure goes only to
                // CrashHandler, from a separate thread, with the PiratedBookInfo text.
                if (bookId == -1) {
                    callback.onSuccess();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            CrashHandler.getInstance().report(new Throwable("pirated book transfer failed " + piratedBookInfo));
                        }
                    }).start();
                } else {
                    // The outcome of the shelf add arrives through AddToShelfCallback, which
                    // forwards it to the caller's callback.
                    PiratedSreaderBookInfo bookInfo =
                            new PiratedSreaderBookInfo(bookId,
                                    piratedBookInfo.name, piratedBookInfo.author,
                                    piratedBookInfo.url, "", "", piratedBookInfo.coverUrl,
                                    BookType.PIRATE_OUTER);
                    NetBookInfoController.addBookToShelf(bookInfo.getBook(),
                            new NetBookInfoController.AddToShelfCallback() {
                                @Override
                                public void onAddToShelfSuccess() {
                                    callback.onSuccess();
                                }

                                @Override
                                public void onAddToShelfFailed(Throwable e) {
                                    callback.onError(e);
                                }
                            });
                }
            } else if ("moneyTransfer".equals(callType)){
                MoneyInfo moneyInfo = gson.fromJson(dataJson, MoneyInfo.class);
                TransferHelper.saveMoneyInfo(moneyInfo);
                // Money data is saved in every case. The server is asked to transfer only for a
                // signed-in user, and success is reported either way.
                if (AccountManager.getInstance().isLoggedIn()) {
                    BookTransfer.askServerForMoneyTransfer();
                }
                callback.onSuccess();
            }
        } catch (Throwable e) {
            callback.onError(e);
        }
    }

    class BookInfoBean {
        String call_type;
        String data;
    }

    /**
     * Gson fills the fields whose names match the JSON keys; transferBookInfo reads only bookPath
     * and name.
     */
    class LocalBookInfo {
        String bookType;
        String author;
        String name;
        String bookPath;
        String coverUrl;
    }

    /**
     * Gson target for piratedBookTransfer; toString feeds the crash report sent when no key can be
     * built.
     */
    class PiratedBookInfo {
        String bookType;
        String author;
        String name;
        String url;
        String coverUrl;

        @Override
        public String toString() {
            return "PiratedBookInfo{" +
                    "bookType='" + bookType + '\'' +
                    ", author='" + author + '\'' +
                    ", name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    ", coverUrl='" + coverUrl + '\'' +
                    '}';
        }
    }

    /**
     * The field names are the JSON keys money and visitor_id that Gson maps;
     * TransferHelper.saveMoneyInfo receives the decoded object.
     */
    public static class MoneyInfo {
        int money;
        String visitor_id;

        public MoneyInfo(int money, String visitor_id) {
            this.money = money;
            this.visitor_id = visitor_id;
        }

        public int getMoney() {
            return money;
        }

        public String getVisitor_id() {
            return visitor_id;
        }
    }

    /**
     * 跳转到书城
     */
    public static void goToSreaderBookCenter() {
        ReaderServiceHolder.getService().showTab(MainTab.STORE);
    }

    /**
     * 书籍是否在书架
     */
    public static boolean isBookOnShelf(String bookName, String author, String url) {
        // Only a positive key is looked up; -1 or 0 returns false without asking the controller.
        final long bookId = PirateBookResolver.genPirateBookKey(url, author, bookName);
        if (bookId > 0) {
            return NetBookInfoController.isBookOnShelf(bookId);
        }
        return false;
    }

    /**
     * Returns true once the request is handed over. Both callback methods are empty, so the value
     * says nothing about whether the book was added.
     */
    public static boolean addKSiteBookToShelf(String bookName, String author, String url) {
        NetBookInfoController.addPirateBookToShelf(bookName, author, url,
                new NetBookInfoController.AddToShelfCallback() {
                    @Override
                    public void onAddToShelfSuccess() {
                    }

                    @Override
                    public void onAddToShelfFailed(Throwable e) {
                    }
                });
        return true;
    }

    public static void updateBrowserIntegral() {
        // Runs only outside the standalone app, and only when the shelf fragment is showing, which
        // it then reloads.
        if (!SRApp.isApp) {
            if (null != ReaderServiceHolder.getService().getCurrentFragment() &&
                    ReaderServiceHolder.getService().getCurrentFragment() instanceof ShelfMainFragment) {
                ReaderServiceHolder.getService().getCurrentFragment().onReload();
            }
        }
    }

    public static void jumpToNetReadingActivity(Activity activity, String url) {
        H5ActivityDispatcher.openActivityWithUrl(activity, url, NetReadingActivity.class);
    }

    /**
     * 判断是否支持翻译
     */
    @Deprecated
    public static boolean canTranslate(String md5) {
        return NetReaderBootstrap.isTranslatable(md5);
    }

    /**
     * 判断是否支持翻译
     */
    public static boolean canTranslateText(String md5) {
        // Same check as the deprecated canTranslate, keyed by the same md5 string.
        return NetReaderBootstrap.isTranslatable(md5);
    }

    /**
     * 判断是否支持翻译目录
     */
    public static boolean canTranslateDirectory(String md5) {
        // Directory rules come from the NovelTranslator singleton rather than NetReaderBootstrap.
        NovelTranslator sdk =  NovelTranslator.getInstance();
        return sdk.hasDirectoryRule(md5);
    }

    public static void initTranslatorSdk() {
    }

    public static void addLocalBook(String bookPath, String bookName) {
        // Same filter as the localBookTransfer branch, but nothing is reported and the save result
        // is dropped.
        int pos = bookPath.lastIndexOf(".");
        if (pos > 0) {
            String bookType = bookPath.substring(pos+1);
            if (TextUtils.equals("txt", bookType) ||
                    TextUtils.equals("epub", bookType)) {
                ScanFileInfo fileInfo = new ScanFileInfo(bookType, bookPath, bookName);
                List<ScanFileInfo> searchResults = new ArrayList<>();
                searchResults.add(fileInfo);
                BookCollectionShadow.Instance().saveLocalBook2SReader(searchResults);
            }
        }
    }

    public static void gotoSreaderH5Page(Activity activity, String url) {
        // Sets the integral center's entry page before the URL goes to the dispatcher.
        IntegralCenterManager.getInstance().setEnterPage(2);
        H5ActivityDispatcher.dispatch(activity, url);
    }

}
