/*
 * Wraps a BookCollection in a process-wide singleton that converts between Book and DbBook. It
 * also keeps two in-memory caches of SReaderBook records beside the database. Visible books sit in
 * an observable list whose listener re-sorts it after additions, and invisible books sit in a
 * plain list loaded lazily on first request. Write methods generally persist through the wrapped
 * collection and then update the matching cache, using remove-then-add to refresh an entry. Most
 * read methods delegate and convert any DbBook results to Book.
 */
package org.geometerplus.fbreader.book;

import android.content.Context;
import android.os.RemoteException;

import com.dodola.rocoo.Hack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.formats.PluginCollection;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

import sogou.mobile.sreader.otherActivity.ScanFileInfo;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.util.ObservableCollection;
import sreader.sogou.mobile.base.util.ObservableCollection.CollectionListener;
import sreader.sogou.mobile.network.BookBaseBean;
import sreader.sogou.mobile.network.BookDetailBean;
import sreader.sogou.mobile.network.BookMarkListBean;
import sreader.sogou.mobile.network.PirateBookBean;

public class BookCollectionShadow extends AbstractBookCollection<Book> {
	/**
	 * Created lazily by Instance() and dropped by reset(boolean).
	 */
	private static BookCollectionShadow mInstance = null;
	private volatile BookCollection mCollection;
    private volatile Context myContext;
	
	/**
	 * Cache of visible books; collectionListener keeps it sorted by SReaderBook's natural order
	 * after additions.
	 */
	private ObservableCollection<SReaderBook, List> mSReaderCollection;
	
	/**
	 * Set after invisible books are loaded, so getInVisibleCacheBooks queries storage once until
	 * reset() clears the flag.
	 */
	public boolean isLoadedInvisibleBook = false;
	private List<SReaderBook> mInVisibleBooks;

