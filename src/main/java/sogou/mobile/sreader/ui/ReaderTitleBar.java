/*
 * Runs the reader's top bar with back, more, bookmark and buy controls, and keeps the bookmark
 * toggle and buy button in step with the current page. showForType adjusts the controls for the
 * book type, slides the bar in and calls refreshState. refreshState looks up the page's bookmark
 * on an io thread and applies the result on the main thread. hideBar slides the bar out and
 * cancels that lookup. pageBookmark is the shared state: the lookup and setPageBookMark write it,
 * and a tap on the bookmark button reads it to choose between removing and adding.
 */
package sogou.mobile.sreader.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.zlibrary.text.view.ZLTextWordCursor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sogou.mobile.sreader.LoginActivity;
import sogou.mobile.sreader.R;

import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.util.ScreenUtils;

public class ReaderTitleBar extends RelativeLayout {
    @BindView(R.id.reader_title_more)
    ImageView mMore;

    @BindView(R.id.reader_title_bookmark)
    ImageView mBookMark;

    @BindView(R.id.reader_title_back)
    ImageView mBack;

    @BindView(R.id.reader_title_buy)
    Button mBuyBtn;

    /**
     * Bar height in pixels; its negative goes to ViewAnimations.slideYDelayed when the show
     * animator is first built.
     */
    @BindDimen(R.dimen.titlebar_height)
    int titlebarHeight;

    public ReaderTitleBar(Context context) {
        super(context);
        // The layout is inflated into this view before ButterKnife.bind, so the bound ids exist
        // when binding runs; both constructors repeat this pair.
        inflate(context, R.layout.layout_reader_title_bar, this);
        ButterKnife.bind(this);
    }

