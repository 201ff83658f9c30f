/*
 * Keeps the chapters of the current book in an array indexed by chapter order, filled from the
 * books database, and downloads chapter text in the background. reloadAllChapter builds that
 * array, counts chapters that cannot be read and records where each volume starts, then caches the
 * array per book id; loadAllChapter and the lookup methods read the same mCache. The order-based
 * getters and reloadChapter assume mCache is already set. loadChapterData queues a ChapterRunnale
 * on a three-thread pool; each task uses the file on disk or fetches the chapter from the server,
 * writes it as HTML, updates database and mCache, then notifies the book's registered callback.
 */
package org.geometerplus.fbreader.book;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sogou.mobile.sreader.CrashHandler;

import sreader.sogou.mobile.base.codec.Codec;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.network.ChapterBean;
import sreader.sogou.mobile.network.ChapterCatalogBean;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.ReadReason;

@SuppressWarnings("unused")
public class ChapterCollection implements IChapterCollection<ChapterBook> {
    /**
     * Priority values passed to loadChapterData and compared by ChapterRunnale.compareTo; T_URGENT
     * is also assigned by a task that finds its chapter already loading.
     */
    public static final int T_HIGH = 2;
    public static final int T_MEDIUM = 1;
    public static final int T_NORMAL = 0;
    public static final int T_URGENT = 3;
    /**
     * Decodes the base64 chapter content returned by the server before it is written to disk.
     */
    private Codec base64Digest = Codec.create(Codec.CodecType.BASE64);
    private final BooksDatabase myDataBase;
    //异步加载章节数据的线程池
    private ThreadPoolExecutor mExecutor;
    /**
     * Chapters of the current book, slot i holding the chapter whose mOrder is i; replaced by
     * loadAllChapter and reloadAllChapter and written by download tasks and their callbacks.
     */
    private ChapterBook[] mCache;
    //状态
    private Status mStatus;
    /**
     * Set only by reloadAllChapter; loadChapter uses it for its database lookups.
     */
    private long mCurrentBookId;
    /**
     * Keys are held weakly, so an entry can be cleared by the garbage collector once the boxed id
     * is otherwise unreachable; loadAllChapter then falls back to a full database reload.
     */
    private Map<Long, ChapterBook[]> mBooksCache = new WeakHashMap<>();
    private DownLoadCallBackManager callBackManager = DownLoadCallBackManager.Instance();
    /**
     * Maps the list index of the first chapter of each volume to that volume's info; cleared and
     * refilled on every full reload.
     */
    private final Map<Integer,BookSubInfo> mSubInfo;

    public ChapterCollection(Context context) {
        myDataBase = SQLiteBooksDatabase.Instance(context);
        mSubInfo = new HashMap<Integer,BookSubInfo>();
    }

    /**
     * Number of chapters whose canRead() was false at the last full reload, lowered by
     * decPayBooksCount and zeroed by clearNeedPayBooksCount.
     */
    private int mNeedPayBooksCount;

    @Override
    public void clearNeedPayBooksCount() {
        mNeedPayBooksCount = 0;
    }

    @Override
    public void decPayBooksCount(int count) {
        mNeedPayBooksCount -= count;
    }

    @Override
    public int getNeePayBooksCount() {
        return mNeedPayBooksCount;
    }

    @Override
    public Status status() {
        return mStatus;
    }

    @Override
    public List<ChapterBook> loadAllChapter(long bookId) {
        List<ChapterBook> list;
        mStatus = Status.start;
        mCache = mBooksCache.get(bookId);
        if (null == mCache) {
            reloadAllChapter(bookId, true);
            mCache = mBooksCache.get(bookId);
        }
        list = Arrays.asList(mCache);
        mStatus = Status.success;
        return list;
    }

    @Override
    public ChapterBook loadChapter(long chapterId, boolean isOnline) {
        ChapterBook book = null;
        mStatus = Status.start;
        try {
            for (ChapterBook _book : mCache) {
                if (_book.mChapterId == chapterId) {
                    book = _book;
                    break;
                }
            }
            if (isOnline || book == null) {
                book = myDataBase.loadChapter(mCurrentBookId, chapterId);
                mCache[book.mOrder] = book;
            }
            mStatus = Status.success;
        } catch (Exception e) {
            CrashHandler.getInstance().report(e);
        }
        return book;
    }

    @Override
    public boolean sameChapter(ChapterBook oldChapter, ChapterBook newChapter) {
        String _oldID = "" + oldChapter.myId + "" + oldChapter.mChapterId;
        String _newID = "" + newChapter.myId + "" + newChapter.mChapterId;
        return _oldID.equals(_newID);
    }

