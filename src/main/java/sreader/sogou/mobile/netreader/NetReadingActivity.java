/*
 * Hosts a reading view: a WebView whose pages go to the translator bridge to load chapter text or
 * a directory, while links it does not route are handed to an external browser activity. onCreate
 * runs its steps in a fixed order so each finds what the previous one set: translator rules, then
 * the WebView and bridge, then reader state, then the first load. Bridge callbacks update the
 * shared reader state, report stats, show toasts and dialogs, and push shelf status back to the
 * page. Shelf checks, syncing and chapter counting run on a one-thread executor, and back or shelf
 * navigation may first show an add-to-shelf dialog.
 */
package sreader.sogou.mobile.netreader;

import android.app.Activity;
import android.chromium.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import sogou.mobile.sreader.IntegralCenterManager;
import sogou.mobile.sreader.ui.MainTab;
import sogou.mobile.translator.core.NovelChapterInfo;
import sogou.mobile.translator.core.NovelDirectoryInfo;
import sogou.mobile.translator.core.NovelException;
import sogou.mobile.translator.core.NovelTextInfo;
import sogou.mobile.translator.core.NovelTranslator;
import sogou.mobile.translator.view.BrowserHost;
import sogou.mobile.translator.view.NovelTransInvoker;
import sogou.mobile.translator.view.NovelWebController;
import sogou.mobile.translator.view.PageType;
import sogou.mobile.translator.view.ReaderWebHelper;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.h5.H5ActivityDispatcher;
import sreader.sogou.mobile.netreader.popup.ToastPopupView;

