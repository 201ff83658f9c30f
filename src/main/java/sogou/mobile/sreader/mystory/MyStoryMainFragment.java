/*
 * Shows the signed-in user's profile, balance, level and points, or a login prompt, and routes
 * taps on its entries to other screens. createContentView binds the views and registers a login
 * listener, which onDestroyView removes. Each resume and each pull-to-refresh calls onReload.
 * onReload fetches the user's info from the backend, stores it in AccountManager, then redraws
 * through showProfile and fetches the unread message count. showProfile always reads the profile
 * held by AccountManager, so every redraw path shows the same state.
 */
package sogou.mobile.sreader.mystory;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.ButterKnife;

import rx.functions.Action1;

import sogou.mobile.sreader.BaseFragment;
import sogou.mobile.sreader.IntegralCenterManager;
import sogou.mobile.sreader.LoginActivity;
import sogou.mobile.sreader.MonthPayActivity;
import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ReaderServiceHolder;
import sogou.mobile.sreader.RechargeCenterActivity;
import sogou.mobile.sreader.SettingActivity;
import sogou.mobile.sreader.bookshelf.SignInHelper;
import sogou.mobile.sreader.ui.MainTab;
import sogou.mobile.sreader.ui.ReaderSwipeRefreshLayout;
import sogou.mobile.sreader.ui.UserLevelBar;

import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.session.LoginState;
import sreader.sogou.mobile.base.session.UserProfile;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.h5.AboutUsActivity;
import sreader.sogou.mobile.h5.BonusActivity;
import sreader.sogou.mobile.h5.BuyListActivity;
import sreader.sogou.mobile.h5.FeedbackActivity;
import sreader.sogou.mobile.h5.LevelIntroActivity;
import sreader.sogou.mobile.h5.NoticeActivity;
import sreader.sogou.mobile.h5.ReadHistoryActivity;
import sreader.sogou.mobile.h5.RechargeHistoryActivity;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.UnreadMsgCountBean;
import sreader.sogou.mobile.network.UserInfoBean;

/**
 * The My tab: the user's profile (or a login prompt), balance, level and points, and the entries
 * to recharge, monthly pass, histories, messages, settings, about and feedback. Entries that need
 * an account open the login screen first.
 */
public class MyStoryMainFragment extends BaseFragment {
    /**
     * The top of the level bar's scale: the user's level is drawn against this maximum.
     */
    private static final int MAX_LEVEL = 10;
    /**
     * Kept for the whole process, so getInstance hands back the same fragment every time.
     */
    private static MyStoryMainFragment instance;

    ReaderSwipeRefreshLayout mRefreshLayout;
    FrameLayout mUserInfoLayout;
    ImageView mUserAvatar;
    TextView mUserName;
    TextView mUserLevel;
    RelativeLayout mUserLine;
    UserLevelBar mUserLevelBar;
    TextView mIsMonthPayUser;
    TextView mUserIntegal;
    TextView mUserSignInTip;
    TextView mUserIntegral;
    RelativeLayout mUserIntegralRl;
    LinearLayout mBuyHistoryLayout;
    LinearLayout mReChargeHistoryLayout;
    LinearLayout mMyShelfLayout;
    LinearLayout mReceiveHistoryLayout;
    RelativeLayout mAccountLayout;
    Button mPayBtn;
    RelativeLayout mMonthPayLayout;
    TextView mMonthLastDays;
    Button mRechargeBtn;
    LinearLayout mReadHistoryLayout;
    RelativeLayout mMessageLayout;
    LinearLayout mSettingLayout;
    LinearLayout mAboutMeLayout;
    LinearLayout mFeedBackLayout;
    TextView mMessageInfoUnreadCount;
    TextView mLoginOutTip;

    /**
     * Each login or logout redraws from whatever profile AccountManager now holds. It is
     * registered only between createContentView and onDestroyView.
     */
    private final AccountManager.LoginListener loginListener = new AccountManager.LoginListener() {
        @Override
        public void onLoginStateChanged(UserProfile userProfile, LoginState state) {
            showProfile();
        }
    };

