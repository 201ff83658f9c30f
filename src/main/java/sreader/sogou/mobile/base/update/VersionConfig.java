/*
 * Static accessors over AppPrefs for update state. They cover the last detected version (name,
 * code, URL, changelog, MD5, size), check and Wi-Fi dialog timestamps, per-version ignore flags
 * and counts, chunked download state and offset, and the DownloadManager id of a manual download.
 * saveNewVersion also resets the chunk progress, so a newly detected version restarts
 * PackageDownloader from offset 0. loadDownloadProgress rebuilds a DownloadProgress from three
 * keys that are written by both saveNewVersion and saveDownloadProgress.
 */
package sreader.sogou.mobile.base.update;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.network.VersionBean;

public class VersionConfig {
	private final static String KEY_DETECTED_TIME = "version_detected_time";
	private final static String KEY_VERSION_NAME = "version_new_version_name";
	private final static String KEY_VERSION_VERCODE = "version_new_version_vercode";
	private final static String KEY_VERSION_URL = "version_new_version_url";
	private final static String KEY_VERSION_CHANGELOG = "version_new_version_changelog";
	private final static String KEY_VERSION_MD5 = "version_new_version_md5";
	private static final String KEY_WIFI_DIALOG_SHOW_TIME = "version_wifi_dialog_show_time";
	private static final String KEY_WIFI_DIALOG_CANCEL_TIME = "version_wifi_dialog_cancel_time";
	// 版本检测的时候是否检测wifi升级提示
	private final static String KEY_WIFI_UPDATE_ON = "version_wifi_update_on";
	// 是否有新版本信息未提示
	private final static String KEY_HAS_NEW_VERSION_INFO = "version_has_new_version_info_reminder";
	// 自动升级提示时，不再提示此版本
	private final static String KEY_AUTO_IGNORED_VERSION_CODE = "version_auto_ignored_version_code";

	/**
	 * State and offset are written by saveDownloadProgress; the length key is shared with
	 * saveNewVersion and saveApkFileLength.
	 */
	private final static String KEY_DOWNLOAD_STATE = "new_apk_down_state";
	private final static String KEY_DOWNLOAD_OFFSET = "new_apk_down_offset";
	private final static String KEY_FILE_LENGTH = "new_apk_file_length";
	/**
	 * Holds the id returned by DownloadManager.enqueue; reads give -1 when nothing is stored.
	 */
	private final static String KEY_MANUAL_DOWNLOAD_REFERENCE = "manal_down_reference";

	public VersionConfig() {
	}

	/**
	 * Defaults to true, so the Wi-Fi update path stays enabled until it is explicitly switched
	 * off.
	 */
	public static boolean isWifiUpdateOn(Context context) {
		return AppPrefs.getBoolean2(KEY_WIFI_UPDATE_ON, context, true);
	}

	public static void setWifiUpdateOn(Context context, boolean isOn) {
		AppPrefs.putBoolean(KEY_WIFI_UPDATE_ON, isOn, context);
	}

	public static boolean hasNewVersionReminder(Context context) {
		return AppPrefs.getBoolean2(KEY_HAS_NEW_VERSION_INFO, context, false);
	}

	public static void setNewVersionReminder(Context context, boolean has) {
		AppPrefs.putBoolean(KEY_HAS_NEW_VERSION_INFO, has, context);
	}

	public static String getIgnoredVersionCode(Context context) {
		return AppPrefs.getString2(KEY_AUTO_IGNORED_VERSION_CODE, context, "");
	}

	public static void setIgnoredVersionCode(Context context, String vercode) {
		AppPrefs.putString(KEY_AUTO_IGNORED_VERSION_CODE, vercode, context);
	}

	/**
	 * Exact string match against the single stored ignored code; each setIgnoredVersionCode call
	 * replaces the previous one.
	 */
	public static boolean isVersionIgnored(Context context, String vercode) {
		return TextUtils.equals(vercode, getIgnoredVersionCode(context));
	}

	/**
	 * Reads -1 when no detection has been saved; VersionDetectHandler subtracts this from the
	 * current time, so an unset value always passes its 24-hour check.
	 */
	public static long getDetectedTime(Context context) {
		return AppPrefs.getLong2(KEY_DETECTED_TIME, context, -1L);
	}

	public static void saveDetectedTime(Context context){
		AppPrefs.putLong(KEY_DETECTED_TIME, System.currentTimeMillis(),context);
	}

	public static String getNewVersionName(Context context){
		return AppPrefs.getString2(KEY_VERSION_NAME, context, "");
	}

	public static String getNewVersionCode(Context context){
		return AppPrefs.getString2(KEY_VERSION_VERCODE, context, "");
	}

	public static String getNewVersionUrl(Context context) {
		return AppPrefs.getString2(KEY_VERSION_URL, context, "");
	}

	public static String getNewVersionChangelog(Context context) {
		return AppPrefs.getString2(KEY_VERSION_CHANGELOG, context, "");
	}

