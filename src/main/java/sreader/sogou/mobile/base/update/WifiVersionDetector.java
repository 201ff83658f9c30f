/*
 * On Wi-Fi, checks whether VersionConfig advertises a version newer than the installed one. If a
 * completed package exists, it is offered for install; otherwise a PackageDownloader is started.
 * The install prompt is a CommitDialog attached to the top activity's decor view. After a cancel
 * the prompt is held back for one day, and cancels are counted per key so the key can end up
 * marked ignored. Package signatures are verified before a package is handed to the system viewer
 * through an ACTION_VIEW intent. Static fields keep the latest downloader and the single install
 * dialog between calls.
 */
package sreader.sogou.mobile.base.update;

import android.app.Activity;
import android.chromium.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;

import java.io.File;

import sogou.mobile.sreader.ReaderServiceHolder;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.ui.CommitDialog;
import sreader.sogou.mobile.base.ui.CommitDialog.CommitDialogListener;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ToastHelper;

public class WifiVersionDetector {

	/**
	 * This holds the most recent downloader, and each download started by checkWifiUpdate replaces
	 * it.
	 */
	public static PackageDownloader downloader = null;
	/**
	 * This is the single tracked install dialog: a visible previous one is hidden before a new one
	 * is built.
	 */
	private static CommitDialog commitDialog = null;

	public static boolean isUpdateEnabled(Context context) {
		return VersionConfig.isWifiUpdateOn(context);
	}

	public static void setUpdateEnabled(Context context, boolean enabled) {
		VersionConfig.setWifiUpdateOn(context, enabled);
	}
	/**
	 * @param context
	 * 自动下载新版本apk
	 */
	public static void checkWifiUpdate(Context context) {
		// The guards run in order (Wi-Fi, newer version, non-empty URL), and any failed guard ends
		// the check quietly.
		if (!ScreenUtils.isWifiConnected(context)) {
			Logger.verbose("WifiVersionDetector", "in wifi mode but no wifi!");
			return;
		}
		// 本地版本已经高于服务器端版本
		if (!VersionDetectHandler
				.isNewerThanCurrent(VersionConfig.getNewVersionCode(context))) {
			Logger.verbose("WifiVersionDetector",
					"return cause not necessary");
			return;
		}
		String url = VersionConfig.getNewVersionUrl(context);
		if(TextUtils.isEmpty(url)) {
			Logger.verbose("WifiVersionDetector",
			"return cause url is empty");	
			return;
		}
		// Passing true routes a completed package through the install dialog, and its signature is
		// checked when the user submits.
		if (!openCompletedApkIfAny(context, url, true)) {
			File file = PackageDownloader.getTargetFile(url);
			// 安装包被删除掉了重新下载
			if (!file.exists()) {
				PackageDownloader.cleanDownloadFiles();
			}
			downloadNewVersion(context, url);
		}
	}

	private static void downloadNewVersion(final Context context, String url) {
		Logger.verbose("WifiVersionDetector", "downloadNewVersionApk: " + url);
		downloader = new PackageDownloader(context, url);
		downloader.startDownload();
	}


	/**
	 * 处理下载完毕的APK
	 */
	public static boolean tryOpenCompletedApk(Context context, String url) {
		return openCompletedApkIfAny(context, url, false);
	}