    @Override
    public ChapterBook reloadChapter(long bid, long cid) {
        ChapterBook book = null;
        mStatus = Status.start;
        book = myDataBase.loadChapter(bid, cid);
        mCache[book.mOrder] = book;
        mStatus = Status.success;
        return book;
    }

    @Override
    public int reloadAllChapter(long bookId, boolean updateAll) {
        mStatus = Status.start;
        int count = 0;
        mCurrentBookId = bookId;
        mCache = mBooksCache.get(bookId);
        // A full rebuild also resets the volume map and the unreadable-chapter count, so both
        // always describe the array just built.
        if (updateAll || null == mCache) {
            mSubInfo.clear();
            //重新计算需要购买图书的数目
            mNeedPayBooksCount = 0;
            List<ChapterBook> list = myDataBase.loadAllChapter(bookId);
            count = list.size();
            // The array is sized by the list but filled by mOrder, so each mOrder must be unique
            // and within 0 to count-1, or a slot stays null or the store throws.
            mCache = new ChapterBook[count];
            long currVid = -1;
            for(int i=0, len=list.size(); i<len; i++) {
                ChapterBook book = list.get(i);
                // A volume entry is made only when a volume chapter's mVid differs from the
                // previous volume's; e.g. volume chapters with mVid 7, 7, 9 at indexes 0, 1, 2
                // give entries at 0 and 2.
                if(book.isVol && currVid != book.mVid) {
                    currVid = book.mVid;
                    //获取子书相关信息
                    BookSubInfo subInfo = new BookSubInfo(book.mVccount, book.mVid, book.mVname, i);
                    mSubInfo.put(i, subInfo);
                }
                if (!book.canRead()) {
                    mNeedPayBooksCount++;
                }
                mCache[book.mOrder] = book;
            }
            mBooksCache.put(bookId, mCache);
        }
        mStatus = Status.success;
        return count;
    }

    @Override
    public int reloadAllChapter(long bookId) {
        return reloadAllChapter(bookId, false);
    }

    @Override
    public List<ChapterBook> reloadSomeChapter(long bid, long fromCid, int reloadCount) {
        return null;
    }

    @Override
    public boolean saveChapterData(long mCurrentBookId, ChapterCatalogBean chapterData) {
        return myDataBase.saveServerChapters(mCurrentBookId, chapterData);
    }
    @Override
    public boolean saveLocalChapterData(long mCurrentBookId, List<ChapterBook> chapterData) {
        return myDataBase.saveLocalChapters(mCurrentBookId, chapterData);
    }

