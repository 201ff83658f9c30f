/*
 * Routes a link URL to a native screen or a web page by starting an Activity from the caller.
 * dispatch first tries dispatchYuePath, which matches the URL's host against yueHost and its path
 * segments against fixed names, opening main-tab, pay, book or reader screens. When that path does
 * not claim the URL, dispatchSogouWeb opens reader-domain URLs and one other fixed host in
 * WebViewWithBackBtnActivity. The open* helpers build explicit Intents, passing the URL under the
 * "url" extra and the tab name under "tab", and the pay entries send users with no account profile
 * to LoginActivity first. All methods are static, and the only state is yueHost.
 */
package sreader.sogou.mobile.h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dodola.rocoo.Hack;

import java.util.List;

import org.geometerplus.android.fbreader.FBReader;

import sogou.mobile.sreader.LoginActivity;
import sogou.mobile.sreader.SReaderMainActivity;
import sogou.mobile.sreader.bookshelf.SignInHelper;
import sogou.mobile.sreader.ui.MainTab;

import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.netreader.NetReaderBootstrap;
import sreader.sogou.mobile.netreader.NetReadingActivity;

public class H5ActivityDispatcher {

    /**
     * Host whose paths dispatchYuePath maps to native screens. It is public and mutable, so
     * changing it changes which URLs are routed natively.
     */
    public static String yueHost = "books.reader.example";

