/*
 * Tracks the web novel being read and turns it into a shelf book. load copies a preset book and
 * url from the activity intent, and onLoadSucceed later passes the parsed page sources to a shared
 * PirateBookResolver, which builds the book info and maps chapter-list urls. A loading flag makes
 * the url lookups return null while a load is under way. Static helpers add a book to the shelf
 * through an RxJava chain and test shelf membership against the local book collection.
 */
package sreader.sogou.mobile.netreader;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sogou.mobile.sreader.IntegralCenterManager;
import sogou.mobile.translator.core.NovelChapterInfo;
import sogou.mobile.translator.core.NovelTextInfo;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;

public class NetBookInfoController {
    private String chapterListUrl;
    private String currentUrl;
    /**
     * While true, resolveChapterListUrl and getChapterListUrl return null; set by
     * setChapterListUrl, cleared by finishLoading or onLoadSucceed.
     */
    private boolean loading = false;
    private Activity activity;
    PirateBookResolver resolver;
    HashMap<String, String> attributes;
    
    public NetBookInfoController(Activity activity) {
        this.activity = activity;
        this.resolver = new PirateBookResolver();
        this.attributes = new HashMap<String, String>();
    }

    /**
     * Only reads the activity intent; nothing is fetched, and any parse exception is logged inside
     * parseIntent rather than thrown.
     */
    public void load() {
        parseIntent(activity.getIntent());
    }

    /**
     * chapterListUrl和传进来的书信息没有关联，相当于只设一个全局变量
     */
    public void setChapterListUrl(String chapterListUrl) {
        this.chapterListUrl = chapterListUrl;
        this.loading = true;
    }

    public void finishLoading() {
        this.loading = false;
    }

    /**
     * Hands both parsed sources to the resolver, so the next getPirateBookInfo call builds or
     * refreshes the shelf book from them; either source may be null.
     */
    public void onLoadSucceed(NovelTextInfo bookSource, NovelChapterInfo chapterSource) {
        Logger.debug("NetBookInfoController", "onLoadSucceed: " + bookSource);
        Logger.debug("NetBookInfoController", "onLoadSucceed: " + chapterSource);
        resolver.bookSource = bookSource;
        // currentUrl prefers the page's current chapter; otherwise it falls back to the url from
        // setChapterListUrl, which is null if that was never called.
        if (bookSource != null && !TextUtils.isEmpty(bookSource.getCurrentChapter())) {
            this.currentUrl = bookSource.getCurrentChapter();
        } else {
            this.currentUrl = this.chapterListUrl;
        }
        resolver.chapterSource = chapterSource;
        this.loading = false;
    }

    public void autoAddToShelf() {
        addCurrentToShelf(null);
    }

