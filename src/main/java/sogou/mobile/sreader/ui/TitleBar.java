/*
 * A top bar view whose search, menu, setting and finish buttons all report to one
 * TitleBarListener, and which can also slide itself in or out and adapt its buttons to a MainTab.
 * Clicks arrive in onSearchClick, which maps the view id to a TitleBarAction and passes it to
 * dispatchAction. dispatchAction records the action in state, runs the menu icon rotation when
 * needed and calls the matching listener method. The listener must be set with
 * setTitleBarListener, since dispatchAction does nothing without one. setMode chooses which
 * buttons show for a tab and slides the whole bar through setVisibleAnimated, which reuses one
 * cached animator per direction.
 */
package sogou.mobile.sreader.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sogou.mobile.sreader.R;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;

public class TitleBar extends RelativeLayout {
    /**
     * Receives every dispatched action; while it is null, clicks change nothing except the
     * menuOpen flag.
     */
    private TitleBarListener listener;

    @BindView(R.id.title_bar_title1)
    TextView mLeftTextView;
    @BindView(R.id.title_bar_search)
    View     mSearchImg;
    @BindView(R.id.title_bar_menu)
    View     mMenuImg;
    @BindView(R.id.iv_title_bar_title)
    ImageView mTitleLogo;
    @BindView(R.id.title_bar_title)
    TextView mTitleView;
    @BindView(R.id.title_bar_setting)
    TextView mSettingView;
    @BindView(R.id.title_bar_finish)
    TextView mFinishView;

    /**
     * Last action dispatched while a listener was present; it starts at TBS_INIT and returns there
     * only when a click arrives on an id the switch does not map.
     */
    private TitleBarAction state = TitleBarAction.TBS_INIT;

    /**
     * Actions produced by clicks; TBS_INIT also serves as the "nothing done yet" value that
     * hasState checks against.
     */
    public enum TitleBarAction {
        TBS_INIT,
        TBS_SEARCH,
        TBS_MENU_OPEN,
        TBS_MENU_CLOSE,
        TBS_SETTING,
        TBS_FINISH,
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * True once any action other than TBS_INIT has reached a listener.
     */
    public boolean hasState() {
        return !TitleBarAction.TBS_INIT.equals(state);
    }

