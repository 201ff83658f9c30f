package org.geometerplus.android.fbreader.SReaderDownload;

import org.geometerplus.android.fbreader.SReaderDownload.IDownLoadCallback;

/** The chapter download service: downloads of whole books by book id. */
interface SReaderDownInterface {
    void startDown(long DownId);
    void stopDown(long DownId);
    void stopAll();
    void restartDown(long DownId);
    void restartAll();
    void cancelDown(long DownId);
    void cancelAll();
    void registerCallback(IDownLoadCallback callback);
    void unRegisterCallback(IDownLoadCallback callback);
}
