package org.geometerplus.fbreader.book;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.geometerplus.fbreader.Paths;

import rx.Observable;

import sreader.sogou.mobile.base.SRApp;

/** Book keys, file places and the shelf sync of local books. */
public final class BookUtil {
    /**
     * Keys the app makes itself (local files, books from other sites) lie at and above this
     * value, far above the backend's book ids, and below 2^53 so that pages read them exactly.
     */
    private static final long LOCAL_KEY_BASE = 1L << 50;

    private BookUtil() {
    }

    private static long genKey(String... parts) {
        try {
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (String part : parts) {
                md5.update((part == null ? "" : part).getBytes(StandardCharsets.UTF_8));
                md5.update((byte) 0);
            }
            final byte[] d = md5.digest();
            long hash = 0;
            for (int i = 0; i < 6; i++) {
                hash = (hash << 8) | (d[i] & 0xFF);
            }
            return LOCAL_KEY_BASE + (hash & (LOCAL_KEY_BASE - 1));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key of a local file, from its name and path. */
    public static long genLocalKey(String name, String path) {
        return genKey(name, path);
    }

    /** The key of a book on another site, from its title, the site and its author. */
    public static long genPiratedBookKey(String title, String source, String author) {
        return genKey(title, source, author);
    }

    public static boolean isLocalGenKey(long bid) {
        return bid >= LOCAL_KEY_BASE;
    }

    /** The file that holds one downloaded chapter's text. */
    public static String buildNovelPath(Book chapter) {
        return novelPath(chapter.getId(), chapter.c_id);
    }

    public static String buildNovelPath(ChapterDownBean chapter) {
        return novelPath(chapter.bid, chapter.cid);
    }

    private static String novelPath(long bid, long cid) {
        final File dir = new File(Paths.mainBookDirectory(), String.valueOf(bid));
        dir.mkdirs();
        return new File(dir, cid + ".txt").getPath();
    }

    /** The folder of downloaded fonts. */
    public static String ttfPath() {
        return new File(SRApp.getApplication().getFilesDir(), "fonts").getPath() + File.separator;
    }

    /** Gives the current user the local books not yet on the user's shelf. */
    public static Observable<List<SReaderBook>> syncShelf(List<SReaderBook> localBooks) {
        return Observable.just(BookCollectionShadow.Instance().updateLocalBook(localBooks));
    }
}
