/*
 * Connects the reader page shown in a WebView to native chapter and directory loading. The page
 * calls the @JavascriptInterface methods; they move to the UI thread, resolve a chapter or
 * directory URL, and fetch it through the NovelTranslator singleton, which serves as both loader
 * and config source. Results go back to the page through "javascript:name(value)" URLs and to the
 * NovelWebController through parsePage, onChapterParsed, showDirectory or loadPage. ReaderBridge
 * opens the reader index page with a stamp query value, and pageUrls maps each stamp to its real
 * target so loadChapterOrDirectory can recover it later.
 */
package sogou.mobile.translator.view;

import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sogou.mobile.translator.core.LibCallIntegralMethods;
import sogou.mobile.translator.core.NovelChapterInfo;
import sogou.mobile.translator.core.NovelChapterLoader;
import sogou.mobile.translator.core.NovelDirectoryInfo;
import sogou.mobile.translator.core.NovelDirectoryLoader;
import sogou.mobile.translator.core.NovelException;
import sogou.mobile.translator.core.NovelTextInfo;
import sogou.mobile.translator.core.NovelTranslator;
import sogou.mobile.translator.core.ReaderIndex;
import sogou.mobile.translator.core.TranslatorSettings;
import sogou.mobile.translator.core.beans.DirectoryRule;
import sogou.mobile.translator.core.beans.ResultRule;
import sogou.mobile.translator.net.GsonUtils;
import sogou.mobile.translator.net.LogUtils;

public class NovelTransInvoker {

	private final NovelWebController readerHost;
	private final BrowserHost hostActivity;

	private final TranslatorSettings configStore;

	private final WebView webView;
	/**
	 * Last URL requested through the bridge, or the chapter URL of the most recently loaded
	 * chapter.
	 */
	@Nullable
	private String currentUrl;

	/**
	 * Directory from the latest chapter load that supplied one. While it is null, next and
	 * previous loads pass forceRefresh as true.
	 */
	@Nullable
	private NovelChapterInfo currentDirectory;
	/**
	 * URLs opened through loadDirectoryUrl. Entries are only ever added. Membership decides
	 * whether a stamp resolves to a directory page or a chapter page.
	 */
	private HashSet<String> directoryUrls = new HashSet<String>();
	/**
	 * Maps the "stamp" query value of a reader index URL to the chapter or directory URL it
	 * represents. The bridge loads write it, and chapterCallback writes it after each successful
	 * chapter load.
	 */
	private Map<String, String> pageUrls;

	/**
	 * Last chapter given to chapterCallback. It supplies the next and previous URLs and the
	 * chapter list and book URLs.
	 */
	@Nullable
	private NovelTextInfo currentChapter;

	private static final String TAG = "NovelTransJSInvoker";
	private final NovelChapterLoader chapterLoader;
	private final NovelDirectoryLoader directoryLoader;
	private ReaderBridge bridge;

	/**
	 * Handle for native code, obtained through getBridge. Its load methods point the WebView at
	 * the reader index page rather than at the target, so the page later fetches the target
	 * through loadChapterOrDirectory.
	 */
	public class ReaderBridge {
		/**
		 * Sent as the uuid query parameter of every index URL; it is empty until setUuid is
		 * called.
		 */
		private String uuid = "";

		private ReaderBridge() {
		}

		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

		public void loadChapterUrl(@NonNull String chapterUrl) {
			currentUrl = chapterUrl;
			// The stamp becomes the pageUrls key for this load, and getStampFromUrl reads it back
			// from the WebView URL.
			String stamp = System.currentTimeMillis() + "";
			webView.loadUrl(ReaderIndex.indexUrl + "?stamp=" + stamp + "&uuid=" + uuid);
			pageUrls.put(stamp, chapterUrl);
		}