	/**
	 * Field initializers, including collectionListener, run before this body, so resetInternal
	 * attaches a non-null listener.
	 */
	private BookCollectionShadow(Context context) {
		myContext = context;
		resetInternal(true);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Builds the instance from the application context on first call; the synchronized modifier
	 * keeps concurrent first calls from creating two.
	 */
	public static synchronized BookCollectionShadow Instance() {
		if (mInstance == null) {
			mInstance = new BookCollectionShadow(SRApp.getApplication());
		}
		return mInstance;
	}

	/**
	 * Only drops the shared reference. The next Instance() call builds a new object with fresh
	 * caches and a new BookCollection, while holders of the old one keep using it.
	 */
	public static synchronized void reset(boolean addListener) {
        mInstance = null;
	}

	/**
	 * Creates the visible cache with the sorting listener, a BookCollection over the paths from
	 * Paths.bookPath(), and an empty invisible cache.
	 */
	private void resetInternal(boolean addListener) {
        mSReaderCollection = new ObservableCollection<SReaderBook, List>(
                new ArrayList<SReaderBook>());
        mSReaderCollection.setListener(collectionListener);
        List<String> list = Paths.bookPath();
        mCollection = new BookCollection(myContext, list);
		mInVisibleBooks = new ArrayList<SReaderBook>();
	}
	
	/**
	 * Sorts the visible list in place; any exception from the sort is ignored, so an addition
	 * never fails because of ordering.
	 */
	private void sortBooks() {
        try {
            Collections.sort(mSReaderCollection.getDelegate());
        } catch (final Exception ignored) {}
	}
	
	/**
	 * Lets listCall run a list-returning collection call with one shared fallback.
	 */
	private interface ListCallable<T> {
    	public List<T> call() throws RemoteException;
    }

	@Override
	public synchronized int size() {
		return mCollection.size();
	}

	@Override
	public synchronized IBookCollection.Status status() {
		return mCollection.status();
	}

	/**
	 * Each DbBook from the wrapped collection is converted to a Book through convertDBBook2Book.
	 */
	@Override
	public List<Book> books(BookQuery query) {
        return convertDBBook2Book(mCollection.books(query));
	}

	@Override
	public synchronized boolean hasBooks(Filter filter) {
		return mCollection.hasBooks(filter);
	}

	@Override
	public List<Book> recentlyOpenedBooks(int limit) {
        return convertDBBook2Book(mCollection.recentlyOpenedBooks(limit));
	}

	@Override
	public synchronized Book getRecentBook(int index) {
        return convertDBBook2Book(mCollection.getRecentBook(index));
	}

	@Override
	public synchronized Book getBookByFile(String path) {
        return convertDBBook2Book(mCollection.getBookByFile(path));
	}

	@Override
	public synchronized Book getBookById(long id) {
        return convertDBBook2Book(mCollection.getBookById(id));
	}
	
	/**
	 * Returns the collection's list as is, with no conversion and no caching.
	 */
	public synchronized List<SReaderBook> getSreaderBookById(long bid) {
        return mCollection.getSreaderBookById(bid);
    }

	@Override
	public synchronized Book getBookByUid(UID uid) {
        return convertDBBook2Book(mCollection.getBookByUid(uid));
	}

	@Override
	public synchronized Book getBookByHash(String hash) {
        return convertDBBook2Book(mCollection.getBookByHash(hash));
	}

	@Override
	public List<String> authors() {
		return mCollection.authors();
	}

	@Override
	public List<Tag> tags() {
		return mCollection.tags();
	}

	@Override
	public synchronized boolean hasSeries() {
		return mCollection.hasSeries();
	}

	@Override
	public List<String> series() {
		return mCollection.series();
	}

	@Override
	public List<String> titles(BookQuery query) {
		return mCollection.titles(query);
	}

    @Override
    public Book createBook(long id, String uri, String title, String author, String bookIntroUrl) {
        return new Book(id, uri.substring("file://".length()), title, author, bookIntroUrl, BookType.LOCAL_UNKOWN);
    }
	
		
	@Override
	public List<String> firstTitleLetters() {
		return mCollection.firstTitleLetters();
	}

	@Override
	public synchronized boolean saveBook(Book book) {
		return mCollection.saveBook(book.convert2DBBook());
	}

	@Override
	public synchronized boolean canRemoveBook(Book book, boolean deleteFromDisk) {
		return mCollection.canRemoveBook(book.convert2DBBook(), deleteFromDisk);
	}

	@Override
	public synchronized void removeBook(Book book, boolean deleteFromDisk) {
		mCollection.removeBook(book.convert2DBBook(), deleteFromDisk);
	}
	
	/**
	 * Deletes from storage first, then drops the same objects from the visible cache; the
	 * invisible cache is unchanged.
	 */
	@Override
	public void removeSReaderBook(final Set<SReaderBook> remove,
			boolean deleteFromDisk) {
		mCollection.removeSReaderBook(remove, deleteFromDisk);
		mSReaderCollection.removeAll(remove);
	}

	/**
	 * Visible-cache entries are matched through a new SReaderBook built from each bid, so removal
	 * depends on how SReaderBook defines equality.
	 */
	@Override
	public void removeSReaderBooks(final List<Long> bids,
			boolean deleteFromDisk) {
		mCollection.removeSReaderBooks(bids, deleteFromDisk);
		for (Long bid : bids) {
			mSReaderCollection.remove(new SReaderBook(bid.longValue()));
		}
	}

	@Override
	public synchronized void addToRecentlyOpened(Book book) {
		mCollection.addToRecentlyOpened(book.convert2DBBook());
	}

	@Override
	public synchronized void removeFromRecentlyOpened(Book book) {
		mCollection.removeFromRecentlyOpened(book.convert2DBBook());
	}

	@Override
	public List<String> labels() {
		// listCall turns a missing collection or any thrown error into an empty list.
		return listCall(new ListCallable<String>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public List<String> call() throws RemoteException {
				return mCollection.labels();
			}
		});
	}

	@Override
	public String getHash(Book book, boolean force) {
		return mCollection.getHash(book.convert2DBBook(), force);
	}

	@Override
	public void setHash(Book book, String hash) {
		mCollection.setHash(book.convert2DBBook(), hash);
	}

	@Override
	public synchronized ZLTextFixedPosition.WithTimestamp getStoredPosition(Book book) {
		return mCollection.getStoredPosition(book);
	}

	@Override
	public synchronized void storePosition(Book book, ZLTextPosition position) {
		mCollection.storePosition(book, position);
	}

	@Override
	public synchronized boolean isHyperlinkVisited(Book book, String linkId) {
		return mCollection.isHyperlinkVisited(book.convert2DBBook(), linkId);
	}

	@Override
	public synchronized void markHyperlinkAsVisited(Book book, String linkId) {
		mCollection.markHyperlinkAsVisited(book.convert2DBBook(), linkId);
	}

	@Override
	public String getCoverUrl(Book book) {
		return mCollection.getCoverUrl(book.convert2DBBook());
	}