    /**
     * Whether the menu icon is in its rotated, opened position, so the next menu click chooses
     * close instead of open.
     */
    private boolean menuOpen = false;
    @OnClick({R.id.title_bar_menu,R.id.title_bar_search,R.id.title_bar_setting,R.id.title_bar_finish})
    void onSearchClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_menu:
                // The action is picked from the old value before the flag flips: the first click
                // sends TBS_MENU_OPEN and leaves menuOpen true, and the second sends
                // TBS_MENU_CLOSE and leaves it false.
                dispatchAction(menuOpen ? TitleBarAction.TBS_MENU_CLOSE : TitleBarAction.TBS_MENU_OPEN,v);
                menuOpen = !menuOpen;
                break;
            case R.id.title_bar_search:
                dispatchAction(TitleBarAction.TBS_SEARCH,v);
                break;
            case R.id.title_bar_setting:
                dispatchAction(TitleBarAction.TBS_SETTING,v);
                break;
            case R.id.title_bar_finish:
                dispatchAction(TitleBarAction.TBS_FINISH,v);
                break;
            default:
                dispatchAction(TitleBarAction.TBS_INIT,v);
        }
    }

    /**
     * Swaps the search and menu icons for the finish button; showMenuButtons reverses this, and
     * dispatching TBS_FINISH calls it before notifying the listener.
     */
    public void showFinishButton() {
        mSearchImg.setVisibility(GONE);
        mMenuImg.clearAnimation();
        mMenuImg.setVisibility(GONE);
        mFinishView.setVisibility(VISIBLE);
    }

    public void showMenuButtons() {
        mSearchImg.setVisibility(VISIBLE);
        mMenuImg.clearAnimation();
        mMenuImg.setVisibility(VISIBLE);
        mFinishView.setVisibility(GONE);
    }

    public TitleBar(Context context) {
        super(context);
        inflate(context, R.layout.title_bar, this);
        // Binding looks the children up by id, so it has to follow the inflate into this view.
        ButterKnife.bind(this);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.title_bar, this);
        ButterKnife.bind(this);
    }

    // Consume all touches so they do not reach views underneath the bar.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Takes the close path even if the menu is already closed, so the close rotation and
     * onMenuClosed still run; resetting menuOpen first makes the next menu click open.
     */
    public void closeMenu() {
        menuOpen = false;
        dispatchAction(TitleBarAction.TBS_MENU_CLOSE,mMenuImg);
    }

    Animator menuOpenAnimator;
    Animator menuCloseAnimator;
    /**
     * Menu open and close rotate the menu icon between 0 and 45 degrees over 300 ms, using
     * animators built on first use and then reused. onMenuOpened fires at once, while onMenuClosed
     * waits for the close rotation to end. Search also sends a pingback, and finish restores the
     * search and menu buttons before notifying.
     */
    private void dispatchAction(TitleBarAction action, final View view) {
        if (listener != null) {
            state = action;
            switch (state) {
                case TBS_MENU_OPEN:
                    if (menuOpenAnimator == null) {
                        menuOpenAnimator = ObjectAnimator.ofFloat(mMenuImg, "rotation", 0, 45);
                        menuOpenAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        menuOpenAnimator.setDuration(300);
                    }
                    // Stops a close rotation still in progress, so the two animators never drive
                    // the rotation at the same time.
                    if (menuCloseAnimator != null && menuCloseAnimator.isStarted()) {
                        menuCloseAnimator.cancel();
                    }
                    menuOpenAnimator.start();
                    listener.onMenuOpened(view);
                    break;
                case TBS_MENU_CLOSE:
                    if (menuCloseAnimator == null) {
                        menuCloseAnimator = ObjectAnimator.ofFloat(mMenuImg, "rotation", 45, 0);
                        menuCloseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        menuCloseAnimator.setDuration(300);
                        menuCloseAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                listener.onMenuClosed(view);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                    }
                    menuCloseAnimator.start();
                    break;
                case TBS_SETTING:
                    listener.onSettingClicked(view);
                    break;
                case TBS_SEARCH:
                    PingbackSender.sendImmediately(StatEventNames.BOOKSHELF_SEARCH_CLICK);
                    listener.onSearchClicked(view);
                    break;
                case TBS_FINISH:
                    showMenuButtons();
                    listener.onFinishClicked(view);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One cached slide animator per direction; each is built on first use and restarted after
     * that, so its offsets come from the bar's position when it was first built.
     */
    private Animator showAnimator = null;
    private Animator hideAnimator = null;
    /**
     * First ends any running slide in the opposite direction, which jumps it to its final value.
     * It then starts the new slide only if the current visibility differs from the requested one.
     */
    public void setVisibleAnimated(boolean visible) {
        if (visible) {
            if (hideAnimator != null && hideAnimator.isRunning()) {
                hideAnimator.end();
            }
            if (getVisibility() != VISIBLE) {
                animateIn();
            }
        } else {
            if (showAnimator != null && showAnimator.isRunning()) {
                showAnimator.end();
            }
            if (getVisibility() == VISIBLE) {
                animateOut();
            }
        }
    }

    /**
     * Changes visibility with no animation; hiding uses INVISIBLE, so the bar keeps its layout
     * space.
     */
    public void setVisibleImmediately(boolean visible) {
        if (visible && getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        } else if (!visible && getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Slides the bar down from above: with getBottom() at 120, the slide runs from -120 to 0. An
     * animator that has already started is left running rather than restarted.
     */
    private void animateIn() {
        if (showAnimator != null) {
            if (!showAnimator.isStarted()) {
                showAnimator.start();
            }
        } else {
            int toYDelta = 0;
            int fromYDelta = -getBottom();
            showAnimator = ViewAnimations.slideYDelayed(this, fromYDelta, toYDelta, 200, 0, false);
            showAnimator.start();
        }
    }

    /**
     * Mirror of animateIn: slides from 0 up to -getBottom(), passing true where animateIn passes
     * false.
     */
    private void animateOut() {
        if (hideAnimator != null) {
            if (!hideAnimator.isStarted()) {
                hideAnimator.start();
            }
        } else {
            int fromYDelta = 0;
            int toYDelta = -getBottom();
            hideAnimator = ViewAnimations.slideYDelayed(this, fromYDelta, toYDelta, 200, 0, true);
            hideAnimator.start();
        }
    }

    /**
     * Sets the search icon's right margin for each tab: large for SHELF, small for STORE and
     * CATEGORY, and unchanged for MYSTORY. It does nothing when the icon has no layout params yet.
     */
    private void setSearchLayoutParams(MainTab mode) {
        LayoutParams params = (LayoutParams)mSearchImg.getLayoutParams();
        if (params != null) {
            switch (mode) {
                case SHELF:
                    params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.main_title_search_margin_right_large);
                    break;
                case STORE:
                case CATEGORY:
                    params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.main_title_search_margin_right_small);
                    break;
                case MYSTORY:
                default:
                    break;
            }
            // Setting the params again makes the view apply the changed margin.
            mSearchImg.setLayoutParams(params);
        }
    }

    /**
     * SHELF shows the left title, search and menu; STORE and CATEGORY show only search; MYSTORY
     * hides all three and slides the whole bar out. The margin adjustment runs last for every
     * mode.
     */
    public void setMode(MainTab mode) {
        switch (mode) {
            case SHELF:
                mLeftTextView.setVisibility(VISIBLE);
                mSearchImg.setVisibility(VISIBLE);
                mMenuImg.setVisibility(VISIBLE);
                setVisibleAnimated(true);
                break;
            case STORE:
                mLeftTextView.setVisibility(GONE);
                mSearchImg.setVisibility(VISIBLE);
                mMenuImg.setVisibility(GONE);
                setVisibleAnimated(true);
                break;
            case CATEGORY:
                mLeftTextView.setVisibility(GONE);
                mSearchImg.setVisibility(VISIBLE);
                mMenuImg.setVisibility(GONE);
                setVisibleAnimated(true);
                break;
            case MYSTORY:
                mLeftTextView.setVisibility(GONE);
                mSearchImg.setVisibility(GONE);
                mMenuImg.setVisibility(GONE);
                setVisibleAnimated(false);
                break;
            default:
                break;
        }

        setSearchLayoutParams(mode);
    }

    public void setTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the bar's buttons; each one receives the clicked view, or the menu icon when
     * closeMenu starts the close.
     */
    public interface TitleBarListener {
        void onSearchClicked(View v);
        void onMenuOpened(View v);
        void onMenuClosed(View v);
        void onSettingClicked(View v);
        void onFinishClicked(View v);
    }
}