public class NetReadingActivity extends BaseActivity {
    /**
     * Created at the end of onCreate and used only inside executor tasks, so its chapter set is
     * changed by one thread at a time.
     */
    private ChapterTracker chapterTracker;
    // One thread at most, which ends after a minute without work.
    private Executor executor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Page-side bridge taken from the NovelTransInvoker in initWebView; it stays null until then,
     * and every chapter load, directory load and shelf-status update goes through it.
     */
    NovelTransInvoker.ReaderBridge viewHelper;
    NovelTranslator translatorCore;
    /**
     * Main-looper handler, used for the delayed success toast after the shelf dialog is confirmed.
     */
    private Handler mainHandler;
    private WebView webView;
    /**
     * Holds the current URL, the chapter-list URL and the shelf state of the book being read;
     * loaded in onCreate and read by the navigation, shelf and stats code.
     */
    private NetBookInfoController readerState;
    private ReaderDialogController shelfPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.net_reader_activity_layout);

        mainHandler = new Handler(Looper.getMainLooper());

        // Rules must be loaded before any URL is classified, and initWebView sets viewHelper,
        // which loadInitialUrl needs.
        initTranslator();
        initWebView();

        readerState = new NetBookInfoController(this);
        // load() must run before getCurrentUrl is read for the log line, the first load and the
        // entry report.
        readerState.load();
        Logger.debug("NetReadingActivity","onCreate: loadDirectory url 1 "+readerState.getCurrentUrl());
        loadInitialUrl();
        setupShelfPopup();
        ReadingStatsReporter.reportEnterReading(readerState.getCurrentUrl());
        this.chapterTracker = new ChapterTracker();
    }

    /**
     * Picks how to show the starting URL: a URL the bootstrap calls translatable loads as chapter
     * text, one matching a directory rule loads as a directory, and anything else, including an
     * empty URL, goes to openUrl, which ignores empty input apart from its shelf sync.
     */
    private void loadInitialUrl() {
        String url = readerState.getCurrentUrl();
        if (!TextUtils.isEmpty(url) && isTextUrl(url)) {
            loadText(url);
        } else if (!TextUtils.isEmpty(url) && isDirectoryUrl(url)) {
            loadPage(url, LoadMode.LOAD_DIRECTORY);
        } else {
            openUrl(url, true);
        }
    }

    private void setupShelfPopup() {
        shelfPopup = new ReaderDialogController(this);
        shelfPopup.setListener(new ReaderDialogController.ReaderDialogListener() {
            @Override
            public void onShowOriginalPage() {
                // Needs a non-empty current URL, and passes false as the flag, unlike the
                // automatic paths that pass true.
                if (readerState != null && !TextUtils.isEmpty(readerState.getCurrentUrl())) {
                    openUrl(readerState.getCurrentUrl(), false);
                }
            }

            @Override
            public void onShelfConfirm() {
                ReadingStatsReporter.reportEvent("AddBookPopupShowConfirm", readerState.getCurrentUrl());
                readerState.autoAddToShelf();
                // After the book is added, waits 1500 ms, then builds a success toast on the
                // application context; tapping its action opens the shelf tab in the activity
                // ToastPopupView.getBrowserActivity returns.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastPopupView toastPopupView = new ToastPopupView(SRApp.getApplication());
                        toastPopupView.setmListener(new ToastPopupView.ToastActionListener() {
                            @Override
                            public void onActionClick() {
                                ReadingStatsReporter.reportEvent("AddBookSuccessToastClick", readerState.getCurrentUrl());
                                H5ActivityDispatcher.openTab(ToastPopupView.getBrowserActivity(), MainTab.SHELF);
                            }
                        });
                        toastPopupView.init();
                        ReadingStatsReporter.reportEvent("AddBookSuccessToastShow", readerState.getCurrentUrl());
                    }
                }, 1500);
            }

            @Override
            public void onShelfCancel() {
                ReadingStatsReporter.reportEvent("AddBookPopupShowCancel", readerState.getCurrentUrl());
            }

            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
    }

    /**
     * Runs the inherited back handling directly, skipping the dialog checks in onBackPressed
     * below.
     */
    private void defaultBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Three cases: an open shelf dialog is dismissed and back proceeds at once; a book
        // eligible for the shelf gets the dialog, and back runs only when the dialog calls its
        // completion Runnable; otherwise back proceeds. Quit is reported only in the first and
        // last cases.
        try {
            if (shelfPopup.isShelfDialogShowing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shelfPopup.dismissShelfDialog();
                    }
                });
                ReadingStatsReporter.reportQuitReading(readerState.getCurrentUrl());
                defaultBackPressed();
            } else if (shouldShowAddBookPopup()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shelfPopup.showShelfDialog(new Runnable() {
                            @Override
                            public void run() {
                                // Failures in the deferred back step are swallowed so the dialog
                                // callback does not throw.
                                try {
                                    defaultBackPressed();
                                } catch (Throwable e) {}
                            }
                        });
                        ReadingStatsReporter.reportEvent("AddBookPopupShow", readerState.getCurrentUrl());
                    }
                });
            } else {
                ReadingStatsReporter.reportQuitReading(readerState.getCurrentUrl());
                defaultBackPressed();
            }
        } catch (Throwable e) {
            // Any failure falls back to super.finish(), which bypasses this class's finish
            // override and therefore its shelf sync.
            super.finish();
        }
        Logger.debug("NetReadingActivity","onBackPressed: ");
    }

    private boolean shouldShowAddBookPopup() {
        // All three must hold: the book is not on the shelf yet, pirate info exists, and the
        // bootstrap accepts the current URL.
        return !readerState.isCurrentBookOnShelf() && readerState.hasPirateInfo() && NetReaderBootstrap.acceptsUrl(readerState.getCurrentUrl()) ;
    }

    private boolean isOnShelf() {
        return readerState.isCurrentBookOnShelf();
    }

    @Override
    public void finish() {
        // A book already on the shelf is synced before the activity closes.
        if (isOnShelf()) {
            readerState.syncPirateBook();
        }
        super.finish();
    }

    /**
     * Syncs the book first if it is on the shelf, then, for a non-empty URL, broadcasts the URL
     * with the flag and starts an external browser activity named by explicit package and class.
     * An empty URL gets only the sync.
     */
    private void openUrl(String url, boolean isAutoOpen) {
        if (isOnShelf()) {
            readerState.syncPirateBook();
        }
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent("action_sreader_netreading");
            // The isAutoOpen argument is stored under this key as given.
            intent.putExtra("extra_key_is_user_choose_open", isAutoOpen);
            intent.putExtra("extra_key_url", url);
            sendBroadcast(intent);
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addCategory("category.sogou.mobile.explorer.sreader");
                i.setClassName("sogou.mobile.explorer", "sogou.mobile.explorer.BrowserActivity");
                i.setData(Uri.parse(url));
                // A failure to start the activity, such as ActivityNotFoundException, is ignored,
                // leaving the broadcast as the only effect.
                startActivity(i);
            }catch (Exception e){

            }
        }
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        setZoomEnabled(false);
        String ua = settings.getUserAgentString();
        // The marker is appended only when absent, so the user agent does not grow on repeated
        // setup.
        if (!ua.contains("SogouSearch Android1.0 version3.0")) {
            ua += " SogouSearch Android1.0 version3.0 AppVersion/4963";
        }
        settings.setUserAgentString(ua);

        webView.setWebViewClient(new WebViewClient() {
            // Last URL this client saw; its empty start means the first real URL never counts as a
            // repeat.
            String lastUrl = "";
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                boolean isCurrentUrl = this.lastUrl.equals(s);
                this.lastUrl = s;

                // Only on a reader page and for a URL different from the previous one is the link
                // routed: text and directory URLs load through the bridge, others open externally,
                // and all three return true so the WebView does not load them itself. A repeated
                // URL, or any link off a reader page, also opens externally but returns false, so
                // the WebView loads it too. Example: the same link tapped twice on a reader page
                // is routed the first time and takes the external path the second.
                if (viewHelper.isReaderPage() && !isCurrentUrl) {
                    if (isTextUrl(s)) {
                        loadPage(s, LoadMode.LOAD_TEXT);
                    } else if (isDirectoryUrl(s)) {
                        loadPage(s, LoadMode.LOAD_DIRECTORY);
                    } else {
                        openUrl(s, true);
                        return true;
                    }
                    return true;
                } else {
                    openUrl(s, true);
                    return false;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Every resource request is passed to ReaderWebHelper, which may return a
                // replacement response.
                return ReaderWebHelper.interceptRequest(view, url);
            }
        });

        // The invoker is exposed to page scripts under its own name, its bridge becomes
        // viewHelper, and the device UUID is then given to the page side.
        NovelTransInvoker invoker = createTranslatorView();
        webView.addJavascriptInterface(invoker, NovelTransInvoker.getInvokerName());
        viewHelper = invoker.getBridge();
        viewHelper.setUuid(ScreenUtils.getDeviceUuid());
    }

    /**
     * Switches zoom support, built-in controls and wide viewport together; does nothing while
     * webView is null, so it must run after initWebView assigns it.
     */
    private void setZoomEnabled(boolean enable) {
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setSupportZoom(enable);
            settings.setBuiltInZoomControls(enable);
            settings.setUseWideViewPort(enable);
        }
    }

    /**
     * Empty input only logs an error. Otherwise the resolved URL is logged, but the stored
     * chapter-list URL is opened when set, and canParsePage overwrites that value with each URL it
     * sees; the given URL is used only when none is stored.
     */
    private void openChapterList(String chapterListUrl) {
        if (TextUtils.isEmpty(chapterListUrl)) {
            Logger.error("NetReadingActivity","openChapterList: cant't parse chapterListUrl");
        } else {
            Logger.debug("NetReadingActivity","openChapterList: " + readerState.resolveChapterListUrl(chapterListUrl));
            String url = chapterListUrl;
            if (readerState.getChapterListUrl() != null) {
                url = readerState.getChapterListUrl();
            }
            openUrl(url, true);
        }
    }

    private void loadText(String url) {
        loadPage(url, LoadMode.LOAD_TEXT);
    }

    private void loadPage(String url, LoadMode mode) {
        // Directory mode uses the bridge's directory path; every other mode, including LOAD_TEXT,
        // loads as a chapter.
        if (mode == LoadMode.LOAD_DIRECTORY) {
            viewHelper.loadDirectoryUrl(url);
        } else {
            viewHelper.loadChapterUrl(url);
        }
    }

    private boolean isTextUrl(String pageUrl) {
        return NetReaderBootstrap.isTranslatable(pageUrl);
    }

    private boolean isDirectoryUrl(String url) {
        // Depends on the rules loaded into the shared translator by initTranslator.
        return NovelTranslator.getInstance().hasDirectoryRule(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks shelf membership on every resume and pushes it to the page.
        refreshShelfState();
    }

    private void initTranslator() {
        translatorCore = NovelTranslator.getInstance();
        // The translator is a shared instance; its rules are replaced with a new RulesProvider
        // each time an activity is created.
        translatorCore.updateRules(new RulesProvider());
    }

    private NovelTransInvoker createTranslatorView() {
        // Delegates to BaseActivity: canGoBack reports destroyed, canGoForward reports finishing
        // or destroyed, and isPageLoading reports resumed.
        final BrowserHost browserHost = new BrowserHost() {
            @Override
            public boolean canGoBack() {
                return NetReadingActivity.super.canGoBack();
            }

            @Override
            public boolean canGoForward() {
                return NetReadingActivity.super.canGoForward();
            }

            @Override
            public boolean isPageLoading() {
                return NetReadingActivity.super.isPageLoading();
            }

            @Override
            @NonNull
            public Activity getActivity() {
                return NetReadingActivity.this;
            }
        };

        // Callbacks the translator bridge makes into the activity for page loads, navigation,
        // reading settings and shelf actions.
        final NovelWebController webController = new NovelWebController() {
            @NonNull
            @Override
            public BrowserHost getBrowserHost() {
                return browserHost;
            }

            @NonNull
            @Override
            public WebView getWebView() {
                return webView;
            }

            @Override
            public void openBookrack() {
            }

            @Override
            public void showChapterList(@Nullable String directoryUrl, @Nullable String msg) {
                // The message is unused and an empty directory URL is ignored.
                if (!TextUtils.isEmpty(directoryUrl)) {
                    openChapterList(directoryUrl);
                }
            }

            @Override
            public boolean canParsePage(String url, PageType pageType) {
                // Starts the reading timer, shows the loading toast and stores the URL as the
                // chapter-list URL, then returns false for every URL.
                ReadingStatsReporter.startReadingTimer(url);
                Logger.debug("NetReadingActivity","shouldInterceptLoad: url " + url + " pageType " + pageType);
                showLoading();
                readerState.setChapterListUrl(url);
                return false;
            }

            @Override
            public void onChapterParsed(@NonNull final NovelTextInfo result, @Nullable NovelChapterInfo chapterInfo, PageType type) {
                Logger.debug("NetReadingActivity","onLoadSuccess: 1 " + result + " " + chapterInfo);
                if (type == PageType.Current) {
                }
                // Reader state is updated first; refreshShelfState then reads it on the executor.
                readerState.onLoadSucceed(result, chapterInfo);
                refreshShelfState();
                // A null result is reported with an empty chapter name.
                ReadingStatsReporter.reportReadingModelLoad((result == null) ? "" : result.getCurrentChapter(), result, chapterInfo, type);
                Logger.debug("NetReadingActivity","chapterInfo = " + chapterInfo);
                hideHud();
                // Shelf sync and chapter counting run on the executor, off the main thread, one
                // task at a time in submission order.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (isOnShelf()) {
                            readerState.syncPirateBook();
                        }
                        chapterTracker.recordChapter(result.getCurrentChapter());
                    }
                });
            }

            @Override
            public void parsePage(String url, PageType pageType, NovelException e) {
                Logger.debug("NetReadingActivity","onLoadFail: " + url + " " + e.getMessage());
                hideHud();
                shelfPopup.dismissRefreshDialog();
                // Built only for the debug log below.
                String errorMessage = "加载失败..页面类型 = " + pageType + ", 错误码: " + e.code + ", 错误提示: " + e.getMessage();
                Logger.debug("NetReadingActivity","on loadDirectory fail " + errorMessage, e);

                if (e.code == -6) {
                    shelfPopup.dismissRefreshDialog();
                    if (pageType == PageType.Next) {
                        NetReadingActivity.this.showToast(R.string.net_reader_msg_no_next_chapter);
                    } else if (pageType == PageType.Previous) {
                        NetReadingActivity.this.showToast(R.string.net_reader_msg_no_prev_chapter);
                    }
                } else if (e.code == -1) {
                    shelfPopup.showRefreshDialog();
                } else if (e.code == -3) {
                    shelfPopup.showParseFailDialog();
                } else {
                    shelfPopup.dismissRefreshDialog();
                    NetReadingActivity.this.showToast(R.string.net_reader_msg_general_error);
                }
                readerState.finishLoading();
                ReadingStatsReporter.reportReadingModelLoadFailed(url, e.code);
            }

            @Override
            public boolean canLoadPage(String pageUrl, PageType type) {
                // The loading toast appears only for the Current page type, while the catalog
                // timer starts for every type; returns false for every call.
                if (type == PageType.Current) {
                    showLoading();
                }
                ReadingStatsReporter.startCatalogTimer(pageUrl);
                return false;
            }

            @Override
            public void showDirectory(NovelDirectoryInfo novelDirectoryInfo, PageType pageType) {
                hideHud();
                // Null directory info is reported with an empty URL.
                ReadingStatsReporter.reportCatalogShow((novelDirectoryInfo == null) ? "" : novelDirectoryInfo.getCurrentUrl(), readerState.getCurrentUrl(), pageType);
            }

            @Override
            public void loadPage(String pageUrl, PageType pageType, NovelException e) {
                // Reports a failed directory load with its code, page type and current URL, then
                // hides the loading toast.
                ReadingStatsReporter.reportCatalogShowFailed(pageUrl, readerState.getCurrentUrl(), e.code, pageType);
                hideHud();
            }

            @Override
            public void goBack() {
                // Goes through onBackPressed so the shelf-dialog checks apply here too.
                NetReadingActivity.this.onBackPressed();
            }

            @Override
            public void openOriginalPage(String url) {
                // An empty URL falls back to the current URL; the page opens with flag false, and
                // the pingback is sent only when a URL exists.
                if (TextUtils.isEmpty(url)) {
                    url = readerState.getCurrentUrl();
                }
                if (!TextUtils.isEmpty(url)) {
                    openUrl(url, false);
                    PingbackSender.recordValue(NetReadingActivity.this, "DaobanWebShow", url);
                }
            }

            @Override
            public void openDirectoryOriginalPage(String url) {
                // No fallback here: an empty URL does nothing, and the flag is true.
                if (!TextUtils.isEmpty(url)) {
                    openUrl(url, true);
                    PingbackSender.recordValue(NetReadingActivity.this, "DaobanWebShow", url);
                }
            }

            @Override
            public void reportPageError(String msg) {
                PageErrorReporter.reportPageError(msg, readerState);
            }

            @Override
            public String getSettingsJson() {
                return ReadingSettings.getSettingsJson();
            }

            @Override
            public int setFontSize(int fontSize) {
                return ReadingSettings.setFontSize(fontSize);
            }

            @Override
            public int setLineSpacing(int lineSpacing) {
                return ReadingSettings.setLineSpacing(lineSpacing);
            }

            @Override
            public void setDayBackgroundColor(int dayTheme) {
                ReadingSettings.setDayBackgroundColor(dayTheme);
            }

            @Override
            public void setNightMode(boolean nightMode) {
                ReadingSettings.setNightMode(nightMode);
            }

            @Override
            public void setScreenAwakeOn(boolean awakeOn) {
                // Applies the wake lock at once, then stores the setting that onWindowFocusChanged
                // reads later.
                setWakeLockEnabled(awakeOn);
                ReadingSettings.setScreenAwakeOn(awakeOn);
            }

            @Override
            public void addToShelf() {
                // On success the page is marked added, a toast is shown in this activity, the
                // event is reported and a task award requested; on failure the page is marked not
                // added.
                readerState.addCurrentToShelf(new NetBookInfoController.AddToShelfCallback() {
                    @Override
                    public void onAddToShelfSuccess() {
                        viewHelper.setAddToShelfStatus(true);
                        ToastPopupView toastPopupView = new ToastPopupView(NetReadingActivity.this);
                        toastPopupView.setmListener(new ToastPopupView.ToastActionListener() {
                            @Override
                            public void onActionClick() {
                                ReadingStatsReporter.reportEvent("AddBookSuccessToastClick", readerState.getCurrentUrl());
                                H5ActivityDispatcher.openTab(NetReadingActivity.this, MainTab.SHELF);
                            }
                        });
                        toastPopupView.showInActivity(NetReadingActivity.this);
                        ReadingStatsReporter.reportEvent("AddBookSuccessToastShow", readerState.getCurrentUrl());
                        //添加藏书时 给积分
                        IntegralCenterManager.getInstance().requestTaskAward(5);
                    }

                    @Override
                    public void onAddToShelfFailed(Throwable ex) {
                        viewHelper.setAddToShelfStatus(false);

                    }
                });
            }

            @Override
            public void gotoBookshelf() {
                // Takes the same dialog route as onReturnToShelf before opening the shelf.
                onReturnToShelf();
            }

            @Override
            public String getCurrentUrl() {
                return readerState.getCurrentUrl();
            }
        };

        return new NovelTransInvoker(webController);
    }

    /**
     * Follows onBackPressed but opens the shelf tab instead of going back: an open dialog is
     * dismissed and the tab opens at once, an eligible book gets the dialog and the tab opens from
     * its completion Runnable, otherwise the tab opens directly. Any failure still opens the tab.
     */
    private void onReturnToShelf() {
        try {
            if (shelfPopup.isShelfDialogShowing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shelfPopup.dismissShelfDialog();
                    }
                });
                H5ActivityDispatcher.openTab(this, MainTab.SHELF);
            } else if (shouldShowAddBookPopup()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shelfPopup.showShelfDialog(new Runnable() {
                            @Override
                            public void run() {
                                H5ActivityDispatcher.openTab(NetReadingActivity.this, MainTab.SHELF);
                            }
                        });
                        ReadingStatsReporter.reportEvent("AddBookPopupShow", readerState.getCurrentUrl());
                    }
                });
            } else {
                H5ActivityDispatcher.openTab(this, MainTab.SHELF);
            }
        }catch (Throwable e){
            H5ActivityDispatcher.openTab(this, MainTab.SHELF);
        }
    }

    private void refreshShelfState() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Without pirate info the page's shelf status is left as it was.
                if (NetReadingActivity.this.readerState.hasPirateInfo()){
                    boolean onShelf = NetReadingActivity.this.readerState.isCurrentBookOnShelf();
                    viewHelper.setAddToShelfStatus(onShelf);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The wake lock is held only while the window has focus and the setting is on; losing
        // focus releases it.
        setWakeLockEnabled(hasFocus && ReadingSettings.isScreenAwakeOn());
    }

    private PowerManager.WakeLock wakeLock;
    /**
     * Enabling creates and acquires a screen-bright lock only when none is held, so repeated calls
     * acquire once; disabling releases and clears it under the activity's monitor with a second
     * null check, so a later enable creates a new lock.
     */
    public final void setWakeLockEnabled(boolean enabled) {
        if(enabled){
            if(wakeLock == null) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "NetReader");
                wakeLock.acquire();
            }
        }else if(wakeLock != null){
            synchronized(this){
                if(wakeLock != null){
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        }
    }

    private void showToast(int msgRes) {
        ToastHelper.showToastRes(msgRes);
    }

    private void showLoading() {
        // Long loading toast; hideHud ends it by clearing this activity's toasts.
        ToastHelper.showLongToastRes(R.string.net_reader_msg_loading);
    }

    private void hideHud() {
        ToastHelper.clearToastsOnActivity(this);
    }

    // Adds the book to the shelf automatically once three distinct chapters have been read.
    class ChapterTracker {
        /**
         * Distinct chapter titles seen; a set, so rereading a chapter does not count twice.
         */
        HashSet<String> chapters = new HashSet<String>();

        private void recordChapter(final String title) {
            // Empty titles are ignored and nothing is added once three are held, so the shelf add
            // is tried at most once per tracker. Example: titles A, A, B, C give sizes 1, 1, 2, 3,
            // and the add is tried on C.
            if (!TextUtils.isEmpty(title) && chapters.size() < 3) {
                chapters.add(title);
                if (chapters.size() == 3) {
                    // When the book is already on the shelf no add happens, yet the count stays at
                    // three, so later chapters never trigger it.
                    if (!readerState.isCurrentBookOnShelf()) {
                        readerState.addCurrentToShelf(new NetBookInfoController.AddToShelfCallback() {
                            @Override
                            public void onAddToShelfSuccess() {
                                // On success a note is shown, the page is marked added, the
                                // auto-add is reported and a task award requested.
                                showToast(R.string.net_reader_read_3_chapters_added_to_shelf_note);
                                viewHelper.setAddToShelfStatus(true);
                                ReadingStatsReporter.reportAutoAddToBookshelf(title);
                                IntegralCenterManager.getInstance().requestTaskAward(5);
                            }

                            @Override
                            public void onAddToShelfFailed(Throwable ex) {
                                viewHelper.setAddToShelfStatus(false);
                            }
                        });
                    }
                }
            }
        }
    }
}
