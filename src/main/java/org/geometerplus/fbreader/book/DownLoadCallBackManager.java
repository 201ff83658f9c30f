/*
 * Keeps one shared map from book id to a chapter-loaded callback. Instance creates the singleton
 * lazily under the class lock, and reset drops it so the next Instance call starts with an empty
 * map. Getting an id with no entry returns null.
 */
package org.geometerplus.fbreader.book;

import com.dodola.rocoo.Hack;

import java.util.concurrent.ConcurrentHashMap;

public class DownLoadCallBackManager {
    private ConcurrentHashMap<Long, IChapterCollection.ChapterLoadedCallback> mCallBacks = new ConcurrentHashMap<Long, IChapterCollection.ChapterLoadedCallback>();

    private DownLoadCallBackManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Read and written only inside the synchronized static methods Instance and reset.
     */
    private static DownLoadCallBackManager mInstance = null;

    public static synchronized DownLoadCallBackManager Instance() {
        if (mInstance == null) {
            mInstance = new DownLoadCallBackManager();
        }
        return mInstance;
    }

    public static synchronized void reset() {
        mInstance = null;
    }

    public void removeCallBack(long bid) {
        mCallBacks.remove(bid);
    }

    public void putCallBack(long bid, IChapterCollection.ChapterLoadedCallback callback) {
        // putIfAbsent keeps the first callback stored for an id and ignores later ones.
        // replaceCallBack overwrites instead.
        mCallBacks.putIfAbsent(bid, callback);
    }

    public void replaceCallBack(long old_bid, long new_bid, IChapterCollection.ChapterLoadedCallback callback) {
        mCallBacks.remove(old_bid);
        mCallBacks.put(new_bid, callback);
    }

    public void clearCallBacks() {
        mCallBacks.clear();
    }

    public IChapterCollection.ChapterLoadedCallback getChapterCallBack(long key) {
        return mCallBacks.get(key);
    }
}
