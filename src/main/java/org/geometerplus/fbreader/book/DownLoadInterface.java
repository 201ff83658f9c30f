/*
 * Runs a background chapter downloader that other processes reach as a binder. Books are queued
 * from the database at construction by init, or from a remote catalog fetch started by startDown.
 * One worker thread repeatedly takes up to ten chapters of the current book and fetches them in
 * parallel, writing each one as an HTML file. It then saves the results in one batch database
 * update and sends progress to the registered callbacks. needDownMap, mProvider and downLock are
 * shared by binder threads, network callbacks and the worker; the worker waits on downLock while
 * nothing is queued, and the catalog callback wakes it there.
 */
package org.geometerplus.fbreader.book;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.dodola.rocoo.Hack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.geometerplus.android.fbreader.SReaderDownload.IDownLoadCallback;
import org.geometerplus.android.fbreader.SReaderDownload.SReaderDownInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sreader.sogou.mobile.base.codec.Codec;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.network.ChapterBean;
import sreader.sogou.mobile.network.ChapterCatalogBean;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.ReadReason;

public class DownLoadInterface extends SReaderDownInterface.Stub {
    private Context mContext;
    /**
     * Static, so one lock covers every instance. It guards the worker's wait for work,
     * workerAlive, and the choice between ending the worker and starting a new one.
     */
    private static Object downLock = new Object();
    /**
     * Listeners from client processes. Every broadcast pairs beginBroadcast with finishBroadcast.
     */
    final RemoteCallbackList<IDownLoadCallback> progressCallback = new RemoteCallbackList<IDownLoadCallback>();
    /**
     * Maps book id to its chapter list and the start of its next chunk. It is a concurrent map
     * because the catalog callback adds entries, the worker removes them and cancelAll clears
     * them, each on a different thread.
     */
    final Map<Long, DownIndex> needDownMap = new ConcurrentHashMap<Long, DownIndex>();
    /**
     * The chunk now in flight. Only the worker thread assigns it.
     */
    private ChapterDownBean[] downChunk;
    /**
     * Three threads. Each runnable only starts an asynchronous Retrofit call and returns, so the
     * pool limits how many requests start at once, not how many are waiting for responses.
     */
    private ExecutorService executors;

    private static long INVALID_ID = -1;

    /**
     * Book of the chunk last returned by getDownChunk, or -1 when none was found. The worker reads
     * it after the chunk completes to know which book to finish.
     */
    private long currentBid = INVALID_ID;

    /**
     * With 25 chapters a book is fetched as 10, 10, then 5.
     */
    private static final int CHUNK_SIZE = 10;

    private Codec base64Digest;
    /**
     * Volatile because cancelAll writes it on a binder thread and the worker reads it at the top
     * of each loop.
     */
    private volatile boolean isStop = false;
    /**
     * Whether a worker thread started by runTask is still running. Guarded by downLock.
     */
    private boolean workerAlive = true;

    /**
     * Yields the id of the book the worker should serve next, or null when none is queued.
     */
    private DownBeanProvider<Long> mProvider;