    public static synchronized MyStoryMainFragment getInstance() {
        if (instance == null) {
            instance = new MyStoryMainFragment();
        }
        return instance;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        titleBar = MainTab.MYSTORY;
        View view = inflater.inflate(R.layout.layout_fragment_mystory, container, false);
        // ButterKnife fills the view fields here, so it must run before mRefreshLayout is used on
        // the next line.
        ButterKnife.bind(this, view);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReload();
            }
        });
        AccountManager.getInstance().addListener(loginListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        AccountManager.getInstance().removeListener(loginListener);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made on other screens, such as a login or a
        // recharge.
        onReload();
    }

    @Override
    public void onReload() {
        final UserProfile profile = AccountManager.getInstance().getProfile();
        // With nobody logged in there is nothing to fetch: only the login prompt is drawn, and no
        // unread count is requested.
        if (profile == null) {
            showProfile();
            return;
        }
        // the profile is drawn once the backend has answered with the user's current one
        ClientFactory.getReaderGSONDefaultService().getUserInfo(profile.sgid)
                .compose(ThreadTransformers.<JsonDataBaseResponse<UserInfoBean>>newThreadToMainThread())
                .subscribe(new Action1<JsonDataBaseResponse<UserInfoBean>>() {
                    @Override
                    public void call(JsonDataBaseResponse<UserInfoBean> response) {
                        // The fresh data goes into AccountManager before showProfile reads it
                        // back. A response with no data leaves the stored profile as it was.
                        if (response.getData() != null) {
                            AccountManager.getInstance().applyUserInfo(profile.sgid, response.getData(), true);
                        }
                        showProfile();
                        loadUnreadCount();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request still redraws from the stored profile, which also stops
                        // the refresh spinner, and still asks for the unread count.
                        showProfile();
                        loadUnreadCount();
                    }
                });
    }

    /** The user's profile, or the login prompt when nobody is logged in. */
    void showProfile() {
        // mUserName stays null until the views are bound, so a call before then draws nothing. One
        // field stands for all the bound views.
        if (mUserName == null) {
            return;
        }
        // The spinner is stopped on every redraw, whether or not a pull-to-refresh started it.
        mRefreshLayout.setRefreshing(false);
        UserProfile profile = AccountManager.getInstance().getProfile();
        boolean loggedIn = profile != null;
        mLoginOutTip.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        mUserLine.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        mUserIntegralRl.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // The badge is hidden on each redraw. loadUnreadCount shows it again only when there are
        // unread messages.
        mMessageInfoUnreadCount.setVisibility(View.GONE);
        // The && short-circuits, so profile is never dereferenced when nobody is logged in.
        mIsMonthPayUser.setVisibility(loggedIn && profile.vip ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            mUserName.setText(R.string.mystory_login_regist);
            mUserAvatar.setImageResource(R.drawable.ic_titlebar_user_avatar_sign_in);
            mMonthLastDays.setText("");
            return;
        }
        mUserName.setText(profile.nickname);
        mUserLevel.setText("LV" + profile.level);
        mUserLevelBar.setLevel(profile.level, MAX_LEVEL);
        mUserIntegal.setText(getString(R.string.setting_recharge_account_rp_format, String.valueOf(profile.remainRp)));
        mUserIntegral.setText(String.valueOf(profile.remainRp));
        mUserSignInTip.setText(profile.signed ? R.string.signed_today : R.string.shelf_signin);
        // Integer division truncates toward zero. An expiry 36 hours ahead gives 1 day. One 12
        // hours past gives 0, which still shows "0天". One two days past gives -2, which shows
        // nothing.
        long days = (profile.vipExpireTime - System.currentTimeMillis()) / (24 * 60 * 60 * 1000L);
        mMonthLastDays.setText(profile.vip && days >= 0 ? days + "天" : "");
        // A null or empty URL leaves the avatar view untouched. Otherwise the sign-in icon is
        // shown while the image loads.
        if (profile.portraitUrl != null && profile.portraitUrl.length() > 0) {
            Glide.with(this).load(profile.portraitUrl).placeholder(R.drawable.ic_titlebar_user_avatar_sign_in).into(mUserAvatar);
        }
    }

    private void loadUnreadCount() {
        ClientFactory.getReaderGSONDefaultService().getUnreadMsgCount()
                .compose(ThreadTransformers.<JsonDataBaseResponse<UnreadMsgCountBean>>newThreadToMainThread())
                .subscribe(new Action1<JsonDataBaseResponse<UnreadMsgCountBean>>() {
                    @Override
                    public void call(JsonDataBaseResponse<UnreadMsgCountBean> response) {
                        // The count falls to 0 when the backend reports a nonzero code or sends no
                        // data. For example, code 0 with num 3 shows a visible "3".
                        int count = response.getRC() == 0 && response.getData() != null ? response.getData().num : 0;
                        // The answer can arrive before the views are bound, so the badge is
                        // checked first.
                        if (mMessageInfoUnreadCount != null) {
                            mMessageInfoUnreadCount.setText(String.valueOf(count));
                            mMessageInfoUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures are dropped, and the badge stays hidden as showProfile left it.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(getActivity(), screen));
    }

    /** Opens screen when a user is logged in, else the login screen. */
    private void openLoggedIn(Class<?> screen) {
        // The check runs at tap time, so a logout since the last redraw still sends the user to
        // the login screen.
        open(AccountManager.getInstance().getProfile() == null ? LoginActivity.class : screen);
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_layout:
            case R.id.user_avatar:
                // Tapping the profile area does something only when logged out; for a logged-in
                // user it is ignored.
                if (AccountManager.getInstance().getProfile() == null) {
                    open(LoginActivity.class);
                }
                break;
            case R.id.level_line:
                open(LevelIntroActivity.class);
                break;
            case R.id.is_month_pay:
            case R.id.monthly_payment:
            case R.id.btn_pay:
                openLoggedIn(MonthPayActivity.class);
                break;
            case R.id.my_account:
            case R.id.btn_recharge:
                openLoggedIn(RechargeCenterActivity.class);
                break;
            case R.id.integal_info:
            case R.id.receive_history:
                openLoggedIn(BonusActivity.class);
                break;
            case R.id.signin_tip:
                SignInHelper.showSignInDialog(getActivity());
                break;
            case R.id.exchange_readbean:
                IntegralCenterManager.getInstance().checkExChangeReadBean();
                break;
            case R.id.buy_history:
                openLoggedIn(BuyListActivity.class);
                break;
            case R.id.recharge_history:
                openLoggedIn(RechargeHistoryActivity.class);
                break;
            case R.id.read_history:
                // Read history, messages and settings open without any login check.
                open(ReadHistoryActivity.class);
                break;
            case R.id.my_shelf:
                // Switches the main screen to the shelf tab instead of starting a new screen.
                ReaderServiceHolder.getService().showTab(MainTab.SHELF);
                break;
            case R.id.message_info:
                open(NoticeActivity.class);
                break;
            case R.id.setting_setting:
                open(SettingActivity.class);
                break;
            default:
                break;
        }
    }

    void clickAllTime(View v) {
        // Any view other than about_me opens the feedback screen.
        open(v.getId() == R.id.about_me ? AboutUsActivity.class : FeedbackActivity.class);
    }
}