    public H5ActivityDispatcher() {
        // Boolean.FALSE unboxes to false, so this body never runs; only the reference to Hack
        // remains.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns true when either route has started something for url. The || short-circuits, so
     * dispatchSogouWeb is consulted only when dispatchYuePath returned false, and a URL is never
     * opened by both.
     */
    public static boolean dispatch(Activity activity, String url) {
        Log.d("H5ActivityDispatcher", "dispatch: url = " + url);
        boolean isYuePathUrl = dispatchYuePath(activity, url);
        return isYuePathUrl || dispatchSogouWeb(activity, url);
    }

    /**
     * Opens url in WebViewWithBackBtnActivity only when its host passes isSogouWebUrl; otherwise,
     * including for an empty url, it returns false without starting anything.
     */
    public static boolean dispatchSogouWeb(Activity activity, String url) {
        boolean result = false;
        if (isSogouWebUrl(url)) {
            openActivityWithUrl(activity, url, WebViewWithBackBtnActivity.class);
            result = true;
        }
        return result;
    }

    public static boolean dispatchYuePath(Activity activity, String url) {
        boolean result = false;
        if (TextUtils.isEmpty(url)) {
            result = false;
        } else {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            List<String> paths = uri.getPathSegments();

            // Exact, case-sensitive host comparison.
            if (TextUtils.equals(yueHost, host)) {
                if (paths == null || paths.size() == 0) {
                    openTabWithUrl(activity, url, MainTab.STORE);
                    return true;
                } else if (paths.size() == 1) {
                    String first = paths.get(0);
                    // A single segment made of four digit groups and a word, joined by
                    // underscores, such as "1_2_3_4_abc", opens the filter screen with the full
                    // URL.
                    if (first.matches("\\d+_\\d+_\\d+_\\d+_\\w+")) {
                        //筛选页
                        openActivityWithUrl(activity, url, FilterActivity.class);
                        return true;
                    } else if (TextUtils.equals(first, "fenlei")) {
                        openTabWithUrl(activity, url, MainTab.CATEGORY);
                        return true;
                    } else if (TextUtils.equals(first, "nvsheng")) {
                        openTabWithUrl(activity, url, MainTab.STORE);
                        return true;
                    } else if (TextUtils.equals(first, "nansheng")) {
                        openTabWithUrl(activity, url, MainTab.STORE);
                        return true;
                    } else if (TextUtils.equals(first, "top")) {
                        openTabWithUrl(activity, url, MainTab.STORE);
                        return true;
                    } else if (TextUtils.equals(first, "mianfei")) {
                        // The free-books screen gets no URL extra, unlike the tab cases above.
                        openActivity(activity, FreeActivity.class);
                        return true;
                    }
                }

                // A single-segment URL not matched above also reaches here, fails every size test
                // below, and drops to the caller-type checks.
                if (paths.size() == 2) {
                    String first = paths.get(0);
                    String second = paths.get(1);

                    // Most "ucenter" pages open a fixed Activity with no URL. Only home.html and
                    // bookshelf.html (tabs) and autobuy.html receive the URL.
                    if (TextUtils.equals(first, "ucenter")) {
                        if (TextUtils.equals(second, "home.html")) {
                            openTabWithUrl(activity, url, MainTab.MYSTORY);
                            return true;
                        } else if (TextUtils.equals(second, "buylist.html")) {
                            openActivity(activity, BuyListActivity.class);
                            return true;
                        } else if (TextUtils.equals(second, "recharge.html")) {
                            openActivity(activity, RechargeHistoryActivity.class);
                            return true;
                        } else if (TextUtils.equals(second, "bonus.html")) {
                            openActivity(activity, BonusActivity.class);
                            return true;
                        } else if (TextUtils.equals(second, "bookshelf.html")) {
                            openTabWithUrl(activity, url, MainTab.SHELF);
                            return true;
                        } else if (TextUtils.equals(second, "notice.html")) {
                            openActivity(activity, NoticeActivity.class);
                            return true;
                        } else if (TextUtils.equals(second, "autobuy.html")) {
                            openActivityWithUrl(activity, url, AutoBuyActivity.class);
                            return true;
                        } else if (TextUtils.equals(second, "feedback.html")) {
                            openActivity(activity, FeedbackActivity.class);
                            return true;
                        } else if (TextUtils.equals(second, "sign.html")) {
                            //签到
                            if(activity instanceof SReaderMainActivity){
                                SignInHelper.showSignInDialog(activity);
                            }else{
                                openTab(activity, MainTab.SHELF);
                            }
                            return true;
                        } else if (TextUtils.equals(second, "readhistory.html")) {
                            //阅读历史
                            openActivity(activity, ReadHistoryActivity.class);
                            return true;
                        } else if (TextUtils.equals(second, "levelintro.html")) {
                            openActivity(activity, LevelIntroActivity.class);
                            return true;
                        }
                    } else if (TextUtils.equals(first, "pay")) {
                        // Both pay pages check for a logged-in profile before opening
                        // H5PayActivity with the URL.
                        if (TextUtils.equals(second, "monthly.html")) {
                            openMonthlyPage(activity, url);
                            return true;
                        } else if (TextUtils.equals(second, "charge.html")) {
                            openChargePage(activity, url);
                            return true;
                        }
                    } else if (TextUtils.equals(first, "top")) {
                        openActivityWithUrl(activity, url, TopDetailActivity.class);
                        return true;
                    } else if (TextUtils.equals(first, "book")) {
                        openActivityWithUrl(activity, url, BookInfoActivity.class);
                        return true;
                    } else if (TextUtils.equals(first, "chapter")) {
                        PingbackSender.sendImmediately(StatEventNames.READ_RECORD_CONTINUE_READ_CLICK);
                        String chapterid = null;
                        String bookid = null;
                        String[] idStrs = null;
                        if (!TextUtils.isEmpty(second)) {
                            // The split must yield exactly two parts. "12_345_6" or "12" leaves
                            // both IDs null, and the method returns false.
                            idStrs = second.split("_");
                            if (idStrs != null && idStrs.length == 2) {
                                bookid = idStrs[0];
                                chapterid = idStrs[1];
                            }
                        }
                        if (!TextUtils.isEmpty(bookid)
                                && !TextUtils.isEmpty(chapterid)) {
                            // openReader parses both IDs as long. A non-numeric part, as in "a_1",
                            // throws NumberFormatException before startActivity, so nothing opens
                            // and the returned false lets dispatch try the web route.
                            try {
                                openReader(activity, chapterid, bookid, null);
                                return true;
                            } catch (NumberFormatException e) {
                                return false;
                            }
                        }
                        return false;
                    } else if (TextUtils.equals(first, "aboutus")) {
                        if (TextUtils.equals(second, "aboutus.html")) {
                            openActivity(activity, AboutUsActivity.class);
                            return true;
                        } else if (TextUtils.equals(second, "versionlog.html")) {
                            openActivity(activity, VersionLogActivity.class);
                            return true;
                        }
                    }
                } else if (paths.size() == 3) {
                    String first = paths.get(0);
                    String second = paths.get(1);
                    String third = paths.get(2);
                    // For "outsite/book/<bid>", bid is parsed as a long. On a parse failure only
                    // an error is logged, yet true is still returned, so dispatch does not fall
                    // back to the web route.
                    if (TextUtils.equals(first, "outsite") && TextUtils.equals(second, "book")) {
                        try {
                            Intent intent = new Intent();
                            intent.putExtra("bid", Long.parseLong(third));
                            intent.putExtra("url", url);
                            intent.setClass(activity, SreaderPiratedBookInfoActivity.class);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            Logger.error("H5ActivityDispatcher",
                                    "dispatch: bid not in right form" + third);
                        }
                        return true;
                    }
                } else if (paths.size() == 4) {
                    String first = paths.get(0);
                    String second = paths.get(1);
                    String third = paths.get(2);
                    String fourth = paths.get(3);
                    // For "html/h5/pay/...", the monthly page keeps the given URL, while
                    // charge.html is replaced by the fixed default charge URL in
                    // openDefaultChargePage.
                    if (TextUtils.equals(first, "html") && TextUtils.equals(second, "h5")
                            && TextUtils.equals(third, "pay")) {
                        if (TextUtils.equals(fourth, "monthly.html")) {
                            openMonthlyPage(activity, url);
                            return true;
                        } else if (TextUtils.equals(fourth, "charge.html")) {
                            openDefaultChargePage(activity);
                            return true;
                        }
                    }
                }

            }
            // Reached by any non-empty URL not claimed above. From the two web screens every such
            // URL is opened: net-reader translatable URLs go to NetReadingActivity, and the rest
            // go through openKSiteOrWebView.
            if (activity instanceof WebViewWithBackBtnActivity || activity instanceof KSiteBookInfoActivity) {
                if (isNetReadingUrl(url)) {
                    openActivityWithUrl(activity, url, NetReadingActivity.class);
                    result = true;
                } else {
                    openKSiteOrWebView(activity, url);
                    result = true;
                }
            } else if (activity instanceof SreaderPiratedBookInfoActivity) {
                if (isNetReadingUrl(url)) {
                    ((SreaderPiratedBookInfoActivity) activity).callJsRead(url);
                    result = true;
                } else {
                    openActivityWithUrl(activity, url, NetReadingActivity.class);
                    result = true;
                }
            }
        }
        return result;
    }

    private static boolean isNetReadingUrl(String linkUrl) {
        return NetReaderBootstrap.isTranslatable(linkUrl);
    }

    /**
     * Pages on the fixed KSite host open in KSiteBookInfoActivity. Any other URL, including an
     * empty one, opens the plain web view.
     */
    public static void openKSiteOrWebView(Activity activity, String linkUrl) {
        if (isKSiteUrl(linkUrl)) {
            openActivityWithUrl(activity, linkUrl, KSiteBookInfoActivity.class);
        } else {
            openActivityWithUrl(activity, linkUrl, WebViewWithBackBtnActivity.class);
        }
    }

    /**
     * True when the host is the reader domain or one of its subdomains, or equals the one other
     * fixed host. A URL without a host yields false.
     */
    private static boolean isSogouWebUrl(String linkUrl) {
        boolean result = false;
        if (!TextUtils.isEmpty(linkUrl)) {
            Uri uri = Uri.parse(linkUrl);
            String host = uri.getHost();
            if ((!TextUtils.isEmpty(host) && isReaderHost(host))
                    || TextUtils.equals(host, "mp.weixin.qq.com")) {
                result = true;
            }
        }
        return result;
    }

    private static boolean isReaderHost(String host) {
        // Locale.US keeps lower-casing independent of the device locale. The suffix needs its
        // leading dot, so "books.reader.example" matches but "badreader.example" does not.
        String lower = host.toLowerCase(java.util.Locale.US);
        return lower.equals("reader.example") || lower.endsWith(".reader.example");
    }

    /**
     * Exact, case-sensitive host match; subdomains are not accepted.
     */
    private static boolean isKSiteUrl(String linkUrl) {
        boolean result = false;
        if (!TextUtils.isEmpty(linkUrl)) {
            Uri uri = Uri.parse(linkUrl);
            String host = uri.getHost();
            if (TextUtils.equals(host, "pages.reader.example")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Switches to a tab without a URL; a null activity is ignored.
     */
    public static void openTab(Activity activity, MainTab tab) {
        if (activity != null) {
            openTabWithUrl(activity, "", tab);
        }
    }

    /**
     * The tab is sent as its enum string and the URL as "url". A null URL becomes an empty string,
     * so the extra is never null.
     */
    public static void openTabWithUrl(Activity activity, String url, MainTab tab) {
        Intent intent = new Intent();
        intent.setClass(activity, SReaderMainActivity.class);
        intent.putExtra("tab", tab.toString());
        intent.putExtra("url", url == null ? "" : url);
        activity.startActivity(intent);
    }

    /**
     * Starts FBReader with both IDs as long extras. Long.parseLong throws for non-numeric IDs
     * before startActivity, and the chapter branch of dispatchYuePath relies on that. CLEAR_TOP
     * finishes the activities above an existing reader in its task.
     */
    public static void openReader(Activity activity, String chapterid, String bookid,
                                  BookInfoActivity.ShareInfo shareInfo) {
        Intent i = new Intent(activity, FBReader.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.setAction("sogou.mobile.sreader.action.read");
        i.putExtra("activity_jump_from", "activity_from_bookinfo");
        i.putExtra("cid", Long.parseLong(chapterid));
        i.putExtra("bid", Long.parseLong(bookid));
        // Share info is optional; when it is null, only the IDs and the jump-from marker are sent.
        if (shareInfo != null) {
            i.putExtra("bookName", shareInfo.title);
            i.putExtra("coverUrl", shareInfo.url);
            i.putExtra("authorName", shareInfo.coverUrl);
            i.putExtra("authorizerName", shareInfo.description);
        }
        activity.startActivity(i);
    }

    /**
     * Without a profile, the user goes to LoginActivity with a jump-from marker naming recharge,
     * and url is not put in that Intent.
     */
    public static void openChargePage(Activity activity, String url) {
        if (AccountManager.getInstance().getProfile() == null) {
            Intent intent = new Intent();
            intent.putExtra("activity_jump_from", "activity_from_recharge");
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            openActivityWithUrl(activity, url, H5PayActivity.class);
        }
    }

    /**
     * Uses the fixed charge URL on yueHost, so the login check in openChargePage still applies.
     */
    public static void openDefaultChargePage(Activity activity) {
        openChargePage(activity, "http://books.reader.example/pay/charge.html");
    }

    public static void openDefaultMonthlyPage(Activity activity) {
        openMonthlyPage(activity, "http://books.reader.example/pay/monthly.html");
    }

    /**
     * Same login gate as openChargePage; only the jump-from marker differs.
     */
    public static void openMonthlyPage(Activity activity, String url) {
        if (AccountManager.getInstance().getProfile() == null) {
            Intent intent = new Intent();
            intent.putExtra("activity_jump_from", "activity_from_monthly_pay");
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            openActivityWithUrl(activity, url, H5PayActivity.class);
        }
    }

    /**
     * Starts clazz with no extras.
     */
    public static void openActivity(Activity activity, Class<? extends Activity> clazz) {
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        activity.startActivity(intent);
    }

    /**
     * Passes linkUrl under "url", the key WebViewWithBackBtnActivity reads in loadInitialUrl.
     */
    public static void openActivityWithUrl(Activity activity, String linkUrl,
                                           Class<? extends Activity> clazz) {
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        intent.putExtra("url", linkUrl);
        activity.startActivity(intent);
    }


}
