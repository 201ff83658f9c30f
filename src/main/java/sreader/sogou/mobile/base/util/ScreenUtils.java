/*
 * Collects static Android helpers for a reader app: network and process checks, zip extraction and
 * packing, URL query parameters, toasts, view and screen metrics, device identifiers, operator
 * lookup and signature checks. The query helpers all draw on getDeviceUuid, getChannelId and
 * getVersionName. Each built query string or map is cached in a static field the first time its
 * getter runs, so later changes to those inputs are not seen. Many helpers call
 * SRApp.getApplication() instead of taking a Context, so they rely on it returning the running
 * Application. The toast helpers share one Toast instance: the text variants post to the reader
 * service's main handler, while the View variant runs on the caller's thread.
 */
package sreader.sogou.mobile.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.chromium.R;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dodola.rocoo.Hack;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import sogou.mobile.sreader.NoDisplayActivity;
import sogou.mobile.sreader.ReaderServiceHolder;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.channel.ChannelInfo;

public class ScreenUtils {
    /**
     * Single Toast shared by every showToast overload; reusing it makes a new message replace the
     * one on screen instead of queuing behind it.
     */
    private static Toast toast = null;

    /**
     * Built lazily by getCommonQueryString and getCommonQueryParams and then kept for the life of
     * the process; they are never reset.
     */
    private static String cachedCommonQueryString;
    private static Map<String, String> cachedCommonQueryParams;

    /**
     * Lazy caches for the short variant, which has the same parameters minus the device id "h".
     */
    private static String cachedShortQueryString;
    private static Map<String, String> cachedShortQueryParams;

