/*
 * Keeps one process-wide login session: the current UserProfile, a LoginStateTracker and a set of
 * LoginListener callbacks. autoLogin restores a session from the user table or from a content
 * provider's sgid. login fetches user info over the network on an io thread, stores it through
 * saveProfile and reports on the main thread through onLoginSucceeded or onLoginFailed. Those two
 * update the tracker and the client sgid and, unless silent, notify listeners with the profile and
 * the state. logout deletes the stored user, notifies listeners, then clears the profile and the
 * sgid.
 */
package sreader.sogou.mobile.base.session;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.geometerplus.fbreader.book.BookUtil;
import org.geometerplus.fbreader.book.SReaderBook;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sogou.mobile.sreader.IntegralCenterManager;
import sogou.mobile.sreader.ReaderServiceHolder;
import sogou.mobile.sreader.SReaderBaseController;
import sogou.mobile.sreader.ui.MainTab;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.db.athena.UserTable;
import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.util.CollectionUtils;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.bookmigrate.BookTransferFacade;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.RetryStrategy;
import sreader.sogou.mobile.network.UserInfoBean;

public final class AccountManager {

    public static final int PRODUCT_ID = 20257;
    public static final String INVALID_UID = "-1";
    private static final Uri USER_INFO_URI = Uri.parse("content://sogou.mobile.explorer/sogou_native_user_info");
    private static AccountManager instance;

    /**
     * Guarded by profileLock; null means nobody is signed in, and getUid then returns INVALID_UID.
     */
    private UserProfile profile = null;
    private final Object profileLock = new Object();

    /**
     * Set to true only by autoLogin when a provider sgid has no matching stored profile; nothing
     * in this class sets it back.
     */
    public boolean needsRefresh = false;

    /**
     * Lazily creates the single instance, synchronized so two first callers cannot build two
     * managers; after reset() the next call starts with no listeners and state ST_PARPERED.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    private AccountManager() {

    }

    public boolean isLoggingIn() {
        return loginState.isLoggingIn();
    }

    public boolean isLoggedIn() {
        return loginState.isLoggedIn();
    }

    public UserProfile getProfile() {
        synchronized (profileLock) {
            return profile;
        }
    }

    public String getUid() {
        synchronized (profileLock) {
            return profile != null ? profile.passportId : INVALID_UID;
        }
    }

    /**
     * 账户登出
     */
    public void logout() {
        // refreshProfile notifies listeners only when a profile exists; the profile and sgid are
        // cleared afterwards even if deleting the stored user failed, in which case listeners saw
        // ST_FAILED with the old profile.
        refreshProfile(getProfile());
        setProfile(null);
        ClientFactory.setNewSgid("");
    }

    /**
     * Does nothing while a login is running; when SRApp.isApp is false the session comes from
     * another app's content provider, otherwise only from the stored user.
     */
    public void autoLogin() {
        if (isLoggingIn()) {
            return;
        }
        if (!SRApp.isApp) {
            String session = readSgidFromProvider();
            // An empty or unreadable provider sgid means no session: stored users are wiped, the
            // failure is announced non-silently, and the client sgid is set to that empty or null
            // value.
            if (TextUtils.isEmpty(session)) {
                UserTable.clearUsers();
                onLoginFailed(false);
                ClientFactory.setNewSgid(session);
                return;
            }
            // A cached profile for this sgid is published at once and refreshed silently; with
            // none cached the login is non-silent, so its result reaches listeners, including the
            // one below.
            UserProfile profile = UserProfile.loadBySgid(session);
            setProfile(profile);
            ClientFactory.setNewSgid(session);
            login(session, profile != null);
            if (profile == null) {
                needsRefresh = true;
                AppPrefs.setBookAlreadyOpened(false);

                // One-shot listener: it removes itself on the first notification, success or
                // failure, and restarts to the shelf tab unless the integral center recorded a
                // non-zero enter page; either way that page is reset to 0.
                addListener(new LoginListener() {
                    @Override
                    public void onLoginStateChanged(UserProfile userProfile, LoginState state) {
                        removeListener(this);
                        final MainTab tp = MainTab.SHELF;

                        if (IntegralCenterManager.getInstance().getEnterPage() == 0) {
                            ReaderServiceHolder.getService();
                            SReaderBaseController.restartToTab(tp);

                        }
                        IntegralCenterManager.getInstance().setEnterPage(0);
                    }
                });
            }
        } else {
            UserProfile profile = UserProfile.loadBySgid(null);
            // With no stored user the failure is silent: the state becomes ST_FAILED but no
            // listener is told.
            if (profile == null) {
                onLoginFailed(true);
                return;
            }
            setProfile(profile);
            ClientFactory.setNewSgid(profile.sgid);
            login(profile.sgid, true);


        }
    }

    /**
     * Applies user info obtained elsewhere, with no network call, and reports success or failure
     * under the same silent rule as login.
     */
    public boolean applyUserInfo(String sgid, UserInfoBean bean, boolean isSilent) {
        boolean ret = saveProfile(sgid, bean);
        if (ret) {
            onLoginSucceeded(isSilent);
        } else {
            onLoginFailed(isSilent);
        }
        return ret;
    }

    public void login(final String sgid) {
        login(sgid, false);
    }


