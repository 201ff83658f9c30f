/*
 * Shows a book's web detail page and keeps two native buttons, add-to-shelf and read, in step with
 * the local shelf. The book id comes from the intent, either parsed from a page url or taken from
 * the bid extra with a search result as fallback. loadInitialUrl then loads the page, and
 * refreshButtons reads the shelf cache to set both button texts. The add button's current text is
 * shared state that decides whether a click adds or removes the book. Adding and removing call the
 * server for signed-in users, update the local collection and send a shelf-changed broadcast,
 * while the share button fetches book details and opens a share dialog.
 */
package sreader.sogou.mobile.h5;

import sogou.mobile.sreader.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.evrovan.passportsdk.share.ShareManagerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.BookType;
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
import sogou.mobile.sreader.SReaderMainActivity;
import sogou.mobile.sreader.ui.MainTab;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.share.ShareBook;
import sreader.sogou.mobile.base.share.ShareFragment;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.guide.NovelEntryGuide;
import sreader.sogou.mobile.network.BookDetailBean;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.HttpService;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.SearchResultItem;
import sreader.sogou.mobile.network.WebSuccessAction;

/**
 * Holds the current book id, the book received by broadcast and the open share dialog, which
 * lifecycle callbacks, network results and click handlers all read or update.
 */
public class BookInfoActivity extends AbsWebViewActivity {
    @BindView(R.id.btn_add_to_bookshelf) Button mBtnAddToBookshelf;
    @BindView(R.id.btn_try_read) Button mBtnRead;
    @BindView(R.id.iv_title_share) ImageView mBtnShare;
    /**
     * These texts double as state: refreshButtons writes them, and the add click compares the
     * button against existTip and inExistTip.
     */
    @BindString(R.string.h5_book_info_btn_try_read) String tryReadTip;
    @BindString(R.string.h5_book_info_btn_continue_read) String continueReadTip;
    @BindString(R.string.h5_book_info_btn_add_to_bookshelf) String inExistTip;
    @BindString(R.string.h5_book_info_btn_add_to_bookshelf_added) String existTip;
    /** 当前的分享弹层 */
    private ShareFragment shareFragment;
    /**
     * Null until parsed, and left null when a url path cannot be parsed.
     */
    private Long bookId;
    private static String bookUrlPrefix = "http://books.reader.example/book/";
    private SReaderBook book;
    /**
     * Registered in onCreate and released in onDestroy, then cleared so a later pass does not
     * unregister it twice.
     */
    private BookReceiver receiver;
    /** 从Intent传入的搜索结果书籍 */
    SearchResultItem searchItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isApp is set, the title gets no subtitle (-1) and a share button; otherwise the
        // subtitle leads to the shelf, handled in onClick.
        if(SRApp.isApp){
            bindTitles(new int[]{R.string.h5_book_info_title, -1});
            showShareButton();
        }else{
            bindTitles(new int[]{R.string.h5_book_info_title, R.string.setting_my_shelf});
        }

        initViews();
        // The activity_from_bookinfo broadcast carries a read_book extra that becomes the book
        // addToShelf can save directly.
        IntentFilter filter = new IntentFilter();
        filter.addAction("activity_from_bookinfo");
        receiver = new BookReceiver();
        ScreenUtils.registerAppReceiver(this, receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(receiver!=null){
            unregisterReceiver(receiver);
            receiver=null;
        }
    }

