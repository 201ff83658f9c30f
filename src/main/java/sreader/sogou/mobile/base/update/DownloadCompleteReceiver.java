/*
 * Reacts to DownloadManager completion broadcasts by turning the download id stored in
 * VersionConfig into a content URI. It then starts an ACTION_VIEW intent with the APK MIME type,
 * which hands the file to the system installer.
 */
package sreader.sogou.mobile.base.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import sreader.sogou.mobile.base.util.Logger;

class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            final Intent handler = new Intent(Intent.ACTION_VIEW);
            // The id used is the stored manual reference, not the one in the intent;
            // getUriForDownloadedFile gives null for an id that is unknown or not successfully
            // finished, such as the default -1.
            Uri downloadAPK = downloadManager.getUriForDownloadedFile(VersionConfig.getManualDownloadReference(context));
            if (downloadAPK != null) {
                Logger.debug("DownloadManager", downloadAPK.toString());

                handler.setDataAndType(downloadAPK, "application/vnd.android.package-archive");
                // NEW_TASK is needed because the activity is started from a receiver context
                // rather than an activity.
                handler.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(handler);
            } else {
                Logger.error("DownloadManager", "download error");
            }
        }
    }
}
