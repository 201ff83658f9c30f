/*
 * Checks the server for a newer app version and drives the update UI. A singleton Handler on the
 * main looper receives each check's result as a Message: requestVersion queries the version
 * service on an IO thread, maps the response to MSG_NEW_VERSION, MSG_NEWEST or MSG_FAILED with
 * arg1 marking an automatic check, and posts it here. handleMessage then stores the version in
 * VersionConfig and chooses between WifiVersionDetector and the update dialog, whose buttons lead
 * to ApkDownloadLauncher or WifiVersionDetector. getInstance must be called before the other
 * methods because it sets the shared application context.
 */
package sreader.sogou.mobile.base.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.chromium.R;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sogou.mobile.sreader.ReaderServiceHolder;
import sreader.sogou.mobile.base.ui.CommitDialog;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.VersionBean;

public class VersionDetectHandler extends Handler {

	private static VersionDetectHandler instance;
	private static Context appContext;
	private static String TAG = "VersionDetectHandler";
	private ProgressDialog progressDialog;
	private static final int MSG_FAILED = 0;
	private static final int MSG_NEW_VERSION = 1;
	private static final int MSG_NEWEST = 2;
	private static final int MAX_RETRY = 10;
	private DialogInterface.OnDismissListener dismissListener;
	private CommitDialog updateDialog;

	/**
	 * appContext is replaced on every call with the application context, while the handler itself
	 * is created once on the main looper, so handleMessage always runs on the UI thread.
	 */
	public static VersionDetectHandler getInstance(Context context) {
		appContext = context.getApplicationContext();
		if (instance == null) {
			instance = new VersionDetectHandler(Looper.getMainLooper());
		}
		return instance;
	}

	public VersionDetectHandler(Looper looper) {
		super(looper);
	}

	/**
	 * The 24-hour gate applies only when checkTimeInterval is true. If no request went out,
	 * because the interval had not passed or there was no network, the Wi-Fi detector still runs
	 * when it is enabled.
	 */
	public void detectVersionAuto(boolean checkTimeInterval) {
		Logger.verbose(TAG, "detect version auto");
		boolean requested = detectIfIntervalPassed(checkTimeInterval);
		if (!requested) {
			if (WifiVersionDetector.isUpdateEnabled(appContext)) {
				Logger.verbose(TAG, "detect in wifi mode");
				WifiVersionDetector.checkWifiUpdate(appContext);
			}
		}
	}

	/**
	 * The listener is kept in a field and passed to showUpdateDialog for user-initiated results,
	 * where its presence selects the submit path.
	 */
	public void detectVersionByUser(DialogInterface.OnDismissListener listener) {
		dismissListener = listener;
		Logger.verbose(TAG, "detect version by user");
		// A pending reminder is used up here: the flag is cleared and the saved version is shown
		// with no network request. Otherwise a fresh check runs with a toast and a loading dialog.
		if (VersionConfig.hasNewVersionReminder(appContext)) {
			VersionConfig.setNewVersionReminder(appContext, false);
			String url = VersionConfig.getNewVersionUrl(appContext);
			if (!TextUtils.isEmpty(url)) {
				String vercode = VersionConfig.getNewVersionCode(appContext);
				String name = VersionConfig.getNewVersionName(appContext);
				String desc = VersionConfig.getNewVersionChangelog(appContext);
				showUpdateDialog(appContext, vercode, name, desc, url,
						dismissListener);
				return;
			}
		}
		requestVersion(true, true, false);
	}

	private boolean detectIfIntervalPassed(boolean checkTimeInterval) {
		boolean res = false;
		// The limit is 86,400,000 ms. Example: a check saved 23 hours ago skips the request, while
		// 25 hours ago, or a stored -1, sends it.
		if (checkTimeInterval
				&& (System.currentTimeMillis() - VersionConfig
						.getDetectedTime(appContext)) < 24 * 60 * 60 * 1000) {
			Logger.warn(TAG, "return cause time interval");
		} else {
			res = requestVersion(false, false, true);
		}
		return res;
	}