    /**
     * Returns at once if a login is already in progress; the request retries per RetryStrategy,
     * runs on the io scheduler and is handled on the main thread, a response with no data counts
     * as failure, and an error after retries shows a network-unavailable toast and fails.
     */
    public void login(final String sgid, final boolean isSilent) {
        Logger.verbose("onLoginSuccess" + " isSilent:" + isSilent);
        if (isLoggingIn()) {
            return;
        }

        ClientFactory.getReaderGSONDefaultService()
                .getUserInfo(sgid)
                .retryWhen(new RetryStrategy())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        loginState.startLogin();
                    }
                })
                .map(new Func1<JsonDataBaseResponse, Boolean>() {

                    @Override
                    public Boolean call(JsonDataBaseResponse jsonDataBaseResponse) {
                        return parseResponse(jsonDataBaseResponse);
                    }

                    public Boolean parseResponse(JsonDataBaseResponse<UserInfoBean> jsonDataBaseResponse) {
                        Logger.verbose("userInfoBeanJsonDataBaseResponse:" + jsonDataBaseResponse.getMessage());
                        UserInfoBean userInfo = jsonDataBaseResponse.getData();
                        Logger.verbose("bean:" + userInfo);
                        if (userInfo != null) {
                             return saveProfile(sgid, userInfo);

                        } else {
                            return false;
                        }
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object object) {
                        handleResult((Boolean) object);
                    }

                    public void handleResult(Boolean ret) {
                        if (ret) {
                            onLoginSucceeded(isSilent);
                        } else {
                            onLoginFailed(isSilent);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastHelper.showToast("当前网络不可用");
                        onLoginFailed(isSilent);
                    }
                });
    }

    /**
     * A silent failure keeps the current profile and notifies nobody; a non-silent one clears it
     * and notifies listeners with null and ST_FAILED.
     */
    public void onLoginFailed(boolean isSilent) {
        loginState.failLogin();
        if (!isSilent) {
            setProfile(null);
            notifyLoginState();
        }
    }

    /**
     * Stored users are cleared before the insert, so even a failed insert removes the previous
     * user; only a positive insert count replaces the in-memory profile.
     */
    private boolean saveProfile(String sgid, UserInfoBean userInfo) {
        UserTable.clearUsers();
        UserProfile profile = UserProfile.fromUserInfo(sgid, userInfo);
        boolean ret = UserTable.saveUser(profile) > 0;
        if (ret) {
            setProfile(profile);
        }
        return ret;
    }

    /**
     * A missing profile here is treated as a failure; on success the client sgid comes from the
     * profile, book transfer starts and the new-user bonus time is set to -1, silent or not.
     */
    private void onLoginSucceeded(boolean isSilent) {
        UserProfile profile = getProfile();
        if (profile == null) {
            onLoginFailed(isSilent);
        } else {
            loginState.setLoggedIn();
            ClientFactory.setNewSgid(profile.sgid);
            if (!isSilent) {
                notifyLoginState();
            }
            BookTransferFacade.onUserLogin();
            AppPrefs.setNewUserBonusTime(-1L);
        }
    }

    /**
     * A null profile does nothing; save() removes the stored user, true moves to ST_LOGOUT_SUC
     * with the profile cleared, false to ST_FAILED with it kept, and listeners are told in both
     * cases.
     */
    private void refreshProfile(UserProfile profile) {
        if (profile != null) {
            if (profile.save()) {
                setProfile(null);
                loginState.setLoggedOut();
            } else {
                loginState.failLogin();
            }
            notifyLoginState();
        }
    }

    private void setProfile(UserProfile profile) {
        synchronized (profileLock) {
            this.profile = profile;
        }
    }

    public static void reset() {
        instance = null;
    }

    /**
     * False when nobody is signed in; otherwise updates the stored row for the profile's sgid,
     * leaving the in-memory remainRp as it was.
     */
    public boolean updateRemainRp(int rp) {
        return profile == null ? false : UserTable.updateRemainRp(profile.sgid, rp);
    }

    /**
     * A HashSet, so a listener added twice is called once per notification.
     */
    private Set<LoginListener> listeners = new HashSet<>();
    private final LoginStateTracker loginState = new LoginStateTracker();


    public interface LoginListener {
        void onLoginStateChanged(UserProfile userProfile, LoginState state);
    }

    private void notifyLoginState() {
        LoginState status = loginState.getState();
        notifyListeners(getProfile(), status);
    }

    private void notifyListeners(UserProfile profile, LoginState status) {
        if (!CollectionUtils.isEmpty(listeners)) {
            // Iterate over a copy so listeners may unregister themselves while being notified
            Set<LoginListener> copy = new HashSet<LoginListener>();
            copy.addAll(listeners);
            Iterator<LoginListener> iterator = copy.iterator();
            while (iterator.hasNext()) {
                iterator.next().onLoginStateChanged(profile, status);
            }
        }
    }

    public void addListener(LoginListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(LoginListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }


    public Observable syncShelf(List<SReaderBook> successLocalTextBooks) {
        return BookUtil.syncShelf(successLocalTextBooks);
    }

    /**
     * Reads the first provider row whose u_login_flag is 1 and strips its u_sgid up to the first
     * '=', so "sgid=ab12" gives "ab12", while a value without '=' comes back whole because indexOf
     * gives -1 and the substring starts at 0. No cursor, no rows or any exception, such as a null
     * column value, gives null.
     */
    public static String readSgidFromProvider() {
        try {
            String sgid = null;
            String selection = MessageFormat.format(" {0} = 1 ", "u_login_flag");


            Cursor cursor = SRApp.getApplication().getContentResolver().query(
                    USER_INFO_URI,
                    null,
                    selection,
                    null,
                    null);

            if (cursor != null && cursor.getCount() > 0) {
                try {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex("u_sgid");
                    sgid = cursor.getString(index);
                    sgid = sgid.substring(sgid.indexOf('=') + 1, sgid.length());
                } finally {
                    cursor.close();
                }
            } else if (cursor != null) {
                cursor.close();
            }
            return sgid;
        } catch (Exception ex) {
            return null;
        }
    }
}
