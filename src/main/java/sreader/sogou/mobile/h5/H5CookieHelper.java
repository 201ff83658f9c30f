/*
 * Keeps four cookies on the book host in the WebView cookie store: the session sgid, the version
 * code, the version name and the channel source. A lazily created singleton caches these values
 * from AccountManager and app info. refreshSession reloads the sgid and writes the cookies, and
 * runWithCookies runs a task at once when all values are already present, or writes them first.
 * Before API 21, it writes and then checks again every 500 ms on the main handler through
 * runWhenCookiesReady until the cookies appear or the retries run out. An empty value counts as
 * present and is never written.
 */
package sreader.sogou.mobile.h5;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ReaderServiceHolder;
import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.channel.ChannelInfo;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.session.UserProfile;
import sreader.sogou.mobile.base.util.ScreenUtils;

public class H5CookieHelper {

    private static H5CookieHelper instance;

    private String sgid;
    private String channel;
    private String versionName;
    private String versionCode;

    /**
     * The first call builds the instance, whose constructor runs loadSessionInfo.
     */
    public static H5CookieHelper getInstance() {
        if (instance == null) {
            instance = new H5CookieHelper();
        }
        return instance;
    }

    /**
     * Reloads only sgid, leaving the version and channel fields as they are, then writes missing
     * cookies using the application context.
     */
    public void refreshSession() {
        UserProfile profile = AccountManager.getInstance().getProfile();
        if (profile != null) {
            sgid = profile.sgid;
        } else {
            sgid = null;
        }
        syncCookies(SRApp.getApplication());
    }

    public void loadSessionInfo() {
        UserProfile profile = AccountManager.getInstance().getProfile();
        if (profile != null) {
            sgid = profile.sgid;
        } else {
            sgid = null;
        }
        // The version and channel fields are loaded once and kept; they reload only while any of
        // them is still empty. A failed version-code read leaves it null, so the next call tries
        // all three again.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(versionName)
                || TextUtils.isEmpty(versionCode)) {
            SRApp.getApplication();
            channel = ChannelInfo.getChannelNumber();
            versionName = ScreenUtils.getVersionName();
            try {
                versionCode = Integer.toString(ScreenUtils.getVersionCode());
            } catch (Exception e) {
                versionCode = null;
            }
        }
    }

    private H5CookieHelper() {
        loadSessionInfo();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * True when value is empty, since nothing is expected, or when cookies contains "name=value",
     * e.g. "sgid=abc". The test is a plain substring search over the whole cookie string.
     */
    private boolean cookieHasValue(String cookies, String cookie, String value) {
        return TextUtils.isEmpty(value) || (
                !TextUtils.isEmpty(cookies) && cookies.contains(formatCookie(cookie, value)));
    }

    private static boolean isPreLollipop() {
        return Build.VERSION.SDK_INT < 21;
    }

    /**
     * There are three paths. If all cookies are present, the task runs at once. Before API 21, the
     * task waits on runWhenCookiesReady after the retry count is reset. On API 21 and later,
     * cookies are written and the task runs right after. A null runnable only syncs.
     */
    public void runWithCookies(Context context, Runnable runnable) {
        if (hasAllCookies()) {
            if (runnable != null) {
                runnable.run();
            }
        } else if (isPreLollipop()) {
            if (runnable == null) {
                syncCookies(context);
            } else {
                resetRetry();
                runWhenCookiesReady(runnable);
            }
        } else {
            syncCookies(context);
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Each call writes the cookies, increments retryCount and checks again after 500 ms on the
     * main handler. Starting from resetRetry, the first check needs all four cookies, the second
     * only sgid, and the third runs the task unconditionally, so at most three checks happen.
     */
    public void runWhenCookiesReady(final Runnable runnable) {
        syncCookies(SRApp.getApplication());
        retryCount++;

        ReaderServiceHolder.getService().getMainHandler().postDelayed(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                if (retryCount == 1) {
                    if (!hasAllCookies()) {
                        runWhenCookiesReady(runnable);
                    } else {
                        runnable.run();
                    }
                } else if (retryCount == 2) {
                    if (!hasSgidCookie()) {
                        runWhenCookiesReady(runnable);
                    } else {
                        runnable.run();
                    }
                } else {
                    runnable.run();
                }
            }
        }, 500);
    }

    /**
     * Shared between runWhenCookiesReady and its posted checks. Only runWithCookies resets it, so
     * a direct call to runWhenCookiesReady continues from the old count.
     */
    int retryCount = 0;

    private void resetRetry() {
        retryCount = 0;
    }

    private String formatCookie(String cookie, String value) {
        return cookie + "=" + value;
    }

    /**
     * Reads the cookies for the book host; a null result is treated as empty.
     */
    private boolean hasSgidCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String cookies = cookieManager.getCookie("books.reader.example");
        cookies = cookies == null ? "" : cookies;
        return cookieHasValue(cookies, "sgid", sgid);
    }

    private boolean hasAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String cookies = cookieManager.getCookie("books.reader.example");
        cookies = cookies == null ? "" : cookies;

        return cookieHasValue(cookies, "sgid", sgid) && cookieHasValue(cookies, "versioncode",
                versionCode) && cookieHasValue(cookies, "versionname", versionName)
                && cookieHasValue(cookies, "source", channel);
    }

    /**
     * CookieSyncManager.createInstance has to precede getInstance().sync(). Each cookie is written
     * only if its exact name=value is missing from the string read once at the start.
     */
    public void syncCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String cookies = cookieManager.getCookie("books.reader.example");
        cookies = cookies == null ? "" : cookies;
        setCookieIfMissing(cookieManager, cookies, "sgid", sgid);
        setCookieIfMissing(cookieManager, cookies, "versioncode", versionCode);
        setCookieIfMissing(cookieManager, cookies, "versionname", versionName);
        setCookieIfMissing(cookieManager, cookies, "source", channel);
        CookieSyncManager.getInstance().sync();
    }

    private void setCookieIfMissing(CookieManager cookieManager, String allCookies, String cookie,
                                    String value) {
        if (!TextUtils.isEmpty(value)
                && !allCookies.contains(formatCookie(cookie, value))) {
            cookieManager.setCookie("books.reader.example", formatCookie(cookie, value));
        }
    }

}