		public void loadDirectoryUrl(@NonNull String directoryUrl) {
			currentUrl = directoryUrl;
			String stamp = System.currentTimeMillis() + "";
			webView.loadUrl(ReaderIndex.indexUrl + "?stamp=" + stamp + "&uuid=" + uuid);
			// Recording the URL here is what makes loadChapterOrDirectory treat the stamp as a
			// directory rather than a chapter.
			directoryUrls.add(directoryUrl);
			pageUrls.put(stamp, directoryUrl);
		}

		public String getCurrentUrl() {
			return currentUrl;
		}

		/**
		 * Returns true only when the WebView URL is non-empty and starts with
		 * ReaderIndex.indexUrl.
		 */
		public boolean isReaderPage() {
			String currentUrl = webView.getUrl();
			if (TextUtils.isEmpty(currentUrl)) {
				return false;
			}

			return currentUrl.startsWith(ReaderIndex.indexUrl);
		}

		@Nullable
		public NovelTextInfo getCurrentChapter() {
			return currentChapter;
		}

		@Nullable
		public NovelChapterInfo getCurrentDirectory() {
			if (!isReaderPage()) {
			}
			return currentDirectory;
		}

		/**
		 * Calls executeJavaScript directly instead of posting it, so the caller has to be on the
		 * WebView's UI thread. The same applies to callPreviousChapter.
		 */
		public void callNextChapter() {
			executeJavaScript("loadNextChapter", "");
		}

		public void callPreviousChapter() {
			executeJavaScript("loadPreChapter", "");
		}

		/**
		 * Goes through callJavaScript, which posts to the UI thread, so it can be called from any
		 * thread.
		 */
		public void toggleControlBar() {
			callJavaScript("controlBarToggle", "");
		}

