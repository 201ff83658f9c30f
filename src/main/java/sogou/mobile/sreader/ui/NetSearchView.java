/*
 * Runs a full-screen book search panel: while idle it shows hot words and saved history, typed
 * text becomes debounced suggestion requests, and a chosen keyword fetches paged results that
 * filter tags can narrow. The idle panel, suggestion list and result layout share one area, and
 * showEmptyView, showSuggestList and showResultLayout switch among them while keeping
 * showingResults in step. searchKeyword and the tag watcher rebuild queryParams and reset the
 * searchParams pager to page one, while onLoadMoreRequested advances the pager and reuses that
 * map. Attaching starts the input and tag watchers and detaching stops them; history and hot words
 * persist as separator-joined preference strings.
 */
package sogou.mobile.sreader.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.johnpersano.supertoasts.SReaderActivityToast;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sogou.mobile.sreader.CrashHandler;
import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ReaderServiceHolder;
import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.ui.EditTextWithDeleteButton;
import sreader.sogou.mobile.base.ui.TagAdapter;
import sreader.sogou.mobile.base.ui.TagCloudLayout;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.base.util.ReactiveCollection;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.base.util.ViewHelper;
import sreader.sogou.mobile.h5.BookInfoActivity;
import sreader.sogou.mobile.h5.H5ActivityDispatcher;
import sreader.sogou.mobile.h5.SreaderPiratedBookInfoActivity;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.HotWordBean;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.RetryStrategy;
import sreader.sogou.mobile.network.SearchResultBean;
import sreader.sogou.mobile.network.SearchResultItem;
import sreader.sogou.mobile.network.SearchSuggestBean;
import sreader.sogou.mobile.network.WebFailAction;
import sreader.sogou.mobile.network.WebSuccessAction;

/**
 * The result adapter calls onLoadMoreRequested when the list nears its end, and the filter tag
 * view reports onCollapsed and onExpanded through the state listener registered in initView.
 */
