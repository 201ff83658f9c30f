/*
 * Most queries reload every book from the database on each call and then filter, sort or
 * deduplicate in memory. Nothing is cached except the recently opened list, which is the only
 * state this object changes and which is guarded by its lock. Every other call forwards to the
 * BooksDatabase singleton, and bookmarks, styles, shelf records and pirate-book records pass
 * straight through. File-backed books (DbBook) are found by a file id from a FileInfoSet built for
 * that call, while shelf books are keyed by bid.
 */
package org.geometerplus.fbreader.book;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.geometerplus.fbreader.formats.PluginCollection;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

import sogou.mobile.sreader.otherActivity.ScanFileInfo;

import sreader.sogou.mobile.network.BookBaseBean;
import sreader.sogou.mobile.network.BookDetailBean;
import sreader.sogou.mobile.network.BookMarkListBean;
import sreader.sogou.mobile.network.PirateBookBean;

/**
 * The book collection over the books database: shelf records (SReaderBook), book files (DbBook),
 * bookmarks, reading positions and highlighting styles. BookCollectionShadow is its only user.
 */
public class BookCollection {
    private static final String DEFAULT_STYLE_OPTION = "defaultHighlightingStyle";

    private final BooksDatabase myDatabase;
    /**
     * Created here but only handed out through getChapterCollection.
     */
    private final IChapterCollection<ChapterBook> myChapterCollection;
    /**
     * Most recent first, in memory only, so it starts empty for each new instance and after reset.
     */
    private final LinkedList<DbBook> myRecentBooks = new LinkedList<DbBook>();

    public BookCollection(Context context, List<String> bookDirectories) {
        myDatabase = SQLiteBooksDatabase.Instance(context);
        myChapterCollection = new ChapterCollection(context);
    }

    private List<DbBook> allBooks() {
        // Every call loads all books afresh with true; rescan calls loadBooks with false instead.
        return new ArrayList<DbBook>(myDatabase.loadBooks(new FileInfoSet(myDatabase), true).values());
    }

    public int size() {
        return allBooks().size();
    }

    public IBookCollection.Status status() {
        // Always Succeeded; nothing here tracks a build in progress.
        return IBookCollection.Status.Succeeded;
    }

    public List<DbBook> books(BookQuery query) {
        final List<DbBook> matching = new ArrayList<DbBook>();
        for (DbBook book : allBooks()) {
            // A null filter matches every book.
            if (query.Filter == null || query.Filter.matches(book)) {
                matching.add(book);
            }
        }
        // Page counts from 0. Example: 25 matches, Limit 10, Page 2 give from = min(25, 20) = 20
        // and the books 20 to min(25, 30) = 25, five of them; Page 3 gives from 25 and an empty
        // list.
        final int from = Math.min(matching.size(), query.Limit * query.Page);
        return matching.subList(from, Math.min(matching.size(), from + query.Limit));
    }

    public boolean hasBooks(Filter filter) {
        for (DbBook book : allBooks()) {
            if (filter.matches(book)) {
                return true;
            }
        }
        return false;
    }

    public synchronized List<DbBook> recentlyOpenedBooks(int limit) {
        // A copy taken under the lock; a limit above the size returns the whole list.
        return new ArrayList<DbBook>(myRecentBooks.subList(0, Math.min(limit, myRecentBooks.size())));
    }

    public synchronized DbBook getRecentBook(int index) {
        // An index past the end gives null.
        return index < myRecentBooks.size() ? myRecentBooks.get(index) : null;
    }

    public DbBook getBookByFile(String path) {
        final ZLFile file = ZLFile.createFileByPath(path);
        // A path that ZLFile can't resolve gives null; otherwise the book is looked up by the
        // file's id in a fresh FileInfoSet.
        return file == null ? null : myDatabase.loadBookByFile(new FileInfoSet(myDatabase, file).getId(file), file);
    }

    public DbBook getBookById(long id) {
        return myDatabase.loadBook(id);
    }

    public List<SReaderBook> getSreaderBookById(long bid) {
        return myDatabase.getSreaderBookById(bid);
    }

    public DbBook getBookByUid(UID uid) {
        // No stored id for the uid gives null.
        final Long id = myDatabase.bookIdByUid(uid);
        return id == null ? null : myDatabase.loadBook(id);
    }

    public DbBook getBookByHash(String hash) {
        // Several ids can share a hash; the first that still loads is returned, and null if none
        // does.
        for (long id : myDatabase.bookIdsByHash(hash)) {
            final DbBook book = myDatabase.loadBook(id);
            if (book != null) {
                return book;
            }
        }
        return null;
    }