	/**
	 * @param toastWhenFailed
	 *            检测失败时,是否toast提示用户检测失败
	 * @param doShowDialog
	 *            检测中,是否显示loading dialog
	 * @param fromAutoDetect
	 *            是否是自动检测
	 * @return 是否已发起检测请求
	 */
	private boolean requestVersion(final boolean toastWhenFailed,
			boolean doShowDialog, final boolean fromAutoDetect) {
		// Returning false here lets detectVersionAuto fall back to the Wi-Fi detector.
		if (!ScreenUtils.isActiveNetworkConnected(appContext)){
			Logger.verbose(TAG, "no network!");
			if (toastWhenFailed) {
				ToastHelper.showToast("当前网络不可用");
			}
			return false;
		}else{
			if (doShowDialog) {
				Logger.verbose(TAG, "show progress--->");
				// The progress dialog needs an activity window; with no top activity, the check
				// proceeds without one.
				Activity topActivity = ReaderServiceHolder.getService().getTopActivity();
				if (topActivity != null) {
					progressDialog = ProgressDialog.show(topActivity, null,
							appContext
									.getString(R.string.version_detection_dialog_text));
				}
			}
			ClientFactory.getReaderGSONDefaultService().getVersionInfo(ScreenUtils.getVersionName()
					, "" + ScreenUtils.getVersionCode()).map(new Func1<JsonDataBaseResponse<VersionBean>, Message>() {
				@Override
				public Message call(JsonDataBaseResponse<VersionBean> versionBeanJsonDataBaseResponse) {
					return toMessage(versionBeanJsonDataBaseResponse);
				}

				// rc 0 saves the detection time and compares versions, 304 counts as already
				// newest, and any other code becomes MSG_FAILED carrying rc. Only rc 0 restarts
				// the 24-hour interval. arg1 is 1 for automatic checks.
				public Message toMessage(JsonDataBaseResponse<VersionBean> response){
					int rc = response.getRC();// 返回码
					Message msg;
					if (rc == 0) {
						VersionConfig.saveDetectedTime(appContext);// 记录本次检测时间
						final VersionBean bean = response.getData();
						int versionCode = bean.getVersionCode();
						if (isNewerThanCurrent("" + versionCode)) {
							msg = instance.obtainMessage(MSG_NEW_VERSION,
									fromAutoDetect ? 1 : 0, 0, bean);
						} else {// 本地版本已最新
							msg = instance.obtainMessage(MSG_NEWEST,
									fromAutoDetect ? 1 : 0, 0);
						}
					} else if (rc == 304) {
						msg = instance.obtainMessage(MSG_NEWEST,
								fromAutoDetect ? 1 : 0, 0);
					} else {
						msg = instance.obtainMessage(MSG_FAILED,
								fromAutoDetect ? 1 : 0, 0, rc);
					}
					return msg;
				}
			}).subscribeOn(Schedulers.io()).
					observeOn(Schedulers.newThread()).
					subscribe(new Action1<Message>() {
				@Override
				public void call(Message message) {
					sendResult(message);
				}

				public void sendResult(Message msg){
					if (instance != null) {
						instance.sendMessage(msg);
					}
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					onRequestError(throwable);
				}
				// Network or parsing errors produce no Message, so handleMessage is not called;
				// only the dismiss and the optional toast happen.
				public void onRequestError(Throwable e){
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					// 检测发生错误, toast提示用户
					if (toastWhenFailed) {
						ToastHelper.showToast("版本检测失败");
					}
				}
			});
			return true;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		boolean fromAutoDetect = msg.arg1 == 1;
		switch (msg.what) {
		case MSG_FAILED:// 返回错误
			int rc = (Integer) msg.obj;
			VersionConfig.setNewVersionReminder(appContext, false); // 检测失败，置空标志
			Logger.error(TAG, "detect version failed! code==  " + rc);
			break;
		case MSG_NEW_VERSION:// 检测到新版本
			final VersionBean bean = (VersionBean) msg.obj;
			String oldVerCode = VersionConfig.getNewVersionCode(appContext);
			String newVerCode = "" + bean.getVersionCode();
			// Compares against the version saved earlier, before saveNewVersion overwrites it, so
			// an automatic check raises the reminder only for a code above the last one seen.
			// Example: stored "120" and new "121" set it, but a second detection of "121" does
			// not; an empty stored code also sets it.
			if (fromAutoDetect && isVersionNewer(oldVerCode, newVerCode)) {
				VersionConfig.setNewVersionReminder(appContext, true);
			}

			String name = bean.getVersionName();
			String url = bean.getUrl();
			String desc = bean.getReleaseNote().toString();

			// 保存最新版本信息，用于升级提示
			VersionConfig.saveNewVersion(appContext,bean);
			
			// Automatic results go to the Wi-Fi detector when it is enabled; otherwise a dialog
			// appears only on Wi-Fi and only for a code other than the one last dismissed. User
			// checks always get the dialog.
			if (fromAutoDetect) {
				if (WifiVersionDetector.isUpdateEnabled(appContext)) {
					WifiVersionDetector.checkWifiUpdate(appContext);
				} else if (!VersionConfig.isVersionIgnored(appContext, newVerCode)
						&& ScreenUtils.isWifiConnected(appContext)) { // 检测到wifi联网，弹出升级提示
					showUpdateDialog(appContext, newVerCode, name, desc, url,
							null);
				}
			} else {
				showUpdateDialog(appContext, newVerCode, name, desc, url,
						dismissListener);
			}
			break;
		case MSG_NEWEST:// 本地版本已最新
			VersionConfig.setNewVersionReminder(appContext, false);
			if(!(fromAutoDetect)) {
				ToastHelper.showToastRes(R.string.version_detection_newest_text);
			}
			break;
		}
	}

	/**
	 * Drops a reminder once the installed version has caught up; for example, a stored "121" is
	 * not newer than an installed 121.
	 */
	public void clearStaleReminder() {
		if (VersionConfig.hasNewVersionReminder(appContext)) {
			String newver = VersionConfig.getNewVersionCode(appContext);
			if (!isNewerThanCurrent(newver)) {
				VersionConfig.setNewVersionReminder(appContext, false);
			}
		}
	}

	public static boolean isNewerThanCurrent(String newVersionCode) {
		return isVersionNewer("" + ScreenUtils.getVersionCode(), newVersionCode);
	}

	/**
	 * An empty old code with a non-empty new one counts as newer, and an empty new code never
	 * does. Otherwise the string returned by ScreenUtils.subtractNumericStrings(new, old) is
	 * parsed as a long and must be positive.
	 */
	private static boolean isVersionNewer(String oldVersionCode,
			String newVersionCode) {
		String oldver = oldVersionCode, newver = newVersionCode;
		if (TextUtils.isEmpty(oldver) && !TextUtils.isEmpty(newver)) {
			return true;
		}
		if (TextUtils.isEmpty(newver)) {
			return false;
		}
		long res = Long.parseLong(ScreenUtils.subtractNumericStrings(newver, oldver));

		return res > 0;
	}

	/**
	 * Keeps one update dialog at a time, hiding a visible one before the field is replaced. The
	 * submit button, the cancel button and a back-cancel all record vercode as the ignored code,
	 * so the automatic path will not show this dialog again for that code.
	 */
	private void showUpdateDialog(final Context context,
			final String vercode, String name, String desc, final String url,
			final DialogInterface.OnDismissListener listener) {
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.hide();
		}
		updateDialog = new CommitDialog(context,
				new int[] { R.string.version_new, R.string.version_new_cancel,
						R.string.version_new_update_now });
		updateDialog.setSubmitColor(R.color.update_submit_text_color);
		updateDialog.setOnItemListener(new CommitDialog.CommitDialogListener() {

			@Override
			public void onSubmitClicked(View v) {
				updateDialog.hide();
				// A non-null listener marks a user-initiated check and leads to a DownloadManager
				// download. Otherwise an already complete APK is opened, or WifiVersionDetector
				// takes over. The listener is not invoked here.
				if(listener != null){
					showWifiDownloadPrompt(context);
				}else {
					if (!WifiVersionDetector.tryOpenCompletedApk(appContext, url)) {
						WifiVersionDetector.checkWifiUpdate(context);
					}
				}
				VersionConfig.setIgnoredVersionCode(context, vercode);
			}

			@Override
			public void onCancelClicked(View v) {
				Logger.verbose(TAG, "cancel button");
				VersionConfig.setIgnoredVersionCode(context, vercode);
				updateDialog.hide();
			}
		});
		updateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				VersionConfig.setIgnoredVersionCode(context, vercode);
				updateDialog.hide();
			}
		});
		// The dialog is built even when there is no top activity, but it is shown only when one
		// exists.
		Activity ctx = ReaderServiceHolder.getService().getTopActivity();
		if (ctx == null) {
			return;
		}
		updateDialog.show(
				(FrameLayout) ctx.getWindow().getDecorView(), Gravity.CENTER,
				0, 0);
	}

	/**
	 * On Wi-Fi the download starts at once; on other networks the user must first confirm in a
	 * dialog. Both paths allow Wi-Fi and mobile networks for the transfer.
	 */
	public void showWifiDownloadPrompt(final Context context){
		if(ScreenUtils.isWifiConnected(context)) {
			ApkDownloadLauncher.startDownload(context, DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
		}else{
			final CommitDialog dialog = new CommitDialog(context,
					new int[]{R.string.commit_downapk_title,
							R.string.commit_download_cancel,
							R.string.commit_download_confirm});
			dialog.setOnItemListener(new CommitDialog.CommitDialogListener() {

				@Override
				public void onSubmitClicked(View v) {
					ApkDownloadLauncher.startDownload(context, DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
					dialog.cancel();
				}

				@Override
				public void onCancelClicked(View v) {
					dialog.cancel();
				}
			});
			FrameLayout mMainLayout = (FrameLayout) ReaderServiceHolder.getService().getTopActivity()
					.getWindow().getDecorView();
			dialog.show(mMainLayout, Gravity.CENTER, 0, 0);
		}
	}
}