public class NetSearchView extends FrameLayout implements BaseQuickAdapter.RequestLoadMoreListener,
    SearchTagsView.StateChangeListener {
    //sp
    public static final String SUGGEST_PREF_NAME = "suggest_words";//搜索推荐词
    public static final String HISTORY_PREF_NAME = "history_words";//搜索历史
    public static final String WORD_KEY = "word_key";
    /**
     * Every stored entry is followed by this separator, so history words a and b are saved as
     * a:=:b:=: and reading splits that back into a and b, skipping empty pieces.
     */
    public static final String WORD_SEPARATOR = ":=:";
    /**
     * Splits one cached hot-word entry into its bid and word; for example 123-Title yields the
     * pieces 123 and Title.
     */
    public static final String FIELD_SEPARATOR = "-";
    /**
     * saveHistory writes only the first 15 entries of the list it receives, so a reloaded history
     * never shows more than 15 words.
     */
    public static final int MAX_HISTORY_COUNT = 15;
    @BindView(R.id.title_back)
    ImageView mBackBtn;
    @BindView(R.id.search_start)
    TextView mSearchBtn;
    @BindView(R.id.search_content)
    EditTextWithDeleteButton mSearchEdit;
    @BindView(R.id.search_title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.search_empty_view)
    ScrollView mEmptyViewGroup;//搜索空白页
    @BindView(R.id.tag_layout)
    TagCloudLayout mTagLayout;
    @BindView(R.id.search_result_layout)
    LinearLayout mSearchResultLayout;//搜索结果页面
    @BindView(R.id.search_tags)
    SearchTagsView mSearchTagsView;//筛选tag
    @BindView(R.id.search_suggest_list)
    RecyclerView mSearchSuggestListView;//搜索推荐列表
    private SuggestAdapter suggestAdapter;
    @BindView(R.id.search_result_list)
    RecyclerView mSearchResultListView;//搜索结果列表
    @BindView(R.id.quick_top)
    ImageView mQuick2Top;
    //搜索历史
    @BindView(R.id.history_layout)
    TagCloudLayout mHistoryLayout;
    //搜索历史标题
    @BindView(R.id.history_title)
    ViewGroup mHistoryTitle;
    @BindView(R.id.divide_line)
    View mDivideLine;
    @BindView(R.id.clear_history_btn)
    ImageView mClearHistoryBtn;
    @BindView(R.id.no_result_tip)
    TextView noResultTip;
    /**
     * Created lazily on the first empty search and reused, so repeated taps on the search button
     * show at most one toast; the back key dismisses it.
     */
    SReaderActivityToast emptyToast;
    /**
     * Null means no input watcher is running, and watchSearchInput subscribes only when it is
     * null. Code that sets the edit text itself stops this subscription first and restarts it
     * afterwards, so the programmatic text does not trigger a suggestion lookup.
     */
    Subscription textSubscription;
    Subscription tagSubscription;
    /**
     * Created with page 1 by the first searchKeyword call; watchTagSelection, showResultLayout and
     * onLoadMoreRequested dereference it, so they depend on a keyword search having run first.
     */
    Pager searchParams;
    private TagAdapter tagAdapter;
    private TagAdapter historyAdapter;
    private LinearLayoutManager resultLayoutManager;
    private SearchResultAdapter resultAdapter;
    private StickyHeaderDecoration resultDivider;
    /**
     * Adapter position where the sticky divider before the first outside-site result is drawn, or
     * -1 for none; handleSearchResult passes it to resultDivider.
     */
    private int dividerIndex;
    /**
     * Last item of the most recent page that findDividerIndex examined; null makes the next call
     * treat its list as a first page.
     */
    private SearchResultItem lastResultItem;
    /**
     * True while the result layout is visible; the back button and back key use it to return to
     * the idle panel instead of closing the search.
     */
    private boolean showingResults = false;
    /**
     * The watcher replaces this list with the tag view's selections; showEmptyView and
     * showSuggestList clear it together with the tag view.
     */
    List<ItemInfo> selectedTags = new ArrayList<>();
    /**
     * Shared request map of filter key/values, "keyword" and the pager's parameters. Load-more
     * sends this map itself, while the tag watcher sends a copy.
     */
    Map<String, Object> queryParams = new HashMap<>();
    /**
     * Set when the user drags or flings the result list and cleared when the tag bar expands, so
     * only a user-driven scroll can expand the tags.
     */
    private boolean userScrolled = false;

    public NetSearchView(Context context) {
        super(context);
        initView();
    }

    public NetSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflation must come before ButterKnife.bind, because the bound views exist only in the
        // inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_netsearch_view, this, true);
        ButterKnife.bind(this);
        mSearchTagsView.setStateChangeListener(this);
        //加载热词
        loadHotWords();
        //加载历史
        historyAdapter = new TagAdapter(getContext(), new ArrayList<String>());
        mHistoryLayout.setAdapter(historyAdapter);

        // A history tap runs an unfiltered search, then puts the word in the box and restarts the
        // watcher, whose first emission (the current text) is skipped.
        mHistoryLayout.setItemClickListener(new TagCloudLayout.TagClickListener<String>() {
            @Override
            public void onTagClick(int position, String tag) {
                PingbackSender.sendImmediately(StatEventNames.SEARCH_HISTORY_CLICK);
                searchKeyword(tag, null);
                if (textSubscription != null) {
                    textSubscription.unsubscribe();
                }
                mSearchEdit.setText(tag);
                watchSearchInput();
            }
        });
        //清除输入
        mSearchEdit.setOnDelListener(new EditTextWithDeleteButton.OnDelListener() {
            @Override
            public void onClear(View v) {
                PingbackSender.sendImmediately(StatEventNames.SEARCH_BOX_DELETE_CLICK);
            }
        });
        // Only the keyboard's search action is handled; an empty keyword shows a toast but still
        // consumes the action, and other actions return false so default handling continues.
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        PingbackSender.sendImmediately(StatEventNames.SEARCH_BUTTON_CLICK);
                        searchKeyword(keyword, null);
                        ret = true;
                    } else {
                        // The cast requires this view to be created with an Activity context.
                        SReaderActivityToast.create((Activity) getContext(), "搜索内容不能为空").show();
                        ret = true;
                    }
                }
                return ret;
            }
        });
        // Builds the result list's adapter, decorations and listeners once, before any search can
        // deliver results.
        initResultList();
    }

    /**
     * Shows cached hot words at once, then replaces them with the network list when one arrives.
     * The cached display is posted to the view's message queue so it runs on the UI thread. A
     * failed request or a non-zero RC is swallowed by the empty error handler, which leaves the
     * cached words on screen.
     */
    private void loadHotWords() {
        ClientFactory.getReaderGSONDefaultService().getHotWords()
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    //订阅开始的时候加载本地数据
                    post(new Runnable() {
                        @Override
                        public void run() {
                            showHotWords(getHotWordSPData());
                        }
                    });
                }
            })
            .map(new Func1<JsonDataBaseResponse<HotWordBean>, List<HotWordBean.HotwordsBean>>() {
                @Override
                public List<HotWordBean.HotwordsBean> call(JsonDataBaseResponse<HotWordBean> baseResp) {
                    // A non-zero RC turns into an error, so the failed response is neither cached
                    // nor shown.
                    if (baseResp.getRC() != 0) {
                        throw Exceptions.propagate(new RuntimeException("hot words fetch failed"));
                    }
                    // The fresh list is cached before it is returned, so the next panel opening
                    // can show it before its own request finishes.
                    saveHotWords(baseResp.getData().getHotwords());
                    return baseResp.getData().getHotwords();
                }

            })
            .compose(ThreadTransformers.<List<HotWordBean.HotwordsBean>>ioToMainThread())
            .subscribe(new Action1<List<HotWordBean.HotwordsBean>>() {
                @Override
                public void call(List<HotWordBean.HotwordsBean> words) {
                    // An empty or null network list leaves the cached words on screen instead of
                    // blanking the tag area.
                    if (null != words && words.size() > 0) {
                        showHotWords(words);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
    }

    @OnClick({R.id.title_back, R.id.search_start, R.id.clear_history_btn, R.id.quick_top})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // From the result page, back returns to the idle panel; otherwise focus is taken
                // back to the edit, the keyboard is hidden, and the service is asked to hide the
                // whole search.
                if (showingResults) {//如果是结果页面，返回搜索页
                    showEmptyView();
                } else {
                    mSearchEdit.requestFocus();
                    ViewHelper.hideSoftInput(this);
                    ReaderServiceHolder.getService().hideSearch();//统一取消显示
                }
                break;
            case R.id.search_start:
                PingbackSender.sendImmediately(StatEventNames.SEARCH_BUTTON_CLICK);
                String keyword = mSearchEdit.getText().toString();
                // An empty keyword never reaches the network; the lazily created 1500 ms toast is
                // shown only if it is not already showing.
                if (TextUtils.isEmpty(keyword)) {
                    if (emptyToast == null) {
                        emptyToast = SReaderActivityToast.create((Activity) getContext(), "搜索内容不能为空", 1500);
                    }
                    if (!emptyToast.isShowing()) {
                        emptyToast.show();
                    }
                    return;
                }

                // Collapses the filter bar and drops any selections, so a keyword typed by hand
                // always starts an unfiltered search.
                if (null != mSearchTagsView) {
                    mSearchTagsView.collapseImmediately();
                    mSearchTagsView.clearSelections();
                }
                selectedTags.clear();//清空tag
                searchKeyword(keyword, null);
                break;
            case R.id.clear_history_btn://清楚历史
                PingbackSender.sendImmediately(StatEventNames.SEARCH_CLEAR_HISTORY_CLICK);

                // Empties the adapter, then saves a null list, which writes an empty string, and
                // hides the history section.
                historyAdapter.clearTags();
                saveHistory(NetSearchView.HISTORY_PREF_NAME, null);
                hideHistory();
                break;
            case R.id.quick_top:
                mSearchResultListView.scrollToPosition(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach logs a show event, reloads history from preferences and starts both watchers
        // again, since detach stops them.
        PingbackSender.sendImmediately(StatEventNames.SEARCH_SHOW);
        loadSearchHistory();
        watchSearchInput();
        watchTagSelection();
        // Focus is requested first so the keyboard call 200 ms later targets the search box.
        mSearchEdit.requestFocus();
        mSearchEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewHelper.showSoftInput2((Activity) getContext(), mSearchEdit);
            }
        }, 200);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The input watcher is stopped and nulled before the text is cleared, so clearing the box
        // sends no suggestion request, and the next attach can subscribe again.
        if (textSubscription != null) {
            textSubscription.unsubscribe();
            textSubscription = null;
        }
        // Resetting to the idle panel also clears filter selections, so the next opening starts
        // fresh.
        showEmptyView();
        mSearchEdit.setText("");

        if (tagSubscription != null) {
            tagSubscription.unsubscribe();
        }

    }

    private void loadSearchHistory() {
        // Reads the history preferences on an IO thread and applies them on the main thread; the
        // section is visible only when at least one word exists.
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> s) {
                s.onNext(loadHistory(HISTORY_PREF_NAME));
                s.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<List<String>>() {
                @Override
                public void call(List<String> history) {
                    historyAdapter.setTags(history);
                    if (history.size() > 0) {
                        showHistory();
                    } else {
                        hideHistory();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Logger.verbose("history data throw :" + throwable);
                }
            });
    }

    private void hideHistory() {
        // The divider, the tag layout and the title are always shown or hidden together.
        mDivideLine.setVisibility(GONE);
        mHistoryLayout.setVisibility(GONE);
        mHistoryTitle.setVisibility(GONE);
    }

    private void showHistory() {
        mDivideLine.setVisibility(VISIBLE);
        mHistoryLayout.setVisibility(VISIBLE);
        mHistoryTitle.setVisibility(VISIBLE);
    }

    /**
     * 显示爆款词
     *
     * @param hotwords
     */
    private void showHotWords(final List<HotWordBean.HotwordsBean> hotwords) {
        // Called twice per load, once with cached and once with network words, so a new adapter
        // and listener replace the old ones each time. The listener keeps this list, so a tag's
        // position maps back to its bean.
        List<String> tags = new ArrayList<>();
        for (HotWordBean.HotwordsBean hw : hotwords) {
            tags.add(hw.getWord());
        }
        tagAdapter = new TagAdapter(getContext(), tags);
        mTagLayout.setAdapter(tagAdapter);
        mTagLayout.setItemClickListener(new TagCloudLayout.TagClickListener<String>() {
            @Override
            public void onTagClick(int position, String tag) {
                PingbackSender.sendImmediately(StatEventNames.SEARCH_HOT_WORD_CLICK);
                HotWordBean.HotwordsBean hot = hotwords.get(position);
                // A hot word with a numeric bid opens its book page directly; for example a bid of
                // 123 calls jumpToBookInfo(123). A non-numeric bid falls back to searching the
                // word, and an empty bid searches the tag text.
                if (null != hot && !TextUtils.isEmpty(hot.getBid())) {
                    try {
                        long bid = Long.parseLong(hot.getBid());
                        jumpToBookInfo(bid);
                    } catch (NumberFormatException e) {
                        searchKeyword(hot.getWord(), null);
                        // The watcher is stopped before setText and restarted after it, so filling
                        // in the hot word does not request suggestions.
                        if (textSubscription != null) {
                            textSubscription.unsubscribe();
                            textSubscription = null;
                        }
                        mSearchEdit.setText(hot.getWord());
                        watchSearchInput();
                    }
                } else {
                    searchKeyword(tag, null);
                    if (textSubscription != null) {
                        textSubscription.unsubscribe();
                        textSubscription = null;
                    }
                    mSearchEdit.setText(tag);
                    watchSearchInput();
                }
            }
        });
    }

    private void watchSearchInput() {
        // Subscribing only when null keeps at most one input watcher running.
        if (textSubscription == null) {
            textSubscription = RxTextView.textChanges(mSearchEdit)
                .skip(1)//skip the first one
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .switchMap(new Func1<CharSequence, Observable<JsonDataBaseResponse<SearchSuggestBean>>>() {
                    @Override
                    public Observable<JsonDataBaseResponse<SearchSuggestBean>> call(CharSequence charSequence) {
                        PingbackSender.sendImmediately(StatEventNames.SEARCH_BOX_INPUT_CLICK);

                        // Surrounding spaces are trimmed, so typing abc followed by a space sends
                        // abc.
                        String query = charSequence.toString().trim();
                        return ClientFactory.getNetToastClient().getSearchSuggest(query);
                    }
                })
                .map(new Func1<JsonDataBaseResponse<SearchSuggestBean>, List<String>>() {
                    @Override
                    public List<String> call(JsonDataBaseResponse<SearchSuggestBean> searchSuggestBeanJsonDataBaseResponse) {
                        // A null response becomes a null list, which the subscriber handles like
                        // an empty one by returning to the idle panel.
                        return searchSuggestBeanJsonDataBaseResponse != null ? searchSuggestBeanJsonDataBaseResponse.getData().getPageList() : null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .retry()
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> suggests) {
                        // Non-empty suggestions switch to the suggestion list; anything else
                        // returns to the idle panel.
                        if (null != suggests && suggests.size() > 0) {
                            showSuggestList();
                            showSuggestions(suggests);
                        } else {
                            showEmptyView();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {//出现异常，显示默认页面
                        showEmptyView();
                    }
                });

        }
    }

    private void watchTagSelection() {
        // Does nothing when the tag view exposes no observable collection, in which case filter
        // changes trigger no searches.
        ReactiveCollection<String> observale = mSearchTagsView.getObservale();
        if (null != observale) {
            tagSubscription = observale.asObservable()
                .debounce(500, TimeUnit.MILLISECONDS)//确保短时间内只执行一次
                .retryWhen(new RetryStrategy())
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap(new Func1<String, Observable<JsonDataBaseResponse<SearchResultBean>>>() {
                    @Override
                    public Observable<JsonDataBaseResponse<SearchResultBean>> call(String s) {
                        // Each filter change searches whatever keyword is currently in the box,
                        // combined with all selected tags.
                        String keyword = mSearchEdit.getText().toString();
                        selectedTags = mSearchTagsView.getSelectedTags();
                        queryParams.clear();
                        if (selectedTags != null && selectedTags.size() > 0) {
                            for (ItemInfo tag : selectedTags) {
                                queryParams.put(tag.key, tag.value);
                            }
                        }
                        // The pager is reset before its parameters are copied in, so every filter
                        // change fetches the first page; in the other order the request would keep
                        // the previous page number.
                        searchParams.resetToFirst();
                        queryParams.put("keyword", keyword);
                        queryParams.putAll(searchParams.toQueryParams());

                        // A copy is sent, so later changes to queryParams by load-more do not
                        // alter the map of this request.
                        return ClientFactory.getNetToastClient().getSearchResult(new HashMap<String, Object>(queryParams))
                            .subscribeOn(Schedulers.io());
                    }
                }).map(new Func1<JsonDataBaseResponse<SearchResultBean>, SearchResultBean>() {
                @Override
                public SearchResultBean call(JsonDataBaseResponse<SearchResultBean> searchResultBeanJsonDataBaseResponse) {
                    return searchResultBeanJsonDataBaseResponse != null ? searchResultBeanJsonDataBaseResponse.getData() : null;
                }
            }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchResultBean>() {
                    @Override
                    public void call(SearchResultBean searchResultBean) {
                        // Passing true keeps the tag bar visible when a filter combination has no
                        // results, so the user can change the filters.
                        handleSearchResult(searchResultBean, true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the watcher subscribes again by calling itself, which replaces
                        // tagSubscription with the new subscription.
                        watchTagSelection();
                    }
                });
        }
    }

    private void showEmptyView() {
        mSearchResultLayout.setVisibility(View.GONE);
        mQuick2Top.setVisibility(GONE);
        mSearchSuggestListView.setVisibility(View.GONE);
        mEmptyViewGroup.setVisibility(View.VISIBLE);
        showingResults = false;

        // Restores focusability and focus on the search box when returning to the idle panel.
        mSearchEdit.setFocusable(true);
        mSearchEdit.setFocusableInTouchMode(true);
        mSearchEdit.requestFocus();

        // Clears the tag view only when something was selected, but always collapses the bar, so
        // the next result page opens without filters.
        if (selectedTags.size() > 0) {
            selectedTags.clear();
            mSearchTagsView.clearSelections();
        }
        mSearchTagsView.collapseImmediately();
    }

    private void showSuggestList() {
        mEmptyViewGroup.setVisibility(View.GONE);
        mSearchResultLayout.setVisibility(View.GONE);
        mQuick2Top.setVisibility(GONE);
        mSearchSuggestListView.setVisibility(View.VISIBLE);

        showingResults = false;
        // Moving to suggestions discards filters the same way as the idle panel, because a new
        // keyword will be searched.
        if (selectedTags.size() > 0) {
            selectedTags.clear();
            mSearchTagsView.clearSelections();
        }
        mSearchTagsView.collapseImmediately();
    }

    /**
     * b says whether results exist. With results, the tags and list are shown; without, the
     * no-result tip replaces the list, and the tag bar stays only when shouldKeepTags is true.
     * Callers pass true for filter and load-more results and false for a fresh keyword search, so
     * a keyword with no hits hides the filters. The show event is logged only for the first page.
     */
    private void showResultLayout(boolean b, boolean shouldKeepTags) {
        mEmptyViewGroup.setVisibility(View.GONE);
        mSearchSuggestListView.setVisibility(View.GONE);
        mSearchResultLayout.setVisibility(View.VISIBLE);

        if (b) {
            mSearchTagsView.setVisibility(VISIBLE);
            mSearchResultListView.setVisibility(VISIBLE);
            noResultTip.setVisibility(GONE);
        } else {
            if (shouldKeepTags) {
                mSearchTagsView.setVisibility(VISIBLE);
            } else {
                mSearchTagsView.setVisibility(GONE);
            }

            mSearchResultListView.setVisibility(GONE);
            noResultTip.setVisibility(VISIBLE);
        }
        showingResults = true;
        if (searchParams.isFirstPage()) {
            PingbackSender.sendImmediately(StatEventNames.SEARCH_RESULT_SHOW);
        }
    }

    /**
     * 显示推荐词Recycler
     *
     * @param suggests
     */
    private void showSuggestions(List<String> suggests) {
        // Adapter, layout manager, click listener and divider are created once; later calls only
        // replace the data, so listeners and decorations are not added twice.
        if (null == suggestAdapter) {
            suggestAdapter = new SuggestAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mSearchSuggestListView.setLayoutManager(layoutManager);
            mSearchSuggestListView.setAdapter(suggestAdapter);
            mSearchSuggestListView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PingbackSender.sendImmediately(StatEventNames.SEARCH_SUGG_WORD_CLICK);

                    // The clicked row's view tag is taken as the keyword; an empty or missing tag
                    // does nothing.
                    String suggestKey = (String) view.getTag();
                    if (!TextUtils.isEmpty(suggestKey)) {
                        searchKeyword(suggestKey, null);
                    }
                }
            });
            mSearchSuggestListView.addItemDecoration(new SuggestDividerDecoration(getContext()));
        }
        suggestAdapter.setSuggestions(suggests);
    }

    public void initResultList() {
        // Guarded so the listeners and decorations are added only once even if this public method
        // is called again.
        if (null == resultAdapter) {
            resultAdapter = new SearchResultAdapter();
            mSearchResultListView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SearchResultItem gbean = (SearchResultItem) view.getTag();
                    if (gbean != null) {
                        jumpToDetail(gbean);
                        // Every tapped result opens its detail first; the logged event then
                        // depends on whether the item is an outside-site result.
                        if (gbean.isIsOutsite()) {
                            PingbackSender.sendImmediately("SearchResultNovelContentDaobanClick");

                        } else {
                            PingbackSender.sendImmediately(StatEventNames.SEARCH_RESULT_NOVEL_CONTENT_CLICK);

                        }

                    }
                }
            });
            resultLayoutManager = new LinearLayoutManager(getContext());
            resultLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mSearchResultListView.setLayoutManager(resultLayoutManager);
            // The sticky divider is drawn from a bitmap of layout_search_divide, measured exactly
            // at the screen width and the catalog item height, for example 1080 px by that
            // dimension. A view that is never attached has no size, so it must be measured and
            // laid out before its drawing cache can hold content.
            int dividerHeight = getResources().getDimensionPixelSize(R.dimen.search_result_divide_height);
            int dividerItemHeight = getResources().getDimensionPixelSize(R.dimen.catalog_item_height);
            int screenWith = ScreenUtils.getScreenWidth(getContext());
            //加载一个动态的layout出来
            View dividerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_divide, null);
            dividerView.measure(MeasureSpec.makeMeasureSpec(screenWith, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dividerItemHeight, MeasureSpec.EXACTLY));
            dividerView.layout(0, 0, dividerView.getMeasuredWidth(), dividerView.getMeasuredHeight());
            // 使能Cache
            dividerView.setDrawingCacheEnabled(true);
            // 获得Cache的Bitmap
            Bitmap bmp = Bitmap.createBitmap(dividerView.getDrawingCache(true));
            BitmapDrawable dividerDrawable = new BitmapDrawable(null, bmp);
            // 销毁Cache
            dividerView.destroyDrawingCache();
            dividerView.setDrawingCacheEnabled(false);
            // Receives the divider height, the item height of the drawn header and the drawable;
            // its header position is set later by handleSearchResult.
            resultDivider = new StickyHeaderDecoration(dividerHeight, dividerItemHeight, dividerDrawable);
            mSearchResultListView.addItemDecoration(resultDivider);

            mSearchResultListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A positive dy means the list moved toward later items; the collapsed filter
                    // bar expands only if that scroll came from the user, not from
                    // scrollToPosition.
                    if (dy > 0 && userScrolled) {
                        //大于0表示，正在向下滚动

                        if (mSearchTagsView.isCollapsed()) {
                            mSearchTagsView.expand(true);
                        }
                    }
                    if (resultLayoutManager != null) {
                        int firstVisibleItemPosition = resultLayoutManager.findFirstVisibleItemPosition();
                        // The quick-to-top button is visible whenever the first visible item is
                        // not position 0 and hidden at the top; the checks avoid redundant
                        // visibility changes.
                        if (firstVisibleItemPosition == 0) {
                            if (mQuick2Top.getVisibility() == View.VISIBLE) {
                                mQuick2Top.setVisibility(GONE);
                            }
                        } else {
                            if (mQuick2Top.getVisibility() == GONE) {
                                mQuick2Top.setVisibility(VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only dragging or settling marks the scroll as user-driven, and onExpanded
                    // clears the flag again.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {//用户主动的拖动
                        userScrolled = true;
                    }
                }
            });
            // The load-more listener is set before the adapter is attached to the list.
            resultAdapter.setOnLoadMoreListener(this);
            mSearchResultListView.setAdapter(resultAdapter);
        }
    }

    /**
     * First pages switch the layout and replace the adapter data, while later pages append; the
     * divider position is computed before the data changes in both cases. Then a page with data
     * completes load-more, and an empty page invalidates the pager and ends load-more.
     * getPageList() must not be null.
     */
    private void handleSearchResult(SearchResultBean searchResultBean, boolean permitCollapsed) {
        if (null == resultAdapter) {
            return;
        }
        boolean hasData = searchResultBean.getPageList().size() > 0;
        if (searchParams.isFirstPage()) {
            showResultLayout(hasData, permitCollapsed);
            if (hasData) {
                // Clearing lastResultItem makes findDividerIndex take its first-page branch for a
                // new search.
                dividerIndex = -1;
                lastResultItem = null;
                dividerIndex = findDividerIndex(searchResultBean.getPageList());
                resultDivider.setHeaderPosition(dividerIndex);
                resultAdapter.setResults(searchResultBean);
            }
        } else {
            // Must run before addData, because findDividerIndex offsets the position by the
            // current adapter size.
            dividerIndex = findDividerIndex(searchResultBean.getPageList());
            resultDivider.setHeaderPosition(dividerIndex);
            resultAdapter.addData(searchResultBean.getPageList());
        }

        if (hasData) {
            searchParams.isLoaded();
            resultAdapter.loadMoreComplete();

        } else {
            searchParams.invalidate();
            resultAdapter.loadMoreEnd();
        }
    }

    /**
     * On a first page, if the last item is an outside-site result, the index is the position of
     * the first outside item; for example in, in, out, out gives 2, and a page ending with an
     * inside item gives -1. On later pages, an outside last item already seen keeps the earlier
     * dividerIndex. Otherwise the new page is checked the same way and offset by the items already
     * in the adapter: 20 existing items and a new page whose first outside item is at 4 give 24.
     */
    private int findDividerIndex(List<SearchResultItem> pageList) {
        int index;
        if (lastResultItem == null) {
            if (pageList == null || pageList.size() == 0) {
                index = -1;
            } else {
                lastResultItem = pageList.get(pageList.size() - 1);
                if (lastResultItem.isIsOutsite()) {
                    index = 0;
                    for (SearchResultItem pageItem : pageList) {
                        if (pageItem.isIsOutsite()) {
                            break;
                        }
                        index++;
                    }
                } else {
                    index = -1;
                }
            }
        } else {
            if (lastResultItem.isIsOutsite()) {
                // Once an outside item has been the last one seen, lastResultItem is no longer
                // updated, so the divider stays where it was first placed.
                index = dividerIndex;
            } else {
                // An empty later page gives -1 and leaves lastResultItem unchanged.
                if (pageList == null || pageList.size() == 0) {//最后一页么有数据
                    index = -1;
                } else {
                    lastResultItem = pageList.get(pageList.size() - 1);
                    if (lastResultItem.isIsOutsite()) {
                        index = 0;
                        for (SearchResultItem pageItem : pageList) {
                            if (pageItem.isIsOutsite()) {
                                break;
                            }
                            index++;
                        }
                        index += resultAdapter.getData().size();
                    } else {
                        index = -1;
                    }
                }
            }
        }
        return index;
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads another page only when the pager reports its current page as loaded; otherwise
        // load-more is ended after 500 ms and the pager invalidated.
        boolean loaded = searchParams.isLoaded();
        if (loaded) {
            // nextPage returns the pager to use from now on, so the field is reassigned.
            searchParams = searchParams.nextPage();
            // Only the page parameters are overwritten, so the keyword and filters of the last
            // search carry into the next page.
            queryParams.putAll(searchParams.toQueryParams());
            ClientFactory.getNetToastClient().getSearchResult(queryParams)
                .compose(ThreadTransformers.<JsonDataBaseResponse<SearchResultBean>>newThreadToMainThread())
                .subscribe(new WebSuccessAction<JsonDataBaseResponse<SearchResultBean>>() {
                    @Override
                    public void onSuccess(JsonDataBaseResponse<SearchResultBean> architectBeanJsonDataBaseResponse) {
                        SearchResultBean searchResultBean = architectBeanJsonDataBaseResponse.getData();
                        handleSearchResult(searchResultBean, true);
                    }
                }, new WebFailAction() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed page only marks load-more as failed, leaving the results
                        // already shown in place.
                        resultAdapter.loadMoreFail();
                    }
                });

        } else {
            mSearchResultListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resultAdapter.loadMoreEnd();
                    searchParams.invalidate();
                }
            }, 500);
        }
    }

    @Override
    public void onCollapsed(View currentTag) {
        // Collapsing the filter bar scrolls the results back to the first item.
        mSearchResultListView.scrollToPosition(0);
    }

    @Override
    public void onExpanded(View currentTag) {
        // Clearing the flag means only a new user drag can expand the bar again.
        userScrolled = false;
    }

    /**
     * Rebuilds queryParams from the tags (every caller here passes null), the keyword and the
     * first page, then requests results. The input watcher is stopped before the request, and the
     * UI work in doOnSubscribe records the keyword in history, hides the keyboard, writes the
     * keyword into the box and restarts the watcher. Results go to handleSearchResult with false,
     * so an empty result hides the filter bar; request errors are ignored and the view stays as it
     * was.
     */
    private void searchKeyword(final String keyword, List<ItemInfo> tags) {

        queryParams.clear();
        if (null != tags && tags.size() > 0) {
            for (ItemInfo tag : tags) {
                queryParams.put(tag.key, tag.value);
            }
        }
        queryParams.put("keyword", keyword);
        if (searchParams == null) {
            // The pager is created on the first search and reused afterwards, reset to its first
            // page.
            searchParams = new Pager(1);
        } else {
            searchParams.resetToFirst();
        }
        queryParams.putAll(searchParams.toQueryParams());
        if (textSubscription != null) {
            textSubscription.unsubscribe();
            textSubscription = null;
        }
        ClientFactory.getNetToastClient()
            .getSearchResult(queryParams)
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    post(new Runnable() {
                        @Override
                        public void run() {

                            // Shows the history section when the first word is added to an empty
                            // history.
                            if (historyAdapter.isEmpty()) {//从空变成不空
                                showHistory();
                            }
                            historyAdapter.addTag(keyword);
                            // The full tag list is saved on each search, and saveHistory keeps
                            // only its first 15 entries.
                            saveHistory(HISTORY_PREF_NAME, historyAdapter.getTags());
                            mSearchEdit.clearFocus();
                            ViewHelper.hideSoftInput(mSearchEdit);
                            if (textSubscription != null) {
                                textSubscription.unsubscribe();
                                textSubscription = null;
                            }
                            // The text is set while the watcher is null and the watcher is
                            // restarted afterwards, so the keyword does not trigger a suggestion
                            // lookup.
                            mSearchEdit.setText(keyword);
                            watchSearchInput();
                        }
                    });
                }
            })
            .compose(ThreadTransformers.<JsonDataBaseResponse<SearchResultBean>>newThreadToMainThread())
            .subscribe(new WebSuccessAction<JsonDataBaseResponse<SearchResultBean>>() {
                @Override
                public void onSuccess(JsonDataBaseResponse<SearchResultBean> architectBeanJsonDataBaseResponse) {
                    SearchResultBean searchResultBean = architectBeanJsonDataBaseResponse.getData();
                    handleSearchResult(searchResultBean, false);
                }
            }, new WebFailAction() {
                @Override
                public void onError(Throwable e) {
                }
            });

    }

    /**
     * Three kinds of result are handled: a legal item opens BookInfoActivity and a reader-pirated
     * item opens SreaderPiratedBookInfoActivity, each with the item as the "book" extra. Another
     * pirated item opens its book URL only when it has one; any other item does nothing.
     * Exceptions are reported to CrashHandler instead of propagating into the click handler.
     */
    private void jumpToDetail(SearchResultItem novelBean) {

        if (novelBean == null) {
            Logger.debug("NetSearchView", "jump2Detail: novelbean null");
        }
        Logger.debug("NetSearchView", "jump2Detail: novel name " + novelBean);

        try {
            if (novelBean.isLegalVersion()) {
                Logger.debug("NetSearchView", "jump2Detail: legal versin");
                // Both activities are started from the service's top activity rather than from
                // this view's context.
                Activity activity = ReaderServiceHolder.getService().getTopActivity();
                Intent intent = new Intent(activity, BookInfoActivity.class);
                intent.putExtra("book", novelBean);
                activity.startActivity(intent);
            } else if (novelBean.isSreaderPirated()) {
                Logger.debug("NetSearchView", "jump2Detail: isSreaderPirated");
                Activity activity = ReaderServiceHolder.getService().getTopActivity();
                Intent intent = new Intent(activity, SreaderPiratedBookInfoActivity.class);
                intent.putExtra("book", novelBean);
                activity.startActivity(intent);
            } else if (novelBean.isOtherPirated()) {
                Logger.debug("NetSearchView", "jump2Detail: other pirated");
                if (!TextUtils.isEmpty(novelBean.getBookUrl())) {
                    H5ActivityDispatcher.openKSiteOrWebView((Activity) getContext(), novelBean.getBookUrl());
                }
            }
        } catch (Exception ex) {
            CrashHandler.getInstance().report(ex);
        }
    }

    private void jumpToBookInfo(long bid) {
        Activity activity = ReaderServiceHolder.getService().getTopActivity();
        Intent intent = new Intent(activity, BookInfoActivity.class);
        // The book page receives only the numeric bid under "bid", unlike jumpToDetail, which
        // passes the whole result item under "book".
        intent.putExtra("bid", bid);
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int keyAction = event.getAction();
        boolean dealEvent = false;
        // Back is handled on key-up only while the panel is visible, and both down and up are
        // consumed then. From results it returns to the idle panel; otherwise it dismisses the
        // empty toast, hides the keyboard and closes the search. Other keys, and back while
        // hidden, go to the normal dispatch.
        if (KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_UP == keyAction) {
            if (getVisibility() == VISIBLE) {
                dealEvent = true;
                if (showingResults) {//如果是结果页面，返回搜索页
                    showEmptyView();
                } else {
                    if (emptyToast != null && emptyToast.isShowing()) {
                        emptyToast.dismiss();
                    }
                    ScreenUtils.hideSoftInput((Activity) getContext());
                    ViewHelper.hideSoftInput(this);
                    ReaderServiceHolder.getService().hideSearch();//统一取消显示
                }
            }
        }
        if (dealEvent) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the panel, so taps on empty areas do not fall through
        // to views beneath it.
        return true;
    }

    public List<String> loadHistory(String fileName) {
        // A missing value defaults to an empty string, which yields an empty list; stored a:=:b:=:
        // yields a and b.
        String value = AppPrefs.getNamedPrefs(null, fileName).getString(WORD_KEY, "");
        String[] tmp = value.split(WORD_SEPARATOR);
        List<String> ret = new ArrayList<String>();
        for (int i = 0; i < tmp.length; i++) {
            if (!TextUtils.isEmpty(tmp[i])) {
                ret.add(tmp[i]);
            }
        }
        return ret;
    }

    public List<HotWordBean.HotwordsBean> getHotWordSPData() {
        String value = AppPrefs.getNamedPrefs(null, SUGGEST_PREF_NAME).getString(WORD_KEY, "");
        String[] tmp = value.split(WORD_SEPARATOR);
        List<HotWordBean.HotwordsBean> ret = new ArrayList<>();
        for (int i = 0; i < tmp.length; i++) {
            if (!TextUtils.isEmpty(tmp[i])) {
                // The first piece is the bid and the second the word, matching the bid-word order
                // written by saveHotWords; for example 123-Title:=: gives one bean from 123 and
                // Title.
                String[] tmpList = tmp[i].split(FIELD_SEPARATOR);
                ret.add(new HotWordBean.HotwordsBean(tmpList[0], tmpList[1]));
            }
        }
        return ret;
    }

    public void saveHotWords(List<HotWordBean.HotwordsBean> items) {
        SharedPreferences sp = AppPrefs.getNamedPrefs(null, SUGGEST_PREF_NAME);
        SharedPreferences.Editor ed = sp.edit();

        StringBuilder sb = new StringBuilder();
        // A null or empty list stores an empty string, which later reads back as no cached words.
        if (items == null || items.size() == 0) {
            ed.putString(WORD_KEY, "");
        } else {
            for (HotWordBean.HotwordsBean item : items) {
                sb.append(item.getBid() + FIELD_SEPARATOR + item.getWord() + WORD_SEPARATOR);
            }
            ed.putString(WORD_KEY, sb.toString());
        }
        // commit writes synchronously, so the value is stored before this method returns.
        ed.commit();
    }

    public void saveHistory(String fileName, List<String> items) {
        SharedPreferences sp = AppPrefs.getNamedPrefs(null, fileName);
        SharedPreferences.Editor ed = sp.edit();

        StringBuilder sb = new StringBuilder();
        if (items == null || items.size() == 0) {
            ed.putString(WORD_KEY, "");
        } else {
            // Writes at most MAX_HISTORY_COUNT entries from the front of the list; for 20 items
            // only the first 15 are stored, each followed by WORD_SEPARATOR.
            int size = items.size();
            if (size > MAX_HISTORY_COUNT) {
                size = MAX_HISTORY_COUNT;
            }
            for (int i = 0; i < size; i++) {
                sb.append(items.get(i) + WORD_SEPARATOR);
            }
            ed.putString(WORD_KEY, sb.toString());
        }
        ed.commit();
    }
}