    public List<String> authors() {
        // A TreeSet sorts and removes duplicates; each book's authors come back as one string, so
        // that whole string is the unit, not single names.
        final TreeSet<String> authors = new TreeSet<String>();
        for (DbBook book : allBooks()) {
            final String a = myDatabase.listAuthors(book.getId());
            if (a != null && a.length() > 0) {
                authors.add(a);
            }
        }
        return new ArrayList<String>(authors);
    }

    public List<Tag> tags() {
        final List<Tag> tags = new ArrayList<Tag>();
        for (DbBook book : allBooks()) {
            final List<Tag> bookTags = myDatabase.listTags(book.getId());
            if (bookTags != null) {
                for (Tag t : bookTags) {
                    // Deduplicated by a linear contains check, which keeps first-seen order,
                    // unlike the sorted authors and series.
                    if (!tags.contains(t)) {
                        tags.add(t);
                    }
                }
            }
        }
        return tags;
    }

    public boolean hasSeries() {
        return !series().isEmpty();
    }

    public List<String> series() {
        final TreeSet<String> series = new TreeSet<String>();
        for (DbBook book : allBooks()) {
            final SeriesInfo info = myDatabase.getSeriesInfo(book.getId());
            if (info != null) {
                series.add(info.Series.getTitle());
            }
        }
        return new ArrayList<String>(series);
    }

    public List<String> titles(BookQuery query) {
        final List<String> titles = new ArrayList<String>();
        for (DbBook book : books(query)) {
            titles.add(book.getTitle());
        }
        return titles;
    }

    public List<String> firstTitleLetters() {
        final TreeSet<String> letters = new TreeSet<String>();
        for (DbBook book : allBooks()) {
            final String title = book.getTitle();
            if (title != null && title.length() > 0) {
                // Uppercased in the default locale, so titles starting in lower and upper case
                // share one letter.
                letters.add(title.substring(0, 1).toUpperCase());
            }
        }
        return new ArrayList<String>(letters);
    }

    /** Stores a book file's record; a book with no file can't be stored. */
    public boolean saveBook(DbBook book) {
        if (book.File == null) {
            return false;
        }
        // An existing record keeps its id and is updated to point at this file; a new record takes
        // the id the database returns, written back into the book.
        final long fileId = new FileInfoSet(myDatabase, book.File).getId(book.File);
        if (myDatabase.loadBook(book.getId()) != null) {
            myDatabase.updateBookInfo(book.getId(), fileId, book.myEncoding, book.myLanguage, book.getTitle(), book.myAuthors);
        } else {
            book.myId = myDatabase.insertBookInfo(book.File, book.myEncoding, book.myLanguage, book.getTitle(), book.myAuthors);
        }
        return true;
    }

    public boolean canRemoveBook(DbBook book, boolean deleteFromDisk) {
        // Removing only the record is always allowed; deleting from disk also needs a writable
        // file.
        return !deleteFromDisk || (book.File != null && new File(book.File.getPath()).canWrite());
    }

    public synchronized void removeBook(DbBook book, boolean deleteFromDisk) {
        // The list's own remove goes by equals, while removeFromRecentlyOpened compares ids.
        myRecentBooks.remove(book);
        myDatabase.deleteBook(book.getId());
        if (deleteFromDisk && book.File != null) {
            new File(book.File.getPath()).delete();
        }
    }

    public void removeSReaderBook(Set<SReaderBook> remove, boolean deleteFromDisk) {
        final List<Long> bids = new ArrayList<Long>();
        for (SReaderBook book : remove) {
            // Only the bids are passed on; two books sharing a bid give that bid twice.
            bids.add(book.bid);
        }
        removeSReaderBooks(bids, deleteFromDisk);
    }

    public void removeSReaderBooks(List<Long> bids, boolean deleteFromDisk) {
        myDatabase.removeSReaderBooks(bids);
    }

    public synchronized void addToRecentlyOpened(DbBook book) {
        // Removing by id first keeps one entry per book, so reopening a book moves it to the
        // front.
        removeFromRecentlyOpened(book);
        myRecentBooks.addFirst(book);
    }

    public synchronized void removeFromRecentlyOpened(DbBook book) {
        // Every entry with that id is removed, not just the first.
        for (java.util.Iterator<DbBook> it = myRecentBooks.iterator(); it.hasNext(); ) {
            if (it.next().getId() == book.getId()) {
                it.remove();
            }
        }
    }