		/**
		 * Sends {"isBookOnShelf":true} or {"isBookOnShelf":false} to the page's
		 * setAddToShelfBtnStatus. A JSONException is only logged.
		 */
		public void setAddToShelfStatus(boolean isOnShelf) {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("isBookOnShelf", isOnShelf);
				callJavaScript("setAddToShelfBtnStatus", jsonObject.toString());
			} catch (JSONException e) {
				LogUtils.logError(TAG, "setAddToShelfBtnStatus: ", e);
			}
		}

	}

	/**
	 * Names of page functions that receive results when loadChapterOrDirectory loads a page.
	 * directoryCallback also sends error directories to SET_DIRECTORY.
	 */
	public static final String SET_DIRECTORY = "setDirectory";
	public static final String SET_NOVEL = "setNovel";

	/**
	 * The config store, chapter loader and directory loader all come from the NovelTranslator
	 * singleton. The browser host and WebView are read from readerHost once, here.
	 */
	public NovelTransInvoker(@NonNull NovelWebController readerHost) {
		this.readerHost = readerHost;
		this.hostActivity = readerHost.getBrowserHost();
		configStore = NovelTranslator.getInstance().getConfig();
		chapterLoader = NovelTranslator.getInstance();
		directoryLoader = NovelTranslator.getInstance();
		webView = readerHost.getWebView();
		pageUrls = new HashMap<String, String>();
		bridge = new ReaderBridge();
	}

	public ReaderBridge getBridge() {
		return bridge;
	}

	public static String getInvokerName() {
		return "NovelTransInvoker";
	}

	/**
	 * The params value is only logged. The shelf action runs on the UI thread.
	 */
	@JavascriptInterface
	public void addToShelf(String params) {

		LogUtils.logError(TAG, "addToShelf: " + params);

		runOnUi(new Runnable() {
			@Override
			public void run() {
				readerHost.addToShelf();
			}
		});

	}

	/**
	 * Uses currentChapter's next-chapter URL and falls back to the page's nextUrl only when there
	 * is no current chapter or that URL is empty. The result is delivered to the page function
	 * named by callback.
	 */
	@JavascriptInterface
	public void loadNextChapter(String nextUrl, String callback) {
		LogUtils.logError(TAG, "loadNextChapter: " + callback);
		String url = currentChapter == null || TextUtils.isEmpty(currentChapter.getNextChapterUrl()) ?
				nextUrl : currentChapter.getNextChapterUrl();
		loadChapterAndShow(readerHost, url, currentDirectory == null, PageType.Next, callback, chapterCallback);
	}

	/**
	 * Mirrors loadNextChapter and resolves the URL from currentChapter's previous-chapter URL
	 * first.
	 */
	@JavascriptInterface
	public void loadPreviousChapter(String preUrl, String callback) {
		LogUtils.logError(TAG, "loadPreviousChapter: " + callback);
		String url = currentChapter == null || TextUtils.isEmpty(currentChapter.getPreviousChapterUrl()) ?
				preUrl : currentChapter.getPreviousChapterUrl();
		loadChapterAndShow(readerHost, url, currentDirectory == null, PageType.Previous, callback, chapterCallback);
	}

	/**
	 * The index page calls this to learn what to show. For example, after loadDirectoryUrl(X) the
	 * WebView is on index?stamp=S, pageUrls maps S to X, and X is in directoryUrls, so the page
	 * switches to its directory view and X is loaded with results sent to setDirectory. An unknown
	 * stamp reports error -5 through parsePage and loads nothing.
	 */
	@JavascriptInterface
	public void loadChapterOrDirectory() {
		LogUtils.logError(TAG, "loadChapterOrDirectory: ");
		runOnUi(new Runnable() {
			@Override
			public void run() {
				String stamp = getStampFromUrl();
				String url = pageUrls.get(stamp);

				if (TextUtils.isEmpty(url)) {
					readerHost.parsePage(url, PageType.Current, new NovelException(-5));
					return;
				}

				if (directoryUrls.contains(url)) {
					callJavaScript("showDirectoryPage", "");
					loadDirectoryAndShow(readerHost, url, PageType.Current, SET_DIRECTORY, directoryCallback);
				} else {
					loadChapterAndShow(readerHost, url, true, PageType.Current, SET_NOVEL, chapterCallback);
				}
			}
		});
	}

	@JavascriptInterface
	public void gotoBookshelf() {

		LogUtils.logError(TAG, "gotoBookshelf: ");

		runOnUi(new Runnable() {
			@Override
			public void run() {
				readerHost.gotoBookshelf();
			}
		});

	}

	/**
	 * The param JSON is read into LoadDirectoryInfo. For the Current page type with no URL, the
	 * current chapter's chapter-list URL is used instead. A non-empty URL is loaded natively only
	 * when findDirectoryRule returns a matched rule; otherwise the URL goes to showChapterList.
	 */
	@JavascriptInterface
	public void loadDirectory(final String param) {
		LogUtils.logError(TAG, "loadDirectory: " + param);
		runOnUi(new Runnable() {
			@Override
			public void run() {
				LoadDirectoryInfo info = GsonUtils.fromJson(param, LoadDirectoryInfo.class);
				String url = info.getUrl();
				if (info.getPageType() == PageType.Current) {//当前目录从chapterInfo中获取
					if (TextUtils.isEmpty(url)
							&& currentChapter != null && !TextUtils.isEmpty(currentChapter.getChapterListUrl())) {
						url = currentChapter.getChapterListUrl();
					}
				}
				// With no URL, the controller gets error -5. It then either opens the chapter list
				// for the current book URL, or an error directory is sent to setDirectory.
				if (TextUtils.isEmpty(url)) {
					readerHost.loadPage("", info.getPageType(), new NovelException(-5));
					if (currentChapter != null && !TextUtils.isEmpty(currentChapter.getBookUrl())) {
						readerHost.showChapterList(currentChapter.getBookUrl(), "");
					} else {
						directoryCallback.onError(new NovelException(-5),
								info.getPageType(), "");
					}
				} else {
					ResultRule<DirectoryRule> matchRule = NovelTranslator.getInstance().findDirectoryRule(url);
					if (matchRule != null && matchRule.getmMatchedRule() != null) {
						loadDirectoryAndShow(readerHost, url, info.getPageType(), info.callbackMethodName, directoryCallback);
					} else {
						readerHost.showChapterList(url, "");
					}
				}
			}
		});
	}

	/**
	 * Parsing and the isLegal check run on the calling thread. Only legal params are loaded,
	 * always as Current with forceRefresh true. A null parse result loads nothing.
	 */
	@JavascriptInterface
	public void loadChapter(String params) {
		LogUtils.logError(TAG, "loadChapter: " + params);
		final LoadChapterParams loadChapterParams = GsonUtils.fromJson(params, LoadChapterParams.class);
		if (loadChapterParams != null && loadChapterParams.isLegal()) {
			LogUtils.logError(TAG, "loadChapter: " + loadChapterParams.callbackMethodName);
			runOnUi(new Runnable() {
				@Override
				public void run() {
					loadChapterAndShow(readerHost, loadChapterParams.chapterUrl, true,
							PageType.Current, loadChapterParams.callbackMethodName, chapterCallback);
				}
			});
		}
	}

	/**
	 * Reads the "stamp" query parameter from the WebView's current URL. This is the key set by the
	 * bridge loads.
	 */
	private String getStampFromUrl() {

		return Uri.parse(webView.getUrl()).getQueryParameter("stamp");
	}

	/**
	 * Compares the URL with the current chapter's list URL and book URL, not with its own chapter
	 * URL. loadChapterAndShow answers a match with error -6.
	 */
	private boolean isCurrentChapter(String url) {
		return !TextUtils.isEmpty(url) && currentChapter != null && (TextUtils.equals(url, currentChapter.getChapterListUrl())
				|| TextUtils.equals(url, currentChapter.getBookUrl()));
	}


	/**
	 * onError also carries the page type and callback name so the failure can be reported back to
	 * the page.
	 */
	interface DirectoryCallback {
		void onDirectoryLoaded(@NonNull NovelDirectoryInfo chapterInfo);

		void onError(NovelException error, PageType pageType, String callbacks);

	}

	/**
	 * Runs on the UI thread. An empty URL gives error -5 and a URL matching isCurrentChapter gives
	 * -6. Otherwise the chapter is fetched only when controller.canParsePage returns false; when
	 * it returns true nothing more happens here.
	 */
	private void loadChapterAndShow(final NovelWebController controller,
									final String url, final boolean forceRefresh, final PageType pageType,
									final String callbackName, final NovelChapterLoader.ChapterCallback callback) {
		hostActivity.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(url)) {
					readerHost.parsePage(url, pageType, new NovelException(-5));
				} else if (isCurrentChapter(url)) {
					readerHost.parsePage(url, pageType, new NovelException(-6));
				} else if (!controller.canParsePage(url, pageType)) {
					chapterLoader.loadChapterInfo(url, forceRefresh, new NovelChapterLoader.ChapterCallback() {
						@Override
						public void onChapterLoaded(@NonNull NovelTextInfo chapterInfo, @Nullable NovelChapterInfo directoryInfo) {
							// A result that arrives while the host browser can go forward is
							// dropped entirely, including the state updates in callback.
							if (!hostActivity.canGoForward()) {
								// callback runs first. chapterCallback updates currentDirectory
								// there, so onChapterParsed below receives the directory from this
								// load when one was supplied.
								callback.onChapterLoaded(chapterInfo, directoryInfo);
								executeJavaScript(callbackName, chapterInfo.toJson());
								controller.onChapterParsed(chapterInfo, currentDirectory, pageType);
							}
						}

						@Override
						public void onError(NovelException error) {
							if (!hostActivity.canGoForward()) {
								callback.onError(error);
								controller.parsePage(url, pageType, error);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Runs on the UI thread. An empty URL reports error -5 to both the callback and the
	 * controller. Otherwise the directory is fetched only when controller.canLoadPage returns
	 * false.
	 */
	private void loadDirectoryAndShow(final NovelWebController controller,
									  final String url, final PageType pageType,
									  final String callbackName, final DirectoryCallback callback) {
		hostActivity.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(url)) {
					callback.onError(new NovelException(-5), pageType, callbackName);
					readerHost.loadPage(url, pageType, new NovelException(-5));
				} else if (!controller.canLoadPage(url, pageType)) {
					directoryLoader.loadDirectory(url, new NovelDirectoryLoader.DirectoryCallback() {
						@Override
						public void onDirectoryLoaded(@NonNull NovelDirectoryInfo chapterInfo) {
							if (!hostActivity.canGoForward()) {
								// The "current", "next" or "previous" label is set before
								// serializing, so the page can tell which position the directory
								// fills.
								chapterInfo.setLoadType(pageType.getLabel());
								callJavaScript(callbackName, GsonUtils.toJson2(chapterInfo, NovelDirectoryInfo.class));
								callback.onDirectoryLoaded(chapterInfo);
								controller.showDirectory(chapterInfo, pageType);
							}
						}

						@Override
						public void onError(NovelException error) {
							if (!hostActivity.canGoForward()) {
								callback.onError(error, pageType, callbackName);
								controller.loadPage(url, pageType, error);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Success is only logged. On error, an error directory is built with the page's callback name,
	 * the error code, the message and the page type, and it is always sent to SET_DIRECTORY.
	 */
	private DirectoryCallback directoryCallback = new DirectoryCallback() {
		@Override
		public void onDirectoryLoaded(@NonNull NovelDirectoryInfo chapterInfo) {
			LogUtils.logError(TAG, "directoryLoadCallback onSuccess: " + chapterInfo);
		}

		@Override
		public void onError(NovelException error, PageType pageType, String callbackName) {
			LogUtils.logError(TAG, "directoryLoadCallback onFail: " + pageType.getLabel() + " " + callbackName, error);
			callJavaScript(SET_DIRECTORY, GsonUtils.toJson2(NovelDirectoryInfo.newErrorDirectoryInfo(
					callbackName, error.code, error.getMessage(), pageType), NovelDirectoryInfo.class));
		}
	};

	/**
	 * The only place that sets currentChapter. An earlier directory is kept when this load
	 * supplies none.
	 */
	private NovelChapterLoader.ChapterCallback chapterCallback = new NovelChapterLoader.ChapterCallback() {
		@Override
		public void onChapterLoaded(@NonNull NovelTextInfo chapterInfo, @Nullable NovelChapterInfo directoryInfo) {
			currentUrl = chapterInfo.getCurrentChapter();
			webView.getUrl();
			currentChapter = chapterInfo;
			if (directoryInfo != null) {
				currentDirectory = directoryInfo;
			}
			// Re-keys the current stamp to the loaded chapter. For example, after moving from
			// chapter A to chapter B on index?stamp=S, pageUrls maps S to B, so a later
			// loadChapterOrDirectory on that page loads B.
			pageUrls.put(getStampFromUrl(), currentUrl);

			LibCallIntegralMethods.requestTaskAward(4);
			LibCallIntegralMethods.sendPingBackAwakeNovelSDKUser();
		}

		// Does nothing. Load errors reach the controller through loadChapterAndShow instead.
		@Override
		public void onError(NovelException error) {

		}
	};

	/**
	 * Unlike most bridge methods, this calls readerHost on the calling thread without runOnUi.
	 * exit does the same.
	 */
	@JavascriptInterface
	public void openBookrack() {
		LogUtils.logError(TAG, "openBookrack: ");
		readerHost.openBookrack();
	}

	@JavascriptInterface
	public void onBack() {
		LogUtils.logError(TAG, "onBack: ");
	}

	/**
	 * Stores the raw params string in configStore on the UI thread; loadConfig returns it.
	 */
	@JavascriptInterface
	public void saveConfig(final String params) {
		LogUtils.logError(TAG, "saveConfig: " + params);
		runOnUi(new Runnable() {
			@Override
			public void run() {
				configStore.setConfig(params);
			}
		});
	}

	/**
	 * params is the name of the page function that receives readerHost.getSettingsJson(). Any
	 * exception is swallowed.
	 */
	@JavascriptInterface
	public void initSettings(String params) {
		LogUtils.logError(TAG, "initSettings: " + params);
		try {
			callJavaScript(params, readerHost.getSettingsJson());
		} catch (Exception e) {

		}
	}

	/**
	 * The stored config is quoted as a JSON string literal, so the page receives a string rather
	 * than an object. For example, {"a":1} arrives as "{\"a\":1}".
	 */
	@JavascriptInterface
	public void loadConfig(String taskId) {
		LogUtils.logError(TAG, "loadConfig: " + taskId);
		callJavaScript(taskId, JSONObject.quote(configStore.getConfig()));
		LogUtils.logError(TAG, "loadConfig: ");
	}

	/**
	 * Acts only when the JSON has a non-empty chapterUrl. A missing key or malformed JSON is
	 * swallowed.
	 */
	@JavascriptInterface
	public void reportError(String params) {
		LogUtils.logError(TAG, "reportError: " + params);
		try {
			JSONObject reportError = new JSONObject(params);
			String url = reportError.getString("chapterUrl");
			if (!TextUtils.isEmpty(url)) {
				readerHost.reportPageError(url);
			}
		} catch (Exception ex) {

		}
	}

	@JavascriptInterface
	public void exit() {
		LogUtils.logError(TAG, "exit: ");
		readerHost.goBack();
	}

	/**
	 * Reads isIncrease, which is required, and currentTextSize, which is 0 when absent. Sizes from
	 * 0 to 500 are accepted and stepped by 4. For example,
	 * {"isIncrease":true,"currentTextSize":16} asks setFontSize for 20, and the value it returns
	 * is sent to taskName as {"textSize":...}.
	 */
	@JavascriptInterface
	public void changeTextSize(String params, String taskName) {
		LogUtils.logError(TAG, "changeTextSize: " + params + " " + taskName);
		if (!TextUtils.isEmpty(params)) {
			try {
				JSONObject changeFontSize = new JSONObject(params);
				Boolean isIncrease = changeFontSize.getBoolean("isIncrease");
				if (isIncrease != null) {
					Integer currentTextSize = changeFontSize.optInt("currentTextSize");
					if (currentTextSize != null && currentTextSize >= 0 && currentTextSize <= 500) {
						int offset = isIncrease ? 4 : -4;
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("textSize", readerHost.setFontSize(currentTextSize + offset));
						callJavaScript(taskName, jsonObject.toString());

					}
				}
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Works like changeTextSize with a step of 2 and the keys currentLineSpacing and lineSpacing.
	 * For example, a decrease from 10 requests 8.
	 */
	@JavascriptInterface
	public void changeLineSpacing(String params, String taskName) {
		LogUtils.logError(TAG, "changeLineSpacing: " + params + " " + taskName);
		if (!TextUtils.isEmpty(params)) {
			try {
				JSONObject changeFontSize = new JSONObject(params);
				Boolean isIncrease = changeFontSize.getBoolean("isIncrease");
				if (isIncrease != null) {
					Integer currentTextSize = changeFontSize.optInt("currentLineSpacing");
					if (currentTextSize != null && currentTextSize >= 0 && currentTextSize <= 500) {
						int offset = isIncrease ? 2 : -2;
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("lineSpacing", readerHost.setLineSpacing(currentTextSize + offset));
						callJavaScript(taskName, jsonObject.toString());

					}
				}
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * colorChosen goes through Color.parseColor, which accepts values such as "#RRGGBB". An
	 * unparsable color throws, and the exception is swallowed.
	 */
	@JavascriptInterface
	public void switchEyeCareMode(String params) {
		LogUtils.logError(TAG, "switchEyeCareMode: " + params);
		try {
			JSONObject jsonObject = new JSONObject(params);
			String colorChosen = jsonObject.getString("colorChosen");
			if (colorChosen != null) {
				readerHost.setDayBackgroundColor(Color.parseColor(colorChosen));
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Requires a boolean turnOnNightMode. A missing key or bad JSON is swallowed, and
	 * switchScreenAwakeMode handles turnOn the same way.
	 */
	@JavascriptInterface
	public void switchNightMode(String params) {
		LogUtils.logError(TAG, "switchNightMode: " + params);
		try {
			JSONObject jsonObject = new JSONObject(params);
			Boolean turnOnNightMode = jsonObject.getBoolean("turnOnNightMode");
			if (turnOnNightMode != null) {
				readerHost.setNightMode(turnOnNightMode);
			}
		} catch (Exception ex) {

		}
	}

	@JavascriptInterface
	public void switchScreenAwakeMode(String params) {
		LogUtils.logError(TAG, "switchScreenAwakeMode: " + params);
		try {
			JSONObject jsonObject = new JSONObject(params);
			Boolean turnOn = jsonObject.getBoolean("turnOn");
			if (turnOn != null) {
				readerHost.setScreenAwakeOn(turnOn);
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * The URL is resolved on the calling thread before the post. taskId is only logged.
	 */
	@JavascriptInterface
	public void showOriginalPage(String taskId) {
		LogUtils.logError(TAG, "showOriginalPage: " + taskId);
		final String originalUrl = getOriginalUrl();
		runOnUi(new Runnable() {
			@Override
			public void run() {


				readerHost.openOriginalPage(originalUrl);
			}
		});
	}

	/**
	 * Uses the current chapter's own URL, falling back to the host's current URL.
	 */
	private String getOriginalUrl() {
		if (currentChapter != null && !TextUtils.isEmpty(currentChapter.getCurrentChapter())) {
			return currentChapter.getCurrentChapter();
		}
		return readerHost.getCurrentUrl();
	}

	/**
	 * Tries the chapter-list URL, then the book URL, then the host's current URL, in that order.
	 */
	private String getCurrentPageUrl() {
		String url = "";
		if (currentChapter != null) {
			url = currentChapter.getChapterListUrl();
			if (TextUtils.isEmpty(url)) {
				url = currentChapter.getBookUrl();
			}
		}
		if (TextUtils.isEmpty(url)) {
			url = readerHost.getCurrentUrl();
		}
		return url;

	}

	/**
	 * An empty url opens the original page with "". Otherwise the page-supplied url is used only
	 * when getCurrentPageUrl resolves to empty.
	 */
	@JavascriptInterface
	public void showDirectoryOriginalPage(final String url) {
		LogUtils.logError(TAG, "showOriginalPage: " + url);
		if (TextUtils.isEmpty(url)) {
			runOnUi(new Runnable() {
				@Override
				public void run() {
					readerHost.openOriginalPage("");
				}
			});
		} else {
			runOnUi(new Runnable() {
				@Override
				public void run() {

					String currentUrl = getCurrentPageUrl();
					String urlNext = TextUtils.isEmpty(currentUrl) ? url : currentUrl;

					readerHost.openDirectoryOriginalPage(urlNext);

				}
			});
		}
	}

	private void runOnUi(Runnable runnable) {
		hostActivity.getActivity().runOnUiThread(runnable);
	}

	/**
	 * Posts to the UI thread, so it is safe to call from bridge threads.
	 */
	public void callJavaScript(final String jsMethodName, final String value) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				executeJavaScript(jsMethodName, value);
			}
		});
	}

	/**
	 * value is inserted verbatim as the JavaScript argument, so it must be a valid expression or
	 * empty. For example, ("loadNextChapter", "") becomes "javascript:loadNextChapter()". This
	 * must run on the UI thread.
	 */
	private void executeJavaScript(String jsMethodName, String value) {
		LogUtils.logError(TAG, "callJavaScript: " + "jsMethodName " + jsMethodName + " value:" + value);
		webView.loadUrl("javascript:" + jsMethodName + "(" + value + ")");
	}

}