    public ReaderTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_reader_title_bar, this);
        ButterKnife.bind(this);
    }

    private boolean bookmarkInitialized = false;
    private Bookmark pageBookmark = null;
    private Subscription bookmarkSubscription = null;

    /**
     * Observable.create gives a cold observable, so the lookup runs again for every subscribe,
     * meaning once per refreshState call.
     */
    Observable bookmarkObservable = Observable.create(new Observable.OnSubscribe<Bookmark>() {
        @Override
        public void call(Subscriber<? super Bookmark> subscriber) {
            queryBookmark(subscriber);
        }

        private void queryBookmark(Subscriber<? super Bookmark> subscriber) {
            FBReaderApp app = FBReaderApp.Instance();
            FBView fbView = app.BookTextView;
            Book book = fbView.getBindBook();
            ZLTextWordCursor startCursor = fbView.getStartCursor();
            ZLTextWordCursor endCursor = fbView.getEndCursor();
            // The page range comes from the text view's cursors: a page from offset 1000 to 1200
            // is checked over 1000 to 1195, because 5 is taken off the end offset.
            int start = startCursor.getChapterTextOffset();
            int end = endCursor.getChapterTextOffset() - 5;
            Bookmark b = app.Collection.isContainBookMark(book.myId, book.c_id, start, end);
            if (b != null) {
                subscriber.onNext(b);
                subscriber.onCompleted();
            } else {
                // A missing bookmark is sent as an error rather than an empty completion, so the
                // error handler in refreshState is what clears pageBookmark and the toggle.
                subscriber.onError(Exceptions.propagate(new RuntimeException("no bookmark for current page")));
            }
        }
    });

    /**
     * Lets other code set the page's bookmark directly; the next bookmark tap then removes that
     * one.
     */
    public void setPageBookMark(Bookmark b) {
        pageBookmark = b;
    }

    public boolean isBarVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Handles both buy and bookmark taps. A uid of "-1" opens LoginActivity for result, with
     * request code 4, from the reader activity, and neither action runs.
     */
    @OnClick({R.id.reader_title_buy, R.id.reader_title_bookmark})
    void onSearchClick(View view) {
        final AccountManager am = AccountManager.getInstance();
        String uid = am.getUid();
        if ("-1".equals(uid)) {
            Activity mActivity = FBReaderApp.Instance().mFBReader;
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("activity_jump_from", "activity_from_reader");
            mActivity.startActivityForResult(intent, 4);
            return;
        }
        FBReaderApp app = FBReaderApp.Instance();
        switch (view.getId()) {
            case R.id.reader_title_buy:
                PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_PURCHASE_CLICK);
                app.runAction("show_pay");
                break;
            case R.id.reader_title_bookmark:
                // pageBookmark decides between removing and adding. After an add, refreshState
                // loads the new bookmark, so a second tap removes it.
                if (pageBookmark != null) {
                    //移除书签
                    mBookMark.setSelected(false);
                    // Removal passes pageBookmark itself, and the field is cleared at once, so the
                    // next tap adds a bookmark without waiting for a lookup.
                    app.runAction("delInvisibleBookmark", pageBookmark);
                    pageBookmark = null;
                } else {
                    //添加书签
                    mBookMark.setSelected(true);
                    app.runAction("addInvisibleBookmark");
                    refreshState();
                }
                PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_BOOKMARK_CLICK);
                break;
        }
    }


    @OnClick({R.id.reader_title_back, R.id.reader_title_more})
    void onNormalClick(View view) {
        FBReaderApp app = FBReaderApp.Instance();
        // Unlike onSearchClick, this handler does nothing when there is no FBReaderApp instance.
        if (app == null) return;
        switch (view.getId()) {
            case R.id.reader_title_back:
                app.runAction("exit");
                break;
            case R.id.reader_title_more:
                // Any running icon animation is cleared first. The open animation is loaded once
                // and reused, and setFillAfter keeps the icon in its end state until
                // animateMoreToClose starts the reverse.
                mMore.clearAnimation();
                if (openAnim == null) {
                    openAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_titlebar_add_open_icon);
                    AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                    openAnim.setInterpolator(interpolator);
                    openAnim.setFillAfter(true);
                }
                mMore.startAnimation(openAnim);
                app.runAction("show_bookinfo");
                PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_MORE_CLICK);
                break;
        }
    }

    Animation openAnim, closeAnim;

    public void animateMoreToClose() {
        mMore.clearAnimation();
        if (closeAnim == null) {
            // Built lazily and reused in the same way as the open animation, with the same
            // interpolator and fill-after setting.
            closeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_titlebar_add_close_icon);
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            closeAnim.setInterpolator(interpolator);
            closeAnim.setFillAfter(true);
        }
        mMore.startAnimation(closeAnim);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every touch stops taps on empty parts of the bar from being passed up to
        // parent views.
        return true;
    }

    public void setBarVisible(boolean visible) {
        // Visibility is set only when it changes; hiding uses INVISIBLE, so the bar keeps its
        // layout space.
        if (visible && getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        } else if (!visible && getVisibility() == View.VISIBLE) {
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each call starts a fresh lookup whose subscription replaces bookmarkSubscription, and
     * hideBar cancels that one. The buy-button check below runs at once on the calling thread,
     * without waiting for the lookup.
     */
    private void refreshState() {
        //设置书签按钮的状态
        bookmarkSubscription = bookmarkObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bookmark>() {
                    @Override
                    public void call(Bookmark bookmark) {
                        onBookmarkLoaded(bookmark);
                    }

                    private void onBookmarkLoaded(Bookmark bookmark) {
                        pageBookmark = bookmark;
                        mBookMark.setSelected(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onBookmarkError(throwable);
                    }

                    private void onBookmarkError(Throwable throwable) {
                        pageBookmark = null;
                        mBookMark.setSelected(false);
                    }
                });

        int needPayCount = FBReaderApp.Instance().getChapterCollection().getNeePayBooksCount();
        // The button shows when the count is above 0 and becomes INVISIBLE at 0 or below; for
        // example, 3 shows it. Visibility is set only when it changes.
        if (needPayCount > 0 && mBuyBtn.getVisibility() != VISIBLE) {
            mBuyBtn.setVisibility(VISIBLE);
        } else if (needPayCount <= 0 && mBuyBtn.getVisibility() == VISIBLE) {
            mBuyBtn.setVisibility(INVISIBLE);
        }
    }

    private Animator showAnimator = null;
    private Animator hideAnimator = null;
    /**
     * Any running show or hide animation jumps to its end state, so the visibility reported
     * afterward reflects where that animation finishes.
     */
    public boolean cancelAnimations() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.end();
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.end();
        }
        return isBarVisible();
    }

    public void showForType(BookType type) {
        // A type value of 0 or less hides buy and more. The first time more is hidden, the
        // bookmark's layout params are changed in place to sit at the right edge with a 17 dp
        // margin.
        if (type.getType() <= 0) {
            if (mBuyBtn.getVisibility() != GONE) {
                mBuyBtn.setVisibility(GONE);
            }
            if (mMore.getVisibility() != GONE) {
                mMore.setVisibility(GONE);
                RelativeLayout.LayoutParams lp = (LayoutParams) mBookMark.getLayoutParams();
                lp.rightMargin = ScreenUtils.dpToPx(getContext(), 17);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        }

        // The show animator is built once and reused. A running hide is ended first, and a show
        // that has already started is not restarted.
        if (showAnimator != null) {
            if (hideAnimator != null && hideAnimator.isRunning()) {
                hideAnimator.end();
            }
            if (!showAnimator.isStarted()) {
                showAnimator.start();
            }
        } else {
            showAnimator = ViewAnimations.slideYDelayed(this, -titlebarHeight, 0f, 200, 200, false);
            showAnimator.start();
        }
        refreshState();
    }

    public void hideBar() {
        if (hideAnimator != null) {
            if (showAnimator != null && showAnimator.isRunning()) {
                showAnimator.end();
            }
            if (!hideAnimator.isStarted()) {
                hideAnimator.start();
            }
        } else {
            // The hide offset is taken from getBottom() only when the animator is first created;
            // later hides reuse that value.
            hideAnimator = ViewAnimations.slideYDelayed(this, 0f, -getBottom(), 200, 0, true);
            hideAnimator.start();
        }
        // Cancelling the lookup stops a late result from changing pageBookmark and the toggle
        // while the bar is hidden.
        if (bookmarkSubscription != null) {
            bookmarkSubscription.unsubscribe();
        }
    }
}