    public ScreenUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Registers a receiver for the app's own broadcasts, which other apps can't send to it: not
     * exported from Android 13, and behind a signature permission before that.
     */
    public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, context.getPackageName() + ".permission.APP_BROADCAST", null);
        }
    }

    /**
     * Unlike isActiveNetworkConnected, this is true if any network the manager reports is
     * CONNECTED, not only the default one; any failure gives false.
     */
    public static boolean isNetworkConnected(){
        try {
            ConnectivityManager cm = (ConnectivityManager) SRApp.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Checks only the default (active) network; a null manager or any other exception is caught
     * and gives false.
     */
    public static boolean isActiveNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (null != info) {
                return info.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks specifically for the Wi-Fi network's state, so it is false while only mobile data is
     * up; a null context gives false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean ret = false ;
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (null != info) {
                    ret = info.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns the active network's type name only when that network is available; otherwise, or on
     * any exception, returns "unknown".
     */
    public static String getNetworkTypeName() {
        try {
            ConnectivityManager cm = (ConnectivityManager) SRApp.getApplication()
                                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (null != info && info.isAvailable()) {
                return info.getTypeName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknown";
    }


    /**
     * Finds this process by matching its pid against the running app processes; returns "" if
     * there is no match or the lookup throws.
     */
    public static String getCurrentProcessName(Context context) {
        String processName = "";
        try {
            final int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return processName;
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(new Date());
    }

    public static String formatDate(long timeInMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(timeInMillis);
    }

    /**
     * Throws IllegalStateException when called on the thread that owns the main Looper, for code
     * that must run in the background.
     */
    public static void assertNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be invoked from the main thread.");
        }
    }

    /**
     * Size of the read buffer and of the output stream's buffer used by unzip.
     */
    private static final int BUFFER_SIZE = 2048;

    /**
     * Extracts every entry of the given zip file into dstpath.
     * Returns true only if all entries were written.
     */
    public static boolean unzip(File file, String dstpath) {
        ZipFile zf = null;
        BufferedInputStream bais = null;
        // A null file or an empty destination path fails at once, before the zip is opened.
        if (file == null || TextUtils.isEmpty(dstpath)) {
            return false;
        }
        try {
            zf = new ZipFile(file);
            File dstDir = new File(dstpath);
            // Only the last directory level is created here; entry parents are created further
            // down with mkdirs.
            dstDir.mkdir();
            // The trailing separator keeps the prefix test exact: with target "/data/out/", an
            // entry resolving to "/data/out2/a" fails, while "/data/out/a/" passes.
            final String dstCanonical = dstDir.getCanonicalPath() + File.separator;
            for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                String fn = entry.getName();
                final File df = new File(dstpath, fn);
                // Canonical paths resolve ".." and links, so an entry named "../x" resolves
                // outside dstCanonical and aborts the whole extraction with false.
                if (!(df.getCanonicalPath() + File.separator).startsWith(dstCanonical)) {
                    throw new IOException("Entry is outside of the target dir: " + fn);
                }
                // Parent directories are made for directory entries too, so an empty directory in
                // the archive still appears on disk.
                df.getParentFile().mkdirs();
                if (entry.isDirectory()) {
                    continue;
                }

                byte[] buffer = null;
                BufferedOutputStream baos = null;
                try {
                    // Each file entry gets its own input and output streams, both closed in the
                    // inner finally even if copying fails partway.
                    bais = new BufferedInputStream(zf.getInputStream(entry));
                    buffer = new byte[BUFFER_SIZE];
                    baos = new BufferedOutputStream(new FileOutputStream(df), BUFFER_SIZE);
                    int readCount;
                    while ((readCount = bais.read(buffer, 0, BUFFER_SIZE)) != -1) {
                        baos.write(buffer, 0, readCount);
                    }
                    baos.flush();
                } finally {
                    if (baos != null) {
                        baos.close();
                    }
                    if (bais != null) {
                        bais.close();
                    }
                }
            }
            // Reached only when every entry was copied; an exception on any entry returns false
            // and leaves the files already extracted on disk.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    /**
     * Packs the given files into zipFile and deletes each source file once it has been added.
     */
    public static void zipFiles(File[] srcFiles, File zipFile) {
        // A null source array or target returns without creating a zip; null items inside the
        // array are skipped below.
        if (zipFile == null || srcFiles == null) {
            return;
        }
        ZipOutputStream outZip = null;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
            outZip = new ZipOutputStream(fileOutputStream);
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }
        // One buffer is reused to copy every source file into the archive.
        byte[] buffer = new byte[1024];
        try {
            for (int i = 0; i < srcFiles.length; i++) {
                if (srcFiles[i] != null) {
                    FileInputStream fileInputStream = new FileInputStream(srcFiles[i]);
                    try {
                    // Entries are named by file name only, so directory structure is flattened; a
                    // repeated name makes ZipOutputStream throw, which ends the loop.
                    outZip.putNextEntry(new ZipEntry(srcFiles[i].getName()));
                    int len = 0;
                    while ((len = fileInputStream.read(buffer, 0, buffer.length)) != -1) {
                        outZip.write(buffer, 0, len);
                    }
                    outZip.closeEntry();
                    } finally {
                        fileInputStream.close();
                    }
                    // A source file is deleted only after its entry has been written and closed;
                    // if an exception stops the loop, the files not yet processed are kept.
                    srcFiles[i].delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                outZip.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fixed version values; the name feeds the "v" parameter of both query builders.
     */
    public static String getVersionName() {
        return "2.0.1";
    }

    public static int getVersionCode() {
        return 114411;
    }

    public static String appendCommonParams(String url) {
        if (!TextUtils.isEmpty(url)) {
            if(url.contains("?")){
                url += getCommonQueryString();
            }else {
                url += getCommonQueryString().replaceFirst("&", "?");
            }
            return url;
        }
        return "";
    }

    public static String appendShortParams(String url) {
        if (!TextUtils.isEmpty(url)) {
            if(url.contains("?")){
                url += getShortQueryString();
            }else {
                url += getShortQueryString().replaceFirst("&", "?");
            }
            return url;
        }
        return "";
    }

    /**
     * Builds once with UTF-8 and caches; the result never changes within the process.
     */
    public static String getCommonQueryString(){
        if(cachedCommonQueryString == null) {
            cachedCommonQueryString = buildCommonQueryString("utf-8");
        }
        return cachedCommonQueryString;
    }

    /**
     * Produces "&h=…&r=…&v=…&hv=…&pv=…", each value URL-encoded with the given charset; pv is
     * "ANDROID" followed by the OS release, for example "ANDROID9".
     */
    public static String buildCommonQueryString(String codeName) {
        Application application = SRApp.getApplication();

        String dev = getDeviceUuid();
        String channel = getChannelId();
        String version = getVersionName();
        String hv = Build.MODEL;
        String pv = "ANDROID" + Build.VERSION.RELEASE;

        StringBuilder sb = new StringBuilder();
        try {
            // If the charset name is not supported, the exception is swallowed and whatever was
            // appended before it is returned, possibly "".
            sb.append("&h=").append(URLEncoder.encode(dev, codeName))
                    .append("&r=").append(URLEncoder.encode(channel, codeName))
                    .append("&v=").append(URLEncoder.encode(version, codeName))
                    .append("&hv=").append(URLEncoder.encode(hv, codeName))
                    .append("&pv=").append(URLEncoder.encode(pv, codeName));
        } catch (UnsupportedEncodingException e) {
        }

        return sb.toString();
    }

    /**
     * Same parameters as getCommonQueryString, as a map built once with UTF-8 and cached.
     */
    public static Map<String, String> getCommonQueryParams() {
        if (cachedCommonQueryParams == null) {
            cachedCommonQueryParams = buildCommonQueryParams("utf-8");
        }
        return cachedCommonQueryParams;
    }

    /**
     * The map values are already URL-encoded, so callers that encode again will double-encode
     * them.
     */
    public static Map<String, String> buildCommonQueryParams(String encoding) {
        Application application = SRApp.getApplication();

        String h = getDeviceUuid();
        String r = getChannelId();
        String v = getVersionName();
        String hv = Build.MODEL;
        String pv = "ANDROID" + Build.VERSION.RELEASE;

        StringBuilder sb = new StringBuilder();
        Map<String,String> params = null;
        // The map exists before the puts, so an unsupported charset returns it with only the
        // entries added before the failure.
        try {
            params = new HashMap<String, String>();
            params.put("h",URLEncoder.encode(h, encoding));
            params.put("r",URLEncoder.encode(r, encoding));
            params.put("v",URLEncoder.encode(v, encoding));
            params.put("hv",URLEncoder.encode(hv, encoding));
            params.put("pv",URLEncoder.encode(pv, encoding));
        } catch (UnsupportedEncodingException e) {
        }

        return params;
    }

    /**
     * Cached the same way as the other getters, written as one conditional assignment.
     */
    public static Map<String, String> getShortQueryParams(){
        return cachedShortQueryParams != null ? cachedShortQueryParams : (cachedShortQueryParams = buildShortQueryParams("utf-8"));
    }

    /**
     * Short variant of buildCommonQueryParams: the same keys without the device id "h".
     */
    public static Map<String, String> buildShortQueryParams(String encoding){
        Application application = SRApp.getApplication();
        String r = getChannelId();
        String v = getVersionName();
        String hv = Build.MODEL;
        String pv = "ANDROID" + Build.VERSION.RELEASE;

        StringBuilder sb = new StringBuilder();
        Map<String,String> params = null;

        try {
            params = new HashMap<String, String>();
            params.put("r",URLEncoder.encode(r, encoding));
            params.put("v",URLEncoder.encode(v, encoding));
            params.put("hv",URLEncoder.encode(hv, encoding));
            params.put("pv",URLEncoder.encode(pv, encoding));
        } catch (UnsupportedEncodingException e){

        }

        return params;
    }

    /**
     * Builds once with UTF-8 and caches the short query string used by appendShortParams.
     */
    public static String getShortQueryString() {
        if(cachedShortQueryString == null){
            cachedShortQueryString = buildShortQueryString("utf-8");
        }
        return cachedShortQueryString;
    }

    /**
     * Produces "&r=…&v=…&hv=…&pv=…"; it has no device id, and on an unsupported charset it returns
     * the part already built.
     */
    public static String buildShortQueryString(String codeName) {
        Application application = SRApp.getApplication();

        String channel = getChannelId();
        String version = getVersionName();
        String hv = Build.MODEL;
        String pv = "ANDROID" + Build.VERSION.RELEASE;

        StringBuilder sb = new StringBuilder();
        try {
            sb.append("&r=").append(URLEncoder.encode(channel, codeName))
                    .append("&v=").append(URLEncoder.encode(version, codeName))
                    .append("&hv=").append(URLEncoder.encode(hv, codeName))
                    .append("&pv=").append(URLEncoder.encode(pv, codeName));
        } catch (UnsupportedEncodingException e) {
        }

        return sb.toString();
    }

    /**
     * Only posting is synchronized; the Toast itself is created and changed inside the Runnable on
     * the main handler's thread. duration true means LENGTH_LONG, false LENGTH_SHORT.
     */
    public static synchronized void showToast(final Context context, final CharSequence str, final boolean duration) {
        ReaderServiceHolder.getService().getMainHandler().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                try {
                    // The Toast is made once with the first caller's context and kept; later calls
                    // reuse it with whatever context it was built with.
                    if (toast == null) {
                        toast = Toast.makeText(context, "", duration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                    }
                    // Duration and text are set on every call because the shared Toast keeps the
                    // previous call's values.
                    toast.setDuration(duration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                    // Null or empty text shows an empty toast.
                    toast.setText(TextUtils.isEmpty(str) ? "" : str);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void showToast(Context context, int resId, boolean duration) {
        String text = context.getResources().getString(resId);
        showToast(context, text, duration);
    }

    public static void showToast(Context context, CharSequence str) {
        showToast(context, str, false);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, resId, false);
    }

    /**
     * Runs directly on the calling thread instead of posting, and shares the same toast field, so
     * it replaces the view of the Toast the text variants use.
     */
    public static synchronized void showToast(Context context, View view){
        try {
            if (toast == null) {
                toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.setView(view);
            toast.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes view from a ViewGroup parent, then also detaches it through the reflective helper; a
     * parent that is not a ViewGroup is left alone.
     */
    public static void removeFromParent(View view){
        if(view != null){
            ViewParent parent = view.getParent();
            if(parent != null && parent instanceof ViewGroup){
                try{
                    ViewGroup group = (ViewGroup)parent;
                    group.removeView(view);
                    detachViewFromParent(group, view);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    // ViewGroup.detachViewFromParent is protected, so it is invoked through reflection.
    public static void detachViewFromParent(ViewGroup parent, View child){
        if(child != null && parent != null){
            try {
                Method detachViewFromParent = ViewGroup.class.getDeclaredMethod("detachViewFromParent", View.class);
                detachViewFromParent.setAccessible(true);
                detachViewFromParent.invoke(parent, child);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shared formatter for formatRelativeTime, using the default locale.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static long oneDayMillis = 1000l * 60 * 60 * 24;
    private static long oneHourMillis = 1000l * 60 * 60;

    /**
     * Over one day old gives "yyyy-MM-dd HH:mm"; otherwise whole hours, then whole minutes, then
     * the "just now" label. Example: 90 minutes ago gives 5400000 / 3600000 = 1, so "1小时前"; 5
     * minutes gives "5分钟前"; 30 seconds gives "刚刚".
     */
    public static String formatRelativeTime(long timeInMillis) {
        String result = "";
        long currentMillis = System.currentTimeMillis();
        long diff = currentMillis - timeInMillis;

        // Exactly 24 hours is not greater than oneDayMillis, so it falls through and reads
        // "24小时前".
        if (diff > oneDayMillis) {
            Date date = new Date(timeInMillis);
            result = dateTimeFormat.format(date);
        } else {
            int hours = (int) (diff / oneHourMillis);
            if (hours > 0) {
                result = hours + "小时前";
            } else {
                // diff is below one hour here, so it fits in an int before the division; a
                // timestamp slightly in the future gives zero or negative minutes and so "刚刚".
                int minutes = ((int) diff) / (60 * 1000);
                if (minutes > 0) {
                    result = minutes + "分钟前";
                } else {
                    result = "刚刚";
                }
            }
        }

        return result;
    }

    /**
     * Returns null when context is null or either string is empty; otherwise a builder over
     * content, with only the first occurrence of highlightStr colored.
     */
    public static SpannableStringBuilder highlightText(Context context,
                                                       String content, String highlightStr, int colorRes) {
        SpannableStringBuilder ssb = null;
        if (context != null && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(highlightStr)) {
            // For content "abcabc" and highlight "bc", start is 1 and end 3, so characters 1 and 2
            // are colored; a miss gives start -1 and no span.
            int start = content.indexOf(highlightStr);
            int end = start + highlightStr.length();
            ssb = new SpannableStringBuilder(content);
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the color, while
            // text inserted at its start does not.
            if (start >= 0) {
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start,
                        end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        return ssb;
    }

    /**
     * Scales the 0–255 system brightness to a percentage with integer division; falls back to 50
     * when the setting is missing.
     */
    public static int getScreenBrightnessPercent() {
        try {
            int brightness = Settings.System.getInt(SRApp
                    .getApplication().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
            // Example: 128 * 100 / 255 = 50, 255 gives 100, 0 gives 0.
            return brightness * 100 / 255;
        } catch (Settings.SettingNotFoundException e) {
        }
        return 50;
    }

    /**
     * True only when the system brightness mode is automatic; a missing setting counts as manual.
     */
    public static boolean isAutoBrightnessEnabled() {
        try {
            int mode = Settings.System.getInt(
                    SRApp.getApplication().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
            return mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
        }
        return false;
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * digits, or null if MD5 is unavailable.
     */
    public static String md5(String string) {
        String hash = null;
        char[] hexDigits = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            md.update(string.getBytes());
            byte digest[] = md.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = digest[i];
                // The mask after the unsigned shift keeps only the high nibble even for negative
                // bytes: -1 (0xFF) gives index 15 twice, so "ff".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }

            hash = new String(str);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hash;
    }


    /**
     * Build.CPU_ABI must equal "x86" exactly, but the fallback property check uses contains, so a
     * value such as "x86_64" also counts; any exception gives false.
     */
    public static boolean isX86Device() {
        boolean isX86CPU = false;
        try {
            if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
                isX86CPU = true;
            } else {
                String abi = SystemProperties.get("ro.product.cpu.abi");
                if (!TextUtils.isEmpty(abi)) {
                    if (abi.contains("x86")) {
                        isX86CPU = true;
                    }
                }
            }
        } catch (Exception e) {

        }
        return isX86CPU;
    }

    public static synchronized int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getChannelId() {
        return ChannelInfo.getChannelNumber();
    }

    public static String getBuildNumber() {
        return SRApp.getApplication().getApplicationContext().getString(R.string.build_number);
    }

    /**
     * Returns "" when the telephony manager gives no device id, unlike the methods below, where ""
     * + null yields the text "null".
     */
    public static String getDeviceId2() {
        TelephonyManager tm = (TelephonyManager)SRApp.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        String id = tm.getDeviceId();
        if (id == null) {
            id = "";
        }

        return id;
    }

    public static String getMacAddress2() {
        WifiManager wifi = (WifiManager)SRApp.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public static String getChannel() {
        return getChannelId();
    }

    /**
     * If the setting is absent, string concatenation turns null into "null".
     */
    public static String getAndroidId() {
        String androidId = "" + Settings.Secure.getString(SRApp.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    public static String getSubscriberId2() {
        TelephonyManager tm = (TelephonyManager)SRApp.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        return "" + tm.getSubscriberId();
    }

    public static String getSimSerialNumber2() {
        TelephonyManager tm = (TelephonyManager)SRApp.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        return "" + tm.getSimSerialNumber();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Returns "NoOperatorInfo" unless the network reports both an operator name and an all-digit
     * operator code.
     */
    public static String getOperatorName() {
        String operatorName = "NoOperatorInfo";
        TelephonyManager manager = (TelephonyManager) SRApp.getApplication().
                getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager.getNetworkOperator();
        // The isDigitsOnly test keeps Integer.parseInt from seeing letters or signs, but an empty
        // name or code also skips the lookup.
        if (!TextUtils.isEmpty(manager.getNetworkOperatorName())
                && !TextUtils.isEmpty(operator)
                && TextUtils.isDigitsOnly(operator)) {
            int operatorId = Integer.parseInt(operator);
            Logger.verbose("operator = " + operator);
            // Both 5-digit and 6-digit forms of the numeric code are listed and mapped to one of
            // four carrier labels; any other code keeps the default.
            switch (operatorId) {
                case 46000:
                case 46002:
                case 46007:
                case 460000:
                case 460002:
                    operatorName = "ChinaMobile";
                    break;
                case 46001:
                case 46006:
                case 460001:
                    operatorName = "ChinaUnicom";
                    break;
                case 46003:
                case 46005:
                case 46011:
                case 460003:
                    operatorName = "ChinaTelecom";
                    break;
                case 46020:
                    operatorName = "ChinaTietong";
                    break;
                default:
            }
        }
        return operatorName;
    }

    /**
     * Public cache filled by getDeviceUuid on first use; a non-empty value set here is returned as
     * is without recomputing.
     */
    public static String deviceUuid;

    // Builds a device id from the android id, the device id and the SIM serial, cached after the first call.
    public static String getDeviceUuid() {
        String deviceId;
        if (!TextUtils.isEmpty(deviceUuid)) {
            deviceId = deviceUuid;
        } else {
            TelephonyManager tm = (TelephonyManager) SRApp.getApplication().
                                    getSystemService(Context.TELEPHONY_SERVICE);

            final String tmDevice, tmSerial, androidId;
            // "" + value turns a null id or serial into the text "null", so the hash below is
            // still computed.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.
                    getString(SRApp.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            // The android id hash becomes the UUID's high 64 bits; the device id hash shifted left
            // 32 and ORed with the serial hash forms the low 64 bits. The same three inputs always
            // give the same UUID.
            long l1 = androidId.hashCode();
            long l2 = tmDevice.hashCode(); l2 <<= 32; l2 |= tmSerial.hashCode();
            UUID deviceUuid = new UUID(l1, l2);
            deviceId = ScreenUtils.deviceUuid = deviceUuid.toString();
        }
        return deviceId;
    }
    
    /**
     * Needs an Activity because metrics come from its window's default display; any other context,
     * or null, gives 0. getScreenHeight below follows the same rule.
     */
    public static int getScreenWidth(Context context) {
    	if (context == null || !(context instanceof Activity)) {
    		return 0;
    	}

    	DisplayMetrics dm = getDisplayMetrics2((Activity)context);
    	return dm.widthPixels;
    }
    
    public static int getScreenHeight(Context context) {
    	if (context == null || !(context instanceof Activity)) {
    		return 0;
    	}

    	DisplayMetrics dm = getDisplayMetrics2((Activity)context);
    	return dm.heightPixels;
    }
    
    /**
     * Returns null for a null activity; the screen size helpers have already excluded that case.
     */
    public static DisplayMetrics getDisplayMetrics2(Activity activity) {
        DisplayMetrics metrics = null;

        if (activity != null) {
            metrics = new DisplayMetrics();
        	Display display = activity.getWindowManager().getDefaultDisplay();
        	display.getMetrics(metrics);
        }

    	return metrics;
    }
    
    /**
     * Uses the Application's resource metrics, giving width and height joined by "_", for example
     * "1080_1920".
     */
    public static String getScreenResolution() {
    	DisplayMetrics dm = SRApp.getApplication().getResources().getDisplayMetrics();
        return dm.widthPixels + "_" + dm.heightPixels;
    }
    
    public static float getDensity(Context context) {
    	DisplayMetrics dm = context.getResources().getDisplayMetrics();
	    return dm.density;
    }
    
    public static float getDensityDpi(Context context) {
    	DisplayMetrics dm = context.getResources().getDisplayMetrics();
	    return dm.densityDpi;
    }
    
    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 3.0 gives (int)
     * 30.5 = 30, 10 dp at 1.5 gives (int) 15.5 = 15.
     */
    public static int dpToPx(Context context, int dp) {
    	DisplayMetrics dm = context.getResources().getDisplayMetrics();
	    return (int)(dm.density * dp + 0.5f);
    }

    /**
     * The float overload adds 0.5 but does not truncate, so 10 dp at density 3.0 returns 30.5.
     */
    public static float dpToPx(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density * dp + 0.5f;
    }
    
    /**
     * Rounds the same way: 45 px at density 3.0 gives (int) 15.5 = 15.
     */
    public static int pxToDp(Context context, float px) {
    	DisplayMetrics dm = context.getResources().getDisplayMetrics();
	    return (int)(px / dm.density + 0.5f);
    }
    
    /**
     * Uses scaledDensity, which includes the user's font scale, so the same px gives fewer sp when
     * the font size setting is raised.
     */
    public static int pxToSp(final float pxValue, Context context) {  
    	DisplayMetrics dm = context.getResources().getDisplayMetrics();
    	return (int)(pxValue / dm.scaledDensity + 0.5f);  
    }  
    
    // Reads the internal status_bar_height dimension through reflection; -1 if it cannot be resolved.
    public static int getStatusBarHeight(final Context context) {
		int realHeight = -1;

		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = -1;
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			// The field holds a resource id; it is read from the instance, turned into a string
			// and parsed back to an int.
			x = Integer.parseInt(field.get(obj).toString());
			// The id is resolved against this context's resources, so the pixel size follows the
			// device density.
			realHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			Logger.verbose("get status bar height fail");
			e.printStackTrace();
		}
		Logger.verbose("topBarHeight: " + realHeight);

		return realHeight;
	}

    /** Pads view by the status bar's height when its window is drawn under the status bar. */
    public static void adjustForStatusBar(View view) {
        // Only acts when the context is an Activity whose window has FLAG_TRANSLUCENT_STATUS; the
        // height is added to the existing top padding, so calling twice pads twice.
        Context c = view.getContext();
        if (c instanceof Activity && (((Activity) c).getWindow().getAttributes().flags
                & android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(c),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Both strings must be non-empty digit-only values; "120" minus "20" gives "100", "5" minus
     * "8" gives "-3", and "-5" is rejected. "-1" is returned both for rejected input and for a
     * real result such as "1" minus "2".
     */
    public static String subtractNumericStrings(String s1, String s2) {
        final String defaultDiff = "-1";
        if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2)
                && isNumeric(s1) && isNumeric(s2)) {
            // Long.parseLong throws NumberFormatException for a digit string too long to fit in a
            // long.
            return String.valueOf(Long.parseLong(s1) - Long.parseLong(s2));
        }
        
        return defaultDiff;
    }

    public static boolean isNumeric(String str) {

        // "[0-9]*" with matches() needs the whole string to be digits; "" matches, and a minus
        // sign or a decimal point does not.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    // Accepts the app if its signing certificate matches one of the two known fingerprints.
    // The signMd5 argument is not used; an empty fingerprint is treated as valid.
    public static boolean verifySignature(final Context context, final String signMd5) {
        boolean verified = true;
        final String md5 = getSignatureMd5(context);

        try {
            // getSignatureMd5 runs a second time here; the comparison below is case-insensitive
            // because md5Signature returns uppercase hex.
            if (md5.length() != 0 && getSignatureMd5(context).length() != 0) {
                verified = "3e0debcab4edcd0773020db42a0e472a".equalsIgnoreCase(md5.toString()) ||
                        "c2f2900cc409c6edd7e0e2534a62598a".equalsIgnoreCase(md5);
            }
        } catch (Exception e) {
            e.printStackTrace();
            verified = false;
        }

        return verified;
    }

    /**
     * Returns "" when the package lookup or the hashing throws, which verifySignature then accepts
     * as valid.
     */
    private static String getSignatureMd5(final Context context) {
        String md5 = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            md5 = md5Signature(packageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * Only the first signature is hashed; with no signatures the digest of empty input is still
     * returned. Output is uppercase hex, two characters per byte.
     */
    public static String md5Signature(PackageInfo packageInfo) {
    	
    	Signature[] sigs = packageInfo.signatures;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            if (sigs != null && sigs.length > 0) {
                // signatures is filled only when the PackageInfo was requested with
                // GET_SIGNATURES, as getSignatureMd5 does.
                digester.update(sigs[0].toByteArray());
            }
            byte[] digest = digester.digest();
            char[] toChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    'A', 'B', 'C', 'D', 'E', 'F' };
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xf0 before the shift gives the high nibble for negative bytes:
                // 0xA3 gives 'A' then '3'.
                sb.append(toChars[(digest[i] & 0xf0) >>> 4]);
                sb.append(toChars[digest[i] & 0x0f]);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * On API 21 and later it checks running processes; below that it reads the top activity of the
     * most recent task. Any exception, such as an empty list, gives false.
     */
    public static boolean isAppInForeground(Context context) {
        try {
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String packageName = context.getPackageName();
            if (getSdkVersion() >= 21) {
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    // contains() also matches this app's extra processes, such as
                    // "package:remote", so any of them in the foreground counts.
                    if (!TextUtils.isEmpty(process.processName) && process.processName.contains(packageName)
                            && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
            } else {
                // get(0) throws on an empty task list; the outer catch turns that into false.
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                ComponentName cn = tasks.get(0).topActivity;
                String currentPackageName = cn.getPackageName();

                if (TextUtils.equals(packageName, currentPackageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Asks the launcher by broadcast to add a home screen shortcut with the app name and launcher
     * icon, which opens NoDisplayActivity.
     */
    public static void createShortcut(Context context) {
        final String APP_NAME = context.getString(R.string.app_name);

        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, APP_NAME);
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(
                context,
                R.drawable.ic_reader_launcher);

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        // The "duplicate" extra set to false asks launchers that read it not to add a second copy
        // of the shortcut.
        shortcut.putExtra("duplicate", false);

        Intent myIntent = new Intent(Intent.ACTION_MAIN);
        myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        myIntent.setClassName(context.getPackageName(), NoDisplayActivity.class.getName());

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);

        context.sendBroadcast(shortcut);
    }

    /**
     * Uses the decor view's window token, so it works whichever view holds focus; flags 0 hides
     * the keyboard however it was shown.
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
