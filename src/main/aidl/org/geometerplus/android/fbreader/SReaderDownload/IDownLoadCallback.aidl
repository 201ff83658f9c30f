package org.geometerplus.android.fbreader.SReaderDownload;

import org.geometerplus.fbreader.book.ChapterDownBean;

/** What the download service reports about a book's download. */
interface IDownLoadCallback {
    void notifyProgress(long bid, int percent, in List<ChapterDownBean> download);
    void completeDown(long bid);
    void noDataDown(long bid);
}