    public List<String> labels() {
        return myDatabase.listLabels();
    }

    /** The stored hash of the book's file; computed and stored when missing or forced. */
    public String getHash(DbBook book, boolean force) {
        if (book.File == null) {
            return null;
        }
        try {
            // force skips the stored value; otherwise the database is asked for a hash matching
            // the file's modification time, and null means there is none to use.
            String hash = force ? null : myDatabase.getHash(book.getId(), new File(book.File.getPath()).lastModified());
            if (hash == null) {
                // Example: a file at /a/b.txt of 1200 bytes hashes the text "/a/b.txt:1200", so
                // the value follows only the path and the size.
                hash = sreader.sogou.mobile.base.util.ScreenUtils.md5(book.File.getPath() + ":" + book.File.size());
                myDatabase.setHash(book.getId(), hash);
            }
            return hash;
        } catch (BooksDatabase.NotAvailable e) {
            return null;
        }
    }

    public void setHash(DbBook book, String hash) {
        try {
            myDatabase.setHash(book.getId(), hash);
        } catch (BooksDatabase.NotAvailable e) {
            // the store can't keep it now; the next getHash computes it again
        }
    }

    public ZLTextFixedPosition.WithTimestamp getStoredPosition(Book book) {
        return myDatabase.getStoredPosition(book);
    }

    public void storePosition(Book book, ZLTextPosition position) {
        // A null position is skipped, leaving the stored one in place.
        if (position != null) {
            myDatabase.storePosition(book, position);
        }
    }

    public boolean isHyperlinkVisited(DbBook book, String linkId) {
        return myDatabase.loadVisitedHyperlinks(book.getId()).contains(linkId);
    }

    public void markHyperlinkAsVisited(DbBook book, String linkId) {
        myDatabase.addVisitedHyperlink(book.getId(), linkId);
    }

    /** Shelf books keep their cover and description; a file book's come from its shelf record. */
    public String getCoverUrl(DbBook book) {
        final List<SReaderBook> list = myDatabase.getSreaderBookById(book.getId());
        // Only the first shelf record with this id counts; none gives null.
        return list.isEmpty() ? null : list.get(0).coverUrl;
    }

    public String getDescription(DbBook book) {
        final List<SReaderBook> list = myDatabase.getSreaderBookById(book.getId());
        return list.isEmpty() ? null : list.get(0).description;
    }

    public List<Bookmark> bookmarks(BookmarkQuery query) {
        return myDatabase.loadBookmarks(query);
    }

    public void saveBookmark(Bookmark bookmark) {
        myDatabase.saveBookmark(bookmark);
    }

    public void deleteBookmark(Bookmark bookmark) {
        myDatabase.deleteBookmark(bookmark);
    }

    public List<String> deletedBookmarkUids() {
        return myDatabase.deletedBookmarkUids();
    }

    public void purgeBookmarks(List<String> uids) {
        myDatabase.purgeBookmarks(uids);
    }

    public void saveServerBookMarks(Book book, BookMarkListBean data) {
        myDatabase.saveServerBookMarks(book, data);
    }

    public Bookmark isContainBookMark(long bookId, long chapter, int start, int end) {
        return myDatabase.containBookMark(bookId, chapter, start, end);
    }

    public HighlightingStyle getHighlightingStyle(int styleId) {
        for (HighlightingStyle style : myDatabase.loadStyles()) {
            // Styles are loaded fresh and scanned; an unknown id gives null.
            if (style.Id == styleId) {
                return style;
            }
        }
        return null;
    }

    public List<HighlightingStyle> highlightingStyles() {
        return myDatabase.loadStyles();
    }

    public void saveHighlightingStyle(HighlightingStyle style) {
        myDatabase.saveStyle(style);
    }