    //按钮点击用RxView做3秒防抖处理
    private void initViews() {
        // throttleFirst lets the first click in each 3-second window through and drops the rest,
        // so a quick double tap cannot start two requests.
        RxView.clicks(mBtnAddToBookshelf).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (bookId != null) {
                    //判断当前书本是否存在书架上，然后根据状态分别进行添加和删除操作
                    if(mBtnAddToBookshelf.getText().equals(existTip)){
                        removeBook(bookId);
                    }else if(mBtnAddToBookshelf.getText().equals(inExistTip)){
                        addToShelf(bookId);
                    }
                }
            }
        });
        RxView.clicks(mBtnRead).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                readBook();
            }
        });
    }

    /**
     * 用当前书籍id（没有时用分享信息中的id）和分享信息打开页面
     */
    public void openShare(ShareInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }
        // Prefers this page's id, so a Long 42 becomes the string "42"; if both sources give an
        // empty id, nothing opens.
        String id = bookId == null ? shareInfo.bookId : bookId + "";
        if (!TextUtils.isEmpty(id)) {
            H5ActivityDispatcher.openReader(this, "-1", id,shareInfo);
        }
    }

    /**
     * 阅读本书
     */
    private void readBook() {
        // Asks the loaded page to start reading by running the script
        // javascript:sbookForAndroid().
        showUrl(buildScript("sbookForAndroid"));
    }

    private static String buildScript(String method, String... params) {
        return "javascript:" + method + buildArgs(params);
    }

    /**
     * Wraps each parameter in double quotes and joins them with commas inside parentheses: params
     * a and b give ("a","b"), and null or no params give ().
     */
    private static String buildArgs(String... params) {
        String args;
        if (params == null || params.length == 0) {
            args = "()";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("(").append(quote(params[0]));
            for (int i = 1; i < params.length; i++) {
                sb.append(",").append(quote(params[i]));
            }
            sb.append(")");
            args = sb.toString();
        }
        return args;
    }

    private static String quote(String str) {
        return "\"" + str + "\"";
    }

    /**
     * 分享结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a dialog opened by fetchAndShare has a listener to receive the share result; with
        // none open, the result is dropped here.
        if (shareFragment != null) {
            ShareManagerFactory.onActivityResultData(requestCode, resultCode,
                    data, shareFragment.getResponseListener());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h5_book_info_layout;
    }

    @OnClick({R.id.title_subhead, R.id.iv_title_share, R.id.iv_title_collection})
    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_subhead:
                Intent intent = new Intent(this, SReaderMainActivity.class);
                // NEW_TASK with CLEAR_TOP brings the main activity forward and drops activities
                // above it; the restart action and jump_tab carry the shelf tab.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction("main_activity_type_restart");
                intent.putExtra("jump_tab", MainTab.SHELF);
                startActivity(intent);
                break;
            case R.id.iv_title_share:
                if (bookId != null) {
                    fetchAndShare(bookId);
                }
                break;
            // Only the base handler runs for this id.
            case R.id.iv_title_collection:
                break;
        }
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        parseIntent(intent);
        // A missing bid extra leaves -1 and a failed url parse leaves null, so both skip the load.
        if (bookId != null && bookId > 0) {
            loadUrl(bookUrlPrefix + bookId);
            refreshButtons(bookId);
        }
    }

    private void parseIntent(Intent intent) {
        // A url extra wins: its id is parsed and the page loads from it. Otherwise bid is used,
        // with a fallback to the search result's id when bid is absent (-1).
        String bookUrl = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(bookUrl)) {
            bookId = parseBookId(bookUrl);
            refreshButtons(bookId);
            loadUrl(bookUrl);
        } else {
            bookId = intent.getLongExtra("bid", -1);
            searchItem = intent.getParcelableExtra("book");
            if(bookId<0){
                bookId = searchItem.getBid();
            }
        }
    }

    /**
     * 延迟600ms读取数据库刷新按钮状态，期间按钮不可点击。
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Buttons stay disabled for 600 ms, then the shelf is read again and clicks are allowed;
        // re-enabling does not wait for the asynchronous refresh to finish.
        mBtnAddToBookshelf.setEnabled(false);
        mBtnRead.setEnabled(false);
        mBtnAddToBookshelf.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(bookId!=null){
                    refreshButtons(bookId);
                }
                mBtnAddToBookshelf.setEnabled(true);
                mBtnRead.setEnabled(true);
            }
        }, 600);

        NovelEntryGuide.showGuide(this);
    }

    /**
     * 读取数据库刷新添加和阅读按钮状态
     */
    private void refreshButtons(final Long bookId) {
        // The views are null before binding, so a call at that point is skipped.
        if (mBtnAddToBookshelf == null || mBtnRead == null) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<SReaderBook>() {
            @Override
            public void call(Subscriber<? super SReaderBook> subscriber) {
                // Tries to sign in, loads the user's shelf into the collection cache, then emits
                // the cached entry for this id, which is null when the book is not on the shelf.
                AccountManager.getInstance().autoLogin();
                String userId = AccountManager.getInstance().getUid();
                SReaderBookQuery query = new SReaderBookQuery(userId, Integer.MAX_VALUE, 0, true);
                BookCollectionShadow.Instance().loadSReaderBook(query, true);
                subscriber.onNext(BookCollectionShadow.Instance().getCacheBook(bookId));
            }
        })
                .compose(ThreadTransformers.<SReaderBook>ioToMainThread())
                .map(new Func1<SReaderBook, Void>() {
                    @Override
                    public Void call(SReaderBook book) {
                        if (book != null) {
                            mBtnAddToBookshelf.setText(existTip);
                            if (book.isNewBook) {
                                mBtnRead.setText(tryReadTip);
                            } else {
                                mBtnRead.setText(continueReadTip);
                            }
                        } else {
                            mBtnAddToBookshelf.setText(inExistTip);
                            mBtnRead.setText(tryReadTip);
                        }
                        return null;
                    }
                })
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object book) {
                        handleBook((SReaderBook) book);
                    }

                    private void handleBook(SReaderBook book) {
                    }
                });
    }

    /**
     * 获取分享信息后弹出分享弹层
     */
    private void fetchAndShare(final long bid) {
        //请求完成前禁用分享按钮
        mBtnShare.setEnabled(false);
        // Share stays disabled until the book info request ends; the success and error paths both
        // turn it back on.
        ClientFactory.getReaderGSONDefaultService().getBookInfo(bid).compose(ThreadTransformers.<JsonDataBaseResponse<BookDetailBean>>ioToMainThread())
                .subscribe(new WebSuccessAction<JsonDataBaseResponse<BookDetailBean>>() {
                    @Override
                    public void onSuccess(JsonDataBaseResponse<BookDetailBean> data) {
                        mBtnShare.setEnabled(true);
                        BookDetailBean detailBean = data.getData();
                        if (detailBean != null && detailBean.getBook() != null) {
                            ShareBook shareBook = new ShareBook(detailBean.getBook().getBid(),
                                    detailBean.getBook().getBookName(),
                                    detailBean.getBook().getCoverUrl(),
                                    detailBean.getBook().getDescription());
                            // Any earlier dialog is dismissed before the field is replaced, since
                            // onActivityResult forwards results to the one held here.
                            if (shareFragment != null) {
                                shareFragment.dismissAllowingStateLoss();
                            }
                            shareFragment = ShareFragment.newInstance(shareBook);
                            shareFragment.showIfNotAdded(getFragmentManager());
                        } else {
                            // A response without book details counts as a failed share.
                            ToastHelper.showToastRes(R.string.share_fail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBtnShare.setEnabled(true);
                        ToastHelper.showToastRes(R.string.share_fail);
                    }
                });
    }

    /**
     * 从只有两段路径的url中提取bookId，失败时返回null
     */
    private Long parseBookId(String url) {
        Long bookId = null;
        Uri uri = Uri.parse(url);
        List<String> indexs = uri.getPathSegments();
        // Only a two-segment path is accepted: /book/123 gives segments book and 123 and returns
        // 123, while /a/book/123 or /book/abc return null, the latter through the caught parse
        // error.
        if (indexs != null && indexs.size() == 2) {
            try {
                bookId = Long.parseLong(indexs.get(1));
            } catch (Exception e) {
            }
        }
        return bookId;
    }

    private class BookReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("activity_from_bookinfo".equals(action)) {
                // Kept for addToShelf, which saves this object locally instead of fetching
                // details.
                book = intent.getParcelableExtra("read_book");
            }
        }
    }

    /**
     * Holds what a page passes for sharing; openShare uses its string bookId when this screen has
     * no id.
     */
    public static class ShareInfo {
        String url;
        String title;
        String coverUrl;
        String description;
        String bookId;
        String shareUrl;
        public ShareInfo(String url, String title, String coverUrl, String description, String bookId,String shareUrl) {
            this.url = url;
            this.title = title;
            this.coverUrl = coverUrl;
            this.description = description;
            this.bookId = bookId;
            this.shareUrl = shareUrl;
        }

        public String getDescription2() {
            return description;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl2() {
            return coverUrl;
        }

        public String getBookId() {
            return bookId;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }

    public void addToShelf(final long chapterId){
        final HttpService service = ClientFactory.getNetToastClient();
        // A uid of "-1" is the signed-out case, handled in the last branch.
        if(!"-1".equals(AccountManager.getInstance().getUid())){
            //登录用户逻辑
            if(book!=null){
                //1.已通过广播收到书籍对象，添加成功后直接保存到本地
                service.addNetBook(chapterId).map(new Func1<JsonDataBaseResponse, Boolean>() {
                    @Override
                    public Boolean call(JsonDataBaseResponse response) {
                        // RC 0 means the server added the book; a copy is then marked as a visible
                        // new net book, saved locally, and the shelf-changed broadcast is sent.
                        boolean result = response.getRC() == 0;
                        if (result) {
                            book = new SReaderBook(book);
                            book.bookType = BookType.NET;
                            book.isVisible = true;
                            book.isNewBook = true;
                            BookCollectionShadow.Instance().saveNewSReaderBook(book);
                            Intent intent = new Intent("sreader_shelf_changed");
                            SRApp.getApplication().sendBroadcast(intent);
                        }
                        return result;
                    }
                })
                        .compose(ThreadTransformers.<Boolean>newThreadToMainThread())
                        .subscribe(
                                new Action1<Boolean>() {
                                    @Override public void call(Boolean result) {
                                        if (result) {
                                            // setText shows the new state at once while
                                            // refreshButtons rereads the shelf asynchronously.
                                            refreshButtons(bookId);
                                            mBtnAddToBookshelf.setText(existTip);
                                            IntegralCenterManager.getInstance().requestTaskAward(5);
                                        }
                                        showAddResult(result);
                                    }
                                },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                    }
                                });
            }else{
                //2.没有书籍对象，添加成功后再请求书籍详情保存到本地
                service.addNetBook(chapterId).flatMap(new Func1<JsonDataBaseResponse, Observable<JsonDataBaseResponse<BookDetailBean>>>() {
                    @Override
                    public Observable<JsonDataBaseResponse<BookDetailBean>> call(JsonDataBaseResponse response) {
                        // A nonzero RC becomes an error, so the detail request is skipped and the
                        // error handler shows the failure toast.
                        if (response.getRC() == 0) {
                            return service.getBookInfo(chapterId);
                        } else {
                            throw Exceptions.propagate(new RuntimeException("Add Book Failed"));
                        }
                    }
                }).map(new Func1<JsonDataBaseResponse<BookDetailBean>, Boolean>() {
                    @Override
                    public Boolean call(JsonDataBaseResponse<BookDetailBean> response) {
                        BookDetailBean detailBook = response.getData();
                        // Success here means the detail was saved locally; a null result from the
                        // save counts as failure.
                        boolean result = BookCollectionShadow.Instance().saveSingleBook2SReader(detailBook) != null;
                        if (result) {
                            Intent intent = new Intent("sreader_shelf_changed");
                            SRApp.getApplication().sendBroadcast(intent);
                        }
                        return result;
                    }
                }).compose(ThreadTransformers.<Boolean>newThreadToMainThread())
                        .subscribe(
                                new Action1<Boolean>() {
                                    @Override public void call(Boolean result) {
                                        if (result) {
                                            refreshButtons(bookId);
                                            mBtnAddToBookshelf.setText(existTip);
                                            IntegralCenterManager.getInstance().requestTaskAward(5);
                                        }
                                        showAddResult(result);
                                    }
                                },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        showAddResult(false);
                                    }
                                });

            }
        }else{
            //非登录用户逻辑
            service.getBookInfo(chapterId).map(new Func1<JsonDataBaseResponse<BookDetailBean>, Boolean>() {
                // Signed-out users only get a local copy: details are fetched and saved with no
                // shelf call to the server, and the broadcast is sent from the subscriber instead.
                @Override
                public Boolean call(JsonDataBaseResponse<BookDetailBean> response) {
                    BookDetailBean detailBook = response.getData();
                    boolean result = BookCollectionShadow.Instance().saveSingleBook2SReader(detailBook) != null;
                    return result;
                }
            }).compose(ThreadTransformers.<Boolean>ioToMainThread())
                    .subscribe(
                            new Action1<Boolean>() {
                                @Override public void call(Boolean result) {
                                    if (result) {
                                        Intent intent = new Intent("sreader_shelf_changed");
                                        SRApp.getApplication().sendBroadcast(intent);
                                        refreshButtons(bookId);
                                        mBtnAddToBookshelf.setText(existTip);
                                        IntegralCenterManager.getInstance().requestTaskAward(5);
                                    }
                                    showAddResult(result);
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    showAddResult(false);
                                }
                            });
        }
    }
    private void removeLocalBooks(List<Long> books) {
        BookCollectionShadow.Instance().removeSReaderBooks(books, true);
    }

    private void removeBook(long bookId) {
        // The stream carries a one-element list, so the same ids serve both the server call and
        // local removal.
        final List<Long> ids = new ArrayList<>(1);
        ids.add(bookId);
        Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override public void call(Subscriber<? super List<Long>> subscriber) {
                // With a profile, the ids go on to the server. Without one, the book is removed
                // locally and the stream completes with no item, which skips the server steps, so
                // onCompleted still reports success.
                if (AccountManager.getInstance().getProfile() != null) {
                    subscriber.onNext(ids);
                } else {
                    removeLocalBooks(ids);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .throttleFirst(1, TimeUnit.SECONDS)
                .flatMap(new Func1<List<Long>, Observable<JsonDataBaseResponse>>() {
                    @Override
                    public Observable<JsonDataBaseResponse> call(List<Long> bookIdList) {
                        // Builds a comma-separated id list: [42] gives "42," and the trailing
                        // comma is cut, leaving "42".
                        StringBuilder b = new StringBuilder();
                        for (Long bid : bookIdList) {
                            b.append(bid + ",");
                        }
                        return ClientFactory.getNetToastClient().delBooks(
                                b.substring(0, b.length() - 1));
                    }
                }).map(new Func1<JsonDataBaseResponse, Boolean>() {
            @Override public Boolean call(JsonDataBaseResponse response) {
                // Local removal happens only after the server returns RC 0; otherwise the thrown
                // error reaches onError and onCompleted never runs.
                boolean ok = response.getRC() == 0;
                if (ok) {
                    removeLocalBooks(ids);
                } else {
                    throw Exceptions.propagate(new RuntimeException("删除失败了哦"));
                }
                return ok;
            }
        }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Boolean>() {
                    @Override public void onCompleted() {
                        //发删除完成的action
                        Intent intent = new Intent("sreader_shelf_changed");
                        BookInfoActivity.this.sendBroadcast(intent);
                        // The button switches to the add text at once, so the next click adds
                        // again, and then the shelf is reread.
                        mBtnAddToBookshelf.setText(inExistTip);
                        refreshButtons(bookId);
                        ToastHelper.showToast(BookInfoActivity.this.getResources().getString(R.string.h5_book_info_btn_remove_from_book_shelf_succes_msg));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.showToast("删除失败了哦");
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
    }

    private void showAddResult(boolean result) {
        // Picks the add success or failure message from resources.
        ToastHelper.showToast(result ? getResources().getString(R.string.h5_book_info_btn_add_to_bookshelf_success): getResources().getString(R.string.h5_book_info_btn_add_to_bookshelf_failed));
    }
}
