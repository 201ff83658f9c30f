/*
 * Shows the user's bookshelf as a list or a three-column grid with a header view, keeps it in step
 * with local book storage and two server sync endpoints, and sends taps to the matching reader
 * activity. onActivityCreated builds a four-book query, loads the first books, picks the layout
 * and hands refreshTask to the main handler; refreshTask and loadMoreTask page through storage
 * before refreshBooks either fetches recommendations or runs syncBookShelf2. A receiver registered
 * in createContentView drives mode switches, selection, deletion and reloads. The fields query,
 * books, adapter and editMode are shared by these callbacks, and Rx results are observed on the
 * main thread before they touch views.
 */
package sogou.mobile.sreader.bookshelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SReaderActivityToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.android.util.OrientationUtil;
import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.SReaderBook;
import org.geometerplus.fbreader.book.SReaderBookQuery;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

import sogou.mobile.sreader.BaseFragment;
import sogou.mobile.sreader.IntegralCenterManager;
import sogou.mobile.sreader.LoginActivity;
import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ReaderServiceHolder;
import sogou.mobile.sreader.SReaderBaseController.ViewMode;
import sogou.mobile.sreader.TransferBrowserBridge;
import sogou.mobile.sreader.shelf.ShelfPage;
import sogou.mobile.sreader.ui.MainTab;
import sogou.mobile.sreader.ui.ReaderSwipeRefreshLayout;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.session.UserProfile;
import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.ui.CommitDialog;
import sreader.sogou.mobile.base.util.CollectionListenerAdapter;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.bookmigrate.BookTransferFacade;
import sreader.sogou.mobile.guide.NovelEntryGuide;
import sreader.sogou.mobile.netreader.NetReaderBootstrap;
import sreader.sogou.mobile.netreader.NetReadingActivity;
import sreader.sogou.mobile.netreader.PiratedSreaderBookInfo;
import sreader.sogou.mobile.network.BookBaseBean;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.NewGiftStateBean;
import sreader.sogou.mobile.network.NewShelfBean;
import sreader.sogou.mobile.network.PirateBookBean;
import sreader.sogou.mobile.network.PirateSyncBean;
import sreader.sogou.mobile.network.RecommendBean;
import sreader.sogou.mobile.network.RequestBodyBuilder;
import sreader.sogou.mobile.network.SignInInfoBean;
import sreader.sogou.mobile.network.SignInResultBean;
import sreader.sogou.mobile.network.WebSuccessAction;

/**
 * Serves as the swipe-refresh listener, the header's click listener and the item event listener
 * for whichever adapter is attached, so all user input on the shelf lands in this class.
 */