	@Override
	public String getDescription(Book book) {
		return mCollection.getDescription(book.convert2DBBook());
	}

	@Override
	public List<Bookmark> bookmarks(BookmarkQuery query) {
		return mCollection.bookmarks(query);
	}

	@Override
	public synchronized void saveBookmark(Bookmark bookmark) {
		mCollection.saveBookmark(bookmark);
	}

	@Override
	public synchronized void deleteBookmark(Bookmark bookmark) {
		mCollection.deleteBookmark(bookmark);
	}

	@Override
	public synchronized List<String> deletedBookmarkUids() {
		return listCall(new ListCallable<String>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public List<String> call() throws RemoteException {
				return mCollection.deletedBookmarkUids();
			}
		});
	}

	@Override
	public void purgeBookmarks(List<String> uids) {
		mCollection.purgeBookmarks(uids);
	}

	@Override
	public void saveServerBookMarks(Book book, BookMarkListBean data) {
		mCollection.saveServerBookMarks(book, data);
	}

	@Override
	public Bookmark isContainBookMark(long bookId, long chapter, int start,
			int end) {
		return mCollection.isContainBookMark(bookId, chapter, start, end);
	}
	
	@Override
	public synchronized HighlightingStyle getHighlightingStyle(int styleId) {
		return mCollection.getHighlightingStyle(styleId);
	}
	
	@Override
	public List<HighlightingStyle> highlightingStyles() {
		return mCollection.highlightingStyles();
	}
	
	@Override
	public synchronized void saveHighlightingStyle(HighlightingStyle style) {
		mCollection.saveHighlightingStyle(style);
	}
	
	@Override
	public int getDefaultHighlightingStyleId() {
		return mCollection.getDefaultHighlightingStyleId();
	}

	@Override
	public void setDefaultHighlightingStyleId(int styleId) {
		mCollection.setDefaultHighlightingStyleId(styleId);
	}

	@Override
	public synchronized void rescan(String path) {
		mCollection.rescan(path);
	}

	@Override
	public IChapterCollection<ChapterBook> getChapterCollection() {
		return mCollection.getChapterCollection();
	}

	@Deprecated
	@Override
	public List<SReaderBook> loadRecentlySReaderOpenedBook(boolean resetLimit) {
        // With resetLimit true, the visible cache is emptied and refilled from recently opened
        // books; otherwise the current cache is returned unchanged.
        if (mSReaderCollection == null || resetLimit) {
            mSReaderCollection.clear();
            mSReaderCollection.addAll(mCollection.loadRecentlySReaderOpenedBook(resetLimit));
        }
		return mSReaderCollection.getDelegate();
	}

	@Override
	public List<SReaderBook> loadSReaderBook(SReaderBookQuery query,
			boolean resetLimit) {
        // Recreates the visible cache with the sorting listener if it is missing.
        if (mSReaderCollection == null) {
            mSReaderCollection = new ObservableCollection<SReaderBook,List> (new ArrayList<SReaderBook>());
            mSReaderCollection.setListener(collectionListener);
        }
        // resetLimit clears only the visible cache; invisible results are always appended.
        if(resetLimit)
        {
            mSReaderCollection.clear();
        }
		// Only rows from this load are returned, not the whole cache. query.IsVisible decides
		// which cache receives them.
		List<SReaderBook> list = mCollection.loadSReaderBook(query, resetLimit);
		if(query.IsVisible)
			mSReaderCollection.addAll(list);
		else
			mInVisibleBooks.addAll(list);
		return list;
	}

	@Override
	public List<SReaderBook> getVisibleCacheBooks() {
		return mSReaderCollection.getDelegate();
	}

	@Override
	public List<SReaderBook> getInVisibleCacheBooks() {
		// On first call, loads invisible books through loadSReaderBook with resetLimit false, so
		// the visible cache is kept. Later calls return the list as is until reset() clears the
		// flag.
		if(!isLoadedInvisibleBook)
		{
			SReaderBookQuery query = new SReaderBookQuery("*", Integer.MAX_VALUE, 0,false);
			loadSReaderBook(query, false);
			isLoadedInvisibleBook = true;
		}
		return mInVisibleBooks;
	}

	@Override
	public SReaderBook saveSingleBook2SReader(BookDetailBean book) {
		// The saved book joins the visible cache only when the collection returns one.
		SReaderBook sreaderBook = mCollection.saveSingleBook2SReader(book);
		if(sreaderBook != null)
			mSReaderCollection.add(sreaderBook);
		return sreaderBook;
	}

	@Override
	public SReaderBook saveNewSReaderBook(SReaderBook book) {
		// A visible book already cached is removed and re-added, which re-sorts it without
		// touching storage; an uncached one is saved and the stored copy is cached. An invisible
		// book is saved only when it is not already cached. The argument itself is returned, not
		// the stored copy.
		if(book.isVisible)
		{
			if(mSReaderCollection.contains(book))
			{
				mSReaderCollection.remove(book);
				mSReaderCollection.add(book);
			}
			else
			{
				SReaderBook sreaderBook = mCollection.saveNewSReaderBook(book);
				if(sreaderBook != null)
					mSReaderCollection.add(sreaderBook);
			}
		}
		else
		{
			if(!mInVisibleBooks.contains(book))
			{
				SReaderBook sreaderBook = mCollection.saveNewSReaderBook(book);
				if(sreaderBook != null)
					mInVisibleBooks.add(sreaderBook);
			}
		}		
		return book;
	}

	@Override
	public SReaderBook savePirateBook(SReaderBook sReaderBook) {
		// A cached book is only re-added; an uncached one is saved, and null is returned if saving
		// yields nothing.
		if(mSReaderCollection.contains(sReaderBook))
		{
			mSReaderCollection.remove(sReaderBook);
			mSReaderCollection.add(sReaderBook);
		}
		else
		{
			SReaderBook book = mCollection.savePirateBook(sReaderBook);
			if(book != null)
				mSReaderCollection.add(book);
			else
				return null;
		}
		return sReaderBook;
	}

	@Override
	public List<SReaderBook> savePirateBooks(List<SReaderBook> bookList) {
		List<SReaderBook> uncachedBooks = new ArrayList<SReaderBook>();
		for (SReaderBook sReaderBook : bookList) {
			if(mSReaderCollection.contains(sReaderBook))
			{
				mSReaderCollection.remove(sReaderBook);
				mSReaderCollection.add(sReaderBook);
			}
			else
			{
				uncachedBooks.add(sReaderBook);
			}
		}
		if (!uncachedBooks.isEmpty()) {
			List<SReaderBook> books = mCollection.savePirateBooks(uncachedBooks);
			if(books != null)
				mSReaderCollection.addAll(books);
		}
		return bookList;
	}

	@Override
	public boolean updateServerPirateBooks(List<PirateBookBean> bookList) {
		return mCollection.updateServerPirateBooks(bookList);
	}

	@Override
	public boolean saveServerPirateBooks(List<PirateBookBean> bookList) {
		return mCollection.saveServerPirateBooks(bookList);
	}

	@Override
	public boolean saveServerBook2SReader(List<BookBaseBean> bookList) {
		return mCollection.saveServerBook2SReader(bookList);
	}

	@Override
	public boolean updateServerBook2Reader(List<BookBaseBean> bookList) {
		return mCollection.updateServerBook2Reader(bookList);
	}

	@Override
	public List<SReaderBook> saveLocalBook2SReader(List<ScanFileInfo> bookList) {
		// Every book the collection reports as saved is appended to the visible cache, which
		// triggers a re-sort.
		List<SReaderBook> books = mCollection.saveLocalBook2SReader(bookList);
		mSReaderCollection.addAll(books);
		return books;
	}

	/**
	 * Updates storage only; neither cache is touched.
	 */
	@Override
	public List<SReaderBook> updateLocalBook(List<SReaderBook> bookList) {
		return mCollection.updateLocalBook(bookList);
	}

	@Override
	public boolean insertOrUpdateSReader(SReaderBook book) {
		// Only on a successful write is the book replaced in the cache matching its isVisible
		// flag; a failed write leaves both caches unchanged.
		boolean result = mCollection.insertOrUpdateSReader(book);
		if(result)
		{
			if(book.isVisible)
			{
				mSReaderCollection.remove(book);
				mSReaderCollection.add(book);				
			}
			else
			{
				mInVisibleBooks.remove(book);
				mInVisibleBooks.add(book);
			}
		}
		return result;
	}

	/**
	 * Linear scan of the visible cache by bid. Invisible books are never found here, and null
	 * means the book is not cached.
	 */
	@Override
	public SReaderBook getCacheBook(long bid) {
		for (SReaderBook book : mSReaderCollection) {
			if(book.bid == bid)
				return book;
		}
		return null;
	}
	
	@Override
	public SReaderBook updatePirateBook(SReaderBook sReaderBook) {
		// On success the old entry is swapped for the returned book; a null result leaves the
		// cache as it was.
		SReaderBook book = mCollection.updatePirateBook(sReaderBook);
		if(book != null)
		{
			mSReaderCollection.remove(sReaderBook);
			mSReaderCollection.add(book);			
		}
		return book;
	}

    @Override
    public void delBookProgress(List<Long> needDelBookProgress) {
        mCollection.delBookProgress(needDelBookProgress);
    }

    @Override
    public void delInvisibleBookChapter(List<Long> needDelBid) {
        mCollection.delInvisibleBookChapter(needDelBid);
    }

	/**
	 * Clears storage-backed state and both caches, and resets the flag so the next
	 * getInVisibleCacheBooks reloads invisible books.
	 */
	@Override
	public void reset() {
        mCollection.reset();
        mSReaderCollection.clear();
        mInVisibleBooks.clear();
        isLoadedInvisibleBook = false;
    }
	
	@Override
    public void removeOthersBook(List<Long> titleBids) {
        List<Long> needDeleteBookIds = new ArrayList<Long>();
        mSReaderCollection.setListener(collectionListener);
        // Removes from the visible cache every book whose userId is not "-1", through the iterator
        // so the loop stays valid. The collected bids are then deleted from storage.
        for (Iterator<SReaderBook> iterator = mSReaderCollection.iterator(); iterator
                .hasNext();) {
            SReaderBook b = iterator.next();
            if (!"-1".equals(b.userId)) {
                iterator.remove();
                needDeleteBookIds.add(b.bid);
            }
		}
        mCollection.removeOthersBook(needDeleteBookIds);
        mSReaderCollection.setListener(collectionListener);
    }

    @Override
    public void resetChapterState() {
        mCollection.resetChapterState();
    }

    @Override
    public List<SReaderBook> giveUserBookForFree(String userId, List<SReaderBook> oldSReaderList) {
        return mCollection.giveUserBookForFree(userId, oldSReaderList);
    }

    /**
     * Re-sorts after single and bulk additions; the removal callbacks do nothing because deleting
     * keeps the remaining order.
     */
    private CollectionListener collectionListener = new CollectionListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void afterDelAll(Collection collection) {
        }

        @Override
        public void afterDel(boolean isOk) {
        }

        @Override
        public void afterAddAll(Collection collection) {
            sortBooks();
        }

        @Override
        public void afterAdd(Object t) {
            sortBooks();
        }
    };
    

    /**
     * Replaces the cache's listener, so the sorting listener stops running until it is set again.
     */
    @Deprecated
	@Override
	public void addBookCollectionListener(CollectionListener listener) {
		mSReaderCollection.setListener(listener);
	}

	/**
	 * Removes whatever listener is set, whatever the argument.
	 */
	@Deprecated
	@Override
	public void delBookCollectionListener(CollectionListener listener) {
		mSReaderCollection.removeListener();
	}

	@Override
	public List<IBookCollection.FormatDescriptor> formats() {
		return mCollection.formats();
	}

	@Override
	public synchronized boolean setActiveFormats(List<String> ids) {
		return mCollection.setActiveFormats(ids);
	}

	@Override
	public PluginCollection getPluginCollection() {
		return mCollection.getPluginCollection();
	}

	/**
	 * Returns an empty list when the collection is absent or the call throws anything, including
	 * Errors.
	 */
	private synchronized <T> List<T> listCall(ListCallable<T> callable) {
		if (mCollection == null) {
			return Collections.emptyList();
		}
		try {
			return callable.call();
		} catch (Exception e) {
			return Collections.emptyList();
		} catch (Throwable e) {
			return Collections.emptyList();
		}
	}

	/**
	 * A null DbBook gives null.
	 */
	public Book convertDBBook2Book(DbBook dbBook) {
		return dbBook == null ? null : dbBook.convert2Book();
	}

	/**
	 * dbBooks must be non-null. An empty list yields a new empty list; otherwise each element is
	 * converted in order.
	 */
	public List<Book> convertDBBook2Book(List<DbBook> dbBooks) {
		List<Book> books = new ArrayList<Book>();
		if (dbBooks.size() != 0) {
			for (DbBook dbBook : dbBooks) {
				books.add(dbBook.convert2Book());
			}
		}
		return books;
	}
}