	public static void saveNewVersion(Context context,VersionBean bean){
		AppPrefs.putString(KEY_VERSION_NAME, bean.getVersionName(), context);
		// The code is stored as decimal text, for example 123 becomes "123", and isVersionNewer
		// compares these strings numerically.
		AppPrefs.putString(KEY_VERSION_VERCODE, ""+bean.getVersionCode(), context);
		AppPrefs.putString(KEY_VERSION_URL, bean.getUrl(), context);
		AppPrefs.putString(KEY_VERSION_CHANGELOG, bean.getReleaseNote().toString(), context);
		AppPrefs.putString(KEY_VERSION_MD5, bean.getFileMd5(),context);
		// The server file size becomes the target length for chunked downloads and the expected
		// size in hasCompletedApk; state and offset go back to 0 so the next download starts
		// fresh.
		AppPrefs.putLong(KEY_FILE_LENGTH, (long) bean.getFileSize(), context);
		AppPrefs.putInt(KEY_DOWNLOAD_STATE, 0, context);
		AppPrefs.putLong(KEY_DOWNLOAD_OFFSET, 0L, context);
	}

	public static void clearNewVersion(Context context){}

	public static long getWifiDialogShowTime(Context context){
		return AppPrefs.getLong2(KEY_WIFI_DIALOG_SHOW_TIME, context, -1L);
	}

	public static void saveWifiDialogShowTime(Context context){
		AppPrefs.putLong(KEY_WIFI_DIALOG_SHOW_TIME, System.currentTimeMillis(), context);
	}

	public static long getWifiDialogCancelTime(Context context){
		return AppPrefs.getLong2(KEY_WIFI_DIALOG_CANCEL_TIME, context, -1L);
	}

	public static void saveWifiDialogCancelTime(Context context){
		AppPrefs.putLong(KEY_WIFI_DIALOG_CANCEL_TIME, System.currentTimeMillis(), context);
	}

	public static void saveApkFileLength(Context context, long size){
		AppPrefs.putLong(KEY_FILE_LENGTH, size, context);
	}

	public static long getApkFileLength(Context context){
		return AppPrefs.getLong2(KEY_FILE_LENGTH, context, -1L);
	}

	/**
	 * An APK counts as complete only when its target file exists and its byte length equals the
	 * stored size, for example 2500 bytes on disk against a stored 2500; an unset size of -1 never
	 * matches an existing file.
	 */
	public static boolean hasCompletedApk(Context context, String url) {
		Logger.verbose("VersionDetectConfig", "Config--> hasCompletedApk");
		if (!TextUtils.isEmpty(url)) {
			File file = PackageDownloader.getTargetFile(url);
			boolean hasCompletedApk = file != null && file.exists() && file.length() == getApkFileLength(context);
			if (hasCompletedApk){
				Logger.verbose("VersionDetectConfig", "config length: " + getApkFileLength(context));
			}
			Logger.verbose("VersionDetectConfig", "has Completed apk: -> " + hasCompletedApk);
			return hasCompletedApk;
		}
		return false;
	}

	/**
	 * Per-version keys are built by suffixing the code, for example "123_ignored" and
	 * "123_ignored_count"; they are separate from the single auto-ignored code above.
	 */
	public static boolean isIgnored(Context context, String vercode) {
		return AppPrefs.getBoolean2(vercode + "_ignored", context, false);
	}

	public static void setIgnored(Context context, String vercode) {
		AppPrefs.putBoolean(vercode + "_ignored", true, context);
	}

	public static int getIgnoredCount(Context context, String vercode) {
		return AppPrefs.getInt2(vercode + "_ignored_count", context, 0);
	}

	public static void setIgnoredCount(Context context, String vercode,
			int count) {
		AppPrefs.putInt(vercode + "_ignored_count", count,
				context);
	}

	/**
	 * The count starts from 0 when none is stored, so the first call stores 1.
	 */
	public static void incrementIgnoredCount(Context context, String vercode) {
		int ignoredCount = getIgnoredCount(context, vercode);
		setIgnoredCount(context, vercode, ignoredCount + 1);
	}

	/**
	 * The length is not written here; it keeps whatever saveNewVersion or saveApkFileLength
	 * stored.
	 */
	public static void saveDownloadProgress(Context context, DownloadProgress progress){
		AppPrefs.putInt(KEY_DOWNLOAD_STATE, progress.state, context);
		AppPrefs.putLong(KEY_DOWNLOAD_OFFSET, progress.offset, context);
	}

	/**
	 * Defaults are state 0 (not started), offset 0 and length -1 (unknown), which makes
	 * PackageDownloader request an open-ended range from the start of the file.
	 */
	public static DownloadProgress loadDownloadProgress(Context context){
		int state = AppPrefs.getInt2(KEY_DOWNLOAD_STATE, context, 0);
		long offset = AppPrefs.getLong2(KEY_DOWNLOAD_OFFSET, context, 0L);
		long length = AppPrefs.getLong2(KEY_FILE_LENGTH, context, -1L);
		return new DownloadProgress(length,state,offset);
	}

	/**
	 * Returns -1 when no manual download has been enqueued.
	 */
	public static long getManualDownloadReference(Context context){
		return AppPrefs.getLong2(KEY_MANUAL_DOWNLOAD_REFERENCE,context,-1L);
	}

	public static void setManualDownloadReference(Context context,long id){
		AppPrefs.putLong(KEY_MANUAL_DOWNLOAD_REFERENCE, id, context);
	}
}
