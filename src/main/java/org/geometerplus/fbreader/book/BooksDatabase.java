/*
 * An abstract SQLiteOpenHelper that declares every storage operation of the shelf as a hook for a
 * subclass to fill, and supplies the helpers those subclasses call to turn row values into
 * objects. A subclass reads columns, then calls createBook, createFileInfo, createBookmark or
 * createStyle to build a result, and addTag or setSeriesInfo to fill in a DbBook it has already
 * built. The file-id form of createBook finds the file through a fresh FileInfoSet, so it relies
 * on this same object's loadFileInfos().
 */
package org.geometerplus.fbreader.book;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.util.RationalNumber;
import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

import sogou.mobile.sreader.otherActivity.ScanFileInfo;

import sreader.sogou.mobile.network.BookBaseBean;
import sreader.sogou.mobile.network.BookDetailBean;
import sreader.sogou.mobile.network.BookMarkListBean;
import sreader.sogou.mobile.network.ChapterCatalogBean;
import sreader.sogou.mobile.network.PirateBookBean;

/**
 * The book store's operations, with helpers that build the book objects from stored rows.
 * SQLiteBooksDatabase implements it over SQLite.
 */
public abstract class BooksDatabase extends SQLiteOpenHelper {
    /** Thrown when the store can't answer now. */
    public static final class NotAvailable extends Exception {
    }

    /**
     * Passes everything straight to SQLiteOpenHelper, where name is the database file and version
     * decides whether onCreate or onUpgrade runs when the database is first opened.
     */
    protected BooksDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Returns null instead of a book when the file is null, so a caller that builds books from
     * rows must be ready for a null result.
     */
    protected DbBook createBook(long id, ZLFile file, String title, String encoding, String language, String author) {
        return file == null ? null : new DbBook(id, file, title, encoding, language, author);
    }

    /**
     * Each call builds a new FileInfoSet, which reads every stored file entry through
     * loadFileInfos(), and then looks up fileId in it. An id that is not among those entries gives
     * a null file, and so a null book. Building many books this way repeats that full read once
     * per book.
     */
    protected DbBook createBook(long id, long fileId, String title, String encoding, String language, String author) {
        return createBook(id, new FileInfoSet(this).getFile(fileId), title, encoding, language, author);
    }

    protected void addTag(DbBook book, Tag tag) {
        // DbBook.addTag skips a null tag and any tag the list already contains, so adding the same
        // stored tag row twice leaves one entry.
        book.addTag(tag);
    }

    protected void setSeriesInfo(DbBook book, String series, String index) {
        // createSeriesInfo gives null for a null series name, keeps an index such as "2.5" as a
        // BigDecimal and turns one such as "two" into a null index. The result replaces whatever
        // series info the book held before.
        book.setSeriesInfo(SeriesInfo.createSeriesInfo(series, index));
    }

    /**
     * FileInfo's constructor takes the id last, so the argument order differs here. The parent
     * must already be built, because FileInfoSet builds paths by following Parent links.
     */
    protected FileInfo createFileInfo(long id, String name, FileInfo parent) {
        return new FileInfo(name, parent, id);
    }

    /**
     * Many of the stored columns are accepted but not kept: modification time, the paragraph, word
     * and character bounds, and the style id never reach the Bookmark.
     */
    protected Bookmark createBookmark(long id, long bookId, long chapterId, String chapterTitle, String text,
            long creationTimestamp, long modificationTimestamp, int paragraph, int word, int character,
            int endParagraph, int endWord, int endCharacter, int styleId, long offset) {
        // The long offset is narrowed with a cast, which keeps only its low 32 bits; an offset of
        // 2^31 would arrive as -2^31.
        return new Bookmark(id, bookId, chapterId, chapterTitle, text, creationTimestamp, (int) offset);
    }

    protected HighlightingStyle createStyle(int id, long timestamp, String name, ZLColor bg, ZLColor fg) {
        // The timestamp is accepted but not stored in the style.
        return new HighlightingStyle(id, name, bg, fg);
    }