    /**
     * 概述：加入书架 
     * @param book
     * @param callback
     */
    public static void addBookToShelf(final SReaderBook book, final AddToShelfCallback callback) {
        // Logged-in users go on to the server request; without a profile the book is saved locally
        // only and the stream completes with no item, which still reaches onCompleted and so the
        // success callback and shelf broadcast.
        Observable.create(new Observable.OnSubscribe<SReaderBook>() {
            @Override
            public void call(Subscriber<? super SReaderBook> subscriber) {
                if (AccountManager.getInstance().getProfile() != null) {
                    subscriber.onNext(book);
                } else {
                    BookCollectionShadow.Instance().savePirateBook(book);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).throttleFirst(1, TimeUnit.SECONDS)
        .flatMap(new Func1<SReaderBook, Observable<JsonDataBaseResponse>>() {
            @Override
            public Observable<JsonDataBaseResponse> call(SReaderBook book) {
                // Runs on the io scheduler set by subscribeOn; sends the book's author, bid, name,
                // first, last and read chapter names and the current time in milliseconds.
                return requestAddPirateBook(book);
            }
            
            public Observable<JsonDataBaseResponse> requestAddPirateBook(SReaderBook book) {
                return ClientFactory.getNetToastClient().addPirateBooks(
                        book.authorName, book.bid, book.bookName,
                        book.firstCidName, book.lastChapterName, book.readChapterName,
                        System.currentTimeMillis());
            }
        }).map(new Func1<JsonDataBaseResponse, Boolean>() {
            @Override
            public Boolean call(JsonDataBaseResponse jsonDataBaseResponse) {
                return checkResponse(jsonDataBaseResponse);
            }
            
            public Boolean checkResponse(JsonDataBaseResponse response) {
                // Only an RC of 0 counts as success; any other code is thrown, skipping the local
                // save and ending in onError instead of onCompleted.
                boolean success = response.getRC() == 0;
                if (success == false) {
                    throw Exceptions.propagate(new RuntimeException("添加到书架失败"));
                }
                // Saves the book captured from addBookToShelf's argument, so for logged-in users
                // the local copy is written only after the server accepted it.
                BookCollectionShadow.Instance().savePirateBook(book);
                return true;
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // Runs on the main thread because of observeOn; the sreader_shelf_changed
                // broadcast goes out even when no callback was given.
                if (callback != null) callback.onAddToShelfSuccess();
                SRApp.getApplication().sendBroadcast(new Intent("sreader_shelf_changed"));
            }
            
            @Override
            public void onError(Throwable e) {
                if (callback != null) callback.onAddToShelfFailed(e);
            }
            
            @Override
            public void onNext(Boolean result) {
                handleResult(result);
            }
            
            public void handleResult(Boolean result) {
            }
        });    
    }
    
    /**
     * @param name
     * @param author
     * @param outerUrl:盗版小说原始url，用于生成盗版小说Id
     * @param callback
     */
    public static void addPirateBookToShelf(String name, String author, String outerUrl, AddToShelfCallback callback) {
        // keyId is -1 when outerUrl or name is empty or outerUrl yields no site name; the book is
        // still built and added with that id.
        long keyId = PirateBookResolver.genPirateBookKey(outerUrl, author, name);
        SReaderBook book = new PiratedSreaderBookInfo(keyId, name, author, outerUrl, "", "", "", BookType.PIRATE_OUTER).getBook();
        addBookToShelf(book, callback);
    }

    public void addCurrentToShelf(final AddToShelfCallback callback) {
        // Does nothing until the resolver can build book info, which needs a chapter source with a
        // non-empty name.
        if (resolver.getPirateBookInfo() == null) {
            return;
        }
        // With a null callback the default one toasts the success message and calls
        // requestTaskAward(5), or toasts the failure message.
        addBookToShelf(resolver.getPirateBookInfo().book, callback == null ? new AddToShelfCallback() {
            @Override
            public void onAddToShelfSuccess() {
                ToastHelper.showToast("已为您自动加入书架");
                IntegralCenterManager.getInstance().requestTaskAward(5);
            }

            @Override
            public void onAddToShelfFailed(Throwable e) {
                ToastHelper.showToast("加入书架失败");
            }
        } : callback);
    }

    public static boolean isBookOnShelf(long bookId) {
        // A non-empty visible cache is checked by id; if it is null or empty the collection is
        // queried by id instead, so an empty cache alone does not mean the book is absent.
        if (BookCollectionShadow.Instance().getVisibleCacheBooks() == null
                || BookCollectionShadow.Instance().getVisibleCacheBooks().size() == 0) {
            List<SReaderBook> books = BookCollectionShadow.Instance().getSreaderBookById(bookId);
            if (books == null || books.size() <= 0) {
                return false;
            }
        } else {
            if (BookCollectionShadow.Instance().getCacheBook(bookId) == null) {
                return false;
            }
        }
        return true;
    }

    public boolean isCurrentBookOnShelf() {
        PiratedSreaderBookInfo bookInfo = resolver.getPirateBookInfo();
        return bookInfo != null ? isBookOnShelf(bookInfo.getBookId()) : false;
    }

    public String resolveChapterListUrl(String url) {
        // Null during a load; otherwise the url is swapped for the chapter-list url recorded for
        // it by requestChapterList, or returned unchanged if none was.
        if(loading) {
            return null;
        }
        Logger.debug("NetBookInfoController", "getChapterListUrl: " + url);
        return resolver.getMappedUrl(url);
    }

    public String getChapterListUrl() {
        Logger.debug("NetBookInfoController", "getChapterListUrl: ");
        return loading ? null : resolver.getChapterListUrl();
    }

    /**
     * Pushes the current book to the server on io threads without a callback; success and failure
     * both update the local pirate book and broadcast a shelf change, so the local copy is
     * refreshed whatever the server answers.
     */
    public void syncPirateBook() {
        PiratedSreaderBookInfo bookInfo = resolver.getPirateBookInfo();
        if (bookInfo == null)
            return;
        final SReaderBook book = bookInfo.book;
        ClientFactory.getNetToastClient().addPirateBooks(
                book.authorName, book.bid, book.bookName,
                book.firstCidName, book.lastChapterName, book.readChapterName,
                System.currentTimeMillis())
           .subscribeOn(Schedulers.io())
           .observeOn(Schedulers.io())
           .subscribe(new Action1<JsonDataBaseResponse>() {
               @Override
               public void call(JsonDataBaseResponse response) {
                   onSyncSuccess(response);
               }

               public void onSyncSuccess(JsonDataBaseResponse response) {
                   BookCollectionShadow.Instance().updatePirateBook(book);
                   SRApp.getApplication().sendBroadcast(new Intent("sreader_shelf_changed"));
               }
           }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    onSyncError(throwable);
                }

                public void onSyncError(Throwable throwable) {
                    BookCollectionShadow.Instance().updatePirateBook(book);
                    SRApp.getApplication().sendBroadcast(new Intent("sreader_shelf_changed"));
                }
            });
    }

    public boolean hasPirateInfo() {
        return resolver.getPirateBookInfo() != null;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * A bookinfo extra replaces the resolver's preset info; a non-empty url extra sets currentUrl,
     * else the preset info's non-empty current chapter name does. Any exception, such as a null
     * preset info when neither extra is present, is logged and currentUrl is kept.
     */
    private void parseIntent(Intent intent) {
        try {
            PiratedSreaderBookInfo bookInfo = intent.getParcelableExtra("bookinfo");
            if (bookInfo != null) {
                resolver.pirateInfo = bookInfo;
                Logger.debug("NetBookInfoController", "parseBookInfo: " + bookInfo);
            }
            String url = intent.getStringExtra("url");
            if (TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(resolver.pirateInfo.getCurrentChapterName())) {
                    currentUrl = resolver.pirateInfo.getCurrentChapterName();
                }
            } else {
                currentUrl = url;
            }
        } catch (Exception e) {
            Logger.debug("NetBookInfoController", "parseBookInfo: parse exception " + Log.getStackTraceString(e));
        }
    }

    /**
     * Outcome of addBookToShelf, delivered on the main thread; the failure carries the error from
     * the request or the RC check.
     */
    public interface AddToShelfCallback {
        void onAddToShelfSuccess();
        void onAddToShelfFailed(Throwable e);
    }
}
