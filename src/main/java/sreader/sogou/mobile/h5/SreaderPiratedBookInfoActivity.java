/*
 * Shows a book's web detail page and runs its two bottom buttons, one that puts the book on or
 * takes it off the shelf and one that starts reading. Button clicks do no native work themselves:
 * callJs turns them into JavaScript calls on the loaded page, while the public methods readBook,
 * addToBookshelf, removeFromBookshelf and callJsRead carry out the native side for a given book.
 * loadInitialUrl parses the intent, loads the page and sets the button labels from the local book
 * collection through updateButtonState, and onResume refreshes those labels again after a 600 ms
 * delay. Shelf changes go to the server when an account profile exists, then to the local
 * collection, and end with a "sreader_shelf_changed" broadcast. The shelf button's current label
 * doubles as the shelf state: existTip means on the shelf, inExistTip means not.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.SReaderBook;
import org.geometerplus.fbreader.book.SReaderBookQuery;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sogou.mobile.sreader.IntegralCenterManager;
import sogou.mobile.sreader.ReaderServiceHolder;
import sogou.mobile.sreader.ui.MainTab;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.guide.NovelEntryGuide;
import sreader.sogou.mobile.netreader.NetReadingActivity;
import sreader.sogou.mobile.netreader.PiratedSreaderBookInfo;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.SearchResultItem;

/**
 * @description 展示我们的盗版书信息详情页面
 */

public class SreaderPiratedBookInfoActivity extends AbsWebViewActivity {

    /**
     * Records which intent shape opened the page; parseIntent sets it and loadInitialUrl branches
     * on it.
     */
    enum Source {
        FROM_SEARCH,
        FROM_OTHER
    }

    /**
     * Intent extra keys read by parseIntent: URL_KEY and BID_KEY together make a FROM_OTHER
     * launch, and BOOK_KEY carries a parcelable SearchResultItem that makes a FROM_SEARCH launch.
     */
    public static final String URL_KEY = "url";
    public static final String BID_KEY = "bid";
    public static final String BOOK_KEY = "book";

    @BindView(R.id.btn_add_to_bookshelf)
    Button mBtnAddToBookshelf;
    @BindView(R.id.btn_try_read)
    Button mBtnRead;
    @BindView(R.id.iv_title_share)
    ImageView mBtnShare;

    /**
     * existTip is the label while the book is on the shelf and inExistTip while it is not; the
     * click handler compares the button text against both to choose an action, so the two strings
     * must differ.
     */
    @BindString(R.string.h5_book_info_btn_add_to_bookshelf_added)
    String existTip;
    @BindString(R.string.h5_book_info_btn_add_to_bookshelf)
    String inExistTip;
    @BindString(R.string.h5_net_book_info_btn_try_read)
    String tryReadTip;
    @BindString(R.string.h5_book_info_btn_continue_read)
    String continueReadTip;

    /**
     * Set only by parseIntent for a valid url and bid pair, or by loadInitialUrl from a search
     * item; otherwise it stays null.
     */
    private String bookUrl;
    Source source = Source.FROM_OTHER;
    /**
     * Stays null when the intent held neither a search item nor a valid url and bid pair; the null
     * checks in the click handler and in onResume depend on this.
     */
    private Long bookId;

