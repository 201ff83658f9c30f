/*
 * Shows a reader side panel with two pages, a chapter catalog and a bookmark list, held in a
 * non-swipeable pager and switched by two buttons. The pager adapter inflates each page once and
 * keeps it in pageViews, creating catalogPage or bookmarkPage with its RecyclerView, adapter and
 * divider. loadCatalog and loadBookmarks then fill those pages from the book currently open in
 * FBReaderApp. Bookmarks are read in batches of 50 from the book collection, after server
 * bookmarks are saved for non-local books, and are delivered through
 * ThreadTransformers.ioToMainThread. A broadcast receiver, registered while the panel is attached,
 * drives the catalog's download button and progress, and row clicks hand chapter changes, bookmark
 * jumps and deletions to the reader and the server.
 */
package sogou.mobile.sreader.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SReaderActivityToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.BookSubInfo;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.BookmarkQuery;
import org.geometerplus.fbreader.book.ChapterBook;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.ui.CommitDialog;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.network.BookMarkListBean;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;

import sogou.mobile.sreader.CrashHandler;
import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ReaderServiceHolder;

public class CatalogBookMarkView extends FrameLayout {
    @BindView(R.id.view_page)
    NonSwipeableViewPager mViewPage;

    @BindView(R.id.btn_catalog)
    Button mCatalogBtn;
    @BindView(R.id.btn_bookmark)
    Button mBookMarkBtn;

    /**
     * These dimensions and colors are filled in by ButterKnife.bind in the constructor. The
     * dividers and catalog rows read them, so their values hold only after that call.
     */
    @BindDimen(R.dimen.catalog_item_height)
    int mItemHeight;
    @BindDimen(R.dimen.catalog_text_size)
    int mTextSize;
    @BindColor(R.color.catalog_need_pay_color)
    int mNeedPayColor;
    @BindColor(R.color.catalog_paid_color)
    int mPaidColor;
    @BindColor(R.color.catalog_read_color)
    int mReadColor;

    public static final String BOOKMARK_TAG = "bookmark";

    /**
     * Pager page i inflates pageLayouts[i], where index 0 is the catalog and index 1 the
     * bookmarks. selectedLayout stores one of these layout ids to record which page is showing.
     */
    private int[] pageLayouts = new int[] {R.layout.layout_catalog_catalogview, R.layout.layout_catalog_bookmarkview};
    /**
     * This is a cache of inflated pages with one slot per layout. instantiateItem fills it on
     * first use, and the view is kept after destroyItem removes it, so each page and its holder
     * object are built only once.
     */
    private View[] pageViews = new View[pageLayouts.length];
    /**
     * Both stay null until the pager instantiates the matching page.
     */
    private CatalogBookMarkView.CatalogPage catalogPage;
    private CatalogBookMarkView.BookmarkPage bookmarkPage;
    /**
     * Order number of the chapter being read. In loadCatalog it picks the highlighted catalog row
     * and the scroll position.
     */
    private int readOrder;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Starts on the catalog layout, matching the pager's first page and the catalog button
     * selected in the constructor.
     */
    private int selectedLayout = pageLayouts[0];