public class ShelfMainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ShelfHeadView.ShelfHeadViewListener,
        SignInAdapterApi.OnItemEventListener<SReaderBook> {

    /**
     * Shared instance handed out by getInstance; onDestroy and onRefresh2 set it to null so the
     * next getInstance call builds a new fragment.
     */
    protected static ShelfMainFragment instance;
    public static final String SHELF_CHANGE_POSITION_KEY = "shelf_change_position";

    /**
     * Set only outside the standalone app, from the first-run flag in onActivityCreated;
     * fetchRecommendBooks sends its request only while this is true and clears it as soon as the
     * request is issued, so one flag allows at most one request.
     */
    private boolean recommendPending = false;
    /**
     * LIST or GRID; restored from AppPrefs in onCreate and flipped by the outline-changed
     * broadcast, which also writes it back to AppPrefs.
     */
    private ShelfMode viewMode;
    /**
     * Starts as NORMAL and is replaced from the mode-changed broadcast; item clicks only act when
     * its getShowsChrome is true, and applyViewMode shows header and footer only in EDIT.
     */
    private ViewMode editMode;
    private boolean visible;
    /**
     * Registered in createContentView and unregistered in onDestroyView.
     */
    private ShelfReceiver receiver;
    private String userId;
    /**
     * Paging query over stored books; it starts with a limit of 4 at offset 0, loadMoreTask
     * advances it with next(), and recommendations, sync and merge replace it with an
     * Integer.MAX_VALUE limit so one load returns every book.
     */
    private SReaderBookQuery query;
    private ShelfHeadView headView;
    /**
     * Last result of SignInHelper.loadSignInInfo; null until a load succeeds, and while null the
     * header is shown a count of 0.
     */
    private SignInInfoBean signInInfo;
    /**
     * Non-null once a gift dialog has been created, which stops every branch of
     * showNewUserGiftIfDue from opening a second one while this instance lives.
     */
    private NewUserGiftDialog giftDialog;
    /**
     * Persisted through AppPrefs.setBookAlreadyOpened. When true, a sync that changed nothing
     * returns the empty-list marker so the shelf is not redrawn, and onHiddenChanged may refresh
     * the shelf.
     */
    private boolean guideShown = false;

    /**
     * Last list loaded for display; the adapter receives copies built by copyBooks, not these
     * objects.
     */
    List<SReaderBook> books;

    @BindView(R.id.shelf_list)
    RecyclerView mShelfListView;
    @BindView(R.id.swipe_layout)
    ReaderSwipeRefreshLayout mSwipeLayout;

    /**
     * Lazily creates the shared fragment; synchronized so two threads calling at once get the same
     * object.
     */
    public static synchronized ShelfMainFragment getInstance() {
        if (instance == null) {
            instance = new ShelfMainFragment();
        }
        return instance;
    }

    /**
     * Picks the layout by SRApp.isApp, binds the annotated views, creates the header before
     * initBooks needs it, and registers the receiver for the six shelf actions it handles.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view;
        if (SRApp.isApp) {
            view = inflater.inflate(R.layout.layout_fragment_bookshelf, container, false);
        } else {
            view = inflater.inflate(R.layout.layout_fragment_bookshelf_sdk, container, false);
        }
        ButterKnife.bind(this, view);

        headView = new ShelfHeadView(getContext());
        headView.setShelfHeadViewClickListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("sreader_shelf_changed");
        filter.addAction("sreader_shelf_mode_changed");
        filter.addAction("sreader_shelf_outline_changed");
        filter.addAction("sreader_shelf_select_books");
        filter.addAction("sreader_shelf_del_books");
        filter.addAction("sreader_merge_finished");

        receiver = new ShelfReceiver();
        ScreenUtils.registerAppReceiver(getContext(), receiver, filter);
        return view;
    }

    /**
     * Hands the adapter new SReaderBook objects built from each source book. A null or empty list
     * gives the adapter a fresh empty ArrayList, which clears the shelf.
     */
    private void showBooks(List<SReaderBook> books) {
        if (books != null && books.size() > 0) {
            List<SReaderBook> copyBooks = copyBooks(books.subList(0, books.size()));
            adapter.replaceData(copyBooks);
        } else {
            adapter.replaceData(new ArrayList<SReaderBook>());
        }
    }

    /**
     * The adapter currently attached to the RecyclerView; applyViewMode points it at listAdapter
     * or gridAdapter, and both are kept once created so switching back reuses the same object.
     */
    SignInAdapterApi<SReaderBook> adapter;
    BookshelfAdapter listAdapter;
    BookshelfGridAdapter gridAdapter;
    /**
     * The single decoration currently on the RecyclerView; applyViewMode removes it before adding
     * the new one so spacings do not pile up on each mode switch.
     */
    RecyclerView.ItemDecoration itemDecoration;

    /**
     * applyViewMode must run before showBooks because it creates and assigns adapter, which
     * showBooks writes into.
     */
    private void initBooks() {
        books = loadBooks(query, true);
        mSwipeLayout.setOnRefreshListener(this);
        applyViewMode(viewMode);
        showBooks(books);
        refreshSignInInfo();
    }

    /**
     * Runs the gift check at most once per 24 hours (86400000 ms). With a stored time of 0 and now
     * at 90000000 the check runs; with a stored time 1000 ms before now it is skipped entirely.
     */
    private void showNewUserGiftIfDue() {
        final int state = AppPrefs.getNewUserBonusState();
        long lastTime = AppPrefs.getNewUserBonusTime();
        long now = System.currentTimeMillis();
        // checked at most once a day
        if (now - lastTime >= 86400000L) {
            // Logged out with any state other than 5 or 6 opens the dialog with no server data;
            // logged in with state 2, 3 or 4 asks the server first.
            if (getLoginUser() == null && state != 5 && state != 6) {
                if (giftDialog == null) {
                    giftDialog = NewUserGiftDialog.newInstance((NewGiftStateBean) null);
                    giftDialog.showDialog(getFragmentManager());
                }
            } else if (getLoginUser() != null && (state == 2 || state == 3 || state == 4)) {
                ClientFactory.getReaderGSONDefaultService().getNewGiftStatus()
                        .compose(ThreadTransformers.<JsonDataBaseResponse<NewGiftStateBean>>ioToMainThread())
                        .subscribe(new WebSuccessAction<JsonDataBaseResponse<NewGiftStateBean>>() {
                            @Override
                            public void onSuccess(JsonDataBaseResponse<NewGiftStateBean> response) {
                                // State 2 opens the dialog whenever data arrives; states 3 and 4
                                // open it only when the server state is 1. A server state of 2
                                // writes local state 6, which neither branch above accepts later.
                                NewGiftStateBean data = response.getData();
                                if (data != null) {
                                    if (state == 2 && giftDialog == null) {
                                        giftDialog = NewUserGiftDialog.newInstance(data);
                                        giftDialog.showDialog(getFragmentManager());
                                    } else if (data.state == 1 && (state == 3 || state == 4)) {
                                        if (giftDialog == null) {
                                            giftDialog = NewUserGiftDialog.newInstance(data);
                                            giftDialog.showDialog(getFragmentManager());
                                        }
                                    }
                                    if (data.state == 2) {
                                        AppPrefs.setNewUserBonusState(6);
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            // Failures are dropped; the check time below is written as soon as the
                            // request is issued, so the next attempt waits another full day.
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            }
            // Written whenever the 24-hour window has passed, whether or not a dialog or request
            // followed.
            AppPrefs.setNewUserBonusTime(now);
        }
    }

    private void updateSignInStatus(boolean status, int continusDay) {
        headView.updateSignInState(status, continusDay);
    }

    /**
     * LIST uses a linear layout with SpaceItemDecoration at 16, 20 and 20 dp; GRID uses three
     * columns with horizontal spacing from a dimension resource and 16 and 20 dp margins. Each
     * call re-creates the layout manager and decoration but reuses an existing adapter.
     */
    private void applyViewMode(ShelfMode shelfMode) {
        if (shelfMode == ShelfMode.LIST) {
            if (listAdapter == null) {
                listAdapter = new BookshelfAdapter();
            }
            mShelfListView.setLayoutManager(new LinearLayoutManager(getContext()));
            if (itemDecoration != null) {
                mShelfListView.removeItemDecoration(itemDecoration);
            }
            int topSpacing = ScreenUtils.dpToPx(getContext(), 16);
            int normalSpacing = ScreenUtils.dpToPx(getContext(), 20);
            int bottomSpacing = ScreenUtils.dpToPx(getContext(), 20);
            itemDecoration = new SpaceItemDecoration(topSpacing, normalSpacing, bottomSpacing);
            mShelfListView.addItemDecoration(itemDecoration);
            adapter = listAdapter;
            mShelfListView.setAdapter(listAdapter);
        } else {
            if (gridAdapter == null) {
                gridAdapter = new BookshelfGridAdapter();
            }
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            mShelfListView.setLayoutManager(layoutManager);
            if (itemDecoration != null) {
                mShelfListView.removeItemDecoration(itemDecoration);
            }
            int itemSpacing = getResources().getDimensionPixelSize(R.dimen.shelf_grid_margin_left_right);
            int topMargin = ScreenUtils.dpToPx(getContext(), 16);
            int bottomMargin = ScreenUtils.dpToPx(getContext(), 20);
            itemDecoration = new ShelfItemSpacingDecoration(itemSpacing, topMargin, bottomMargin);
            mShelfListView.addItemDecoration(itemDecoration);
            adapter = gridAdapter;
            mShelfListView.setAdapter(gridAdapter);
        }

        // The callbacks read the field adapter when they run, not when registered, so they follow
        // later mode switches; each applyViewMode call installs a fresh listener on the static
        // holder.
        SignInAdapterApi.bookSetHolder.setListener(new CollectionListenerAdapter<SReaderBook>() {
            @Override
            public void afterAdd(SReaderBook item) {
                onBookAdded(item);
            }

            @Override
            public void afterAddAll(Collection<? extends SReaderBook> items) {
                // Enables the empty view and passes true for all three layout flags after a bulk
                // add.
                adapter.setEmptyEnabled(true);
                ReaderServiceHolder.getService().updateLayoutWithFlags(true, true, true);
            }

            @Override
            public void afterDel(boolean success) {
                adapter.setEmptyEnabled(false);
                // Requires more than one item in the adapter data, so a single remaining item
                // reports no books.
                boolean hasBooks = adapter.getData().size() > 1;
                boolean hasFooters = adapter.getFooterCount() > 0;
                ReaderServiceHolder.getService().updateLayoutWithFlags(hasBooks, hasFooters, false);
            }

            @Override
            public void afterDelAll(Collection<?> items) {
                adapter.setEmptyEnabled(false);
                boolean hasBooks = adapter.getData().size() > 1;
                boolean hasFooters = adapter.getFooterCount() > 0;
                ReaderServiceHolder.getService().updateLayoutWithFlags(hasBooks, hasFooters, false);
            }

            private void onBookAdded(SReaderBook item) {
                // True when the number of visible cached books equals the adapter's footer count,
                // for example 5 and 5; that value both enables the empty view and becomes the
                // third layout flag.
                boolean allSelected = BookCollectionShadow.Instance().getVisibleCacheBooks().size() == adapter.getFooterCount();
                adapter.setEmptyEnabled(allSelected);
                ReaderServiceHolder.getService().updateLayoutWithFlags(true, true, allSelected);
            }
        });

        // Header setup comes after adapter is chosen because the header attaches to whichever
        // adapter was just selected; load-more paging is switched off because paging runs through
        // loadMoreTask instead.
        ScreenUtils.adjustForStatusBar(headView);
        adapter.attachHeaderView(headView);
        adapter.setHeaderFooterVisible(editMode == ViewMode.EDIT);
        adapter.setEnableLoadMore(false);
        mShelfListView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemEventListener(this);
    }

    /**
     * Modes that show chrome enable pull-to-refresh and item animation while the header stops
     * loading; other modes do the opposite. Returning to NORMAL with no top book in the header
     * starts a refresh.
     */
    private void applyEditMode(ViewMode viewMode) {
        ViewMode mode = viewMode;
        mSwipeLayout.setEnabled(mode.getShowsChrome());
        adapter.setAnimationEnabled(mode.getShowsChrome());
        adapter.hideLoadMore();
        headView.setLoading(!mode.getShowsChrome());
        if (headView.topBook == null && mode == ViewMode.NORMAL) {
            refreshBooks();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = MainTab.SHELF;
        // Pref value 0 maps to LIST and any other value to GRID.
        viewMode = AppPrefs.getShelfMode() == 0 ? ShelfMode.LIST : ShelfMode.GRID;
        editMode = ViewMode.NORMAL;
        guideShown = AppPrefs.isBookAlreadyOpened();
        // A pending restart counts as a book already opened, and that is persisted so later
        // launches see it too.
        if (ShelfPage.restartPending) {
            guideShown = true;
            AppPrefs.setBookAlreadyOpened(guideShown);
        }
        PingbackSender.sendImmediately(StatEventNames.BOOKSHELF_SHOW);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!SRApp.isApp) {
            // In the standalone app recommendPending stays false, so fetchRecommendBooks never
            // requests recommendations there.
            recommendPending = AppPrefs.isAppFirstRun();
        }
        userId = AccountManager.getInstance().getUid();
        Logger.error("ShelfMain", "onActivityCreated id:" + userId);
        // First page is 4 books from offset 0; refreshTask then decides whether more pages must be
        // loaded.
        query = new SReaderBookQuery(userId, 4, 0, true);
        initBooks();
        ReaderServiceHolder.getService().getMainHandler().postIdle(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the entry guide as shown on every resume, then onReload refreshes the sign-in
        // display.
        NovelEntryGuide.setGuideShown(true);
        onReload();
    }

    /**
     * Pages through storage one query at a time on the main handler. A full page (4 of limit 4)
     * reposts this task for the next page; a short page (2 of 4) ends paging and hands over to the
     * header and refreshBooks.
     */
    final Runnable loadMoreTask = new Runnable() {

        @Override
        public void run() {
            query = query.next();
            List<SReaderBook> moreBooks = loadBooks(query);
            // Appends copies so the adapter never holds the objects returned by storage.
            adapter.addData(ShelfMainFragment.copyBooks(moreBooks));
            int size = moreBooks.size();
            if (size >= query.Limit) {
                ReaderServiceHolder.getService().getMainHandler().post(loadMoreTask);
            } else {
                headView.loadRecommendBooks();
                headView.showNextBook();
                adapter.resetLoadMore();
                refreshBooks();
            }
        }
    };

    /**
     * An empty shelf on an account that does not need refreshing goes to recommendations; every
     * other case, including an empty shelf when needsRefresh is set, goes through server sync.
     */
    private void refreshBooks() {
        List<SReaderBook> localBooks = BookCollectionShadow.Instance().getVisibleCacheBooks();
        if (localBooks.size() == 0 && !AccountManager.getInstance().needsRefresh) {
            fetchRecommendBooks();
        } else {
            syncBookShelf2(localBooks);
        }
    }

    /**
     * Outside the standalone app, and only while recommendPending is true, downloads recommended
     * books; in every path the refresh spinner ends up stopped.
     */
    private void fetchRecommendBooks() {
        ShelfPage.restartPending = false;
        headView.loadTodayBooks();
        if (!SRApp.isApp && recommendPending) {
            ClientFactory.getReaderGSONDefaultService().getRecommendBooks()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<JsonDataBaseResponse<RecommendBean>>() {
                        @Override
                        public void call(JsonDataBaseResponse<RecommendBean> response) {
                            handleRecommendResponse(response);
                        }

                        private void handleRecommendResponse(JsonDataBaseResponse<RecommendBean> response) {
                            // Only RC 0 stores the books, clears the first-run flag and reloads
                            // every stored book with an Integer.MAX_VALUE limit; other codes just
                            // stop the spinner, and the first-run flag stays set.
                            if (response.getRC() == 0) {
                                List<BookBaseBean> bookBeans = response.getData().getDefaultX();
                                BookCollectionShadow.Instance().saveServerBook2SReader(bookBeans);
                                AppPrefs.setAppFirstRun(false);
                                query = new SReaderBookQuery(userId, Integer.MAX_VALUE, 0, true);
                                List<SReaderBook> books = BookCollectionShadow.Instance().loadSReaderBook(query, true);
                                showBooks(books);
                                adapter.resetLoadMore();
                            }
                            mSwipeLayout.setRefreshing(false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        private void handleError(Throwable throwable) {
                            // A network error also clears the first-run flag, so the request is
                            // not repeated on a later launch.
                            AppPrefs.setAppFirstRun(false);
                            mSwipeLayout.setRefreshing(false);
                        }
                    });
            // Cleared right after subscribing, before any response, so a second refresh during the
            // request does not send another one.
            recommendPending = false;
        } else {
            mSwipeLayout.setRefreshing(false);
        }
    }

    /**
     * Runs once after activity creation. The header count plus one is compared with
     * query.totalNow(): a header count of 1 against a total of 2 gives 2 >= 2 and starts paging,
     * otherwise the header and sync steps run directly. The gift check runs in both cases.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            int bookCount = adapter.getHeaderCount();
            if (bookCount + 1 >= query.totalNow()) {
                ReaderServiceHolder.getService().getMainHandler().post(loadMoreTask);
            } else {
                headView.loadRecommendBooks();
                headView.showNextBook();
                adapter.resetLoadMore();
                refreshBooks();
            }
            showNewUserGiftIfDue();
        }
    };

    /**
     * Builds a list sized to the source with one new SReaderBook per element, in the same order; a
     * null list throws at size().
     */
    public static List<SReaderBook> copyBooks(List<SReaderBook> srcBooks) {
        List<SReaderBook> copyBooks = new ArrayList<SReaderBook>(srcBooks.size());
        Iterator iterator = srcBooks.iterator();
        while (iterator.hasNext()) {
            SReaderBook book = (SReaderBook) iterator.next();
            SReaderBook copyBook = new SReaderBook(book);
            copyBooks.add(copyBook);
        }
        return copyBooks;
    }

    /**
     * initBooks passes loadall true; the one-argument overload used for later pages passes false.
     */
    private List<SReaderBook> loadBooks(SReaderBookQuery query, boolean loadall) {
        return BookCollectionShadow.Instance().loadSReaderBook(query, loadall);
    }

    private List<SReaderBook> loadBooks(SReaderBookQuery query) {
        return loadBooks(query, false);
    }

    /**
     * Reflects the last onShow or onHide call.
     */
    public boolean isShowing() {
        return visible;
    }

    @Override
    public void onShow() {
        super.onShow();
        visible = true;
        // The compensation prompt is skipped while search is shown.
        if (!ReaderServiceHolder.getService().isSearchShown()) {
            BookTransferFacade.showCompensationIfNeeded(getActivity());
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        visible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            // Unregisters the receiver created in createContentView.
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible the sign-in state is redrawn from the profile and cached info; a
        // shelf whose header has no top book is refreshed, but only after a book has been opened.
        // On hiding, a running refresh spinner is stopped.
        if (!hidden) {
            updateSignInStatus(getLoginUser() != null && getLoginUser().signed, signInInfo != null ? signInInfo.getCount() : 0);
            if (guideShown && headView.topBook == null) {
                refreshBooks();
            }
        } else {
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment's listener from the static holder so holder events stop reaching a
        // destroyed fragment, then clears the shared instance.
        SignInAdapterApi.bookSetHolder.removeListener();
        instance = null;
    }

    @Override
    public void onReload() {
        super.onReload();
        if (SRApp.isApp) {
            // the user's own state, as the refresh shows it; else the host browser's, just changed
            updateSignInStatus(getLoginUser() != null && getLoginUser().signed, signInInfo != null ? signInInfo.getCount() : 0);
            return;
        }
        // Outside the standalone app the sign-in state comes from IntegralCenterManager and the
        // header also reloads its integral display.
        updateSignInStatus(IntegralCenterManager.getInstance().isSiginedToday(),IntegralCenterManager.getInstance().getContinuSiginDays());
        headView.refreshIntegral();
    }

    /**
     * Clears the shared instance so the next getInstance call builds a new fragment.
     */
    @Override
    public synchronized void onRefresh2() {
        super.onRefresh2();
        ShelfMainFragment.instance = null;
    }

    /**
     * Pull-to-refresh reloads both books and sign-in info; the spinner is stopped by whichever
     * book path finishes.
     */
    @Override
    public void onRefresh() {
        refreshBooks();
        refreshSignInInfo();
    }

    /**
     * Outside the standalone app the state is read directly from IntegralCenterManager; otherwise
     * it loads asynchronously, and a failure leaves the previous signInInfo and header state as
     * they were.
     */
    private void refreshSignInInfo(){
        if (!SRApp.isApp) {
            updateSignInStatus(IntegralCenterManager.getInstance().isSiginedToday(),IntegralCenterManager.getInstance().getContinuSiginDays());
        } else {
            SignInHelper.loadSignInInfo(getLoginUser(), new SignInHelper.SignInInfoCallback() {
                @Override
                public void onSuccess(SignInInfoBean infoBean) {
                    signInInfo = infoBean;
                    updateSignInStatus(getLoginUser() != null && getLoginUser().signed, signInInfo != null ? signInInfo.getCount() : 0);
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        }
    }

    /**
     * Swaps the tapped book for the cached copy that SReaderBook.equals matches, falling back to
     * the tapped one. Reader formats open FBReader, the two pirate types open NetReadingActivity
     * and report the open, other types start nothing, and the click pingback is sent for every
     * non-null book.
     */
    @Override
    public void onBookClick(SReaderBook book) {
        if (book != null) {
            List<SReaderBook> visibleBooks = BookCollectionShadow.Instance().getVisibleCacheBooks();
            int index = visibleBooks.indexOf(new SReaderBook(book));
            if (index >= 0) {
                book = visibleBooks.get(index);
            }
            switch (book.bookType) {
                case RECOMMEND:
                case NET:
                case PREBUILD:
                case PLUS:
                case LOCAL_EPUB:
                case LOCAL_PDF:
                case LOCAL_TXT:
                case LOCAL_UNKOWN: {
                    final Intent intent = new Intent(getContext(), FBReader.class);
                    FBReaderIntents.putSBookExtra(intent, book);
                    OrientationUtil.startActivity(getContext(), intent);
                }
                break;
                case PIRATE_INNER:
                case PIRATE_OUTER: {
                    Intent intent = new Intent(getContext(), NetReadingActivity.class);
                    PiratedSreaderBookInfo bookInfo = new PiratedSreaderBookInfo(book);
                    intent.putExtra("bookinfo", bookInfo);
                    getContext().startActivity(intent);
                    reportNetBookOpen(bookInfo.getCurrentChapterName());
                }
                break;
                default:
                    break;
            }
            PingbackSender.sendImmediately(StatEventNames.BOOKSHELF_NOVEL_CONTENT_CLICK);
        }
    }

    /**
     * Always reports the shelf click, and reports a second event only when the chapter name passes
     * NetReaderBootstrap.isTranslatable.
     */
    private static void reportNetBookOpen(String chapterName) {
        reportEvent(NetBookEvent.CLICK_SHELF_NET_BOOK);
        if (NetReaderBootstrap.isTranslatable(chapterName)) {
            reportEvent(NetBookEvent.CAN_ENTER_NET_READER);
        }
    }

    /**
     * Sends a JSON object such as {"value":1} for CLICK_SHELF_NET_BOOK; if put fails the trace is
     * printed and the object is sent without that key.
     */
    private static void reportEvent(NetBookEvent event) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("value", event.value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TransferBrowserBridge.sendPingback("YunThirdPartyShelfBook", obj.toString());
    }

    @Override
    public void onBookLongClick(SReaderBook book) {
        // A long press only switches to edit mode; selection is handled by the adapter.
        ReaderServiceHolder.getService().enterEditMode();
    }

    @Override
    public void onSignInClick() {
        // Outside the standalone app nothing happens once already signed in today; a logged-out
        // user is sent to LoginActivity, a logged-in one to the sign-in action with extras asking
        // for full sync and automatic sign-in.
        if (!SRApp.isApp) {
            if (!IntegralCenterManager.getInstance().isSiginedToday()) {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    final Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }else{
                    Intent intent = new Intent("sogou.mobile.explorer.newusercenter");
                    intent.putExtra("sogou.mobile.cloud.login.needsyc.all", 1);
                    intent.putExtra("auto_sign", true);
                    intent.putExtra("launch_from", 3);
                    startActivity(intent);
                }
            }
        } else {
            // On success the profile is marked signed and the header is updated at once with the
            // returned series count, while refreshSignInInfo reloads the full info in the
            // background. The pingback below is sent only in this branch.
            SignInHelper.handleSignIn(getLoginUser(), signInInfo, getFragmentManager(), getActivity(), new SignInHelper.SignInResultCallback() {
                @Override
                public void onSuccess(SignInResultBean result) {
                    getLoginUser().signed = true;
                    refreshSignInInfo();
                    updateSignInStatus(true, result.getSeriesCount());
                }

                @Override
                public void onFailure(Throwable e) {
                    ScreenUtils.showToast(SRApp.getApplication(), R.string.signin_fail);
                }
            });
            PingbackSender.sendImmediately(StatEventNames.BOOKSHELF_CHECK_IN_CLICK);
        }
    }

    /**
     * The value field is what reportEvent sends, 1 for a shelf click and 2 when the net reader can
     * open the book.
     */
    enum NetBookEvent {
        CLICK_SHELF_NET_BOOK(1),
        CAN_ENTER_NET_READER(2);

        int value;

        NetBookEvent(int value) {
            this.value = value;
        }
    }

    @Override
    public void onItemClick(View view, int position, SReaderBook sReaderBook) {
        // Clicks do nothing in modes that hide chrome. A null book is the add entry: the
        // standalone app switches to the store tab, otherwise the fragment detaches from its host.
        if (editMode.getShowsChrome()) {
            if (sReaderBook == null) {
                if (SRApp.isApp) {
                    ReaderServiceHolder.getService().showTab(MainTab.STORE);
                } else {
                    ReaderServiceHolder.getService().onDetach();
                }
                PingbackSender.sendImmediately(StatEventNames.BOOKSHELF_CONTENT_PLUS_CLICK);
            } else {
                // Looks up the stored book by bid; if it is not cached, nothing opens and no
                // pingback is sent.
                SReaderBook book = BookCollectionShadow.Instance().getCacheBook(sReaderBook.bid);
                if (book != null) {
                    switch (book.bookType) {
                        case RECOMMEND:
                        case NET:
                        case PREBUILD:
                        case PLUS:
                        case LOCAL_EPUB:
                        case LOCAL_PDF:
                        case LOCAL_TXT:
                        case LOCAL_UNKOWN: {
                            final Intent intent = new Intent(getContext(), FBReader.class);
                            FBReaderIntents.putSBookExtra(intent, book);
                            OrientationUtil.startActivity(getContext(), intent);
                        }
                        break;
                        case PIRATE_INNER:
                        case PIRATE_OUTER: {
                            Intent intent = new Intent(getContext(), NetReadingActivity.class);
                            intent.putExtra("bookinfo", new PiratedSreaderBookInfo(book));
                            getContext().startActivity(intent);
                        }
                        break;
                        default:
                            break;
                    }
                    // The first opened book flips guideShown and persists it, which changes how
                    // empty syncs and onHiddenChanged behave later.
                    if (!guideShown) {
                        guideShown = true;
                        AppPrefs.setBookAlreadyOpened(guideShown);
                    }
                    PingbackSender.sendImmediately(StatEventNames.BOOKSHELF_NOVEL_CONTENT_CLICK);
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position, SReaderBook sReaderBook) {
        ReaderServiceHolder.getService().enterEditMode();
    }

    private void showDeleteDialog() {
        // The three string resources are the title, cancel and confirm labels; confirming deletes
        // the selected books and then closes the dialog.
        final CommitDialog dialog = new CommitDialog(getContext(), new int[]{R.string.commit_del_book_title, R.string.commit_del_book_cancel, R.string.commit_del_book_confirm});
        dialog.setOnItemListener(new CommitDialog.CommitDialogListener() {
            @Override
            public void onCancelClicked(View view) {
                dialog.cancel();
            }

            @Override
            public void onSubmitClicked(View view) {
                deleteSelectedBooks();
                dialog.cancel();
            }
        });
        // The dialog is placed in the host activity's decor view, centred with no offset.
        dialog.show((FrameLayout) ReaderServiceHolder.getService().getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void setAllSelected(boolean shouldselected) {
        adapter.setFooterEnabled(shouldselected);
    }

    /**
     * Snapshots the selection into a LinkedHashSet, which keeps selection order and drops
     * duplicates. A logged-out user deletes locally and emits nothing, so the chain goes straight
     * to onCompleted and redraws. A logged-in user emits the list, server deletes run per type,
     * and the shelf is redrawn from storage when everything completes.
     */
    private void deleteSelectedBooks() {
        final Set<SReaderBook> selectedBooks = new LinkedHashSet<>(adapter.getSelectedItems());
        Observable.create(new Observable.OnSubscribe<List<SReaderBook>>() {
            @Override
            public void call(Subscriber<? super List<SReaderBook>> subscriber) {
                ArrayList<SReaderBook> toBeDeletedBooks = new ArrayList<>(selectedBooks);
                if (getLoginUser() != null) {
                    subscriber.onNext(toBeDeletedBooks);     // need to del from server
                } else {
                    BookCollectionShadow.Instance().removeSReaderBook(selectedBooks, true);  // local delete only
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).throttleFirst(1, TimeUnit.SECONDS).flatMap(new Func1<List<SReaderBook>, Observable<JsonDataBaseResponse>>() {
            @Override
            public Observable<JsonDataBaseResponse> call(List<SReaderBook> selectedBooks) {
                return deleteBooks(selectedBooks);
            }

            // Splits by type: server bids 11 and 12 become "11,12" once the trailing comma is cut,
            // local formats are deleted from storage at once, and the pirate types form a second
            // comma list. Types outside these cases are left untouched. With no server or pirate
            // books the merge is empty and completes immediately.
            private Observable<JsonDataBaseResponse> deleteBooks(List<SReaderBook> selectedBooks) {
                StringBuilder builder = new StringBuilder();
                StringBuilder plusBuilder = new StringBuilder();
                List<Long> localBids = new ArrayList<Long>(selectedBooks.size());
                List<SReaderBook> serverBooks = new ArrayList<>();
                List<SReaderBook> pirateBooks = new ArrayList<>();
                for (SReaderBook book : selectedBooks) {
                    switch (book.bookType) {
                        case RECOMMEND:
                        case NET:
                        case PREBUILD:
                            builder.append(book.bid + ",");
                            serverBooks.add(book);
                            break;
                        case LOCAL_EPUB:
                        case LOCAL_PDF:
                        case LOCAL_TXT:
                        case LOCAL_UNKOWN:
                            localBids.add(book.bid);
                            break;
                        case PIRATE_INNER:
                        case PIRATE_OUTER:
                            plusBuilder.append(book.bid + ",");
                            pirateBooks.add(book);
                            break;
                        default:
                            break;
                    }
                }
                // delete local books anyway
                BookCollectionShadow.Instance().removeSReaderBooks(localBids, false);
                // may sync servers or not
                List<Observable<JsonDataBaseResponse>> over = new ArrayList<>(2);
                if (builder.length() > 0) {
                    over.add(removeOnSuccess(ClientFactory.getNetToastClient().delBooks(builder.substring(0, builder.length() - 1)), serverBooks));
                }
                if (plusBuilder.length() > 0) {
                    over.add(removeOnSuccess(ClientFactory.getNetToastClient().deletePirateBooks(plusBuilder.substring(0, plusBuilder.length() - 1)), pirateBooks));
                }
                return Observable.merge(over);
            }

            // Removes a group's books from storage only when that group's request answers RC 0, so
            // a failed group stays on the shelf.
            private Observable<JsonDataBaseResponse> removeOnSuccess(Observable<JsonDataBaseResponse> call, final List<SReaderBook> books) {
                return call.doOnNext(new Action1<JsonDataBaseResponse>() {
                    @Override
                    public void call(JsonDataBaseResponse response) {
                        if (response.getRC() == 0) {
                            BookCollectionShadow.Instance().removeSReaderBook(new LinkedHashSet<>(books), true);
                        }
                    }
                });
            }
        }).map(new Func1<JsonDataBaseResponse, Boolean>() {
            @Override
            public Boolean call(JsonDataBaseResponse response) {
                return checkDeleteResult(response);
            }

            // Any non-zero RC throws, which routes to onError: a toast is shown and onCompleted
            // does not run, so the shelf is not redrawn.
            private Boolean checkDeleteResult(JsonDataBaseResponse response) {
                boolean result = response.getRC() == 0;
                if (!result) {
                    throw Exceptions.propagate(new RuntimeException("删除失败"));
                }
                return result;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                List<SReaderBook> visibleBooks = BookCollectionShadow.Instance().getVisibleCacheBooks();
                showBooks(visibleBooks);
                adapter.resetLoadMore();
                adapter.hideLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                if (getActivity() != null) {
                    SReaderActivityToast.create(getActivity(), "删除失败").show();
                }
            }

            @Override
            public void onNext(Boolean result) {
            }

        });
    }

    /**
     * Sends two sync requests, one for server-backed books and one for the pirate types, then
     * reloads the shelf if either reports a change. A book whose userId is "-1" is sent with sync
     * 1; server-backed books marked manualSync are left out; local formats are only collected here
     * and written back after both requests finish. If building the arrays throws, the trace is
     * printed and whatever was built is still sent.
     */
    private void syncBookShelf2(final List<SReaderBook> books) {
        headView.loadTodayBooks();
        JSONArray array = new JSONArray();
        JSONArray iffyArray = new JSONArray();

        final List<SReaderBook> localBooks = new ArrayList<>();
        final List<SReaderBook> iffyBooks = new ArrayList<>();
        final List<SReaderBook> successfulIffyBooks = new ArrayList<>();
        final List<SReaderBook> syncedBooks = new ArrayList<>();
        try {
            for (SReaderBook book : books) {
                boolean nonSynced = "-1".equals(book.userId);
                switch (book.bookType) {
                    case RECOMMEND:
                    case NET:
                    case PREBUILD:
                        if (!book.manualSync) {
                            JSONObject obj = new JSONObject();
                            obj.put("bid", book.bid);
                            obj.put("lastCid", book.lastCid);
                            obj.put("readCid", book.readCid);
                            obj.put("readTime", book.lastOpenTime);
                            if (nonSynced) {
                                obj.put("sync", 1);
                            }
                            array.put(obj);
                            syncedBooks.add(book);
                        }
                        break;
                    case LOCAL_EPUB:
                    case LOCAL_PDF:
                    case LOCAL_TXT:
                    case LOCAL_UNKOWN:
                        if (nonSynced) {
                            localBooks.add(book);
                        }
                        break;
                    case PIRATE_INNER:
                    case PIRATE_OUTER: {
                        iffyBooks.add(book);
                        JSONObject obj = new JSONObject();
                        obj.put("bid", book.bid);
                        obj.put("readTime", book.lastOpenTime);
                        if (nonSynced) {
                            obj.put("sync", 1);
                        }
                        iffyArray.put(obj);
                    }
                    break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body is form-style text, for example
        // books=[{"bid":7,"lastCid":40,"readCid":38,"readTime":123}].
        RequestBody requestBody = RequestBodyBuilder.buildBinaryBody("books=" + array.toString());
        Observable<Boolean> legalObs = ClientFactory.getNetToastClient().syncBookShelf(requestBody)
                .map(new Func1<JsonDataBaseResponse<NewShelfBean>, Boolean>() {
                    @Override
                    public Boolean call(JsonDataBaseResponse<NewShelfBean> response) {
                        return mergeShelfResponse(response);
                    }

                    // Returns true when RC is 0 and any of added, updated or deleted is non-empty,
                    // after applying each non-empty list to storage.
                    private Boolean mergeShelfResponse(JsonDataBaseResponse<NewShelfBean> shelfBeanJsonDataBaseResponse) {
                        boolean response = false;
                        if (shelfBeanJsonDataBaseResponse.getRC() != 0) {
                            response = false;
                        } else {
                            NewShelfBean booksBean = shelfBeanJsonDataBaseResponse.getData();
                            List<BookBaseBean> added = booksBean.getAdded();
                            List<BookBaseBean> updated = booksBean.getUpdated();
                            List<Long> deleted = booksBean.getDeleted();
                            if (added == null || added.isEmpty()) {
                                response = false;
                            } else {
                                BookCollectionShadow.Instance().saveServerBook2SReader(added);
                                response = true;
                            }
                            if (updated != null && !updated.isEmpty()) {
                                for (BookBaseBean newBook : updated) {
                                    // A book the client did not send always gets the update flag;
                                    // a sent one gets it only when lastCid changed, for example 40
                                    // locally and 42 from the server.
                                    int index = syncedBooks.indexOf(new SReaderBook(newBook.getBid()));
                                    if (index < 0) {
                                        newBook.setUpdateFlag(true);
                                    } else {
                                        SReaderBook oldBook = syncedBooks.get(index);
                                        newBook.setUpdateFlag(oldBook.lastCid != newBook.getLastCid());
                                    }
                                }
                                BookCollectionShadow.Instance().updateServerBook2Reader(updated);
                                response = true;
                            }
                            if (deleted != null && !deleted.isEmpty()) {
                                BookCollectionShadow.Instance().removeSReaderBooks(deleted, true);
                                response = true;
                            }
                            Logger.error("liuyu", "loadDirectory legal Book : " + response);
                        }
                        return response;
                    }
                });

        RequestBody iffyRequest = RequestBodyBuilder.buildBinaryBody("books=" + iffyArray.toString());
        Observable<Boolean> iffyObs = ClientFactory.getNetToastClient().syncPirateBooks(iffyRequest)
                .flatMap(new Func1<JsonDataBaseResponse<PirateSyncBean>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(JsonDataBaseResponse<PirateSyncBean> response) {
                        return mergePirateResponse(response);
                    }

                    // Applies added, updated and deleted pirate books like the shelf merge. When
                    // the server lists unupdated bids, those books are uploaded in a batch, and
                    // the result becomes the upload's RC check alone, replacing the value computed
                    // from the three lists.
                    private Observable<Boolean> mergePirateResponse(JsonDataBaseResponse<PirateSyncBean> bean) {
                        Observable<Boolean> observable;
                        boolean response = false;
                        if (bean.getRC() != 0) {
                            observable = Observable.just(false);
                        } else {
                            PirateSyncBean syncBean = bean.getData();
                            List<PirateBookBean> added = syncBean.getAdded();
                            List<Long> deleted = syncBean.getDeleted();
                            List<PirateBookBean> updated = syncBean.getUpdated();
                            List<Long> unupdated = syncBean.getUnupdated();
                            if (added == null || added.isEmpty()) {
                                response = false;
                            } else {
                                BookCollectionShadow.Instance().saveServerPirateBooks(added);
                                response = true;
                            }

                            if (updated != null && !updated.isEmpty()) {
                                BookCollectionShadow.Instance().updateServerPirateBooks(updated);
                                response = true;
                            }

                            if (deleted != null && !deleted.isEmpty()) {
                                BookCollectionShadow.Instance().removeSReaderBooks(deleted, true);
                                response = true;
                            }

                            if (unupdated == null || unupdated.isEmpty()) {
                                observable = Observable.just(response);
                                Logger.debug("liuyu", "reload pirate Book : " + response);
                            } else {
                                JSONArray array1 = new JSONArray();
                                try {
                                    for (Long bid : unupdated) {
                                        // Bids that match no book sent in this sync are skipped,
                                        // so only matched books reach the upload and
                                        // successfulIffyBooks.
                                        int index = iffyBooks.indexOf(new SReaderBook(bid.longValue()));
                                        if (index >= 0) {
                                            SReaderBook book = iffyBooks.get(index);
                                            if (book != null) {
                                                JSONObject object = new JSONObject();
                                                object.put("authorName", book.authorName);
                                                object.put("bid", book.bid);
                                                object.put("bookName", book.bookName);
                                                object.put("bookUrl", book.firstCidName);
                                                object.put("readChapterName", book.lastChapterName);
                                                object.put("readChapterUrl", book.readChapterName);
                                                object.put("readTime", book.lastOpenTime);
                                                array1.put(object);
                                                successfulIffyBooks.add(book);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A JSON error ends with the result from the three lists and
                                    // no upload.
                                    return Observable.just(response);
                                }
                                RequestBody uploadBook = RequestBodyBuilder.buildBinaryBody("books=" + array1.toString());
                                Logger.debug("liuyu", "upload pirate Book : " + unupdated.size());
                                observable = ClientFactory.getReaderGSONDefaultService().batchSavePirateBooks(uploadBook)
                                        .map(new Func1<JsonDataBaseResponse, Boolean>() {
                                            @Override
                                            public Boolean call(JsonDataBaseResponse response) {
                                                return handleUploadResponse(response);
                                            }

                                            private Boolean handleUploadResponse(JsonDataBaseResponse jsonDataBaseResponse) {
                                                boolean response = jsonDataBaseResponse.getRC() == 0;
                                                if (response) {
                                                    // Only books that made it into the upload array are
                                                    // passed on after a successful upload.
                                                    BookCollectionShadow.Instance().giveUserBookForFree(null, successfulIffyBooks);
                                                }
                                                return response;
                                            }
                                        });
                            }
                        }
                        return observable;
                    }
                });
        List<Observable<Boolean>> observables = new ArrayList<>(2);
        observables.add(legalObs);
        observables.add(iffyObs);
        // Each request emits once, so the combiner fires once with both results; an error in
        // either one is delayed until both finish and then reaches handleSyncError. false and true
        // combine to true.
        Observable.combineLatestDelayError(observables, new FuncN<Boolean>() {
            @Override
            public Boolean call(Object... objects) {
                return combineResults(objects);
            }

            private Boolean combineResults(Object[] objects) {
                boolean legalResult = (Boolean) objects[0];
                boolean iffyResult = (Boolean) objects[1];
                Logger.debug("liuyu", "combine legal Book : " + legalResult + " : " + iffyResult);
                return legalResult || iffyResult;

            }
        }).map(new Func1<Boolean, List<SReaderBook>>() {
            @Override
            public List<SReaderBook> call(Boolean aBoolean) {
                return loadAfterSync(aBoolean);
            }

            // Writes back collected local books first. With no server change and no local books, a
            // book already opened yields the shared empty list as a no-redraw marker, otherwise
            // the current cache; any change reloads every stored book with an Integer.MAX_VALUE
            // query, replacing the shared query.
            private List<SReaderBook> loadAfterSync(Boolean aBoolean) {
                if (!localBooks.isEmpty()) {
                    BookCollectionShadow.Instance().updateLocalBook(localBooks);
                }
                List<SReaderBook> books;
                if (!aBoolean && localBooks.isEmpty()) {
                    if (guideShown) {
                        books = Collections.emptyList();
                    } else {
                        books = BookCollectionShadow.Instance().getVisibleCacheBooks();
                    }
                } else {
                    query = new SReaderBookQuery(userId, Integer.MAX_VALUE, 0, true);
                    books = BookCollectionShadow.Instance().loadSReaderBook(query, true);
                }
                return books;
            }
        }).compose(ThreadTransformers.<List<SReaderBook>>ioToMainThread())
                .subscribe(new Action1<List<SReaderBook>>() {
                               @Override
                               public void call(List<SReaderBook> result) {
                                   onBooksSynced(result);
                               }

                               private void onBooksSynced(List<SReaderBook> result) {
                                   Logger.debug("liuyu", "combine legal Book : " + result);
                                   // An identity check: Collections.emptyList() returns this same
                                   // instance, so only the no-change marker from loadAfterSync
                                   // skips the redraw.
                                   if (result != Collections.EMPTY_LIST) {
                                       showBooks(result);
                                       adapter.resetLoadMore();
                                   }
                                   // Both the success and error paths stop and re-enable the
                                   // spinner and clear syncedBooks, so a later sync starts with an
                                   // empty comparison list.
                                   ShelfPage.restartPending = false;
                                   mSwipeLayout.setRefreshing(false);
                                   mSwipeLayout.setEnabled(true);
                                   syncedBooks.clear();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   handleSyncError(throwable);
                               }

                               private void handleSyncError(Throwable throwable) {
                                   Logger.error(throwable.getMessage());
                                   mSwipeLayout.setRefreshing(false);
                                   mSwipeLayout.setEnabled(true);
                                   syncedBooks.clear();
                               }
                           }
                );
    }

    /**
     * Callers treat a null profile as logged out.
     */
    public UserProfile getLoginUser() {
        return AccountManager.getInstance().getProfile();
    }


    /**
     * Handles the six shelf actions registered in createContentView on the main thread, reloading
     * from storage and resetting the adapter's load-more state after each change to the book list.
     */
    private class ShelfReceiver extends BroadcastReceiver {
        private ShelfReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("sreader_shelf_changed".equals(action)) {
                // The top book in the header is refreshed only when the broadcast asks for it and
                // that book is still on the shelf.
                boolean shelfChangePositionValue = intent.getBooleanExtra(ShelfMainFragment.SHELF_CHANGE_POSITION_KEY, false);
                books = BookCollectionShadow.Instance().getVisibleCacheBooks();
                showBooks(books);
                adapter.resetLoadMore();
                if (shelfChangePositionValue) {
                    if (books.contains(headView.getTopBook())) {
                        headView.refresh();
                    }
                }
            } else if ("sreader_shelf_mode_changed".equals(action)) {
                // A missing extra gives ordinal 0.
                int newMode = intent.getIntExtra(ShelfPage.modeKey, 0);
                editMode = ViewMode.fromOrdinal(newMode);
                applyEditMode(editMode);
            } else if ("sreader_shelf_outline_changed".equals(action)) {
                if (viewMode == ShelfMode.GRID) {
                    viewMode = ShelfMode.LIST;
                    PingbackSender.sendImmediately(StatEventNames.BOOKSHELF_SWITCH_LIST_MODE_CLICK);
                } else {
                    viewMode = ShelfMode.GRID;
                    PingbackSender.sendImmediately(StatEventNames.BOOKSHELF_SWITCH_SHELF_MODE_CLICK);
                }
                // The new mode is saved before the layout is rebuilt, and the books are shown
                // again because applyViewMode may attach an adapter holding an older list.
                AppPrefs.setShelfMode(viewMode.getValue());
                applyViewMode(viewMode);
                books = BookCollectionShadow.Instance().getVisibleCacheBooks();
                showBooks(books);
                adapter.resetLoadMore();
            } else if ("sreader_shelf_select_books".equals(action)) {
                // A missing extra counts as select all.
                boolean allSelected = intent.getBooleanExtra("sreader_shelf_selection_key", true);
                setAllSelected(allSelected);
            } else if ("sreader_shelf_del_books".equals(action)) {
                showDeleteDialog();
            } else if ("sreader_merge_finished".equals(action)) {
                query = new SReaderBookQuery(userId, Integer.MAX_VALUE, 0, true);
                // A local variable, so the field books keeps its previous list here.
                List<SReaderBook> books = BookCollectionShadow.Instance().loadSReaderBook(query, true);
                showBooks(books);
                adapter.resetLoadMore();
            }
        }
    }

    /**
     * The value is what AppPrefs stores: 0 for LIST, 1 for GRID; onCreate reads any value other
     * than 0 as GRID.
     */
    public enum ShelfMode {
        LIST(0), GRID(1);
        private int value;

        ShelfMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