	/**
	 * Returns true whenever VersionConfig records a completed package for the URL, even if the
	 * dialog is later suppressed or the signature fails. A false result tells checkWifiUpdate to
	 * start a download.
	 */
	private static boolean openCompletedApkIfAny(Context context, String url,
			boolean checkSignature) {
		Logger.verbose("WifiVersionDetector", "openCompletedApkIfAny");
		
		if (!VersionConfig.hasCompletedApk(context, url)) {
			return false;
		}

		String filepath = PackageDownloader.getTargetFile(url).toString();
		if (checkSignature) {
			Logger.verbose("WifiVersionDetector", "open completed apk dialog first!");
			// The local file path is passed as the dialog's url, so the cancel and ignore
			// bookkeeping is keyed by that path. Because disableNeverCheck is false, the ignored
			// flag is not consulted on this path.
			checkToShowWifiUpdateDialog(context, filepath, true, false);
		} else {
			if (ScreenUtils.verifySignature(context, filepath)) {
				Logger.verbose("WifiVersionDetector", "open completed apk directly!");
				openFile(context, filepath, true);
			} else {
				// The error dialog has only a message and one button, and both cancelling and
				// submitting simply hide it.
				final CommitDialog dialog = new CommitDialog(context, new int[] {
						R.string.signature_check_msg,
						R.string.signature_check_button });
				dialog.setOnCancelListener(new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface arg0) {
						dialog.hide();
					}
				});
				dialog.setOnItemListener(new CommitDialogListener() {
					@Override
					public void onCancelClicked(View v) {
					}

					@Override
					public void onSubmitClicked(View v) {
						dialog.hide();
					}
				});
				dialog.show((FrameLayout) ReaderServiceHolder.getService().getTopActivity()
						.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			}
		}
		return true;
	}

	/**
	 * wifi环境下，弹出安装提示框（非强制更新）
	 */
	private static void checkToShowWifiUpdateDialog(final Context context, final String url,
			boolean ignoreOneDayValid, boolean disableNeverCheck) {
		Logger.verbose("WifiVersionDetector", "checkToShowWifiUpdateDialog");
		// For example, a cancel 23 hours ago gives 82,800,000 ms, which is below 86,400,000, so
		// nothing is shown.
		if (ignoreOneDayValid) {
			// 距离上次cancel小于1天，则不提示
			if ((System.currentTimeMillis() - VersionConfig
					.getWifiDialogCancelTime(context)) < 24 * 60 * 60 * 1000L) {
				Logger.verbose("WifiVersionDetector",
						"don't disturb users too offten! this dialog is canceled before!");
				return;
			}
		}

		// 不再检查的都放过
		if (disableNeverCheck
				&& VersionConfig.isIgnored(context, url)) {
			return;
		}
		// Because the dialog is built in a posted task, the top activity is looked up when that
		// task runs.
		ReaderServiceHolder.getService().post(new Runnable() {
			@Override
			public void run() {
				showInstallNewVersionDialog(context, url);
			}

		});
	}

	public static void showInstallNewVersionDialog(final Context context,
			final String url) {
		final Activity activity = ReaderServiceHolder.getService().getTopActivity();
		// When no activity is on top, nothing is shown and the show time is not saved.
		if (activity == null) {
			Logger.verbose("WifiVersionDetector",
					"no visible activity!!");
			return;
		}
		Logger.verbose("WifiVersionDetector", "showInstallNewVersionDialog");
		if (commitDialog != null && commitDialog.isShowing()) {
			commitDialog.hide();
		}
		commitDialog = new CommitDialog(context, new int[] {
				R.string.version_new, R.string.version_new_cancel,
				R.string.version_new_update_now });
		commitDialog.setSubmitColor(R.color.update_submit_text_color);
		commitDialog.setOnItemListener(new CommitDialogListener() {
			@Override
			public void onCancelClicked(View v) {
				Logger.verbose("WifiVersionDetector", "cancel button");
				commitDialog.hide();
				handleUpdateCancel(context, url);
			}

			@Override
			public void onSubmitClicked(View v) {
				PingbackSender.sendPingback(context,
						"PingBackAutoUpdateInstallCount", false);
				Activity currentActivity = ReaderServiceHolder.getService().getTopActivity();
				// If the signature check fails while an activity is on top, the install prompt is
				// replaced by an error dialog.
				if (currentActivity != null && !ScreenUtils.verifySignature(context, url)) {
					commitDialog.hide();
					final CommitDialog tmpDialog = new CommitDialog(context, new int[] {
							R.string.signature_check_msg,
							R.string.signature_check_button });
					tmpDialog.setOnCancelListener(new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							tmpDialog.hide();
						}
					});
					tmpDialog.setOnItemListener(new CommitDialogListener() {
						@Override
						public void onCancelClicked(View v) {
						}

						@Override
						public void onSubmitClicked(View v) {
							tmpDialog.hide();
						}
					});
					tmpDialog.show((FrameLayout) currentActivity.getWindow().getDecorView(),
							Gravity.CENTER, 0, 0);
				} else {
					// The file is opened from the activity captured when the dialog was built,
					// with the new-task flag set.
					openFile(activity, url, true);
					commitDialog.hide();
				}
			}
		});
		commitDialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				Logger.verbose("WifiVersionDetector", "cancel button");
				commitDialog.hide();
				handleUpdateCancel(context, url);
			}
		});
		// The show time is recorded just before the dialog is attached to the activity's window.
		VersionConfig.saveWifiDialogShowTime(context);
		Window window = activity.getWindow();
		commitDialog.show((FrameLayout) window.getDecorView(), Gravity.CENTER,
				0, 0);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
	}

	private static void handleUpdateCancel(Context context, String url) {
		VersionConfig.saveWifiDialogCancelTime(context);
		// A cancel that finds the count already at 1 marks the key ignored instead of counting
		// further.
		if (1 == VersionConfig.getIgnoredCount(context, url)) {
			VersionConfig.setIgnored(context, url);
		} else {
			VersionConfig.incrementIgnoredCount(context, url);
		}
		PingbackSender.sendPingback(context, "PingBackAutoUpdateCancelCount",
				false);
	}

	/**
	 * 用系统应用打开文件
	 */
	public static void openFile(Context ctx, String filenameStr,
			boolean isShowcover) {
		// A null MIME type makes openFileWithMimeType derive the type from the file extension.
		openFileWithMimeType(ctx, filenameStr, isShowcover, null);
	}

	public static void openFileWithMimeType(Context context, String filenameStr,
			boolean isShowcover, String mimetypeStr) {
		ReaderServiceHolder.getService().getTopActivity();
		if (TextUtils.isEmpty(filenameStr)) {
			return;
		}
		// The name must contain a dot, otherwise it returns without doing anything. For example,
		// "/sdcard/a.APK" gives the extension "apk".
		int pos = filenameStr.lastIndexOf(".");
		if (pos == -1) {
			return;
		}

		String ext = filenameStr.substring(pos + 1).toLowerCase();
		Intent ocmT = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(filenameStr);
		// A plain path has no scheme and becomes a file Uri, while a string that already has a
		// scheme is kept as parsed.
		if (uri.getScheme() == null) {
			uri = Uri.fromFile(new File(filenameStr));
		}
		if (TextUtils.isEmpty(mimetypeStr)) {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			mimetypeStr = mime.getMimeTypeFromExtension(ext);
		}
		Logger.debug("downloadFileNameTrace",
				"filename= " + filenameStr + "; mimetype= " + mimetypeStr);
		// When no type is known, only the data is set, so the system resolves the handler from the
		// Uri alone.
		if (TextUtils.isEmpty(mimetypeStr)) {
			ocmT.setData(uri);
		} else {
			ocmT.setDataAndType(uri, mimetypeStr);
		}
		if (isShowcover) {
			// The new-task flag is needed to start an activity from a context that is not itself
			// an Activity.
			ocmT.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(ocmT);
		} catch (Exception e) {
			ToastHelper.showToast(ext);
		}
	}

}
