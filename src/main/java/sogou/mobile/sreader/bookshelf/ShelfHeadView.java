/*
 * Shows one book on top of the bookshelf, with a sign-in button and an optional points line, and
 * passes taps to a ShelfHeadViewListener. Book data comes from saved preferences through
 * loadRecommendBooks, or from the network through loadTodayBooks, which prepends results with
 * addTodayBooks and then calls refresh. Both sources reset the shared currentIndex. Each
 * showNextBook call advances it and redraws the cover and caption. setLoading and
 * updateSignInState together decide whether the sign-in button is enabled, and the button's
 * selected flag marks the signed-in state.
 */
package sogou.mobile.sreader.bookshelf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;

import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;

import sogou.mobile.sreader.IntegralCenterManager;
import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ui.MaskFrameLayout;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.network.BookBaseBean;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.TodayBookBean;

/**
 * 书架头上的推荐视图
 * <p/>
 * 有两个业务逻辑：
 * 1. 展示推荐书籍
 * <p/>
 * 数据来自：
 * <p/>
 * a. 网络今日推荐
 * <p/>
 * b. 本地保存的书籍
 * <p/>
 * 2. 签到功能
 */
public class ShelfHeadView extends FrameLayout {

    @BindDrawable(R.drawable.bg_shelf_head_view)
    Drawable bg;

    /**
     * Both sizes are passed to every Glide cover request, so covers are requested at the shelf
     * cover size.
     */
    @BindDimen(R.dimen.shelf_top_book_width)
    int topBookWidth;

    @BindDimen(R.dimen.shelf_top_book_height)
    int topBookHeight;

    /**
     * Set only by showNextBook and null in the empty state; in that case clicks and long presses
     * hand null to the listener.
     */
    SReaderBook topBook;

    @BindView(R.id.recommend_bg)
    MaskFrameLayout mRecommendBookBg;

    @BindView(R.id.process_text)
    TextView mRecommendText;

    @BindView(R.id.signin_btn)
    TextView mSignBtn;

    @BindView(R.id.head_tips)
    TextView headTips;

    @BindView(R.id.pirate_tip)
    ImageView pirateTip;

    @BindView(R.id.head_top_rl)
    RelativeLayout mTopRl;

    @BindView(R.id.browser_integral_rl)
    RelativeLayout mIntegralRl;
    @BindView(R.id.browser_integral_tv)
    TextView mIntegralTv;

    /**
     * 读取中
     */
    boolean loading = false;

    /**
     * 记录当前的推荐书籍位置
     */
    private int currentIndex = -1;

    /**
     * 推荐书籍数据源
     */
    private List<SReaderBook> recommendBooks = new ArrayList<SReaderBook>();
    /**
     * One decimal place with at least one integer digit: a progress of 42.36 prints as 42.4, and 0
     * prints as 0.0.
     */
    private DecimalFormat progressFormat = new DecimalFormat("#0.0");

    public ShelfHeadView(Context context) {
        super(context);
        // Every other method reads the bound views, so both constructors inflate and bind before
        // returning.
        initView();
    }

