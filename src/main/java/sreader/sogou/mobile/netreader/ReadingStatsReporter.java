/*
 * Sends reader usage events as pingbacks through TransferBrowserBridge, each carrying a small JSON
 * object with the page url. Two static ResponseTimer instances measure load time:
 * startReadingTimer or startCatalogTimer must be called with a url before the matching report,
 * which reads the seconds elapsed for that same url. The reading-load reports also share lastUrl,
 * which each of them overwrites with the current url after reporting, so it becomes the referrer
 * for the next page turn. All this state is static and shared by every caller.
 */
package sreader.sogou.mobile.netreader;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sogou.mobile.sreader.TransferBrowserBridge;
import sogou.mobile.translator.core.NovelChapterInfo;
import sogou.mobile.translator.core.NovelTextInfo;
import sogou.mobile.translator.view.PageType;

public class ReadingStatsReporter {

    /**
     * Shared by both reading-load reports; a later start with another url replaces the earlier
     * one, so only the most recently started url gets a nonzero time.
     */
    private static ResponseTimer readingTimer = new ResponseTimer();

    private static ResponseTimer catalogTimer = new ResponseTimer();

    /**
     * Url of the previous reading-load report, success or failure; it is replaced even when the
     * current url is empty, which clears the referrer chain.
     */
    private static String lastUrl;

    public ReadingStatsReporter() {
    }

    public static void reportEnterReading(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("url", url);
                TransferBrowserBridge.sendPingback("InReadingModel", obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void reportQuitReading(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("url", url);
                TransferBrowserBridge.sendPingback("QuitReadingModel", obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void reportAutoAddToBookshelf(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("url", url);
                obj.put("type", "piracy");
                TransferBrowserBridge.sendPingback("autoAddtoBookshelf", obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty ref falls back to the current url, and responseTime is 0 if the catalog timer was
     * last started for a different url.
     */
    public static void reportCatalogShow(String cur, String ref, PageType loadType) {
        if (!TextUtils.isEmpty(cur)) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("url", TextUtils.isEmpty(cur) ? "" : cur);
                obj.put("ref", TextUtils.isEmpty(ref) ? cur : ref);
                obj.put("loadStatus", "success");
                obj.put("loadType", loadType.getLabel());
                obj.put("responseTime", catalogTimer.elapsedSeconds(cur));
                TransferBrowserBridge.sendPingback("CatalogShowStatus", obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void reportCatalogShowFailed(String cur, String ref, int httpResultCode, PageType loadType) {
        if (!TextUtils.isEmpty(cur)) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("url", TextUtils.isEmpty(cur) ? "" : cur);
                obj.put("ref", TextUtils.isEmpty(ref) ? cur : ref);
                obj.put("loadStatus", "false");
                obj.put("statusCode", httpResultCode);
                obj.put("loadType", loadType.getLabel());
                obj.put("responseTime", catalogTimer.elapsedSeconds(cur));
                TransferBrowserBridge.sendPingback("CatalogShowStatus", obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the other reports, this one sends even when url is empty, and the caller's event id
     * becomes the pingback name.
     */
    public static void reportEvent(String eventId, String url) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("url", url);
        } catch (JSONException e) {
        }
        TransferBrowserBridge.sendPingback(eventId, obj.toString());
    }

    public static void startReadingTimer(String cur) {
        readingTimer.start(cur);
    }

    public static void startCatalogTimer(String cur) {
        catalogTimer.start(cur);
    }

    public static void reportReadingModelLoad(String cur, NovelTextInfo novelTextInfo, NovelChapterInfo novelChapterInfo, PageType loadType) {
        if (!TextUtils.isEmpty(cur)) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("url", TextUtils.isEmpty(cur) ? "" : cur);

                // Only a next or previous page turn carries a referrer; every other load type
                // reports an empty ref.
                if (loadType == PageType.Next || loadType == PageType.Previous) {
                    obj.put("ref", TextUtils.isEmpty(lastUrl) ? "" : lastUrl);
                } else {
                    obj.put("ref", "");
                }

                obj.put("loadStatus", "success");
                obj.put("responseTime", readingTimer.elapsedSeconds(cur));
                // addshelf is 1 only when the text has a non-empty current chapter and the chapter
                // info has a non-empty name.
                obj.put("addshelf", canAddToBookshelf(novelTextInfo, novelChapterInfo) ? 1 : 0);
                TransferBrowserBridge.sendPingback("ReadingModelLoadStatus", obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        lastUrl = cur;
    }

    public static void reportReadingModelLoadFailed(String cur, int httpResultCode) {
        if (!TextUtils.isEmpty(cur)) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("url", TextUtils.isEmpty(cur) ? "" : cur);
                // Failures report lastUrl as ref for every load type, and addshelf is always 0.
                obj.put("ref", TextUtils.isEmpty(lastUrl) ? "" : lastUrl);
                obj.put("loadStatus", "false");
                obj.put("statusCode", httpResultCode);
                obj.put("responseTime", readingTimer.elapsedSeconds(cur));
                obj.put("addshelf", 0);
                TransferBrowserBridge.sendPingback("ReadingModelLoadStatus", obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        lastUrl = cur;
    }

    private static boolean canAddToBookshelf(NovelTextInfo novelTextInfo, NovelChapterInfo novelChapterInfo) {
        if (novelTextInfo != null
                && !TextUtils.isEmpty(novelTextInfo.getCurrentChapter())
                && novelChapterInfo != null
                && !TextUtils.isEmpty(novelChapterInfo.getName())) {
            return true;
        }
        return false;
    }

    /** Measures seconds elapsed since {@link #start} for the same url. */
    static class ResponseTimer {

        private long startTime;

        private String url;

        public void start(String url) {
            this.startTime = System.currentTimeMillis();
            this.url = url;
        }

        /**
         * Truncates to whole seconds: a start followed 2500 ms later by a call with the same url
         * gives 2, while a different or never-started url gives 0.
         */
        public int elapsedSeconds(String url) {
            return TextUtils.equals(url, this.url) ? (int) ((System.currentTimeMillis() - startTime) / 1000) : 0;
        }
    }
}
