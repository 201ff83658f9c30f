/*
 * Walks a directory tree on its own thread and reports files to listeners through a Handler, so
 * the callbacks run on that handler's thread. run() queues one start event, scans depth first,
 * then queues either a finish event or, after an interrupt, an interrupt event. Each event
 * captures its values when it is posted. fileCount counts every regular file seen, including files
 * of other types, which produce no event.
 */
package sogou.mobile.sreader.otherActivity;

import android.os.Handler;
import android.text.format.Formatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sreader.sogou.mobile.base.SRApp;

class LocalFileScanner extends Thread {

    private String rootPath;
    private List<ScanListener> listeners;
    private Handler handler;
    private volatile long fileCount = 0;

    public LocalFileScanner(String path, ScanListener listener, Handler handler) {
        rootPath = path;
        this.handler = handler;
        listeners = new ArrayList<ScanListener>();
        listeners.add(listener);
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * A listener already in the list is ignored, so it receives each event only once.
     */
    public void addListener(ScanListener listener) {
        if (listeners.indexOf(listener) == -1) {
            listeners.add(listener);
        }
    }

    /**
     * Interruption is checked only on entering a directory, so all files of the current directory
     * are handled before the scan stops; the exception then unwinds the whole recursion.
     */
    private void scanDirectory(File dir) throws InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        File[] files = dir.listFiles();
        // listFiles returns null for unreadable paths and non-directories, so such a root gives a
        // scan with no items.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanDirectory(file);
            } else {
                FileType fileType = FileType.fromFile(file);
                fileCount++;
                if (fileType == FileType.OTHER) {
                    continue;
                }
                long fileSize = file.length();
                ScanFileInfo scanFileInfo = null;
                // Files of 3072 bytes or less, and books already cached, are still reported but
                // with null info, so listeners can advance a count without listing them; a
                // 2048-byte file posts (n, null).
                if (fileSize > 3 * 1024) {
                    String fileSizeText = Formatter.formatFileSize(SRApp.getApplication(), fileSize);
                    String bookName = ScanFileHelper.getBaseName(file.getName());
                    if (!ScanFileHelper.isBookCached(bookName, file.getPath())) {
                        scanFileInfo = new ScanFileInfo(fileSizeText, fileType.getExtension(),
                                file.getPath(), bookName);
                    }
                }
                if (listeners != null) {
                    postItemFound(fileCount, scanFileInfo);
                }
            }
        }
    }

    @Override
    public void run() {
        // The start event is queued ahead of every item, so listeners can reset before results
        // arrive.
        postScanStart();
        try {
            scanDirectory(new File(rootPath));
            if (listeners != null) {
                postScanFinish();
            }
        } catch (InterruptedException e) {
            if (listeners != null)
                postScanInterrupt();
        }
    }

    /**
     * The count is passed by value, so each queued event keeps the count from when it was posted,
     * not the field's later value.
     */
    private void postItemFound(final long fileCount, final ScanFileInfo scanFileInfo) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ScanListener listener : listeners) {
                        listener.onItemFound(fileCount, scanFileInfo);
                    }
                }
            }

        });
    }

    private void postScanStart() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ScanListener listener : listeners) {
                        listener.onScanStart();
                    }
                }
            }

        });
    }

    private void postScanFinish() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ScanListener listener : listeners) {
                        listener.onScanFinish();
                    }
                }
            }

        });
    }

    private void postScanInterrupt() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ScanListener listener : listeners) {
                        listener.onScanInterrupt();
                    }
                }
            }

        });
    }
}