    public ShelfHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 加载今日推荐书籍
     */
    public void loadTodayBooks() {
        // Requests today's picks through the ioToMainThread transformer. The map step merges the
        // data and the subscriber then redraws, so after a non-empty response the first new book
        // is shown.
        ClientFactory.getNetToastClient().getTodayBooks()
                .compose(ThreadTransformers.<JsonDataBaseResponse<TodayBookBean>>ioToMainThread())
                .map(new Func1<JsonDataBaseResponse<TodayBookBean>, Void>() {
                    @Override
                    public Void call(JsonDataBaseResponse<TodayBookBean> response) {
                        // Any RC other than 0 becomes an error, which skips both the merge and
                        // refresh; the error handler ignores it and the current book stays on
                        // screen.
                        if (response.getRC() != 0) {
                            throw Exceptions.propagate(new RuntimeException("Recommand Book sync failed"));
                        }
                        TodayBookBean result = response.getData();
                        addTodayBooks(result);
                        // The null value only signals completion so that the success action runs.
                        return null;
                    }
                })
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {
                                   refresh();
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // 同步失败时忽略
                            }
                        });
    }

    /**
     * Delegates to showNextBook, so it advances to the next book rather than redrawing the current
     * one.
     */
    public void refresh(){
        showNextBook();
    }

    public SReaderBook getTopBook() {
        return topBook;
    }


    /**
     * 合并今日更新数据
     */
    public synchronized void addTodayBooks(TodayBookBean bookBean) {
        // Converts each entry to a RECOMMEND book and prepends the batch in server order ahead of
        // the existing books. Null data or an empty list leaves the list, the index and the
        // preferences unchanged. Entries are not de-duplicated, so merging the same batch twice
        // lists each book twice.
        if (bookBean == null || bookBean.getToday() == null || bookBean.getToday().size() == 0) {
            return;
        }
        List<BookBaseBean> todayData = bookBean.getToday();
        List<SReaderBook> newRecRecords = new ArrayList<SReaderBook>();
        if (recommendBooks == null) {
            recommendBooks = new ArrayList<SReaderBook>();
        }

        for (BookBaseBean book : todayData) {
            SReaderBook recBook = SReaderBook.convertSearch2SReaderBook(book);
            recBook.bookType = BookType.RECOMMEND;
            newRecRecords.add(recBook);
        }
        recommendBooks.addAll(0, newRecRecords);
        // Index 0 makes the next showNextBook display the first book of this batch.
        currentIndex = 0;
        // Only this batch is passed to the preferences, not the merged list.
        AppPrefs.saveRecommendBooks(bookBean);
    }

    /**
     * Inflates the layout into this view and binds fields and handlers. The points text is set
     * only when SRApp.isApp is false and an account profile exists.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.shelf_head_view, this);
        ButterKnife.bind(this);
        mTopRl.setBackgroundDrawable(bg);
        if (!SRApp.isApp && AccountManager.getInstance().getProfile() != null) {
            int score = IntegralCenterManager.getInstance().getUserIntegral();
            mIntegralTv.setText(String.format(getContext().getString(R.string.browser_integral), score));
        }
    }


    /**
     * Handles taps on the cover, the sign-in button and the exchange entry. All three are ignored
     * while loading is set or no listener exists, including the exchange entry, which does not use
     * the listener.
     */
    @OnClick({R.id.recommend_bg, R.id.signin_btn, R.id.exchange_readbean})
    void onClick(View v) {
        if (clickListener == null || loading) {
            return;
        }
        switch (v.getId()) {
            case R.id.recommend_bg:
                clickListener.onBookClick(topBook);
                break;
            case R.id.signin_btn:
                clickListener.onSignInClick();
                break;
            case R.id.exchange_readbean:
                // Started by action string alone, so any activity that declares this action
                // handles it.
                Intent intent = new Intent("sogou.mobile.explorer.exchange");
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * Unlike onClick, this is not blocked by the loading flag. Returning false without a listener
     * leaves the long press unconsumed, so Android can still deliver a normal click when the
     * finger lifts.
     */
    @OnLongClick(R.id.recommend_bg)
    boolean onLongClick(View v) {
        boolean consumed = false;
        switch (v.getId()) {
            case R.id.recommend_bg:
                if(clickListener != null) {
                    clickListener.onBookLongClick(topBook);
                    consumed = true;
                }
        }
        return consumed;
    }

    /**
     * 签到状态有变化时刷新当前界面
     */
    public void updateSignInState(boolean inSign, int days) {
        // The selected flag is the signed-in marker that setLoading reads, so it must change
        // together with the enabled state. Example: inSign true with days 5 fills the days string
        // with 5 and leaves the button disabled and selected.
        if (inSign) {
            headTips.setText(getResources().getString(R.string.shelf_head_signin_days, days));
            mSignBtn.setEnabled(false);
            mSignBtn.setSelected(true);
            mSignBtn.setText(R.string.signed_today);
        } else {
            headTips.setText(R.string.shelf_head_tips);
            mSignBtn.setSelected(false);
            mSignBtn.setEnabled(true);
            mSignBtn.setText(R.string.shelf_signin);
        }
    }

    /**
     * 重置推荐数据
     */
    public synchronized void loadRecommendBooks() {
        // Replaces the whole in-memory list with what the preferences return and rewinds to index
        // 0. Nothing is drawn until showNextBook or refresh runs.
        recommendBooks = AppPrefs.getRecommendBooks();
        currentIndex = 0;
    }

    /**
     * 显示下一本推荐书籍，没有数据时显示空状态
     */
    public synchronized void showNextBook() {
        // Takes the book at currentIndex and then increments it. The guard keeps a non-negative
        // index below the size, so the modulo never changes it. Once every book has been shown,
        // the next call falls to the empty state: with three books, successive calls show books 0,
        // 1 and 2, then the no-data image. The index stays -1 until loadRecommendBooks or
        // addTodayBooks sets it to 0.
        if (recommendBooks != null && recommendBooks.size() > currentIndex) {
            topBook = recommendBooks.get(currentIndex++ % recommendBooks.size());
        } else {
            topBook = null;
        }
        String lastLabel = "";
        if (topBook != null) {
            int defaultCover = R.drawable.ic_shelf_novel_cover_txt;
            // Captured so the later cover callbacks can tell whether this book is still the one on
            // screen.
            final SReaderBook coverBook = topBook;
            // Local formats get a per-format placeholder at once and hide the pirate tip.
            // Network-backed types load their cover from coverUrl, and the previous background
            // stays until the cover arrives.
            switch (topBook.bookType) {
                case LOCAL_EPUB:
                    defaultCover = R.drawable.ic_shelf_novel_cover_epub;
                    mRecommendBookBg.setBackgroundResource(defaultCover);
                    pirateTip.setVisibility(GONE);
                    break;
                case LOCAL_PDF:
                    defaultCover = R.drawable.ic_shelf_novel_cover_pdf;
                    mRecommendBookBg.setBackgroundResource(defaultCover);
                    pirateTip.setVisibility(GONE);
                    break;
                case LOCAL_TXT:
                    mRecommendBookBg.setBackgroundResource(defaultCover);
                    pirateTip.setVisibility(GONE);
                    break;
                case LOCAL_UNKOWN:
                    mRecommendBookBg.setBackgroundResource(defaultCover);
                    pirateTip.setVisibility(GONE);
                    break;
                case PIRATE_INNER:
                case PIRATE_OUTER:
                    // The load goes through the application context at the shelf cover size, so it
                    // is not tied to this view. The cover arrives later and is applied only while
                    // this book is still shown.
                    Glide.with(SRApp.getApplication())
                            .load(topBook.coverUrl)
                            .asBitmap().into(new SimpleTarget<Bitmap>(topBookWidth, topBookHeight) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            showBitmap(resource, glideAnimation);
                        }

                        /**
                         * 显示书籍封面
                         */
                        public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // A later showNextBook has replaced the book, so this late cover is
                            // dropped instead of overwriting the newer one.
                            if (topBook != coverBook) {
                                return;
                            }
                            BitmapDrawable bd = new BitmapDrawable(resource);
                            // setBackground needs API 16, so below that level the downloaded cover
                            // is not applied.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                mRecommendBookBg.setBackground(bd);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            if (topBook != coverBook) {
                                return;
                            }
                            // Generic cover for a failed download, again only if this book is
                            // still shown.
                            mRecommendBookBg.setBackgroundResource(R.drawable.novel_cover_default);
                        }
                    });
                    // Uses the latest chapter name, falling back to the book name when it is null
                    // or empty.
                    lastLabel = TextUtils.isEmpty(topBook.lastChapterName) ? topBook.bookName : topBook.lastChapterName;
                    pirateTip.setVisibility(VISIBLE);
                    break;
                case RECOMMEND:
                case NET:
                case PREBUILD:
                case PLUS:
                    // Same cover loading as the pirate branch, but with no chapter caption and the
                    // pirate tip hidden.
                    Glide.with(SRApp.getApplication())
                            .load(topBook.coverUrl)
                            .asBitmap().into(new SimpleTarget<Bitmap>(topBookWidth, topBookHeight) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            showBitmap(resource, glideAnimation);
                        }

                        /**
                         * 显示书籍封面
                         */
                        public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (topBook != coverBook) {
                                return;
                            }
                            BitmapDrawable bd = new BitmapDrawable(resource);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                mRecommendBookBg.setBackground(bd);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            if (topBook != coverBook) {
                                return;
                            }
                            mRecommendBookBg.setBackgroundResource(R.drawable.novel_cover_default);
                        }
                    });
                    pirateTip.setVisibility(GONE);
                    break;
            }
            // The mask is cleared on every book change even if setLoading(true) showed it; the
            // loading flag itself keeps its value.
            mRecommendBookBg.hideMask();

            mRecommendText.setVisibility(VISIBLE);
            String lastReadTxt = "";
            // RECOMMEND shows a fixed label and the pirate types show lastLabel. Every other type
            // shows its progress, for example 42.36 as 42.4%.
            if (topBook.bookType == BookType.RECOMMEND) {
                lastReadTxt = "今日推荐";
            } else if (topBook.bookType == BookType.PIRATE_OUTER || topBook.bookType == BookType.PIRATE_INNER) {
                lastReadTxt = lastLabel;
            } else {
                lastReadTxt = "上次阅读至"
                        + progressFormat.format(topBook.readProgress) + "%";
            }
            mRecommendText.setText(lastReadTxt);
        } else {
            // Empty state: no-data image, no mask and no caption. The pirate tip keeps whatever
            // visibility it had before.
            mRecommendBookBg.setBackgroundResource(R.drawable.ic_shelf_book_no_data);
            mRecommendBookBg.hideMask();
            mRecommendText.setVisibility(GONE);
        }
    }


    /**
     * 设置读取状态，读取中时显示遮罩并禁用点击
     */
    public void setLoading(boolean loading) {
        // Stores the flag that onClick checks and shows or hides the cover mask to match.
        this.loading = loading;
        if (loading) {
            mRecommendBookBg.showMask();
        } else {
            mRecommendBookBg.hideMask();
        }
        // Finishing a load enables the button again, unless updateSignInState marked it signed.
        mSignBtn.setEnabled(!loading && !mSignBtn.isSelected());
    }


    /**
     * Null until setShelfHeadViewClickListener runs. While null, taps do nothing and long presses
     * are not consumed.
     */
    private ShelfHeadViewListener clickListener;

    public void setShelfHeadViewClickListener(ShelfHeadViewListener listener) {
        clickListener = listener;
    }

    /**
     * Same condition and text as in initView, so the points count can be redrawn later.
     */
    public void refreshIntegral() {
        if (!SRApp.isApp && AccountManager.getInstance().getProfile() != null) {
            int score = IntegralCenterManager.getInstance().getUserIntegral();
            mIntegralTv.setText(String.format(getContext().getString(R.string.browser_integral), score));
        }
    }

    /**
     * 书架签到界面上点击回调
     */
    public interface ShelfHeadViewListener {
        /**
         * Book callbacks may receive null when the header is in its empty state.
         */
        void onSignInClick();

        void onBookClick(SReaderBook book);

        void onBookLongClick(SReaderBook book);
    }
}