    /**
     * From here on every operation has no body in this class. A subclass supplies each one and
     * uses the helpers above to build what it returns.
     */
    protected abstract void executeAsTransaction(Runnable actions);
    protected abstract List<SReaderBook> loadRecentlySReaderOpenedBook();
    protected abstract List<SReaderBook> getSreaderBookById(long bid);
    protected abstract List<SReaderBook> loadSReaderBook(SReaderBookQuery bookQuery);
    protected abstract SReaderBook add2SReaderBook(BookDetailBean detailBean);
    /**
     * The overload that takes a BookDetailBean returns the stored SReaderBook, while this one,
     * taking a Book, reports only whether it succeeded.
     */
    protected abstract boolean add2SReaderBook(Book book);
    protected abstract boolean insertOrUpdateSReaderBook(SReaderBook book);
    protected abstract SReaderBook updatePirateBook(SReaderBook book);
    protected abstract boolean addNewSReaderBook(SReaderBook book);
    protected abstract List<SReaderBook> saveLocalBook(List<ScanFileInfo> bookInfos);
    protected abstract List<SReaderBook> updateLocalBook(List<SReaderBook> localBooks);
    protected abstract List<SReaderBook> savePirateBook(List<SReaderBook> list);
    protected abstract boolean updateServerPirateBook(List<PirateBookBean> pirateBeans);
    protected abstract boolean saveServerPirateBook(List<PirateBookBean> pirateBeans);
    protected abstract boolean saveServerBook2SReader(List<BookBaseBean> serverBooks);
    protected abstract boolean updateServerBook2Reader(List<BookBaseBean> list);
    protected abstract boolean removeOthersBook(List<Long> list);
    protected abstract List<SReaderBook> giveUserBookForFree(String uid, List<SReaderBook> list);
    protected abstract void removeSReaderBook(long bookId);
    protected abstract void removeSReaderBooks(List<Long> bookIds);
    /**
     * Takes a FileInfoSet that the caller has built, unlike the file-id createBook, which builds
     * its own.
     */
    protected abstract Map<Long, DbBook> loadBooks(FileInfoSet fileInfos, boolean existing);
    protected abstract void setExistingFlag(Collection<DbBook> books, boolean flag);
    protected abstract void updateBookInfo(long id, long fileId, String encoding, String language, String title, String author);
    protected abstract long insertBookInfo(ZLFile file, String encoding, String language, String title, String author);
    protected abstract String listAuthors(long bookId);
    protected abstract void deleteAllBookTags(long bookId);
    protected abstract void saveBookTagInfo(long bookId, Tag tag);
    protected abstract List<Tag> listTags(long bookId);
    protected abstract List<Label> listLabels(long bookId);
    protected abstract List<String> listLabels();
    protected abstract void deleteAllBookUids(long bookId);
    protected abstract void saveBookUid(long bookId, UID uid);
    protected abstract List<UID> listUids(long bookId);
    protected abstract Long bookIdByUid(UID uid);
    protected abstract void saveBookSeriesInfo(long bookId, SeriesInfo seriesInfo);
    protected abstract SeriesInfo getSeriesInfo(long bookId);
    protected abstract void removeFileInfo(long fileId);
    protected abstract void saveFileInfo(FileInfo fileInfo);
    protected abstract Collection<FileInfo> loadFileInfos();
    protected abstract Collection<FileInfo> loadFileInfos(ZLFile file);
    protected abstract Collection<FileInfo> loadFileInfos(long fileId);
    protected abstract void addLabel(long bookId, Label label);
    protected abstract void removeLabel(long bookId, Label label);
    protected abstract void updateBookTime(long bookId);
    protected abstract List<Bookmark> loadBookmarks(BookmarkQuery query);
    protected abstract List<HighlightingStyle> loadStyles();
    protected abstract void saveStyle(HighlightingStyle style);
    protected abstract long saveBookmark(Bookmark bookmark);
    protected abstract void deleteBookmark(Bookmark mark);
    protected abstract List<String> deletedBookmarkUids();
    protected abstract void purgeBookmarks(List<String> uids);
    protected abstract void saveServerBookMarks(Book book, BookMarkListBean bean);
    protected abstract Bookmark containBookMark(long bid, long cid, int start, int end);
    protected abstract ZLTextFixedPosition.WithTimestamp getStoredPosition(Book book);
    protected abstract void storePosition(Book book, ZLTextPosition position);
    protected abstract void addVisitedHyperlink(long bookId, String hyperlinkId);
    protected abstract Collection<String> loadVisitedHyperlinks(long bookId);
    protected abstract void saveBookProgress(long bookId, RationalNumber progress);
    protected abstract void delBookProgress(List<Long> ids);
    protected abstract RationalNumber getProgress(long bookId);
    /**
     * getHash and setHash are the only operations declared to throw NotAvailable, so every caller
     * of these two must handle that checked exception.
     */
    protected abstract String getHash(long bookId, long size) throws NotAvailable;
    protected abstract void setHash(long bookId, String hash) throws NotAvailable;
    protected abstract List<Long> bookIdsByHash(String hash);
    protected abstract void deleteBook(long bookId);
    protected abstract String getOptionValue(String name);
    protected abstract void setOptionValue(String name, String value);
    protected abstract ChapterBook loadChapter(long bookId, long chapterId);
    protected abstract List<ChapterBook> loadAllChapter(long bookId);
    /**
     * The start of the range is a long and its size an int.
     */
    protected abstract List<ChapterBook> loadSomeChapter(long bookId, long start, int size);
    protected abstract boolean removeChapter(long bookId, long cid);
    protected abstract boolean removeAllChapter(long bookId);
    protected abstract boolean saveServerChapters(long bookId, ChapterCatalogBean bean);
    protected abstract boolean saveLocalChapters(long bookId, List<ChapterBook> chapters);
    protected abstract void updateChapter(long bookId, ChapterBook book);
    protected abstract void resetChapterState();
    protected abstract DbBook loadBook(long bookId);
    /**
     * Takes both a file id and the ZLFile itself.
     */
    protected abstract DbBook loadBookByFile(long fileId, ZLFile file);
}