    public int getDefaultHighlightingStyleId() {
        try {
            // An absent or non-numeric option falls back to style 1.
            return Integer.parseInt(myDatabase.getOptionValue(DEFAULT_STYLE_OPTION));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public void setDefaultHighlightingStyleId(int styleId) {
        myDatabase.setOptionValue(DEFAULT_STYLE_OPTION, String.valueOf(styleId));
    }

    /** Marks the stored books under path that no longer exist on disk, and those that do. */
    public void rescan(String path) {
        final List<DbBook> gone = new ArrayList<DbBook>();
        final List<DbBook> present = new ArrayList<DbBook>();
        // The path test is a string prefix: with path "/sd/books", "/sd/books2/a.txt" also counts;
        // present comes from loadBooks with false, gone from allBooks.
        for (DbBook book : myDatabase.loadBooks(new FileInfoSet(myDatabase), false).values()) {
            if (book.File != null && book.File.getPath().startsWith(path) && book.File.exists()) {
                present.add(book);
            }
        }
        for (DbBook book : allBooks()) {
            if (book.File != null && book.File.getPath().startsWith(path) && !book.File.exists()) {
                gone.add(book);
            }
        }
        // Each list gets its flag in one call, even when it is empty.
        myDatabase.setExistingFlag(gone, false);
        myDatabase.setExistingFlag(present, true);
    }

    public IChapterCollection<ChapterBook> getChapterCollection() {
        return myChapterCollection;
    }

    public List<SReaderBook> loadRecentlySReaderOpenedBook(boolean resetLimit) {
        return myDatabase.loadRecentlySReaderOpenedBook();
    }

    public List<SReaderBook> loadSReaderBook(SReaderBookQuery query, boolean resetLimit) {
        return myDatabase.loadSReaderBook(query);
    }

    public SReaderBook saveSingleBook2SReader(BookDetailBean book) {
        return myDatabase.add2SReaderBook(book);
    }

    public SReaderBook saveNewSReaderBook(SReaderBook book) {
        // Null when the database refuses the insert, else the same object that was passed in.
        return myDatabase.addNewSReaderBook(book) ? book : null;
    }

    public SReaderBook savePirateBook(SReaderBook book) {
        final List<SReaderBook> saved = myDatabase.savePirateBook(Collections.singletonList(book));
        // Saved as a one-book list; a null or empty result gives null.
        return saved == null || saved.isEmpty() ? null : saved.get(0);
    }

    public List<SReaderBook> savePirateBooks(List<SReaderBook> books) {
        return myDatabase.savePirateBook(books);
    }

    public boolean updateServerPirateBooks(List<PirateBookBean> books) {
        return myDatabase.updateServerPirateBook(books);
    }

    public boolean saveServerPirateBooks(List<PirateBookBean> books) {
        return myDatabase.saveServerPirateBook(books);
    }

    public boolean saveServerBook2SReader(List<BookBaseBean> books) {
        return myDatabase.saveServerBook2SReader(books);
    }

    public boolean updateServerBook2Reader(List<BookBaseBean> books) {
        return myDatabase.updateServerBook2Reader(books);
    }

    public List<SReaderBook> saveLocalBook2SReader(List<ScanFileInfo> books) {
        return myDatabase.saveLocalBook(books);
    }

    public List<SReaderBook> updateLocalBook(List<SReaderBook> books) {
        return myDatabase.updateLocalBook(books);
    }

    public boolean insertOrUpdateSReader(SReaderBook book) {
        return myDatabase.insertOrUpdateSReaderBook(book);
    }

    public SReaderBook updatePirateBook(SReaderBook book) {
        return myDatabase.updatePirateBook(book);
    }

    public void delBookProgress(List<Long> bids) {
        myDatabase.delBookProgress(bids);
    }

    /** Drops the stored chapters of the given books. */
    public void delInvisibleBookChapter(List<Long> bids) {
        for (long bid : bids) {
            // One removal call per bid, in list order.
            myDatabase.removeAllChapter(bid);
        }
    }

    public synchronized void reset() {
        // Clears only the in-memory recent list; stored data stays.
        myRecentBooks.clear();
    }

    public void removeOthersBook(List<Long> bids) {
        myDatabase.removeOthersBook(bids);
    }

    public void resetChapterState() {
        myDatabase.resetChapterState();
    }

    public List<SReaderBook> giveUserBookForFree(String userId, List<SReaderBook> books) {
        return myDatabase.giveUserBookForFree(userId, books);
    }

    public List<IBookCollection.FormatDescriptor> formats() {
        final List<IBookCollection.FormatDescriptor> formats = new ArrayList<IBookCollection.FormatDescriptor>();
        for (String f : PluginCollection.FORMATS) {
            // Each known format id, with its uppercased name and whether the plugin collection has
            // it active.
            formats.add(new IBookCollection.FormatDescriptor(f, f.toUpperCase(), PluginCollection.Instance().isActive(f)));
        }
        return formats;
    }

    public boolean setActiveFormats(List<String> ids) {
        return PluginCollection.Instance().setActive(ids);
    }

    public PluginCollection getPluginCollection() {
        return PluginCollection.Instance();
    }
}