    SearchResultItem searchItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
        bindTitles(new int[]{R.string.h5_book_info_title, R.string.setting_my_shelf});
        setupClickListeners();
    }

    /**
     * Every link the page tries to open is intercepted: dispatchYuePath gets the first chance, any
     * other url opens in NetReadingActivity, and returning true keeps this web view on its current
     * page.
     */
    private void initWebView() {
        webViewLayout = (RefreshableWebViewLayout) findViewById(R.id.fl_refreshable_webview_layout);
        webViewLayout.setInterfaceUrlLoadingInterface(new RefreshableWebViewLayout.UrlLoadingInterface() {
            @Override
            public boolean shouldOverrideUrl(String url) {
                if (!H5ActivityDispatcher.dispatchYuePath(SreaderPiratedBookInfoActivity.this, url)) {
                    H5ActivityDispatcher.openActivityWithUrl(SreaderPiratedBookInfoActivity.this, url, NetReadingActivity.class);
                }
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both buttons drop repeat clicks that arrive within 3 seconds of the first through
     * throttleFirst.
     */
    private void setupClickListeners() {
        //加入或移出书架
        RxView.clicks(mBtnAddToBookshelf)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Nothing happens until a book id is known; if the label matches neither
                        // tip no JavaScript is called, but the pingback is still counted.
                        if (null != bookId) {
                            if (mBtnAddToBookshelf.getText().equals(existTip)) {
                                callJs("deleteFromShelf");
                            } else if (mBtnAddToBookshelf.getText().equals(inExistTip)) {
                                callJs("addToShelf");
                            }
                            PingbackSender.countPingback2(SreaderPiratedBookInfoActivity.this, "DaobanDetailBookshelfClick");
                        }

                    }
                });

        //开始阅读
        RxView.clicks(mBtnRead)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The read click always goes through the page, which then decides what to
                        // open.
                        callJs("read");
                        PingbackSender.countPingback2(SreaderPiratedBookInfoActivity.this, "DaobanDetailReadClick");
                    }
                });

    }

    /**
     * Posts to the main handler so it can be called from any thread; for bookIdText "42" the page
     * receives javascript:sbookForAndroid("read_42").
     */
    public void callJsRead(final String bookIdText) {
        ReaderServiceHolder.getService().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callJs("read_" + bookIdText);
            }
        });
    }

    /**
     * Null input and negative ids are ignored; the copy held in the local book collection is
     * preferred over the one passed in.
     */
    public void readBook(PiratedSreaderBookInfo bookInfo) {
        if (null != bookInfo && bookInfo.getBookId() >= 0) {
            final PiratedSreaderBookInfo openedBook = getCachedBookInfo(Long.valueOf(bookInfo.getBookId()));
            if (null != openedBook) {
                goToRead(openedBook);
            } else {
                goToRead(bookInfo);
            }
        }
    }

    private void goToRead(PiratedSreaderBookInfo bookInfo) {
        Intent intent = new Intent(this, NetReadingActivity.class);
        // NetReadingActivity receives the book under the extra "bookinfo".
        intent.putExtra("bookinfo", bookInfo);
        startActivity(intent);
        Logger.debug("SreaderPiratedBookInfoA", "goToRead: 2 " + bookInfo);
    }

    /**
     * On the io thread a signed-in user's book goes to addPirateBooks and is saved locally only
     * when RC is 0; a signed-out user's book is saved locally at once and the stream completes
     * without emitting, so onCompleted still reports success. A nonzero RC throws into onError,
     * which shows the failure toast and leaves the label unchanged.
     */
    public void addToBookshelf(PiratedSreaderBookInfo bookInfo) {
        if (null != bookInfo && bookInfo.getBookId() >= 0) {
            final SReaderBook book = bookInfo.getBook();
            //加入书架
            Observable.create(new Observable.OnSubscribe<SReaderBook>() {
                @Override
                public void call(Subscriber<? super SReaderBook> subscriber) {
                    if (null != AccountManager.getInstance().getProfile()) {
                        subscriber.onNext(book);
                    } else {
                        saveToShelf(book);
                    }
                    // Called after either branch so the subscriber always reaches a terminal
                    // event.
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .flatMap(new Func1<SReaderBook, Observable<JsonDataBaseResponse>>() {
                        @Override
                        public Observable<JsonDataBaseResponse> call(SReaderBook book) {
                            // The add time sent to the server is the current time in milliseconds.
                            return ClientFactory.getNetToastClient().addPirateBooks(book.authorName,
                                    book.bid, book.bookName, book.firstCidName,
                                    book.lastChapterName, book.readChapterName, System.currentTimeMillis());
                        }
                    }).map(new Func1<JsonDataBaseResponse, Boolean>() {
                @Override
                public Boolean call(JsonDataBaseResponse jsonDataBaseResponse) {
                    boolean result = jsonDataBaseResponse.getRC() == 0;
                    if (!result) {
                        throw Exceptions.propagate(new RuntimeException("添加到书架失败"));
                    }
                    saveToShelf(book);
                    return true;
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            showResultToast(true);
                            mBtnAddToBookshelf.setText(existTip);
                            SRApp.getApplication().sendBroadcast(new Intent("sreader_shelf_changed"));
                            // Reached only on success, including the signed-out local save.
                            IntegralCenterManager.getInstance().requestTaskAward(5);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showResultToast(false);
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                        }
                    });
        }
    }


    private void saveToShelf(SReaderBook book) {
        BookCollectionShadow.Instance().savePirateBook(book);
    }


    /**
     * Same shape as addToBookshelf with a one-element id list: signed in, the server delete runs
     * first and the local removal follows; signed out, only the local removal runs.
     */
    public void removeFromBookshelf(PiratedSreaderBookInfo bookInfo) {
        if (null != bookInfo && bookInfo.getBookId() >= 0) {
            final List<Long> ids = new ArrayList<>(1);
            ids.add(Long.valueOf(bookInfo.getBookId()));

            Observable.create(new Observable.OnSubscribe<List<Long>>() {
                @Override
                public void call(final Subscriber<? super List<Long>> subscriber) {
                    if (null != AccountManager.getInstance().getProfile()) {
                        subscriber.onNext(ids);
                    } else {
                        removeBooks(ids);
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .flatMap(new Func1<List<Long>, Observable<JsonDataBaseResponse>>() {
                        @Override
                        public Observable<JsonDataBaseResponse> call(List<Long> longs) {
                            // Any empty list is rejected before a request is built.
                            if (longs.size() < 1) {
                                throw Exceptions.propagate(new RuntimeException("删除失败了哦"));
                            }
                            // Joins ids with commas and no trailing separator, for example [12,
                            // 34] becomes "12,34".
                            StringBuilder bids = new StringBuilder();
                            Iterator<Long> iterator = longs.iterator();
                            while (iterator.hasNext()) {
                                bids.append(iterator.next()).append(iterator.hasNext() ? "," : "");
                            }
                            return ClientFactory.getNetToastClient().deletePirateBooks(bids.toString());
                        }
                    }).map(new Func1<JsonDataBaseResponse, Boolean>() {
                @Override
                public Boolean call(JsonDataBaseResponse jsonDataBaseResponse) {
                    boolean result = jsonDataBaseResponse.getRC() == 0;
                    if (!result) {
                        throw Exceptions.propagate(new RuntimeException("删除失败了哦"));
                    }
                    // Local removal waits for RC 0, so a failed server call leaves the local copy
                    // in place.
                    removeBooks(ids);
                    return true;
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            SRApp.getApplication().sendBroadcast(new Intent("sreader_shelf_changed"));
                            ToastHelper.showToast(SreaderPiratedBookInfoActivity.this.getResources().getString(R.string.h5_book_info_btn_remove_from_book_shelf_succes_msg));
                            mBtnAddToBookshelf.setText(inExistTip);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastHelper.showToast("删除失败了哦");
                            // Puts back the on-shelf label that was replaced when the request
                            // started.
                            mBtnAddToBookshelf.setText(existTip);
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }
                    });

            // Runs as soon as the request is subscribed, without waiting for the result. onError
            // restores the added text.
            mBtnAddToBookshelf.setText(inExistTip);
        }
    }

    private void removeBooks(final List<Long> ids) {
        BookCollectionShadow.Instance().removeSReaderBooks(ids, true);
    }

    /**
     * For title "addToShelf" this loads javascript:sbookForAndroid("addToShelf") through showUrl.
     */
    private void callJs(String title) {
        String js = "sbookForAndroid";
        showUrl(buildJsCall(js, title));
    }

    private static String buildJsCall(String func, String... params) {
        return "javascript:" + func + buildArgs(params);
    }

    /**
     * Each parameter is wrapped in double quotes and separated by commas; null or no parameters
     * give "()", and ("a","b") gives ("a","b").
     */
    private static String buildArgs(String... params) {
        if (params == null || params.length == 0) {
            return "()";
        } else {
            StringBuilder strTemp = new StringBuilder();
            strTemp.append("(");
            strTemp.append(quote(params[0]));
            for (int i = 1; i < params.length; i++) {
                strTemp.append(",");
                strTemp.append(quote(params[i]));
            }
            strTemp.append(")");
            return strTemp.toString();
        }
    }

    private static String quote(String s) {
        return "\"" + s + "\"";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.h5_sreader_pirated_book_info_layout;
    }

    /**
     * Tapping the subhead opens the shelf tab, first through openTabWithUrl with an empty url,
     * then through showTab.
     */
    @OnClick({R.id.title_subhead})
    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_subhead:
                H5ActivityDispatcher.openTabWithUrl(SreaderPiratedBookInfoActivity.this, "", MainTab.SHELF);
                ReaderServiceHolder.getService().showTab(MainTab.SHELF);
                break;
        }
    }

    /**
     * Returns null until a successful load path has set the url.
     */
    public String getBookUrl() {
        return bookUrl;
    }

    /**
     * A search launch loads only when isSreaderPirated is true, otherwise it logs and loads
     * nothing; any other launch needs a non-empty url and a positive id.
     */
    @Override
    protected void loadInitialUrl(Intent intent) {
        parseIntent(intent);
        if (source == Source.FROM_SEARCH) {
            if (searchItem != null && searchItem.isSreaderPirated()) {
                loadUrl(searchItem.getBookUrl());
                // Assigned here so getBookUrl also reflects a search launch.
                bookUrl = searchItem.getBookUrl();
                updateButtonState(searchItem.getBid());
            } else {
                Log.e("SreaderPiratedBookInfoA", "handleIntent: no enough info,so not sreader pirated book!");
            }
        } else if (source == Source.FROM_OTHER) {
            if (!TextUtils.isEmpty(bookUrl) && bookId > 0) {
                loadUrl(bookUrl);
                updateButtonState(bookId);
            }
        }
    }

    /**
     * A search item wins when present. getLongExtra returns the primitive default -1 when the
     * extra is missing, so bid is never null after boxing; an empty url or a bid of 0 or less
     * leaves bookUrl and bookId unchanged.
     */
    private void parseIntent(Intent intent) {
        searchItem = (SearchResultItem) intent.getParcelableExtra(BOOK_KEY);
        if (searchItem != null) {
            source = Source.FROM_SEARCH;
            bookId = searchItem.getBid();
        } else {
            source = Source.FROM_OTHER;
            String url = intent.getStringExtra(URL_KEY);
            Long bid = intent.getLongExtra(BID_KEY, -1);
            if (!TextUtils.isEmpty(url) && bid != null && bid > 0) {
                bookUrl = url;
                bookId = bid;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both buttons ignore clicks for 600 ms after each resume; the refresh started in the
        // delayed task runs asynchronously, so the buttons can be enabled before their labels
        // change.
        mBtnAddToBookshelf.setEnabled(false);
        mBtnRead.setEnabled(false);
        mBtnAddToBookshelf.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != bookId) {
                    updateButtonState(bookId);
                }
                mBtnAddToBookshelf.setEnabled(true);
                mBtnRead.setEnabled(true);
            }
        }, 600);
        // Runs on every resume.
        NovelEntryGuide.showGuide(this);
    }

    /**
     * Wraps the cached book, or returns null when the id is not in the local collection.
     */
    private PiratedSreaderBookInfo getCachedBookInfo(Long bookId) {
        SReaderBook book = BookCollectionShadow.Instance().getCacheBook(bookId);
        return book != null ? new PiratedSreaderBookInfo(book) : null;
    }

    /**
     * On the io thread it runs autoLogin, reloads the current user's books into the collection and
     * looks up bookId; on the main thread both labels switch between the on-shelf and off-shelf
     * texts. Errors are swallowed, so a failure leaves the labels as they were.
     */
    private void updateButtonState(final Long bookId) {
        // Skipped when the views are not bound.
        if (null != mBtnAddToBookshelf && null != mBtnRead) {
            //书架按钮状态
            Observable.create(new Observable.OnSubscribe<SReaderBook>() {
                @Override
                public void call(Subscriber<? super SReaderBook> subscriber) {
                    AccountManager.getInstance().autoLogin();
                    SReaderBookQuery query = new SReaderBookQuery(
                            AccountManager.getInstance().getUid(),
                            Integer.MAX_VALUE, 0, true);
                    BookCollectionShadow.Instance().loadSReaderBook(query, true);
                    // A missing book emits null, which the next step treats as not on the shelf.
                    subscriber.onNext(BookCollectionShadow.Instance().getCacheBook(bookId));
                }
            }).compose(ThreadTransformers.<SReaderBook>ioToMainThread())
                    .map(new Func1<SReaderBook, Void>() {
                        @Override
                        public Void call(SReaderBook book) {
                            if (null != book) {
                                mBtnAddToBookshelf.setText(existTip);
                                mBtnRead.setText(continueReadTip);
                            } else {
                                mBtnAddToBookshelf.setText(inExistTip);
                                mBtnRead.setText(tryReadTip);
                            }
                            return null;
                        }
                    })
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Void aVoid) {
                        }
                    });
        }
    }

    /**
     * One toast for either outcome, with the text chosen by success.
     */
    private void showResultToast(boolean success) {
        ToastHelper.showToast(success ? getResources().getString(R.string.h5_book_info_btn_add_to_bookshelf_success) :
                getResources().getString(R.string.h5_book_info_btn_add_to_bookshelf_failed));
    }
}