    public CatalogBookMarkView(Context context) {
        this(context, null);
    }
    /**
     * Inflates the panel layout into this view, binds the fields, marks the catalog button
     * selected to match page 0, and sets the pager adapter, which creates the pages when the pager
     * lays them out.
     */
    public CatalogBookMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_catalog_bookmark, this);
        ButterKnife.bind(this);
        mCatalogBtn.setSelected(true);
        mBookMarkBtn.setSelected(false);
        mViewPage.setAdapter(pagerAdapter);
    }


    private Book currentBook;

    private SReaderActivityToast toast;

    /**
     * If a toast is still showing, only its text is replaced, so quick messages overwrite each
     * other instead of stacking. Otherwise a new toast is created, and the cast there needs this
     * view's context to be an Activity or it throws ClassCastException.
     */
    private void showToast(String content) {
        if (toast != null && toast.isShowing()) {
            toast.setContent(content);
        } else {
            toast = SReaderActivityToast.create((Activity) getContext(), content);
            toast.show();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter downloadIntentFilter = new IntentFilter();
        downloadIntentFilter.addAction("downloader_finish");
        downloadIntentFilter.addAction("downloader_update_progress");
        downloadIntentFilter.addAction("downloader_NODATA");
        ScreenUtils.registerAppReceiver(getContext(), downloadReceiver, downloadIntentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(downloadReceiver);
    }

    /**
     * Every downloader broadcast hides the catalog spinner that startDownload showed. Progress
     * updates apply only when the downloader_bid extra equals the current book's id; a missing
     * extra reads as -1. Finish and no-data both reset the bar to 0, make it clickable again and
     * show a toast.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (catalogPage.progressBar.getVisibility() == View.VISIBLE)
                catalogPage.progressBar.setVisibility(View.GONE);
            // currentBook is refreshed from the reader on each broadcast, so the bid check
            // compares against the book open at that moment.
            currentBook = FBReaderApp.Instance().getCurrentBook();
            if ("downloader_update_progress".equals(action)) {
                if (currentBook != null) {
                    long bid = intent.getLongExtra("downloader_bid", -1);
                    if(bid == currentBook.getId()) {
                        int percent = intent.getIntExtra("downloader_percent", 0);
                        catalogPage.downloadProgress.setProgress(percent);
                    }
                }
            } else if ("downloader_finish".equals(action)) {
                catalogPage.downloadProgress.setProgress(0);
                catalogPage.downloadProgress.setClickable(true);
                showToast("下载完成");
            } else if ("downloader_NODATA".equals(action)) {
                catalogPage.downloadProgress.setProgress(0);
                catalogPage.downloadProgress.setClickable(true);
                showToast("已无购买章节可下载");
            }
        }
    };


    public void updateReadPosition(int readOrder) {
        // isCatalog is true when the bookmark page is selected. So the catalog reloads when it is
        // the page showing, which moves the highlight and scroll to the new readOrder, and the
        // bookmarks reload otherwise.
        boolean isCatalog = selectedLayout != pageLayouts[0];
        this.readOrder = readOrder;
        if (!isCatalog) {
            loadCatalog();
        } else {
            loadBookmarks();
        }
    }

    /**
     * The chapter array is fetched only while the adapter is empty; later calls just rebind the
     * rows so their colors follow the new readOrder. The list then scrolls to readOrder taken as
     * an adapter position (for example, readOrder 12 brings row 12 into view), and a page-show
     * ping is sent.
     */
    public void loadCatalog() {
        if (catalogPage != null && catalogPage.adapter.getItemCount() <= 0) {
            FBReaderApp app = FBReaderApp.Instance();
            // The cast needs the collection's array to be created as ChapterBook[], not just to
            // hold ChapterBook elements, or it throws ClassCastException.
            ChapterBook[] chapters = (ChapterBook[]) app.getChapterCollection().getChapters();
            catalogPage.adapter.setChapters(chapters);
        } else if(catalogPage != null){

            catalogPage.adapter.notifyDataSetChanged();
        }

        catalogPage.recyclerView.scrollToPosition(readOrder);
        PingbackSender.sendImmediately(StatEventNames.READER_CATALOG_PAGE_SHOW);
    }

    /**
     * Pull-to-refresh is disabled while loading. One inner observable is built per call: local
     * books (type <= 0) read stored bookmarks directly, and other books fetch the server list,
     * save it to the collection, then read the collection back. Either way the resulting list
     * reaches onNext and replaces the adapter's list, and onCompleted or onError re-enables
     * refresh. The page-show ping is sent even when the bookmark page has not been created yet.
     */
    public void loadBookmarks() {
        if (bookmarkPage != null) {
            bookmarkPage.swipeLayout.setEnabled(false);
            final Book book = FBReaderApp.Instance().getCurrentBook();
            final String uid = AccountManager.getInstance().getUid();
            Observable.create(new Observable.OnSubscribe<Observable<List<Bookmark>>>() {
                @Override
                public void call(Subscriber<? super Observable<List<Bookmark>>> subscriber) {
                    // local books read their bookmarks from the database only, page by page
                    if (book.mType.getType() <= 0) {
                        List<Bookmark> list = new ArrayList<Bookmark>();
                        // Each query returns at most 50 bookmarks and query.next() asks for the
                        // next batch. The loop ends at the first empty batch, so 120 bookmarks are
                        // read as 50, 50 and 20, followed by an empty read that stops the loop.
                        BookmarkQuery query = new BookmarkQuery(book, 50, uid);
                        for (;;) {
                            List<Bookmark> bookmarks = BookCollectionShadow.Instance().bookmarks(query);
                            if (bookmarks.isEmpty()) {
                                // A book with no bookmarks still emits one empty list, so the
                                // adapter is cleared and onCompleted then shows the empty view.
                                subscriber.onNext(Observable.just(list));
                                subscriber.onCompleted();
                                return;
                            } else {
                                list.addAll(bookmarks);
                                query = query.next();
                            }
                        }
                    } else {
                        // The network observable is emitted without being subscribed to. The
                        // flatMap below subscribes to it, so the request, the save and the read
                        // all run inside the outer chain.
                        subscriber.onNext(ClientFactory
                                .getReaderGSONDefaultService()
                                .getBookMarkList(book.getId())
                                .map(new Func1<JsonDataBaseResponse<BookMarkListBean>, List<Bookmark>>() {
                                    @Override
                                    public List<Bookmark> call(JsonDataBaseResponse<BookMarkListBean> response) {
                                        // The server bookmarks are written to the local collection
                                        // first, so the paged read that follows includes them.
                                        BookCollectionShadow.Instance().saveServerBookMarks(book , response.getData());
                                        List<Bookmark> list = new ArrayList<Bookmark>();
                                        BookmarkQuery query = new BookmarkQuery(book, 50, uid);
                                        for (;;) {
                                            List<Bookmark> bookmarks = BookCollectionShadow.Instance().bookmarks(query);
                                            if (bookmarks.isEmpty()) {
                                                return list;
                                            } else {
                                                list.addAll(bookmarks);
                                                query = query.next();
                                            }
                                        }
                                    }
                                }));
                        subscriber.onCompleted();
                    }
                }
            }).flatMap(new Func1<Observable<List<Bookmark>>, Observable<?>>() {
                @Override
                public Observable<?> call(Observable<List<Bookmark>> observable) {
                    return observable.map(new Func1<List<Bookmark>, List<Bookmark>>() {
                        @Override
                        public List<Bookmark> call(List<Bookmark> bookmarks) {
                            return bookmarks;
                        }
                    });
                }
            }).compose(ThreadTransformers.<Object>ioToMainThread())
            .subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    // Stops the refresh spinner. Then the list or the empty view is shown
                    // depending on the adapter's item count, and refresh is re-enabled only when
                    // there are items.
                    bookmarkPage.swipeLayout.setRefreshing(false);
                    if (bookmarkPage != null) {
                        if (bookmarkPage.adapter.getItemCount() > 0) {
                            bookmarkPage.swipeLayout.setVisibility(View.VISIBLE);
                            bookmarkPage.emptyView.setVisibility(View.GONE);
                            bookmarkPage.swipeLayout.setEnabled(true);
                        } else {
                            bookmarkPage.swipeLayout.setVisibility(View.GONE);
                            bookmarkPage.emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the current list stays as it is. Only the spinner stops, and
                    // refresh is re-enabled so another pull can retry the load.
                    bookmarkPage.swipeLayout.setRefreshing(false);
                    bookmarkPage.swipeLayout.setEnabled(true);
                }

                @Override
                public void onNext(Object t) {
                    addBookmarks((List<Bookmark>) t);
                }
            });
        }
        PingbackSender.sendImmediately(StatEventNames.READER_BOOKMARK_PAGE_SHOW);
    }

    /**
     * There are two fixed pages. Each page's view is also the object the pager tracks, so
     * isViewFromObject compares by identity.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pageLayouts == null ? 0 : pageLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but keeps it in pageViews, so instantiateItem
            // later re-adds the same view with its state.
            if(pageViews[position] != null) {
                container.removeView(pageViews[position]);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflation and setup run only the first time a position is requested. If setup
            // throws, the error goes to CrashHandler and the partly built view is still added,
            // which can leave catalogPage or bookmarkPage only partly set.
            if(pageViews[position] == null) {
                pageViews[position] = LayoutInflater.from(container.getContext()).inflate(pageLayouts[position], null);
                try {
                    switch (position) {
                        case 0:
                            catalogPage = new CatalogPage();
                            catalogPage.adapter = new CatalogAdapter(null);
                            catalogPage.recyclerView = (RecyclerView) pageViews[0].findViewById(R.id.list_catalog);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            catalogPage.recyclerView.setLayoutManager(layoutManager);
                            // The divider gets the book's sub-info map, looked up by adapter
                            // position, and the catalog row height as the gap above rows that
                            // start a section.
                            catalogPage.recyclerView.addItemDecoration(new CatalogDivider(getContext(), FBReaderApp.Instance().getChapterCollection().getBookSubInfo(), mItemHeight));
                            catalogPage.downloadProgress = (TextProgressBar) pageViews[0].findViewById(R.id.download_chapter);
                            catalogPage.progressBar = (ProgressBar) pageViews[0].findViewById(R.id.progressBar);
                            catalogPage.downloadProgress.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The button stays unclickable until a finish or no-data
                                    // broadcast arrives, or the download does not go ahead.
                                    catalogPage.downloadProgress.setClickable(false);
                                    PingbackSender.sendImmediately(StatEventNames.READER_CATALOG_PAGE_DOWNLOAD_CLICK);
                                    requestDownload();
                                }
                            });
                            catalogPage.recyclerView.setAdapter(catalogPage.adapter);
                            break;
                        case 1:
                            bookmarkPage = new BookmarkPage();
                            // The bookmark adapter shares the page holder, so the item rows can
                            // switch between the list and the empty view after a delete.
                            bookmarkPage.adapter = new BookmarkAdapter(null, bookmarkPage);
                            bookmarkPage.recyclerView = (RecyclerView) pageViews[1].findViewById(R.id.list_bookmark);
                            bookmarkPage.swipeLayout = (ReaderSwipeRefreshLayout) pageViews[1].findViewById(R.id.swipe_refresh_layout);
                            // Pull-to-refresh reloads the list along the same path used when the
                            // page is opened.
                            bookmarkPage.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    loadBookmarks();
                                }
                            });
                            LinearLayoutManager bookmarkLayoutManager = new LinearLayoutManager(container.getContext());
                            bookmarkLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            bookmarkPage.recyclerView.setLayoutManager(bookmarkLayoutManager);
                            bookmarkPage.recyclerView.addItemDecoration(new BookmarkDivider(getContext()));
                            bookmarkPage.emptyView = pageViews[1].findViewById(R.id.emptyview);
                            bookmarkPage.recyclerView.setAdapter(bookmarkPage.adapter);
                            break;
                    }
                } catch (Exception e) {
                    CrashHandler.getInstance().report(e);
                }
            }
            container.addView(pageViews[position]);
            return pageViews[position];
        }
    };

    /**
     * Each button acts only when its page is not already selected. It moves the button highlight,
     * shows the page, loads it and records selectedLayout, so repeated taps on the same button do
     * nothing.
     */
    @OnClick({R.id.btn_catalog, R.id.btn_bookmark})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_catalog:
                if (selectedLayout != pageLayouts[0]) {
                    mCatalogBtn.setSelected(true);
                    mBookMarkBtn.setSelected(false);
                    mViewPage.setCurrentItem(0);
                    loadCatalog();
                    selectedLayout = pageLayouts[0];
                }
                break;
            case R.id.btn_bookmark:
                if (selectedLayout != pageLayouts[1]) {
                    mCatalogBtn.setSelected(false);
                    mBookMarkBtn.setSelected(true);
                    mViewPage.setCurrentItem(1);
                    loadBookmarks();
                    selectedLayout = pageLayouts[1];
                }
                break;
        }
    }

    /**
     * Holds the catalog page's views and adapter once instantiateItem has created them.
     */
    private static class CatalogPage {
        public RecyclerView recyclerView;
        public CatalogAdapter adapter;
        public TextProgressBar downloadProgress;
        public ProgressBar progressBar;
    }

    /**
     * Holds the bookmark page's refresh layout, list, empty view and adapter, shared with each
     * bookmark row.
     */
    private static class BookmarkPage {
        public ReaderSwipeRefreshLayout swipeLayout;
        public RecyclerView recyclerView;
        public View emptyView;
        public BookmarkAdapter adapter;
    }

    /**
     * Starts with no chapters and a count of 0 until setChapters is called. Position n binds
     * chapters[n], and all rows use one view type.
     */
    class CatalogAdapter extends RecyclerView.Adapter {
        private ChapterBook[] chapters;
        public CatalogAdapter(ChapterBook[] chapters) {
            this.chapters = chapters;
        }

        public void setChapters(ChapterBook[] chapters) {
            this.chapters = chapters;
            notifyDataSetChanged();
        }

        public CatalogItemHolder createHolder(ViewGroup parent, int type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_catalog_item, parent, false);
            return new CatalogItemHolder(view);
        }

        public void bindHolder(CatalogItemHolder holder, int position) {
            holder.bind(chapters[position]);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((CatalogItemHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return chapters == null ? 0 : chapters.length;
        }
    }

    class CatalogTitleItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chapter_title)
        TextView mChapterVolTitle;
        public CatalogTitleItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only sets the title text; the holder keeps no other state.
         */
        public void bind(String title) {
            mChapterVolTitle.setText(title);
        }
    }

    class CatalogItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chapter_name)
        TextView mChpaterName;
        @BindView(R.id.chapter_lock)
        ImageView mChapterLock;
        @BindView(R.id.catalog_item_layout)
        ViewGroup layout;
        int textColor;

        public CatalogItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Colors are chosen in priority order. The chapter being read gets mReadColor even if it
         * is locked, a readable chapter gets mPaidColor, and anything else gets mNeedPayColor. A
         * null entry returns early, so the row keeps whatever the recycled holder last showed.
         */
        public void bind(final ChapterBook chapter) {
            if (chapter == null)
                return;
            if (chapter.mOrder == readOrder)
                textColor = mReadColor;
            else if (chapter.canRead())
                textColor = mPaidColor;
            else
                textColor = mNeedPayColor;
            mChpaterName.setTextColor(textColor);
            mChpaterName.setText(chapter.getTitle());
            // INVISIBLE rather than GONE keeps the icon's space in the row layout while hiding it
            // for readable chapters.
            mChapterLock.setVisibility(chapter.canRead() ? View.INVISIBLE : View.VISIBLE);
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chapter switch is handed to the reader by action name, together with the
                    // chapter's c_id.
                    FBReaderApp.Instance().runAction("changeChapter", chapter.c_id);
                    PingbackSender.sendImmediately(StatEventNames.READER_CATALOG_PAGE_CHAPTER_CLICK);
                }
            });
        }
    }

    /**
     * Feeds bookmark rows from a list. Each row's delete handler removes entries from that same
     * list and notifies this adapter.
     */
    class BookmarkAdapter extends RecyclerView.Adapter {
        /**
         * Starts as a synchronized LinkedList, but setBookmarks replaces it with the caller's
         * list, so after the first load the adapter holds that list directly.
         */
        private List<Bookmark> bookmarks = Collections.synchronizedList(new LinkedList<Bookmark>());
        private final Comparator<Bookmark> timeComparator = new Bookmark.ByTimeComparator();
        private BookmarkPage page;
        public BookmarkAdapter(List<Bookmark> bookmarks, BookmarkPage page) {
            this.page = page;
            if (bookmarks == null)
                return;
            this.bookmarks.addAll(bookmarks);
        }

        public void setBookmarks(List<Bookmark> bookmarks) {
            synchronized (this.bookmarks) {
                // Locks on the old list while the new one is swapped in. The new list is stored by
                // reference and is not copied.
                this.bookmarks = bookmarks;
                notifyDataSetChanged();
            }
        }

        public BookMarkItemHolder createHolder(ViewGroup parent, int type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bookmark_item, parent, false);
            return new BookMarkItemHolder(this, view, page);
        }

        public void bindHolder(BookMarkItemHolder holder, int position) {
            // The whole list and the position are passed, so the row's delete handler can remove
            // its own entry.
            holder.bind(bookmarks, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return bookmarks.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((BookMarkItemHolder) holder, position);
        }
    }

    class BookMarkItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chapter_name)
        TextView mChapterName;
        @BindView(R.id.add_time)
        TextView mAddTime;
        @BindView(R.id.add_text)
        TextView mAddText;
        @BindView(R.id.del_icon)
        ImageView mDelImg;
        @BindView(R.id.bookmark_item_layout)
        ViewGroup layout;
        BookmarkPage page;
        RecyclerView.Adapter adapter;

        /**
         * Keeps the adapter and the page, so the delete handler can notify removals and toggle the
         * empty view.
         */
        public BookMarkItemHolder(RecyclerView.Adapter adapter, final View itemView, BookmarkPage page) {
            super(itemView);
            this.page = page;
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            // enlarge the delete icon's touch area once the item is laid out
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    // The delegate rectangle runs from the text's right edge and the time's bottom
                    // to the icon's right edge and the row's bottom, in row coordinates. Touches
                    // inside it are routed to mDelImg.
                    itemView.setTouchDelegate(new TouchDelegate(new Rect(mAddText.getRight(), mAddTime.getBottom(),
                            mDelImg.getRight(), itemView.getBottom()), mDelImg));
                }
            });

        }

        /**
         * The listeners capture this bookmark and position at bind time. After a delete, the
         * full-range change notice rebinds the rows so they pick up their shifted positions.
         */
        public void bind(final List<Bookmark> bookmarks, final int position) {
            final Bookmark bookmark = bookmarks.get(position);
            mChapterName.setText(bookmark.BookTitle);
            mAddTime.setText(ScreenUtils.formatRelativeTime(bookmark.CreationTimestamp));
            // Concatenating with an empty string turns a null text into the string "null" instead
            // of passing null to setText.
            mAddText.setText(bookmark.getText() + "");
            mAddText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FBReaderApp.Instance().runAction("bookmarks", bookmark);
                    PingbackSender.sendImmediately(StatEventNames.READER_BOOKMARK_PAGE_CONTENT_CLICK);
                }
            });
            mDelImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The delete runs on the server first. The local copy is deleted only when the
                    // response code is 0, and only then is the row removed from the list the
                    // adapter shows. The ping is sent for every response, whether it succeeded or
                    // not.
                    ClientFactory
                            .getReaderGSONDefaultService()
                            .delBookMark(bookmark.BookId,
                                    bookmark.ChapterId,
                                    bookmark.charOffset)
                            .compose(ThreadTransformers.<JsonDataBaseResponse>newThreadToMainThread())
                            .map(new Func1<JsonDataBaseResponse, Boolean>() {
                                @Override
                                public Boolean call(JsonDataBaseResponse jsonDataBaseResponse) {
                                    PingbackSender.sendImmediately(StatEventNames.READER_BOOKMARK_PAGE_DELETE_CLICK);
                                    if (jsonDataBaseResponse.getRC() == 0) {
                                        BookCollectionShadow.Instance().deleteBookmark(bookmark);
                                        return true;
                                    }
                                    return false;
                                }
                            })
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean result) {
                                    ToastHelper.showToast(result ? "删除书签成功" : "删除书签失败");
                                    if (result) {
                                        // Removes by the captured position, which must still match
                                        // this bookmark's index. If the list becomes empty, the
                                        // empty view replaces the list and refresh is turned off.
                                        // Otherwise the removal and a rebind of every row refresh
                                        // the display.
                                        bookmarks.remove(position);
                                        if (bookmarks.size() == 0) {
                                            page.emptyView.setVisibility(View.VISIBLE);
                                            page.swipeLayout.setVisibility(View.GONE);
                                            page.swipeLayout.setEnabled(false);
                                        } else {
                                            page.emptyView.setVisibility(View.GONE);
                                            page.swipeLayout.setVisibility(View.VISIBLE);
                                            page.swipeLayout.setEnabled(true);
                                            adapter.notifyItemRemoved(position);
                                            adapter.notifyItemRangeChanged(0, bookmarks.size());
                                        }
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A transport error shows the same failure toast and leaves
                                    // the list unchanged.
                                    ToastHelper.showToast("删除书签失败");
                                }
                            });
                }
            });
        }
    }

    /**
     * Adds space above each row: sectionOffset for rows whose adapter position has an entry in
     * subInfos, and the divider's intrinsic width for all other rows. onDrawOver paints the volume
     * name in the section gap and a divider line at each visible child's top.
     */
    class CatalogDivider extends RecyclerView.ItemDecoration {
        private Drawable divider;
        private Map<Integer, BookSubInfo> subInfos;
        private Paint paint;
        private int sectionOffset;
        public CatalogDivider(Context context, Map<Integer, BookSubInfo> subInfos, int sectionOffset) {
            Resources resources = context.getResources();
            divider = resources.getDrawable(R.drawable.shape_reader_catalog_bookmark_devide);
            this.subInfos = subInfos;
            this.sectionOffset = sectionOffset;
            paint = new Paint();
            paint.setColor(mPaidColor);
            paint.setTextSize(mTextSize);
            paint.setAntiAlias(true);
            paint.setUnderlineText(false);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A view with no adapter position gives -1, which falls to the plain gap unless the
            // map has key -1.
            int position = parent.getChildAdapterPosition(view);
            if (subInfos.containsKey(position)) {
                outRect.set(0, sectionOffset, 0, 0);
            } else {
                outRect.set(0, divider.getIntrinsicWidth(), 0, 0);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                BookSubInfo subInfo = subInfos.get(position);
                if (subInfo != null) {
                    // The text baseline is placed within the section gap. The gap's top is
                    // child.getTop() - sectionOffset, and (sectionOffset + mTextSize) / 2 is added
                    // to it. For example, with a 96-pixel gap and 36-pixel text, the baseline sits
                    // 66 pixels below the gap's top.
                    c.drawText(subInfo.mVname, left, child.getTop() - sectionOffset + (sectionOffset + mTextSize) / 2, paint);
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider is drawn from the child's top plus its top margin, downward by its
                // intrinsic height, across the list's padded width.
                final int top = child.getTop() + params.topMargin;
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Reserves space below each row equal to the divider's intrinsic width, and paints the divider
     * starting at each child's bottom plus its bottom margin, across the padded width.
     */
    class BookmarkDivider extends RecyclerView.ItemDecoration {
        private Drawable divider;
        public BookmarkDivider(Context context) {
            Resources resources = context.getResources();
            divider = resources.getDrawable(R.drawable.shape_reader_catalog_bookmark_devide);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, divider.getIntrinsicWidth());
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Hands the list to the adapter, which keeps and shows it by reference. Does nothing before
     * the bookmark page exists.
     */
    private void addBookmarks(List<Bookmark> bookmarks) {
        if (bookmarkPage != null) {
            bookmarkPage.adapter.setBookmarks(bookmarks);
        }
    }

    /**
     * Every exit that does not start a download makes the download button clickable again: no
     * network, a cancelled dialog, or no top activity to host the dialog. On wifi the download
     * starts at once; on other connections it starts only when the dialog is confirmed.
     */
    private void requestDownload() {
        if (!ScreenUtils.isActiveNetworkConnected(getContext())) {
            showToast("当前网络不可用");
            catalogPage.downloadProgress.setClickable(true);
            return;
        }
        // ask for confirmation before downloading over a non-wifi connection
        if (!ScreenUtils.isWifiConnected(getContext())) {
            final CommitDialog dialog = new CommitDialog(getContext(),
                    new int[] { R.string.commit_download_title,
                            R.string.commit_download_cancel,
                            R.string.commit_download_confirm });
            dialog.setOnItemListener(new CommitDialog.CommitDialogListener() {
                @Override
                public void onCancelClicked(View parent) {
                    dialog.cancel();
                    catalogPage.downloadProgress.setClickable(true);
                }

                @Override
                public void onSubmitClicked(View parent) {
                    startDownload();
                    dialog.cancel();
                }
            });
            Activity activity = ReaderServiceHolder.getService().getTopActivity();
            if (activity != null) {
                // The dialog is attached to the top activity's decor view, cast to FrameLayout,
                // and shown centered with no offset.
                FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView();
                dialog.show(frameLayout, Gravity.CENTER, 0, 0);
            } else {
                catalogPage.downloadProgress.setClickable(true);
            }
        } else {
            startDownload();
        }
    }

    /**
     * With no current book, an error toast is shown and the button is re-enabled. Otherwise the
     * spinner is shown (the next downloader broadcast hides it) and the reader service is asked to
     * download by the book's myId.
     */
    private void startDownload() {
        Book book = FBReaderApp.Instance().getCurrentBook();
        if (book == null) {
            showToast("发生异常，无法完成下载！");
            catalogPage.downloadProgress.setClickable(true);
        } else {
            catalogPage.progressBar.setVisibility(View.VISIBLE);
            // begin download books
            ReaderServiceHolder.getService().startDownload(book.myId);
        }
    }
}
