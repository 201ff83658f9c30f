/*
 * A title bar with a user avatar, a search button, shelf and store tabs, and a finish button for
 * edit mode. Construction inflates the layout, binds the child views, loads the avatar and selects
 * the shelf tab. It also registers a login listener that reloads the avatar whenever the account
 * state changes, and unregisters it when the bar detaches. Clicks on the five bound views go
 * through one handler to the TitleBarListener. The bar slides in and out using two animators that
 * are created on first use and then reused.
 */
package sogou.mobile.sreader.ui;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import sogou.mobile.sreader.R;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.session.LoginState;
import sreader.sogou.mobile.base.session.UserProfile;

public class SdkTitleBar extends RelativeLayout {

    /**
     * These fields are assigned by SdkTitleBar_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.title_bar_search) View mSearchImg;
    @BindView(R.id.title_bar_user) ImageView mTitleUserIcon;
    @BindView(R.id.title_bar_shelf) TextView mShelfBtn;
    @BindView(R.id.title_bar_store) TextView mStoreBtn;
    @BindView(R.id.shelf_line) View shelfLine;
    @BindView(R.id.store_line) View storeLine;
    @BindView(R.id.title_bar_title) LinearLayout mTitleLayout;
    @BindView(R.id.title_bar_finish) TextView mFinishBtn;

    private Animator showAnimator = null;
    private Animator hideAnimator = null;
    private TitleBarListener titleBarListener;
    private AccountManager.LoginListener loginListener;

    public interface TitleBarListener {
        void onSearchClick2(View view);
        void onUserClick(View view);
        void onShelfClick(View view);
        void onStoreClick(View view);
        void onFinishClick(View view);
    }

    public SdkTitleBar(Context context) {
        super(context);
        // Inflating must come before bind, which looks up these ids in the inflated children, and
        // bind must come before the avatar and tab calls that use the bound views.
        inflate(context, R.layout.title_bar_sdk, this);
        ButterKnife.bind(this);
        loadUserAvatar();
        selectTab(MainTab.SHELF);
    }

    public SdkTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.title_bar_sdk, this);
        ButterKnife.bind(this);
        loadUserAvatar();
        selectTab(MainTab.SHELF);
    }

    /**
     * Loads the signed-in user's portrait with rounded corners, falling back to the sign-in image
     * on error; with no profile the icon keeps its layout image. Each constructor calls this once,
     * so each bar registers one listener.
     */
    private void loadUserAvatar() {
        UserProfile profile = AccountManager.getInstance().getProfile();
        if (profile != null) {
            Glide.with(getContext())
                    .load(profile.portraitUrl)
                    .error(R.drawable.ic_titlebar_user_avatar_sign_in)
                    .transform(new RoundedCornersTransformation(getContext(), 26.66f))
                    .into(mTitleUserIcon);
        }

        // The listener holds a reference to this view, so it is removed when the bar leaves its
        // window.
        loginListener = new AccountManager.LoginListener() {
            @Override
            public void onLoginStateChanged(UserProfile profile, LoginState loginState) {
                // A null profile loads a null model, which shows the sign-in image. Any exception
                // from the load is printed and dropped so a login change never crashes the bar.
                try {
                    Glide.with(SdkTitleBar.this.getContext())
                            .load(profile != null ? profile.portraitUrl : null)
                            .error(R.drawable.ic_titlebar_user_avatar_sign_in)
                            .transform(new RoundedCornersTransformation(SdkTitleBar.this.getContext(), 26.66f))
                            .into(mTitleUserIcon);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        AccountManager.getInstance().addListener(loginListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listener added in loadUserAvatar, so the account manager stops holding this
        // bar.
        AccountManager.getInstance().removeListener(loginListener);
    }

    public boolean isBarVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * One handler serves all five ids and picks the callback by view id; clicks do nothing until
     * setTitleBarListener has been called.
     */
    @OnClick({R.id.title_bar_user, R.id.title_bar_shelf, R.id.title_bar_store, R.id.title_bar_search, R.id.title_bar_finish})
    void onSearchClick(View v) {
        if(titleBarListener!=null){
            switch (v.getId()){
                case R.id.title_bar_user:
                    titleBarListener.onUserClick(v);
                    break;
                case R.id.title_bar_shelf:
                    titleBarListener.onShelfClick(v);
                    break;
                case R.id.title_bar_store:
                    titleBarListener.onStoreClick(v);
                    break;
                case R.id.title_bar_search:
                    titleBarListener.onSearchClick2(v);
                    break;
                case R.id.title_bar_finish:
                    titleBarListener.onFinishClick(v);
                    break;
                default:
                    break;
            }
        }
    }

    public void showEditMode(){
        // INVISIBLE rather than GONE keeps these views' space in the layout, so the remaining
        // views do not shift between modes.
        mTitleUserIcon.setVisibility(INVISIBLE);
        mTitleLayout.setVisibility(INVISIBLE);
        mSearchImg.setVisibility(INVISIBLE);
        mFinishBtn.setVisibility(VISIBLE);
    }

    public void showNormalMode(){
        mTitleUserIcon.setVisibility(VISIBLE);
        mTitleLayout.setVisibility(VISIBLE);
        mSearchImg.setVisibility(VISIBLE);
        mFinishBtn.setVisibility(INVISIBLE);
    }

    public void onRelease() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every touch that reaches the bar itself stops touches on its empty areas from
        // reaching views underneath; children with click listeners still get their taps first.
        return true;
    }

    public void animateVisible(boolean visible) {
        if (visible) {
            // The opposite animator is ended first, jumping it to its final state, so the
            // visibility check below reads what that animation leaves.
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

    public void setVisibleState(boolean visible){
        // Switches visibility at once, with no animation, and only when the state differs; hiding
        // uses INVISIBLE.
        if(visible && getVisibility()!=VISIBLE){
            setVisibility(VISIBLE);
        }else if(!visible && getVisibility() == VISIBLE){
            setVisibility(INVISIBLE);
        }
    }

    private void animateIn() {
        // The animator is built once from getBottom() at that moment and reused; the isStarted
        // check avoids restarting one that is already under way.
        if (showAnimator != null) {
            if (!showAnimator.isStarted()) {
                showAnimator.start();
            }
        } else {
            showAnimator = ViewAnimations.slideYDelayed(this, -getBottom(), 0, 200, 0, false);
            showAnimator.start();
        }
    }

    private void animateOut() {
        // Mirrors animateIn, with the bar's current bottom captured when the hide animator is
        // first created.
        if (hideAnimator != null) {
            if (!hideAnimator.isStarted()) {
                hideAnimator.start();
            }
        } else {
            hideAnimator = ViewAnimations.slideYDelayed(this, 0, -getBottom(), 200, 0, true);
            hideAnimator.start();
        }
    }

    private void selectTab(MainTab tab) {
        // A tab is shown as selected through the text's selected state and a visible underline;
        // any tab other than SHELF selects the store tab.
        if (tab == MainTab.SHELF) {
            mShelfBtn.setSelected(true);
            mStoreBtn.setSelected(false);

            shelfLine.setVisibility(VISIBLE);
            storeLine.setVisibility(INVISIBLE);
        } else {
            mShelfBtn.setSelected(false);
            mStoreBtn.setSelected(true);

            shelfLine.setVisibility(INVISIBLE);
            storeLine.setVisibility(VISIBLE);
        }
    }

    /**
     * Changes only the tab visuals; no TitleBarListener callback is fired.
     */
    public void switchTab(MainTab tab) {
        selectTab(tab);
    }

    public void setTitleBarListener(SdkTitleBar.TitleBarListener titleBarListener) {
        this.titleBarListener = titleBarListener;
    }
}
