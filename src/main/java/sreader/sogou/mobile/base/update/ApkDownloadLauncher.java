/*
 * Hands the stored new-version URL to the system DownloadManager and saves the APK as update.apk
 * in the cache directory. The enqueue id is persisted through VersionConfig so that
 * DownloadCompleteReceiver can later find the finished file. One shared receiver instance is
 * created lazily and registered for download-complete broadcasts before each enqueue.
 */
package sreader.sogou.mobile.base.update;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import sreader.sogou.mobile.base.cache.CacheManager;
import sreader.sogou.mobile.base.cache.CacheType;
import sreader.sogou.mobile.base.util.ToastHelper;

public class ApkDownloadLauncher {

    public static void startDownload(Context context, int network){
        // Registration happens before the URL check, so the receiver is registered even when the
        // method returns early on an empty URL.
        registerCompleteReceiver(context);
        String url = VersionConfig.getNewVersionUrl(context);
        if(TextUtils.isEmpty(url)){
            ToastHelper.showToast("下载失败");
            return;
        }
        DownloadManager mgr = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        Request request = new Request(uri);
        String saveFilePath = CacheManager.getPathFor(CacheType.CACHE);
        request.setDestinationUri(Uri.fromFile(new File(saveFilePath, "update.apk")));
        // network is a bitmask of DownloadManager.Request NETWORK_* flags; the callers in this
        // document pass WIFI | MOBILE.
        request.setAllowedNetworkTypes(network);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("下载最新版多多看书");
        request.setDescription("下载中...");
        long reference = mgr.enqueue(request);
        // Overwrites any earlier reference, so the completion receiver resolves only the most
        // recently enqueued download.
        VersionConfig.setManualDownloadReference(context, reference);
    }

    private static DownloadCompleteReceiver completeReceiver;
    public static void registerCompleteReceiver(final Context context){
        if(completeReceiver == null){
            completeReceiver = new DownloadCompleteReceiver();
        }
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(completeReceiver, filter);
    }

    public static void unregisterCompleteReceiver(final Context context){
        if(completeReceiver != null){
            context.unregisterReceiver(completeReceiver);
        }
    }
}