    public DownLoadInterface(Context context) {
        base64Digest = Codec.create(Codec.CodecType.BASE64);
        this.mContext = context;
        executors = Executors.newFixedThreadPool(3);
        mProvider = new SimpleDownloadProvider<Long>();
        // init runs before runTask, so books saved as in progress are already queued when the
        // worker first looks for work.
        init();
        runTask();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Starts a new worker thread. Called by the constructor, by startDown when no worker is alive,
     * and by a worker that leaves its loop while isStop is false.
     */
    private void runTask() {
        new Thread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                try {
                    while (!isStop) {
                        synchronized (downLock) {
                            // getDownChunk runs under downLock and wait releases it. The loop
                            // checks again after each wake-up, because the catalog callback
                            // notifies even when its book gave nothing to download.
                            while ((downChunk = getDownChunk()) == null) {
                                downLock.wait();
                            }
                        }
                        // One count per chapter. Each ChapterRunnale counts down once when its
                        // chapter succeeds, is skipped or fails, which lets await return.
                        CountDownLatch latch = new CountDownLatch(downChunk.length);
                        for (int i = 0; i < downChunk.length; i++) {
                            executors.execute(new ChapterRunnale(downChunk[i], latch));
                        }
                        Logger.error("downloader", "chunk data:" + currentBid);
                        // Waits until every chapter of the chunk has finished, so the database
                        // update below sees final values.
                        latch.await();
                        // Runs only after the latch opens, so it writes the access, downloaded and
                        // path values left by the runnables.
                        updateChapterDB(downChunk);
                        // A chunk shorter than CHUNK_SIZE means the list is used up. With 25
                        // chapters the third chunk has 5 and finishes the book. With exactly 20
                        // chapters the third call returns an empty array, so the book finishes
                        // with no 100 progress broadcast.
                        if (downChunk.length < CHUNK_SIZE) {
                            long bid = currentBid;
                            needDownMap.remove(bid);
                            mProvider.removeBean(bid);
                            // Deleting the download-table row stops init from queuing the finished
                            // book again at the next start.
                            mContext.getContentResolver().delete(SQLiteBooksDatabase.DOWN_URI, new String("bid = ?"),
                                    new String[]{bid + ""});
                            // Only a non-empty final chunk reports 100 along with its chapters.
                            if (downChunk.length > 0) {
                                ChapterDownBean chapterDownBean = downChunk[downChunk.length - 1];
                                if (chapterDownBean != null) {
                                    List<ChapterDownBean> chapters = new ArrayList<ChapterDownBean>();
                                    for (int i = 0; i < downChunk.length; i++) {
                                        ChapterDownBean dd=downChunk[i];
                                        if (dd!=null){
                                            chapters.add(dd);
                                        }
                                    }
                                    callbackING(chapterDownBean.bid, 100, chapters);
                                }
                            }
                            callbackDONE(bid);
                        } else {
                            ChapterDownBean chapterDownBean = downChunk[downChunk.length - 1];
                            // Progress is the last chapter's order times 100 over the book's list
                            // size, in integer math. For a 25-chapter book whose chunk ends at
                            // order 9, that is 9*100/25 = 36.
                            List<ChapterDownBean> needDownChapters = needDownMap.get(chapterDownBean.bid).list;
                            int total = needDownChapters.size();
                            int current = chapterDownBean.order;
                            List<ChapterDownBean> chapters = new ArrayList<ChapterDownBean>();
                            for (int i = 0; i < downChunk.length; i++) {
                                ChapterDownBean dd=downChunk[i];
                                if (dd!=null){
                                    chapters.add(dd);
                                }
                            }
                            callbackING(chapterDownBean.bid, current * 100 / total,chapters);
                        }
                    }
                    // When the loop ends, a still-set isStop marks the worker dead so startDown
                    // can start a new one. If startDown has cleared isStop in the meantime, a new
                    // worker is started here so the queue is still served.
                    synchronized (downLock) {
                        if (isStop) {
                            workerAlive = false;
                        } else {
                            runTask();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception ends this thread. Under the same rule as a normal exit, it
                    // either marks no worker alive or starts a replacement.
                    synchronized (downLock) {
                        if (isStop) {
                            workerAlive = false;
                            Thread.currentThread().interrupt();
                        } else {
                            runTask();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Returns the next up to CHUNK_SIZE chapters of the book named by mProvider and advances that
     * book's DownIndex. Returns null when no book is queued or the book is missing from
     * needDownMap. currentBid is set on every call, to the book or to -1. Only the worker calls
     * it, while holding downLock.
     */
    private ChapterDownBean[] getDownChunk() {
        ChapterDownBean[] downChunk = null;
        Long bid = mProvider.getNextBean();
        if (bid == null) {
            currentBid = INVALID_ID;
            return null;
        }
        DownIndex downIndex = needDownMap.get(bid);
        if (downIndex == null) {
            currentBid = INVALID_ID;
            return null;
        }
        List<ChapterDownBean> chapterDownBeanList = downIndex.list;
        List<ChapterDownBean> chapterDownList;
        // The index moves on only for full chunks. A partial tail leaves it in place, because the
        // worker removes the book after that chunk.
        if (chapterDownBeanList.size() >= downIndex.index + CHUNK_SIZE) {
            // subList is a view, so its items are copied into a new array below.
            chapterDownList = chapterDownBeanList.subList(downIndex.index, downIndex.index + CHUNK_SIZE);
            downIndex.index += CHUNK_SIZE;
        } else {
            chapterDownList = chapterDownBeanList.subList(downIndex.index, chapterDownBeanList.size());
        }
        Logger.error("downloader", "getDownChunk: start:" + downIndex.index + "   size:" + chapterDownList.size());
        downChunk = new ChapterDownBean[chapterDownList.size()];
        for (int i = 0; i < chapterDownList.size(); i++) {
            downChunk[i] = chapterDownList.get(i);
        }
        currentBid = bid;
        return downChunk;
    }


    /**
     * Sends a percentage and the chunk's chapters to every listener. A RemoteException from one
     * listener is logged and the rest are still notified.
     */
    void callbackING(long bid, int progress, List<ChapterDownBean> updateChapters) {
        final int N = progressCallback.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                progressCallback.getBroadcastItem(i).notifyProgress(bid, progress, updateChapters);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        progressCallback.finishBroadcast();
    }

    /**
     * Tells every listener that a book has finished downloading.
     */
    void callbackDONE(long bid) {
        final int N = progressCallback.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                progressCallback.getBroadcastItem(i).completeDown(bid);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        progressCallback.finishBroadcast();
    }

    /**
     * Sent when a book has no chapters left to download, when saving its catalog fails, or when
     * the catalog request errors.
     */
    void callbackNOJOB(long bid) {
        final int N = progressCallback.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                progressCallback.getBroadcastItem(i).noDataDown(bid);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        progressCallback.finishBroadcast();
    }

    /**
     * Builds one update per chapter, matched on book_id and chapter_id, and applies them as one
     * batch through BookProvider. Batch failures are only logged.
     */
    private void updateChapterDB(ChapterDownBean[] updateChapterDB) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (int i = 0; i < updateChapterDB.length; i++) {
            ChapterDownBean chapter = updateChapterDB[i];
            ContentValues contentValues = new ContentValues();
            contentValues.put("access", chapter.access);
            contentValues.put("downloaded", chapter.downStatus);
            contentValues.put("path", chapter.path);
            operations.add(ContentProviderOperation.newUpdate(SQLiteBooksDatabase.CHAPTER_URI)
                    .withValues(contentValues)
                    .withSelection(
                            new String("book_id = ? AND chapter_id = ? "),
                            new String[]{chapter.bid + "", chapter.cid + ""}).build());
        }
        try {
            mContext.getContentResolver().applyBatch(BookProvider.AUTHORITY, operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads one chapter and stores the outcome in its bean. The latch is shared with the other
     * chapters of the same chunk.
     */
    class ChapterRunnale implements Runnable {

        private ChapterDownBean chapter;
        private CountDownLatch mLatch;

        public ChapterRunnale(ChapterDownBean chapter, CountDownLatch latch) {
            this.chapter = chapter;
            this.mLatch = latch;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void run() {
            if (chapter != null) {
                // A chapter with positive access, flagged as existing and whose file is still on
                // disk is marked downloaded without a request.
                if (chapter.access > 0 && chapter.exists == 1) {
                    if (new File(chapter.path).exists()) {
                        //已经存在的  不下载
                        Logger.error("downloader", "chapter already exist:" + chapter.cid);
                        chapter.downStatus = 1;
                        mLatch.countDown();
                        return;
                    }
                }
                // enqueue returns at once. The latch is counted down later from onResponse or
                // onFailure, on Retrofit's callback thread.
                Call<JsonDataBaseResponse<ChapterBean>> call = ClientFactory.getReaderGSONDefaultService().downChapterData(chapter.bid, chapter.cid);
                call.enqueue(new Callback<JsonDataBaseResponse<ChapterBean>>() {
                                 {
                                     if (Boolean.FALSE) {
                                         System.out.println(Hack.class);
                                     }
                                 }

                                 @Override
                                 public void onResponse(Call<JsonDataBaseResponse<ChapterBean>> call, Response<JsonDataBaseResponse<ChapterBean>> response) {
                                     // An HTTP status other than 200 or a nonzero RC counts as a
                                     // failure.
                                     if (response.code() != 200) {
                                         doWhenFailed(chapter);
                                         return;
                                     }
                                     if (response.body().getRC() != 0) {
                                         doWhenFailed(chapter);
                                         return;
                                     }
                                     ChapterBean chapterBean = response.body().getData();
                                     if (chapterBean != null) {
                                         try {
                                             String novelPath = BookUtil.buildNovelPath(chapter);
                                             File file = new File(novelPath);
                                             // Any earlier file is deleted first, so the new
                                             // content replaces it.
                                             if (file.exists()) {
                                                 file.delete();
                                             }
                                             FileOutputStream fileOutputStream = new FileOutputStream(file);
                                             try {
                                             // The content arrives in Base64. It is decoded, then
                                             // read back line by line.
                                             byte[] bytes = base64Digest.decrypt(chapterBean.getContent(), 0);
                                             BufferedReader bufferedReader = new BufferedReader(new StringReader(new String(bytes)));
                                             // Writes the document head, the title as h1, each
                                             // text line as a p element ending in br, and then
                                             // closes body and html.
                                             fileOutputStream.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                                                     "<!DOCTYPE html>\n" +
                                                     "<html >\n" +
                                                     "<body>\n").getBytes());
                                             fileOutputStream.write(("<h1>" + chapter.chapterTitle + "</h1>\n").getBytes());
                                             String textLine;
                                             while ((textLine = bufferedReader.readLine()) != null) {
                                                 fileOutputStream.write(("<p>" + textLine + "<br/>").getBytes());
                                             }
                                             fileOutputStream.write(("\n" +
                                                     "</body>\n" +
                                                     "</html>").getBytes());
                                             } finally {
                                                 fileOutputStream.close();
                                             }
                                             // The bean is updated only after the file is closed.
                                             // updateChapterDB stores these values once the whole
                                             // chunk is done.
                                             chapter.path = novelPath;
                                             chapter.downStatus = 1;
                                             chapter.access = chapterBean.getReadResult();
                                             chapter.exists = 1;
                                             Logger.error("downloader", "chapter download ok:" + chapter.cid);
                                             mLatch.countDown();
                                         } catch (Exception e) {
                                             e.printStackTrace();
                                             doWhenFailed(chapter);
                                         }
                                     } else {
                                         doWhenFailed(chapter);
                                     }
                                 }

                                 @Override
                                 public void onFailure(Call<JsonDataBaseResponse<ChapterBean>> call, Throwable t) {
                                     doWhenFailed(chapter);
                                 }
                             }

                );

            }
        }

        /**
         * Marks the chapter as not downloaded, with unknown access and no file, so the batch
         * update stores that state. It also counts the latch down so the chunk can still finish.
         */
        private void doWhenFailed(ChapterDownBean chapterDownBean) {
            chapterDownBean.downStatus = 0;
            chapterDownBean.access = ReadReason.UNKNOWN.getCode();
            chapterDownBean.exists = 0;
            mLatch.countDown();
            Logger.error("downloader", "chapter download failed:" + chapterDownBean.cid);
        }

    }

    @Override
    public void startDown(long DownId) throws RemoteException {
        // Only starts the catalog fetch, so it returns before the book is queued.
        insertIfNotExists(DownId);
        Logger.error("downloader", "startDown:" + DownId);
        synchronized (downLock) {
            // isStop is cleared under downLock, so a worker that is exiting sees the same state
            // when it decides whether to start a replacement.
            isStop = false;
            if (!workerAlive) {
                workerAlive = true;
                runTask();
            }
        }
    }

    /**
     * Rebuilds the queue from download-table rows with down_status 1, ordered by _id. For each
     * book it reads the chapters whose access is at least the FREE_BOOK code, ordered by
     * chapter_order, and starts at index 0. Unlike insertIfNotExists it does not filter on
     * downloaded, so ChapterRunnale's file check skips chapters that are still on disk.
     */
    private void init() {
        Cursor cursor = mContext.getContentResolver().query(SQLiteBooksDatabase.DOWN_URI, new String[]{"bid",
                        "down_status", "cid"},
                new String("down_status = ?"), new String[]{"" + 1}, " _id ASC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long bid = cursor.getLong(0);
                    // A book id listed more than once is loaded only the first time.
                    if (needDownMap.containsKey(bid)) {
                        //不处理重复数据
                        continue;
                    }
                    Cursor cursor_chapters = mContext.getContentResolver().query(SQLiteBooksDatabase.CHAPTER_URI, new String[]{"book_id",
                                    "chapter_id", "path", "access", "downloaded", "chapter_name"},
                            new String("access >= ? AND book_id = ?"),
                            new String[]{"" + ReadReason.FREE_BOOK.getCode(), bid + ""}, " chapter_order ASC");
                    if (cursor_chapters != null) {
                        int index = 0;
                        try {
                            List<ChapterDownBean> chapterDownBeanList = new ArrayList<ChapterDownBean>();
                            while (cursor_chapters.moveToNext()) {
                                ChapterDownBean chapter = new ChapterDownBean(cursor_chapters.getLong(0),
                                        cursor_chapters.getLong(1), cursor_chapters.getString(2),
                                        cursor_chapters.getInt(3), cursor_chapters.getInt(4), cursor_chapters.getString(5), index);
                                chapterDownBeanList.add(chapter);
                                index++;
                            }
                            DownIndex downIndex = new DownIndex(0, chapterDownBeanList);
                            needDownMap.put(bid, downIndex);
                            mProvider.addBean(bid);
                        }finally {
                            cursor_chapters.close();
                        }
                    }
                }
            }finally {
                cursor.close();
            }

        }
    }

    /**
     * Synchronized on this instance. The book id enters needDownMap only later, inside the
     * asynchronous catalog callback.
     */
    private synchronized void insertIfNotExists(final long bid) {
        if (!needDownMap.containsKey(bid)) {
            // The catalog request runs on a new thread, and its result is handled on the io
            // scheduler.
            ClientFactory.getReaderGSONDefaultService().getChapterCatalog(bid, null)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<JsonDataBaseResponse<ChapterCatalogBean>>() {
                                   {
                                       if (Boolean.FALSE) {
                                           System.out.println(Hack.class);
                                       }
                                   }

                                   @Override
                                   public void call(JsonDataBaseResponse<ChapterCatalogBean> catalog) {
                                       // The catalog is saved first. If saveChapterData returns
                                       // false, listeners get noDataDown and nothing is queued.
                                       if(BookCollectionShadow.Instance().getChapterCollection().saveChapterData(bid,catalog.getData())){
                                           Cursor cursor_chapters = mContext.getContentResolver()
                                                   .query(SQLiteBooksDatabase.CHAPTER_URI, new String[]{"book_id",
                                                                   "chapter_id", "path", "access", "downloaded", "chapter_name"},
                                                           new String("access >= ? AND book_id = ? AND downloaded = ?"),
                                                           new String[]{"" + ReadReason.FREE_BOOK.getCode(), bid + "", 0 + ""}, "  chapter_order ASC");
                                           if (cursor_chapters != null) {
                                               int index = 0;
                                               try {
                                                   List<ChapterDownBean> chapterDownBeanList = new ArrayList<ChapterDownBean>();
                                                   while (cursor_chapters.moveToNext()) {
                                                       ChapterDownBean chapter = new ChapterDownBean(cursor_chapters.getLong(0),
                                                               cursor_chapters.getLong(1), cursor_chapters.getString(2),
                                                               cursor_chapters.getInt(3), cursor_chapters.getInt(4), cursor_chapters.getString(5), index);
                                                       chapterDownBeanList.add(chapter);
                                                       index++;
                                                   }
                                                   if (chapterDownBeanList.size() > 0) {
                                                       ChapterDownBean firstChapter = chapterDownBeanList.get(0);
                                                       // Writes the book to the download table with
                                                       // down_status 1, so init resumes it after a restart.
                                                       updateDownTable(firstChapter);
                                                       DownIndex downIndex = new DownIndex(0, chapterDownBeanList);
                                                       needDownMap.put(bid, downIndex);
                                                       mProvider.addBean(bid);
                                                   } else {
                                                       callbackNOJOB(bid);
                                                   }
                                               } finally {
                                                   cursor_chapters.close();
                                               }
                                           }
                                       }
                                       else {
                                           callbackNOJOB(bid);
                                       }
                                       synchronized (downLock){
                                           // Wakes the worker if it is waiting in getDownChunk's
                                           // loop, whether or not anything was queued.
                                           downLock.notify();
                                       }
                                   }
                               }
                            , new Action1<Throwable>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(Hack.class);
                                    }
                                }

                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                    callbackNOJOB(bid);
                                }
                            });

        }
    }

    /**
     * Inserts or updates the book's download-table row keyed by bid, with the first pending
     * chapter and down_status 1.
     */
    private void updateDownTable(ChapterDownBean firstChapter) {
        ContentValues values = new ContentValues();
        values.put("bid", firstChapter.bid);
        values.put("cid", firstChapter.cid);
        values.put("down_status", 1);
        Cursor querySelf = mContext.getContentResolver().query(SQLiteBooksDatabase.DOWN_URI, new String[]{"bid",
                        "down_status", "cid"},
                new String("bid = ?"), new String[]{firstChapter.bid + ""}, null);
        boolean exists;
        try {
            exists = querySelf.getCount() > 0;
        } finally {
            querySelf.close();
        }
        if (exists) {
            mContext.getContentResolver().update(SQLiteBooksDatabase.DOWN_URI, values, new String("bid=?"), new String[]{firstChapter.bid + ""});

        } else {
            mContext.getContentResolver().insert(SQLiteBooksDatabase.DOWN_URI, values);
        }
    }

    @Override
    public void stopDown(long DownId) throws RemoteException {

    }

    @Override
    public void stopAll() throws RemoteException {

    }

    @Override
    public void restartDown(long DownId) throws RemoteException {

    }

    @Override
    public void restartAll() throws RemoteException {

    }

    @Override
    public void cancelDown(long DownId) throws RemoteException {

    }

    /**
     * Sets the stop flag and empties the queue. The worker reads isStop only at the top of its
     * loop.
     */
    @Override
    public void cancelAll() throws RemoteException {
        isStop = true;
        needDownMap.clear();
        mProvider.clearBeans();
    }

    @Override
    public void registerCallback(IDownLoadCallback callback) throws RemoteException {
        // A null callback is ignored rather than registered.
        if (callback != null) {
            progressCallback.register(callback);
        }
    }

    @Override
    public void unRegisterCallback(IDownLoadCallback callback) throws RemoteException {
        if (callback != null) {
            progressCallback.unregister(callback);
        }
    }

    /**
     * index is the position in list of the next chunk's first chapter. It grows by CHUNK_SIZE
     * after each full chunk.
     */
    private class DownIndex {
        public int index;
        public List<ChapterDownBean> list;

        public DownIndex(int index, List<ChapterDownBean> list) {
            this.index = index;
            this.list = list;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

}