    @Override
    public void updateCacheChapter(List<ChapterDownBean> beans){
        if(mCache != null && mCache.length > 0 && beans != null){
            final int len = mCache.length;
            for(ChapterDownBean bean : beans){
                for(int i=0;i<len;i++){
                    ChapterBook cb = mCache[i];
                    if(cb.c_id == bean.cid){
                        cb.mExists = bean.exists;
                        cb.mAccess = ReadReason.getReason(bean.access);
                        cb.myPath = bean.path;
                        mCache[i] = cb;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public ChapterBook getNextChapter(int order) {
        return order + 1 < mCache.length ? mCache[order + 1] : null;
    }

    @Override
    public ChapterBook getPrevChapter(int order) {
        return order - 1 < 0 ? null : mCache[order - 1];
    }

    @Override
    public ChapterBook getCurrChapter(int order) {
        return mCache[order];
    }

    @Override
    public void loadChapterData(ChapterBook chapter, int priority) {
        if (mExecutor == null || mExecutor.isShutdown()) {
            mExecutor = new ThreadPoolExecutor(3, 3, 1, TimeUnit.SECONDS, new PriorityBlockingQueue());
        }
        try {
            mExecutor.execute(new ChapterRunnale(chapter, priority));
        } catch (RejectedExecutionException e) {
            Logger.debug("ChapterCollection", "reject new load task");
        }
    }

    @Override
    public void terminalAllLoading() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
        }
    }

    @Override
    public int getChapterOrder(long chapterId) {
        int order = 0;
        if(mCache != null && mCache.length > 0) {
            ChapterBook book = null;
            for(ChapterBook cb : mCache) {
                if(cb.mChapterId == chapterId){
                    book = cb;
                    break;
                }
                order ++;
            }
            if(book != null && book.mChapterId == chapterId) {
                return order;
            } else {
                order = -1;
            }
        } else {
            order = -1;
        }
        return order;
    }

    @Override
    public ChapterBook getChapterByOrder(int order) {
       return (mCache != null && order <= (mCache.length - 1) && order >= 0) ? mCache[order] : null;
    }

    @Override
    public ChapterBook[] getChapters() {
        return mCache;
    }

    @Override
    public int getChapterSize() {
        return mCache == null ? 0 : mCache.length;
    }

    @Override
    public ChapterBook getChapterById(long cid) {
        if(mCache != null && mCache.length > 0) {
            int indexOf = 0;
            ChapterBook book = null;
            for(ChapterBook cb : mCache) {
                if(cb.mChapterId == cid){
                    book = cb;
                    break;
                }
                indexOf ++;
            }
            if(book != null && book.mChapterId == cid) {
                return book;
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public Map<Integer, BookSubInfo> getBookSubInfo() {
        return mSubInfo;
    }

    /**
     * One download task for one chapter, ordered in the pool queue by priority.
     */
    class ChapterRunnale implements Comparable<ChapterRunnale>, Runnable {
        private ChapterBook chapter;
        public int priority;

        public ChapterRunnale(ChapterBook chapter) {
            this(chapter, T_NORMAL);
        }

        public ChapterRunnale(ChapterBook chapter, int priority) {
            this.chapter = chapter;
            this.priority = priority;
        }

        @Override
        public void run() {
            if (chapter != null && !Thread.currentThread().isInterrupted()) {
                //还是可读的，下载成功
                if (chapter.mAccess.canRead() && chapter.mExists == 1) {
                    File f = new File(chapter.getPath());
                    if (f.exists()) {
                        chapter.mStatus = Book.Status.load_success;
                        mCache[chapter.mOrder] = chapter;
                        ChapterLoadedCallback callback = callBackManager.getChapterCallBack(chapter.mBookId);
                        if (callback != null) {
                            callback.onChapterLoaded(chapter.mChapterId);
                        }
                        return;
                    }
                }
                //为何下载下来的没数据呢？
                switch (chapter.mStatus) {
                    case load_success://之前加载成功，但数据没保存
                    case load_fail://加载失败时，如果已经成功的进行了下载，那么我们依然可以
                        File f = new File(chapter.getPath());
                        if (f.exists()) {
                            chapter.mStatus = Book.Status.load_success;
                            mCache[chapter.mOrder] = chapter;
                            ChapterLoadedCallback callback = callBackManager.getChapterCallBack(chapter.mBookId);
                            if (callback != null) {
                                callback.onChapterLoaded(chapter.mChapterId);
                            }
                            return;
                        }
                        break;
                    case load_loading:
                        priority = T_URGENT;
                        return;
                }
                //开始请求数据
                chapter.mStatus = Book.Status.load_start;
                if (!Thread.currentThread().isInterrupted()) {
                    ClientFactory.getReaderGSONDefaultService().getChapterData(chapter.mBookId, chapter.mChapterId, true, true)
                            .enqueue(new Callback<JsonDataBaseResponse<ChapterBean>>() {
                                @Override
                                public void onResponse(Call<JsonDataBaseResponse<ChapterBean>> call, Response<JsonDataBaseResponse<ChapterBean>> resp) {
                                    // Only HTTP 200 with RC 0 is processed; every other outcome
                                    // sets load_fail and goes through doWhenFailed.
                                    if (resp.code() == 200) {
                                        JsonDataBaseResponse<ChapterBean> response = resp.body();
                                        if (response.getRC() == 0) {
                                            ChapterBean item = response.getData();
                                            // Set while the file is written so a concurrent task
                                            // for the same chapter returns early instead of
                                            // requesting it again.
                                            chapter.mStatus = Book.Status.load_loading;
                                            if (item != null) {
                                                FileOutputStream os = null;
                                                BufferedReader reader = null;
                                                ReadReason readResult = ReadReason.getReason(item.getReadResult());
                                                try {
                                                    // Stores the new path on the chapter and deletes any
                                                    // old file so the chapter is written from scratch.
                                                    String path = BookUtil.buildNovelPath(chapter);
                                                    chapter.myPath = path;
                                                    File file = new File(path);
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                    os = new FileOutputStream(file);
                                                    //process data
                                                    String content = item.getContent();
                                                    byte[] data1 = base64Digest.decrypt(content, 0);
                                                    // The decoded bytes become a String with the
                                                    // platform default charset and are then read line by
                                                    // line.
                                                    reader = new BufferedReader(new StringReader(new String(data1)));
                                                    // Writes an HTML page with the title as h1 and each
                                                    // text line as "<p>line<br/>", e.g. "a\nb" gives
                                                    // "<p>a<br/><p>b<br/>".
                                                    os.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE html>\n<html >\n<body>\n".getBytes());
                                                    os.write(("<h1>" + chapter.getTitle() + "</h1>\n").getBytes());
                                                    String read;
                                                    while ((read = reader.readLine()) != null) {
                                                        os.write(("<p>" + read + "<br/>").getBytes());
                                                    }
                                                    os.write("\n</body>\n</html>".getBytes());
                                                    chapter.mStatus = Book.Status.load_success;
                                                    chapter.mAccess = ReadReason.getReason(item.getReadResult());
                                                    // Free and paid results mark the chapter present so
                                                    // the next run takes the fast path; NO_BALANCE and
                                                    // NO_PAY keep the decoded text as an introduction,
                                                    // adding four tabs after each "/\n", copy the
                                                    // purchase details and mark it absent; other results
                                                    // leave mExists as it was.
                                                    switch (readResult) {
                                                        case FREE_MEMEBER:
                                                        case FREE_MEMEBER_CHAPTER:
                                                        case FREE_BOOK:
                                                        case FREE_CHAPTER:
                                                        case FREE_TIME_BOOK:
                                                        case FREE_TIME_CHAPTER:
                                                        case PAY_AUTO:
                                                        case PAID:
                                                            chapter.mExists = 1;
                                                            break;

                                                        case NO_BALANCE:
                                                        case NO_PAY:
                                                            String introduction = "\t\t\t\t" + (new String(data1)).replaceAll("/\n", "/\n\t\t\t\t");
                                                            chapter.mIntroduction = introduction;
                                                            chapter.isAutoBuyRead = item.isAutoBuyRead();
                                                            chapter.isAutoBuyUpdate = item.isAutoBuyUpdate();
                                                            chapter.isVip = item.isIsVip();
                                                            chapter.productListBean = item.getProductList();
                                                            chapter.remainRP = item.getRemainRP();
                                                            chapter.mExists = 0;
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    chapter.mExists = 0;
                                                    chapter.mStatus = Book.Status.load_fail;
                                                } finally {
                                                    try {
                                                        if (os != null) {
                                                            os.close();
                                                        }
                                                        if (reader != null) {
                                                            reader.close();
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // Persists the outcome, stores it in mCache and
                                                // notifies the book's callback, skipped when the
                                                // current thread is interrupted.
                                                if (!Thread.currentThread().isInterrupted()) {
                                                    updateDBBook(chapter);
                                                    if (mCache != null) {
                                                        mCache[chapter.mOrder] = chapter;
                                                    }
                                                    ChapterLoadedCallback callback = callBackManager.getChapterCallBack(chapter.mBookId);
                                                    if (callback != null) {
                                                        callback.onChapterLoaded(chapter.mChapterId);
                                                    }
                                                }
                                            } else {
                                                doWhenFailed(chapter);
                                            }
                                        } else {
                                            chapter.mStatus = Book.Status.load_fail;
                                            doWhenFailed(chapter);
                                        }
                                    } else {
                                        chapter.mStatus = Book.Status.load_fail;
                                        doWhenFailed(chapter);
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonDataBaseResponse<ChapterBean>> call, Throwable failError) {
                                    doWhenFailed(chapter);
                                }
                            });
                }
            }
        }

        /**
         * Resets the chapter to failed, unknown access and absent, saves that to the database and
         * still notifies the callback so waiting readers learn of the failure; any exception, for
         * example a null mCache, is reported instead of thrown.
         */
        private void doWhenFailed(ChapterBook chapter) {
            try {
                if (!Thread.currentThread().isInterrupted()) {
                    chapter.mStatus = Book.Status.load_fail;
                    chapter.mAccess = ReadReason.UNKNOWN;
                    chapter.mExists = 0;
                    updateDBBook(chapter);
                    mCache[chapter.mOrder] = chapter;
                    ChapterLoadedCallback callback = callBackManager.getChapterCallBack(chapter.mBookId);
                    if (callback != null) {
                        callback.onChapterLoaded(chapter.mChapterId);
                    }
                }
            } catch (Exception e) {
                CrashHandler.getInstance().report(e);
            }
        }

        private void updateDBBook(ChapterBook chapter) {
            myDataBase.updateChapter(chapter.mBookId, chapter);
        }

        @Override
        public int compareTo(ChapterRunnale another) {
            return priority - another.priority;
        }
    }

}
