/*
 * Declares the operations of a collection of books of a type B, covering queries over books,
 * authors, tags and series, shelf records held as SReaderBook, bookmarks, reading positions,
 * hashes and highlighting styles. It also gives access to the chapter collection and the format
 * plugins, and lets listeners follow changes. Callers can check status() to see whether loading
 * has finished before they trust the query results.
 */
package org.geometerplus.fbreader.book;

import java.util.List;
import java.util.Set;

import org.geometerplus.fbreader.formats.PluginCollection;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

import sogou.mobile.sreader.otherActivity.ScanFileInfo;

import sreader.sogou.mobile.base.util.ObservableCollection.CollectionListener;
import sreader.sogou.mobile.network.BookBaseBean;
import sreader.sogou.mobile.network.BookDetailBean;
import sreader.sogou.mobile.network.BookMarkListBean;
import sreader.sogou.mobile.network.PirateBookBean;

/** The shelf's book collection: books, shelf records, bookmarks, positions and styles. */
public interface IBookCollection<B extends AbstractBook> {
    /** Whether the collection has finished reading its books. */
    enum Status {
        /**
         * IsComplete is true for both Succeeded and Failed, so it shows only that loading has
         * ended; callers must check for Failed on their own to tell a finished load from a failed
         * one.
         */
        NotStarted(false), Started(false), Succeeded(true), Failed(true);

        public final boolean IsComplete;

        Status(boolean complete) {
            IsComplete = complete;
        }
    }

    /** A book format the collection can open, and whether it is turned on. */
    final class FormatDescriptor {
        public final String Id;
        public final String Name;
        public final boolean IsActive;

        /**
         * A plain holder of a format's id, display name and whether it is turned on.
         */
        public FormatDescriptor(String id, String name, boolean isActive) {
            Id = id;
            Name = name;
            IsActive = isActive;
        }
    }

    int size();
    Status status();
    /**
     * The filter, page size and page number all come in one BookQuery, and titles() takes its
     * query the same way.
     */
    List<B> books(BookQuery query);
    boolean hasBooks(Filter filter);
    List<B> recentlyOpenedBooks(int limit);
    B getRecentBook(int index);
    B getBookByFile(String path);
    B getBookById(long id);
    B getBookByUid(UID uid);
    B getBookByHash(String hash);
    List<String> authors();
    List<Tag> tags();
    boolean hasSeries();
    List<String> series();
    List<String> titles(BookQuery query);
    B createBook(long id, String uri, String title, String author, String bookIntroUrl);
    List<String> firstTitleLetters();
    boolean saveBook(B book);
    /**
     * Takes the same deleteFromDisk flag as removeBook, so a caller can ask first with exactly the
     * arguments it will then remove with.
     */
    boolean canRemoveBook(B book, boolean deleteFromDisk);
    void removeBook(B book, boolean deleteFromDisk);
    /**
     * Shelf books can be removed in two ways: by passing the SReaderBook objects as a set, or by
     * passing their ids as a list.
     */
    void removeSReaderBook(Set<SReaderBook> remove, boolean deleteFromDisk);
    void removeSReaderBooks(List<Long> bids, boolean deleteFromDisk);
    void addToRecentlyOpened(B book);
    void removeFromRecentlyOpened(B book);
    List<String> labels();
    String getHash(B book, boolean force);
    void setHash(B book, String hash);
    ZLTextFixedPosition.WithTimestamp getStoredPosition(B book);
    void storePosition(B book, ZLTextPosition position);
    boolean isHyperlinkVisited(B book, String linkId);
    void markHyperlinkAsVisited(B book, String linkId);
    String getCoverUrl(B book);
    String getDescription(B book);
    List<Bookmark> bookmarks(BookmarkQuery query);
    void saveBookmark(Bookmark bookmark);
    void deleteBookmark(Bookmark bookmark);
    List<String> deletedBookmarkUids();
    void purgeBookmarks(List<String> uids);
    void saveServerBookMarks(B book, BookMarkListBean data);
    /**
     * Takes a book id, a chapter id and a start and end offset, the same arguments as
     * BooksDatabase.containBookMark.
     */
    Bookmark isContainBookMark(long bookId, long chapter, int start, int end);
    HighlightingStyle getHighlightingStyle(int styleId);
    List<HighlightingStyle> highlightingStyles();
    void saveHighlightingStyle(HighlightingStyle style);
    int getDefaultHighlightingStyleId();
    void setDefaultHighlightingStyleId(int styleId);
    void rescan(String path);
    IChapterCollection<ChapterBook> getChapterCollection();
    /**
     * Both shelf loads take a resetLimit flag alongside the query.
     */
    List<SReaderBook> loadRecentlySReaderOpenedBook(boolean resetLimit);
    List<SReaderBook> loadSReaderBook(SReaderBookQuery query, boolean resetLimit);
    /**
     * The shelf's cached books come back in two lists, the visible ones and the invisible ones.
     */
    List<SReaderBook> getVisibleCacheBooks();
    List<SReaderBook> getInVisibleCacheBooks();
    SReaderBook saveSingleBook2SReader(BookDetailBean book);
    SReaderBook saveNewSReaderBook(SReaderBook book);
    SReaderBook savePirateBook(SReaderBook sReaderBook);
    List<SReaderBook> savePirateBooks(List<SReaderBook> bookList);
    boolean updateServerPirateBooks(List<PirateBookBean> bookList);
    boolean saveServerPirateBooks(List<PirateBookBean> bookList);
    boolean saveServerBook2SReader(List<BookBaseBean> bookList);
    boolean updateServerBook2Reader(List<BookBaseBean> bookList);
    List<SReaderBook> saveLocalBook2SReader(List<ScanFileInfo> bookList);
    /**
     * Takes and returns lists of SReaderBook; BookUtil.syncShelf wraps the result of this method
     * in an Observable.
     */
    List<SReaderBook> updateLocalBook(List<SReaderBook> bookList);
    boolean insertOrUpdateSReader(SReaderBook book);
    SReaderBook getCacheBook(long bid);
    SReaderBook updatePirateBook(SReaderBook sReaderBook);
    void delBookProgress(List<Long> needDelBookProgress);
    void delInvisibleBookChapter(List<Long> needDelBid);
    void reset();
    void removeOthersBook(List<Long> titleBids);
    void resetChapterState();
    /**
     * Takes a user id with the shelf list and returns a list, matching
     * BooksDatabase.giveUserBookForFree.
     */
    List<SReaderBook> giveUserBookForFree(String userId, List<SReaderBook> oldSReaderList);
    /**
     * Listeners are added and removed in pairs through these two methods.
     */
    void addBookCollectionListener(CollectionListener listener);
    void delBookCollectionListener(CollectionListener listener);
    List<FormatDescriptor> formats();
    /**
     * Takes the ids of the formats to turn on and reports with a boolean whether the change was
     * made.
     */
    boolean setActiveFormats(List<String> ids);
    PluginCollection getPluginCollection();
}
