/*
 * Stores the reader's whole library in one SQLite database. It holds shelf rows in SReaderBooks,
 * keyed by a unique bid, along with chapter catalogs, download entries, bookmarks, saved text
 * positions and reading progress, plus the Books, Files, Tags, Series, Labels and hash tables used
 * for file-based book metadata. One instance, obtained through Instance, opens a writable
 * connection in its constructor, and most methods work on that connection. Prepared statements
 * come from get, which compiles each distinct SQL text once and caches it, so most methods lock on
 * the statement while they bind and run it. Shelf rows, bookmarks and server chapters carry the
 * account uid read at call time, and several queries filter on it, while tags are mirrored in two
 * in-memory maps that initTagCache, getTagById and getTagId fill on demand.
 */
package org.geometerplus.fbreader.book;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.geometerplus.android.util.SQLiteUtil;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.util.RationalNumber;
import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

import sogou.mobile.sreader.otherActivity.FileType;
import sogou.mobile.sreader.otherActivity.ScanFileInfo;

import sreader.sogou.mobile.base.db.BrowserDbHelper;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.network.BookBaseBean;
import sreader.sogou.mobile.network.BookDetailBean;
import sreader.sogou.mobile.network.BookMarkListBean;
import sreader.sogou.mobile.network.ChapterCatalogBean;
import sreader.sogou.mobile.network.PirateBookBean;

public final class SQLiteBooksDatabase extends BooksDatabase {

	/**
	 * Compiled statements keyed by their exact SQL text, filled by get. Each statement keeps its
	 * bindings between uses and is shared by every caller that passes the same text, so a caller
	 * must bind every placeholder again before executing it.
	 */
	private final HashMap<String, SQLiteStatement> myStatements = new HashMap<String, SQLiteStatement>();
	/**
	 * Two-way tag cache: every put into one map is paired with a put into the other, keeping
	 * tag-to-id and id-to-tag lookups in step. Entries are never removed.
	 */
	private final HashMap<Tag, Long> myIdByTag = new HashMap<Tag, Long>();
	private final HashMap<Long, Tag> myTagById = new HashMap<Long, Tag>();
	/**
	 * Set to true before the Tags query runs, so the bulk load happens at most once per instance
	 * even if that query fails.
	 */
	private boolean myTagCacheIsInitialized;
	/**
	 * The single connection the instance methods use, opened in the constructor.
	 */
	private SQLiteDatabase myDatabase;

	private static final String DATABASE_NAME = "sogou_mobile_books.db";
	/**
	 * Passed to the open helper; onUpgrade applies the steps for versions 3 and 4 when a file with
	 * an older version is opened.
	 */
	private static final int CURRENT_VERSION = 4;
	/**
	 * Holds the single instance created by Instance; it stays null until the first call.
	 */
	public static SQLiteBooksDatabase mInstance;
	private static final String TAG = "SQLiteBooksDatabase";

	/**
	 * 章节表
	 */
	public static final String CHAPTER_NAME = "ChapterBooks";
	/**
	 * Content URL for the chapter table, made of the provider's base string, a slash and the table
	 * name; CHAPTER_URI is parsed from it once at class load.
	 */
	public static final String CHAPTER_URL = BookProvider.BASE_URI_STR + "/"
			+ CHAPTER_NAME;
	public static Uri CHAPTER_URI = Uri.parse(CHAPTER_URL);

	/**
	 * 下载缓存章节表
	 */
	public static final String DOWN_NAME = "Download";
	/**
	 * Same pattern as the chapter URL, for the Download table.
	 */
	public static final String DOWN_URL = BookProvider.BASE_URI_STR + "/"
			+ DOWN_NAME;
	public static Uri DOWN_URI = Uri.parse(DOWN_URL);

	/**
	 * 构造方法私有化，只允许通过instance方法调用
	 * 
	 * @param context
	 */
	private SQLiteBooksDatabase(Context context) {
		super(context, DATABASE_NAME, null, CURRENT_VERSION);
		// Opening for writing here makes the open helper run onCreate or onUpgrade before the
		// constructor returns, so the tables exist before any other method touches myDatabase.
		myDatabase = getWritableDatabase();
	}

	/**
	 * Lazily creates the single instance and is synchronized so two threads cannot both construct
	 * it. The context matters only on the first call; later calls return the existing object
	 * whatever context they pass.
	 */
	public static synchronized SQLiteBooksDatabase Instance(Context context) {
		if (null == mInstance) {
			mInstance = new SQLiteBooksDatabase(context);
			// Write-ahead logging is switched on only from API level 16 and is left off on older
			// versions.
			if (Build.VERSION.SDK_INT >= 16) {
				mInstance.setWriteAheadLoggingEnabled(true);
			}
		}
		return mInstance;
	}

	/**
	 * Runs only when the database file is new and builds the current schema directly, so onUpgrade
	 * is not called on a fresh install.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	/**
	 * Applies, in ascending order, each schema step whose version lies above the old version and
	 * at or below the new one.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Example: a file at version 2 opened with version 4 runs modifyTableFor3 and then
		// modifyTableFor4, while a file at version 3 runs only modifyTableFor4. The order matters
		// because modifyTableFor4 copies the columns that modifyTableFor3 adds.
		if (oldVersion < 3 && newVersion >= 3) {
			modifyTableFor3(db);
		}
		if (oldVersion < 4 && newVersion >= 4) {
			modifyTableFor4(db);
		}

	}

	/**
	 * Closes the shared connection when this object is finalized.
	 */
	@Override
	public void finalize() {
		if (myDatabase != null) {
			myDatabase.close();
		}
	}

	/**
	 * Runs actions inside a transaction when one can be started; if beginTransaction throws, the
	 * flag stays false and actions still run without one. setTransactionSuccessful is reached only
	 * when actions returns normally, so an exception from actions rolls the work back in
	 * endTransaction and then propagates to the caller.
	 */
	@Override
	protected void executeAsTransaction(Runnable actions) {
		boolean transactionStarted = false;
		try {
			myDatabase.beginTransaction();
			transactionStarted = true;
		} catch (Throwable t) {
			// the actions still run, only without a transaction
		}
		try {
			actions.run();
			if (transactionStarted) {
				myDatabase.setTransactionSuccessful();
			}
		} finally {
			if (transactionStarted) {
				myDatabase.endTransaction();
			}
		}

	}

	/**
	 * Always returns a new empty list without running a query.
	 */
	@Override
	@Deprecated
	protected List<SReaderBook> loadRecentlySReaderOpenedBook() {
		return new ArrayList<SReaderBook>();
	}

	/**
	 * Returns every shelf row with the given bid, newest lastOpenTime first. Because bid is UNIQUE
	 * in SReaderBooks, the list holds zero or one book.
	 */
	@Override
	protected List<SReaderBook> getSreaderBookById(long bid) {
		List<SReaderBook> list = new ArrayList<SReaderBook>();
		Cursor cursor = myDatabase
				.rawQuery(
						"SELECT authorId, authorizerName, authorName, bid, bookName, "
								+ " bookWordCount, buyType, categoryId, categoryName, coverUrl, description, isVip, "
								+ "lastChapterName, lastChapterTime, lastCid, price, readChapterName, readCid, "
								+ "readType, bookType, lastOpenTime, rp, updateState, updateStateName, "
								+ "firstCid, firstChapterName, onLineTime, readOffset, readTime, readProgress, update_flag, tags, new_flag, user_id, visible,orgi_path, language, encoding, mannual_sync FROM SReaderBooks WHERE bid = ? ORDER BY lastOpenTime DESC",
						new String[] { "" + bid });

		if (null != cursor) {
			try {
				while (cursor.moveToNext()) {
					// The constructor arguments follow the SELECT column order one for one, from
					// index 0 to 38, so adding or moving a column means changing the query and
					// this call together. The last column, mannual_sync, becomes a boolean that is
					// true only for the value 1.
					SReaderBook book = new SReaderBook(cursor.getLong(0),
							cursor.getString(1), cursor.getString(2),
							cursor.getLong(3), cursor.getString(4),
							cursor.getLong(5), cursor.getInt(6),
							cursor.getLong(7), cursor.getString(8),
							cursor.getString(9), cursor.getString(10),
							cursor.getInt(11), cursor.getString(12),
							cursor.getLong(13), cursor.getLong(14),
							cursor.getFloat(15), cursor.getString(16),
							cursor.getLong(17), cursor.getInt(18),
							cursor.getInt(19), cursor.getLong(20),
							cursor.getInt(21), cursor.getInt(22),
							cursor.getString(23), cursor.getLong(24),
							cursor.getString(25), cursor.getLong(26),
							cursor.getLong(27), cursor.getLong(28),
							cursor.getDouble(29), cursor.getInt(30),
							cursor.getString(31), cursor.getInt(32),
							cursor.getString(33), cursor.getInt(34),
							cursor.getString(35), cursor.getString(36),
							cursor.getString(37), cursor.getInt(38) == 1);

					list.add(book);
				}
			} finally {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Pages through shelf rows ordered by lastOpenTime, newest first. The LIMIT clause takes an
	 * offset of Limit times Page and a count of Limit, so pages are numbered from zero: Limit 20
	 * with Page 2 gives rows 40 to 59.
	 */
	@Override
	protected List<SReaderBook> loadSReaderBook(SReaderBookQuery bookQuery) {
		List<SReaderBook> list = new ArrayList<SReaderBook>();
		Cursor cursor = null;
		// Visible books belong either to the current user or carry user_id '-1', the column
		// default given to rows inserted without an owner.
		if (bookQuery.IsVisible) {
			cursor = myDatabase
					.rawQuery(
							"SELECT authorId, authorizerName, authorName, bid, bookName, "
									+ " bookWordCount, buyType, categoryId, categoryName, coverUrl, description, isVip, "
									+ "lastChapterName, lastChapterTime, lastCid, price, readChapterName, readCid, "
									+ "readType, bookType, lastOpenTime, rp, updateState, updateStateName, "
									+ "firstCid, firstChapterName, onLineTime, readOffset, readTime, readProgress, update_flag, tags, new_flag, user_id, visible,orgi_path, language, encoding, mannual_sync FROM SReaderBooks WHERE visible = 1 AND (user_id = ? OR user_id = '-1') ORDER BY lastOpenTime DESC  LIMIT ? , ?",
							new String[] { bookQuery.UserId,
									"" + bookQuery.Limit * bookQuery.Page,
									"" + bookQuery.Limit });
		} else {
			// Hidden books are listed with no filter on the user.
			cursor = myDatabase
					.rawQuery(
							"SELECT authorId, authorizerName, authorName, bid, bookName, "
									+ " bookWordCount, buyType, categoryId, categoryName, coverUrl, description, isVip, "
									+ "lastChapterName, lastChapterTime, lastCid, price, readChapterName, readCid, "
									+ "readType, bookType, lastOpenTime, rp, updateState, updateStateName, "
									+ "firstCid, firstChapterName, onLineTime, readOffset, readTime, readProgress, update_flag, tags, new_flag, user_id, visible, orgi_path, language, encoding, mannual_sync  FROM SReaderBooks WHERE visible = 0 ORDER BY lastOpenTime DESC  LIMIT ? , ?",
							new String[] {
									"" + bookQuery.Limit * bookQuery.Page,
									"" + bookQuery.Limit });
		}

		if (null != cursor) {
			try {
				while (cursor.moveToNext()) {
					SReaderBook book = new SReaderBook(cursor.getLong(0),
							cursor.getString(1), cursor.getString(2),
							cursor.getLong(3), cursor.getString(4),
							cursor.getLong(5), cursor.getInt(6),
							cursor.getLong(7), cursor.getString(8),
							cursor.getString(9), cursor.getString(10),
							cursor.getInt(11), cursor.getString(12),
							cursor.getLong(13), cursor.getLong(14),
							cursor.getFloat(15), cursor.getString(16),
							cursor.getLong(17), cursor.getInt(18),
							cursor.getInt(19), cursor.getLong(20),
							cursor.getInt(21), cursor.getInt(22),
							cursor.getString(23), cursor.getLong(24),
							cursor.getString(25), cursor.getLong(26),
							cursor.getLong(27), cursor.getLong(28),
							cursor.getDouble(29), cursor.getInt(30),
							cursor.getString(31), cursor.getInt(32),
							cursor.getString(33), cursor.getInt(34),
							cursor.getString(35), cursor.getString(36),
							cursor.getString(37), cursor.getInt(38) == 1);

					list.add(book);
				}
			} finally {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Writes a book fetched from the server into SReaderBooks. INSERT OR REPLACE on the unique bid
	 * deletes any existing row first, so columns not listed here fall back to their column
	 * defaults; these include readProgress, visible, new_flag, orgi_path, language and encoding.
	 */
	@Override
	protected SReaderBook add2SReaderBook(BookDetailBean detailBean) {
		SQLiteStatement statement = get("INSERT OR REPLACE INTO SReaderBooks (authorId, authorizerName, authorName, bid, bookName, bookStatusCode, bookStatusName, "
				+ " bookWordCount ,buyType, categoryId, categoryName, coverUrl, firstCid, firstChapterName, "
				+ " onLineTime, tags, lastChapterName, lastChapterTime, lastCid, readChapterName, readCid, readTime,"
				+ " readType, bookType, lastOpenTime, isVip, user_id) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		// The account uid is read once, before the statement lock is taken, and stored as user_id.
		String uuid = AccountManager.getInstance().getUid();
		synchronized (statement) {
			BookBaseBean bookBaseBean = detailBean.getBook();
			BookDetailBean.UserBean userBean = detailBean.getUser();
			statement.bindLong(1, bookBaseBean.getAuthorId());// authorId
			statement.bindString(2, bookBaseBean.getAuthorizerName());// authorizerName
			statement.bindString(3, bookBaseBean.getAuthorName());// authorName
			statement.bindLong(4, bookBaseBean.getBid());// bid
			statement.bindString(5, bookBaseBean.getBookName());// bookName
			statement.bindLong(6, bookBaseBean.getUpdateState());// bookStatusCode (连载状态)
			statement.bindString(7, bookBaseBean.getUpdateStateName());// bookStatusName (连载状态名称)
			statement.bindLong(8, bookBaseBean.getBookWordCount());// bookWordCount
			statement.bindLong(9, bookBaseBean.getBuyType());// buyType
			statement.bindLong(10, bookBaseBean.getCategoryId());// categoryId
			statement.bindString(11, bookBaseBean.getCategoryName());// categoryName
			statement.bindString(12,
					TextUtils.isEmpty(bookBaseBean.getCoverUrl()) ? ""
							: bookBaseBean.getCoverUrl());// coverUrl
			statement.bindLong(13, bookBaseBean.getFirstCid());// firstCid
			statement.bindString(14, bookBaseBean.getFirstChapterName());// firstChapName
			statement.bindLong(15, bookBaseBean.getOnlineTime());// onlineTime
			// Tags are joined with a full-width comma and the trailing separator is cut off: tags
			// a and b build 'a，b，' and are stored as 'a，b'. A null or empty tag list stores an
			// empty string.
			StringBuilder tags = new StringBuilder();
			if (bookBaseBean.getTags() != null
					&& bookBaseBean.getTags().size() > 0) {
				for (String s : bookBaseBean.getTags()) {
					tags.append(s + "，");

				}
				tags.delete(tags.length() - 1, tags.length());
			} else {
				tags.append("");
			}
			statement.bindString(16, tags.toString());// tags
			statement.bindString(17, bookBaseBean.getLastChapterName());// lastChapterName
			statement.bindLong(18, bookBaseBean.getLastChapterTime());// lastChapterTime
			statement.bindLong(19, bookBaseBean.getLastCid());// lastCid
            // With user data present, a null chapter name becomes empty text, since bindString
            // does not accept null, and a read time of 0 becomes the current time. Both changes
            // are also written back into the bean, and the same read time fills lastOpenTime.
            if (userBean != null) {
                if (userBean.getReadChapterName() == null) {
                    userBean.setReadChapterName("");
                }
                statement.bindString(20, userBean.getReadChapterName());// readChapterName
                statement.bindLong(21, userBean.getReadCid());// readCid
                if (userBean.getReadChapterTime() == 0) {
                    userBean.setReadChapterTime(System.currentTimeMillis());
                }
                statement.bindLong(22, userBean.getReadChapterTime());// readTime
                statement.bindLong(23, bookBaseBean.getReadType());// readType
                statement.bindLong(24, 1);// bookType
                statement.bindLong(25, userBean.getReadChapterTime());// lastOpenTime
                statement.bindLong(26, userBean.isIsVip() ? 1 : 0);// isVip
            } else {
                statement.bindString(20, "");
                statement.bindLong(21, -1);
                long nowTime = System.currentTimeMillis();
                statement.bindLong(22, nowTime);
                statement.bindLong(23, 0);
                statement.bindLong(24, 1);
                statement.bindLong(25, nowTime);
                statement.bindLong(26, 0);
            }
			statement.bindString(27, uuid);// user_id

			long ret = statement.executeInsert();

			// executeInsert returns the new row id, or -1 when nothing was inserted, so a failed
			// insert yields null instead of a converted book.
			SReaderBook result = ret > 0 ? SReaderBook
					.convertDetail2SReaderBook(detailBean) : null;
			return result;
		}
	}

	/**
	 * Writes a minimal shelf row for an opened Book: author, bid, title and the current time.
	 * Because it replaces by bid, every other column of an existing row resets to its default,
	 * including the reading fields and user_id. Returns true when a row id above 0 comes back.
	 */
	@Override
	protected boolean add2SReaderBook(Book book) {
		SQLiteStatement statement = get("INSERT OR REPLACE INTO SReaderBooks (authorName, bid, bookName, lastOpenTime) VALUES (?,?,?,?)");
		synchronized (statement) {
			statement.bindString(1,
					TextUtils.isEmpty(book.myAuthors) ? "" : book.myAuthors);// authorName
			statement.bindLong(2, book.getId());// bid
			statement.bindString(3, book.getTitle());// bookName
			statement.bindLong(4, System.currentTimeMillis());// lastOpenTime

            return statement.executeInsert() > 0;
		}
	}

	/**
	 * Updates the shelf row for book.bid and inserts a new one only if no row matched. The update
	 * also moves the row to the current account's uid.
	 */
	@Override
	protected boolean insertOrUpdateSReaderBook(SReaderBook book) {
		SQLiteStatement updateStatement = get("UPDATE SReaderBooks SET lastOpenTime = ? , readCid = ?, update_flag = ?, readProgress = ?, " +
				"readChapterName = ?, new_flag = ?, language = ?, encoding = ?, mannual_sync = ?, user_id = ? " +
				"WHERE bid= ?");

		SQLiteStatement insertStatement = get("INSERT INTO SReaderBooks (authorName, bid, bookName, lastOpenTime, bookType, " +
				"language, encoding, user_id) VALUES (?,?,?,?,?,?,?,?)");
		String uuid = AccountManager.getInstance().getUid();
		synchronized (updateStatement) {
			updateStatement.bindLong(1, book.lastOpenTime);// lastOpenTime

			updateStatement.bindLong(2, book.readCid);// readCid
			updateStatement.bindLong(3, book.haveUpdate ? 1 : 0);// update_flag
            //更新阅读比例，取值范围0--100
            double pv = book.readProgress;
            // Progress is clamped into the range 0 to 100 before it is stored: -1 becomes 0, 130
            // becomes 100 and 42.5 is kept.
            pv = pv < 0 ? 0 : pv;
            pv = pv > 100.0 ? 100.0 : pv;
            updateStatement.bindDouble(4, pv);// readProgress
            updateStatement.bindString(5, book.readChapterName);// readChapterName
            updateStatement.bindLong(6, book.isNewBook ? 1 : 0);// new_flag
            updateStatement.bindString(7,
					book.language == null ? "" : book.language);// language
			updateStatement.bindString(8,
					book.encoding == null ? "" : book.encoding);// encoding
			updateStatement.bindLong(9, book.manualSync ? 1 : 0);// mannual_sync
            updateStatement.bindString(10, uuid);
			updateStatement.bindLong(11, book.bid);// bid

			// executeUpdateDelete returns the number of changed rows, so zero means no row has
			// this bid yet.
			boolean success = updateStatement.executeUpdateDelete() > 0;
			long ret = 0l;
			// The insert path stores only eight columns and uses the current time rather than
			// book.lastOpenTime. readCid, readProgress, update_flag, new_flag and mannual_sync
			// from the book are not written, so the new row takes the column defaults, for example
			// readProgress -1.
			if (!success) {
				insertStatement.bindString(1, TextUtils
						.isEmpty(book.authorName) ? "" : book.authorName);
				insertStatement.bindLong(2, book.bid);// bid
				insertStatement.bindString(3, book.bookName);// bookName
				insertStatement.bindLong(4, System.currentTimeMillis());// lastOpenTime
				insertStatement.bindLong(5, book.bookType.getType());// bookType

				insertStatement.bindString(6,
						book.language == null ? "" : book.language);
				insertStatement.bindString(7,
						book.encoding == null ? "" : book.encoding);
                insertStatement.bindString(8, uuid);
				ret = insertStatement.executeInsert();
			}

			// True when either the update changed a row or the insert returned a positive row id.
			success = success || ret > 0l;

			return success;
		}
	}

	/**
	 * Stamps the current time on the book's readTime and lastOpenTime, then writes those times and
	 * the two chapter names to the row with the same bid. No row is created when the bid is
	 * absent. Any exception is printed and swallowed, and the same book object is returned in
	 * every case.
	 */
	@Override
	protected SReaderBook updatePirateBook(final SReaderBook book) {
		SQLiteStatement updateStatement = get("UPDATE SReaderBooks SET readTime = ?, readChapterName = ?, lastChapterName = ?, lastOpenTime = ? WHERE bid = ?");
		synchronized (updateStatement) {
			try {
				String readName = book.readChapterName;
				String lastName = book.lastChapterName;
				long bid = book.bid;
				long time = System.currentTimeMillis();
				// The object is updated before the statement runs, so the caller sees the new
				// times even when the write fails.
				book.readTime = time;
				book.lastOpenTime = time;

				updateStatement.bindLong(1, time);
				updateStatement.bindString(2, readName);
				updateStatement.bindString(3, lastName);
				updateStatement.bindLong(4, time);
				updateStatement.bindLong(5, bid);
				updateStatement.execute();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return book;
		}
	}

	/**
	 * Inserts or replaces a complete 31-column shelf row from an SReaderBook inside a transaction.
	 * Replacing by bid discards the columns not listed, such as new_flag, update_flag,
	 * mannual_sync, language and encoding, which return to their defaults. An exception rolls back
	 * and propagates; a normal return is always true.
	 */
	@Override
	protected boolean addNewSReaderBook(SReaderBook book) {
		SQLiteStatement statement = get("INSERT OR REPLACE INTO SReaderBooks (bid, bookName, bookWordCount, coverUrl, authorId, "
				+ "authorName, authorizerName, tags, readType, bookType, buyType, rp, updateState, "
				+ "updateStateName, firstCid, firstChapterName, lastCid, lastChapterName, lastChapterTime, "
				+ "onlineTime, description, categoryId, categoryName, readCid, readChapterName, readOffset, "
				+ "readTime,  readProgress,lastOpenTime, user_id, visible) "
				+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

		String uuid = AccountManager.getInstance().getUid();
		synchronized (statement) {
			myDatabase.beginTransaction();
			try {
				statement.bindLong(1, book.bid);
				statement.bindString(2, book.bookName);
				statement.bindLong(3, book.bookWordCount);
				statement.bindString(4, book.coverUrl);
				statement.bindLong(5, book.authorId);
				statement.bindString(6, book.authorName);
				statement.bindString(7, book.authorizerName);
				statement.bindString(8, book.tags);
				statement.bindLong(9, book.readType);
				statement.bindLong(10, book.bookType.getType());
				// buyType is stored by enum ordinal, so reordering that enum's constants changes
				// the meaning of rows already stored, while bookType goes through getType.
				statement.bindLong(11, book.buyType.ordinal());
				statement.bindLong(12, book.rp);
				statement.bindLong(13, book.updateState);
				statement.bindString(14, book.updateStateName);
				statement.bindLong(15, book.firstCid);
				statement.bindString(16, book.firstCidName);
				statement.bindLong(17, book.lastCid);
				statement.bindString(18, book.lastChapterName);
				statement.bindLong(19, book.lastChapterTime);
				// The column name onlineTime matches the table's onLineTime because SQLite column
				// names are not case-sensitive.
				statement.bindLong(20, book.onLineTime);
				statement.bindString(21, book.description);
				statement.bindLong(22, book.categoryId);
				statement.bindString(23, book.categoryName);
				statement.bindLong(24, book.readCid);
				String readName = book.readChapterName;
				readName = readName == null ? "" : readName;

				statement.bindString(25, readName);
				statement.bindLong(26, book.readOffset);

				// readTime and lastOpenTime both get this one timestamp rather than the book's own
				// values.
				long readTime = System.currentTimeMillis();
				statement.bindLong(27, readTime);
                double pv = book.readProgress;
                pv = pv < 0 ? 0 : pv;
                pv = pv > 100 ? 100 : pv;
                statement.bindDouble(28, pv);
                statement.bindLong(29, readTime);
                statement.bindString(30, uuid);
                statement.bindLong(31, book.isVisible ? 1 : 0);

				statement.executeInsert();
				myDatabase.setTransactionSuccessful();
			} finally {
				myDatabase.endTransaction();
			}

			return true;
		}
	}

	/**
	 * Adds scanned local files to the shelf in one transaction and returns SReaderBook objects
	 * that mirror the rows written. Each row is visible, owned by the current uid, typed from the
	 * file's type through FileType.toBookType, and stamped with the current time for readTime and
	 * lastOpenTime. If any insert throws, the whole batch rolls back and the exception propagates,
	 * so no list is returned.
	 */
	@Override
	protected List<SReaderBook> saveLocalBook(List<ScanFileInfo> bookInfos) {
		SQLiteStatement statement = get("INSERT OR REPLACE INTO SReaderBooks (bid, bookName, readTime, lastOpenTime, orgi_path, user_id, visible, bookType) VALUES (?,?,?,?,?,?,?,?)");
		String uuid = AccountManager.getInstance().getUid();
		List<SReaderBook> savedList = new ArrayList<SReaderBook>();
		synchronized (statement) {
			myDatabase.beginTransaction();
			try {
				for (ScanFileInfo info : bookInfos) {
					String name = info.getFileName();
					String path = info.getFilePath();
					int bt = FileType.toBookType(info.getFileType()).getType();
					// The bid is derived from the file name and path. A key equal to an existing
					// bid replaces that row, which clears its reading fields.
					long bid = BookUtil.genLocalKey(name, path);
					long time = System.currentTimeMillis();
					statement.bindLong(1, bid);
					statement.bindString(2, name);
					statement.bindLong(3, time);
					statement.bindLong(4, time);
					statement.bindString(5, path);
					statement.bindString(6, uuid);
					statement.bindLong(7, 1);
					statement.bindLong(8, bt);

					statement.executeInsert();
					// The returned object is built from the same values that were bound, not read
					// back from the table.
					savedList.add(new SReaderBook(bid, name, time, time, path,
							uuid, 1, bt));
				}
				myDatabase.setTransactionSuccessful();
			} finally {
				myDatabase.endTransaction();
			}

			return savedList;
		}
	}

	/**
	 * Reassigns the row of every listed book to the current uid in one transaction and sets userId
	 * on each object. The object changes even when no row has that bid, because the update count
	 * is ignored. Returns the same list it was given.
	 */
	@Override
	protected List<SReaderBook> updateLocalBook(List<SReaderBook> localBooks) {
		SQLiteStatement statement = get("UPDATE SReaderBooks SET user_id = ? WHERE bid = ? ");
		String uid = (AccountManager.getInstance().getUid());
		synchronized (statement) {
			myDatabase.beginTransaction();
			try {
				for (SReaderBook book : localBooks) {
					statement.bindString(1, uid);
					statement.bindLong(2, book.bid);

					statement.executeUpdateDelete();
					book.userId = uid;
				}
				myDatabase.setTransactionSuccessful();
			} finally {
				myDatabase.endTransaction();
			}

			return localBooks;
		}
	}

	/**
	 * Stores books from outside sources in one transaction, inserting or replacing by bid, and
	 * updates the objects in place. On any exception the transaction rolls back and null is
	 * returned, but objects handled before the failure keep the changes already made to them.
	 */
	@Override
	protected List<SReaderBook> savePirateBook(List<SReaderBook> list) {
		SQLiteStatement statement = get("INSERT OR REPLACE INTO SReaderBooks (bid, bookName, readTime, authorName, "
				+ "orgi_path, readChapterName, lastChapterName, firstChapterName, coverUrl, bookType, visible, lastOpenTime, user_id) "
				+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
		String uid = AccountManager.getInstance().getUid();
		synchronized (statement) {
			myDatabase.beginTransaction();
			try {
				for (SReaderBook book : list) {
					String name = book.bookName;
					String author = book.authorName;
					String readName = book.readChapterName;
					String readUrl = book.path;
					String lastName = book.lastChapterName;
					String firstUrl = book.firstCidName;
					String coverUrl = book.coverUrl;
					int bookType = book.bookType.type;

					long bid = book.bid;
					// A bid of 0 or below means the book has no key yet, so one is generated from
					// the name and the path and written back into the object.
					if (bid <= 0) {
						bid = BookUtil.genLocalKey(name, readUrl);
						book.bid = bid;
					}

					long time = System.currentTimeMillis();
					book.readTime = time;
					book.lastOpenTime = time;
					book.userId = uid;
					// A null author becomes the placeholder name on the object itself, while an
					// empty author is replaced only in the bound value below.
					book.authorName = null == author ? "匿名" : author;

					statement.bindLong(1, bid);
					// An empty name or author is stored as the placeholder string, and so is a
					// null author. A null name reaches bindString unchanged.
					statement.bindString(2, "".equals(name) ? "匿名" : name);
					statement.bindLong(3, time);
					statement.bindString(4, "".equals(book.authorName) ? "匿名" : book.authorName);
					// book.path goes into orgi_path and firstCidName into firstChapterName.
					// bindString rejects null, so these fields must be non-null.
					statement.bindString(5, readUrl);
					statement.bindString(6, readName);
					statement.bindString(7, lastName);
					statement.bindString(8, firstUrl);
					statement.bindString(9, coverUrl);
					statement.bindLong(10, bookType);
					statement.bindLong(11, 1);

					statement.bindLong(12, time);
					statement.bindString(13, uid);

					statement.executeInsert();
				}

				myDatabase.setTransactionSuccessful();
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			} finally {
				myDatabase.endTransaction();
			}

			return list;
		}
	}

	/**
	 * Refreshes existing shelf rows from server records in one transaction, matched by bid.
	 * Because only UPDATE is used, beans without a row are skipped. The bean's read time fills
	 * both readTime and lastOpenTime. Returns false after rolling back if any statement throws,
	 * and true otherwise.
	 */
	@Override
	protected boolean updateServerPirateBook(List<PirateBookBean> pirateBeans) {
		SQLiteStatement statement = get("UPDATE SReaderBooks SET readTime = ?, orgi_path = ? , readChapterName = ?, lastChapterName = ?, "
				+ "firstChapterName = ? , coverUrl = ?, lastOpenTime = ? WHERE bid = ? ");
		synchronized (statement) {
			myDatabase.beginTransaction();
			try {
				for (PirateBookBean bean : pirateBeans) {
					String readcName = bean.getReadChapterUrl();
					String rcUrl = bean.getReadChapterName();
					String bookUrl = bean.getBookUrl();
					String fcName = bean.getBookUrl();
					String coverUrl = bean.getCoverUrl();
					long readTime = bean.getReadTime();

					statement.bindLong(1, readTime);
					statement.bindString(2, bookUrl);
					statement.bindString(3, readcName);
					statement.bindString(4, rcUrl);
					statement.bindString(5, fcName);
					statement.bindString(6, coverUrl);
					statement.bindLong(7, readTime);
					statement.bindLong(8, bean.getBid());

					statement.executeUpdateDelete();
				}
				myDatabase.setTransactionSuccessful();
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			} finally {
				myDatabase.endTransaction();
			}

			return true;
		}

	}

	/**
	 * Inserts or replaces one shelf row per server record in one transaction, each visible and
	 * owned by the current uid. Empty or null book and author names are stored as the placeholder
	 * name. The bean's read time fills both readTime and lastOpenTime, and columns not listed
	 * reset to defaults on replacement. Returns false after rolling back if anything throws.
	 */
	@Override
	protected boolean saveServerPirateBook(List<PirateBookBean> pirateBeans) {
		SQLiteStatement statement = get("INSERT OR REPLACE INTO SReaderBooks (bid, bookName, readTime, authorName, "
				+ "orgi_path, readChapterName, lastChapterName, firstChapterName, coverUrl, bookType, visible, lastOpenTime, user_id) "
				+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
		String uid = AccountManager.getInstance().getUid();
		synchronized (statement) {
			myDatabase.beginTransaction();
			try {
				for (PirateBookBean bean : pirateBeans) {
					String name = TextUtils.isEmpty(bean.getBookName()) ? "匿名"
							: bean.getBookName();
					String author = TextUtils.isEmpty(bean.getAuthorName()) ? "匿名"
							: bean.getAuthorName();
					String readName = bean.getReadChapterUrl();
					String readUrl = bean.getReadChapterName();
					String lastName = bean.getBookUrl();
					String firstUrl = bean.getBookUrl();
					String coverUrl = bean.getCoverUrl();
					long readTime = bean.getReadTime();
					long bid = bean.getBid();

					// The type depends only on the bid: a key that BookUtil.isLocalGenKey accepts
					// marks the book PIRATE_OUTER, and any other bid marks it PIRATE_INNER.
					int bookType = BookUtil.isLocalGenKey(bid) ? BookType.PIRATE_OUTER.type
							: BookType.PIRATE_INNER.type;

					statement.bindLong(1, bid);
					statement.bindString(2, name);
					statement.bindLong(3, readTime);
					statement.bindString(4, author);
					statement.bindString(5, lastName);
					statement.bindString(6, readName);
					statement.bindString(7, readUrl);
					statement.bindString(8, firstUrl);
					statement.bindString(9, coverUrl);
					statement.bindLong(10, bookType);
					statement.bindLong(11, 1);// 可见

					statement.bindLong(12, readTime);
					statement.bindString(13, uid);

					statement.executeInsert();
				}

				myDatabase.setTransactionSuccessful();
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			} finally {
				myDatabase.endTransaction();
			}

			return true;
		}
	}

	/**
	 * Inserts or replaces one shelf row per server book in one transaction, with bookType fixed at
	 * 1 and user_id set to the current uid. Columns not listed, such as visible and new_flag,
	 * revert to their defaults when a row is replaced. Returns false after rolling back if any row
	 * fails.
	 */
	@Override
	protected boolean saveServerBook2SReader(List<BookBaseBean> serverBooks) {
		SQLiteStatement statement = get("INSERT OR REPLACE INTO SReaderBooks (bid, bookName, bookWordCount, coverUrl, authorId, "
				+ "authorName, authorizerName, tags, readType, bookType, buyType, rp, updateState, "
				+ "updateStateName, firstCid, firstChapterName, lastCid, lastChapterName, lastChapterTime, "
				+ "onlineTime, description, categoryId, categoryName, readCid, readChapterName, readOffset, "
				+ "readTime,  readProgress,lastOpenTime, user_id, mannual_sync) "
				+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		String uid = AccountManager.getInstance().getUid();
		StringBuilder tagBuilder = new StringBuilder();
		synchronized (statement) {
			myDatabase.beginTransaction();
			try {
				for (BookBaseBean serverBook : serverBooks) {
					statement.bindLong(1, serverBook.getBid());
					statement.bindString(2, serverBook.getBookName());
					statement.bindLong(3, serverBook.getBookWordCount());
					statement.bindString(4, serverBook.getCoverUrl());
					statement.bindLong(5, serverBook.getAuthorId());
					statement.bindString(6, serverBook.getAuthorName());
					statement.bindString(7, serverBook.getAuthorizerName());
					// One builder serves every book, so it is emptied before each one; the tags
					// are then joined the same way as in add2SReaderBook.
					tagBuilder.delete(0, tagBuilder.length());
					if (serverBook.getTags() != null
							&& serverBook.getTags().size() > 0) {
						for (String s : serverBook.getTags()) {
							tagBuilder.append(s + "，");

						}
						tagBuilder.delete(tagBuilder.length() - 1,
								tagBuilder.length());
					} else {
						tagBuilder.append("");
					}
					statement.bindString(8, tagBuilder.toString());
					statement.bindLong(9, serverBook.getReadType());
					statement.bindLong(10, 1);
					statement.bindLong(11, serverBook.getBuyType());
					statement.bindLong(12, serverBook.getRp());
					statement.bindLong(13, serverBook.getUpdateState());
					statement.bindString(14,
							serverBook.getUpdateStateName());
					statement.bindLong(15, serverBook.getFirstCid());
					statement.bindString(16,
							serverBook.getFirstChapterName());
					statement.bindLong(17, serverBook.getLastCid());
					statement.bindString(18,
							serverBook.getLastChapterName());
					statement.bindLong(19, serverBook.getLastChapterTime());
					statement.bindLong(20, serverBook.getOnlineTime());
					statement.bindString(21, serverBook.getDescription());
					statement.bindLong(22, serverBook.getCategoryId());
					statement.bindString(23,
							serverBook.getCategoryName());
					statement.bindLong(24, serverBook.getReadCid());
					statement.bindString(
							25,
							TextUtils.isEmpty(serverBook.getReadChapterName()) ? ""
									: serverBook.getReadChapterName());
					statement.bindLong(26, serverBook.getReadOffset());
					long readTime = serverBook.getReadTime();
					// A read time of 0 is replaced by the current time, and the resulting value
					// fills both readTime and lastOpenTime.
					if (readTime == 0) {
						readTime = System.currentTimeMillis();
					}
					statement.bindLong(27, readTime);
                    // Progress is clamped into the range 0 to 100, as on the other paths that
                    // write it.
                    double pv = serverBook.getReadProgress();
                    pv = pv < 0 ? 0 : pv;
                    pv = pv > 100 ? 100 : pv;
                    statement.bindDouble(28, pv);
                    statement.bindLong(29, readTime);
                    statement.bindString(30, uid);
					statement.bindLong(31,
							serverBook.isManualSync() ? 1 : 0);
					statement.executeInsert();
				}

				myDatabase.setTransactionSuccessful();
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			} finally {
				myDatabase.endTransaction();
			}

			return true;
		}
	}

	/**
	 * Overwrites 29 columns of existing shelf rows from server data in one transaction, matched by
	 * bid; no row is created for an unknown bid. user_id moves to the current uid and update_flag
	 * follows the bean. Returns false after rolling back if any row fails.
	 */
	@Override
	protected boolean updateServerBook2Reader(List<BookBaseBean> list) {
		SQLiteStatement statement = get("UPDATE SReaderBooks SET bookName = ?, bookWordCount = ?, coverUrl = ?, "
				+ "authorId = ?, authorName = ?, authorizerName = ?, tags = ?, readType = ?, buyType = ?,"
				+ " rp = ?, updateState = ?, updateStateName = ?, firstCid = ?, "
				+ "firstChapterName = ?, lastCid = ?, lastChapterName = ?, lastChapterTime = ?, "
				+ "onlineTime = ?, description = ?, categoryId = ?, categoryName = ?, readCid = ?, "
				+ "readChapterName = ?, readOffset = ?, readTime = ?,  readProgress = ?, lastOpenTime = ?,"
				+ " update_flag = ?, user_id = ? WHERE bid = ? ");

		String uid = AccountManager.getInstance().getUid();

		synchronized (statement) {
			myDatabase.beginTransaction();
			try {
				for (BookBaseBean bean : list) {
					statement.bindString(1, bean.getBookName());
					statement.bindLong(2, bean.getBookWordCount());
					statement.bindString(3, bean.getCoverUrl());
					statement.bindLong(4, bean.getAuthorId());
					statement.bindString(5, bean.getAuthorName());
					statement.bindString(6, bean.getAuthorizerName());
					statement.bindString(7, bean.getTags().toString());
					statement.bindLong(8, bean.getReadType());
					statement.bindLong(9, bean.getBuyType());

					statement.bindLong(10, bean.getRp());
					statement.bindLong(11, bean.getUpdateState());
					statement.bindString(12, bean.getUpdateStateName());
					statement.bindLong(13, bean.getFirstCid());
					statement.bindString(14, bean.getFirstChapterName());
					statement.bindLong(15, bean.getLastCid());
					statement.bindString(16, bean.getLastChapterName());
					statement.bindLong(17, bean.getLastChapterTime());
					statement.bindLong(18, bean.getOnlineTime());
					statement.bindString(19, bean.getDescription());

					statement.bindLong(20, bean.getCategoryId());
					statement.bindString(21, bean.getCategoryName());
					statement.bindLong(22, bean.getReadCid());
					statement.bindString(23, bean.getReadChapterName());
					statement.bindLong(24, bean.getReadOffset());
					// Unlike saveServerBook2SReader, this path stores a read time of 0 unchanged,
					// in both readTime and lastOpenTime.
					statement.bindLong(25, bean.getReadTime());
                    double pv = bean.getReadProgress();
                    pv = pv < 0 ? 0 : pv;
                    pv = pv > 100 ? 100 : pv;
                    statement.bindDouble(26, pv);
                    statement.bindLong(27, bean.getReadTime());
					statement.bindLong(28, bean.isUpdateFlag() ? 1 : 0);
					statement.bindString(29, uid);
					statement.bindLong(30, bean.getBid());

					statement.executeUpdateDelete();
				}

				myDatabase.setTransactionSuccessful();
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			} finally {
				myDatabase.endTransaction();
			}

			return true;
		}
	}

	/**
	 * Deletes the listed books and everything attached to them through removeSReaderBooks, then
	 * returns true.
	 */
	@Override
	protected boolean removeOthersBook(List<Long> list) {
		removeSReaderBooks(list);
		return true;
	}

	/**
	 * Moves the rows of the listed books to the given uid in one transaction, or to the current
	 * account's uid when the argument is null or empty. Exceptions are printed and swallowed,
	 * which rolls the transaction back, and the list is returned in every case.
	 */
	@Override
	protected List<SReaderBook> giveUserBookForFree(String uid,
			List<SReaderBook> list) {
		SQLiteStatement statement = get("UPDATE SReaderBooks SET user_id = ? WHERE bid = ? ");

		uid = TextUtils.isEmpty(uid) ? AccountManager.getInstance().getUid()
				: uid;
		synchronized (statement) {
			myDatabase.beginTransaction();
			try {
				for (SReaderBook book : list) {
					statement.bindString(1, uid);
					statement.bindLong(2, book.bid);

					boolean result = statement.executeUpdateDelete() > 0;

					// An object's userId changes only when its row was actually updated, so books
					// without a row keep their old owner in memory. After a rollback, objects
					// updated earlier in the loop still carry the new uid.
					if (result) {
						book.userId = uid;
					}
				}

				myDatabase.setTransactionSuccessful();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				myDatabase.endTransaction();
			}
		}

		return list;
	}

	/**
	 * Delegates to deleteBook, which removes the book from every table in one transaction.
	 */
	@Override
	protected void removeSReaderBook(long bookId) {
		deleteBook(bookId);
	}

	/**
	 * Deletes each listed id from the same thirteen tables that deleteBook clears, all in one
	 * transaction: SReaderBooks and Download by bid, the rest by book_id. The ids are concatenated
	 * into the SQL as numbers, so a null element produces 'bid=null', which matches no row.
	 */
	@Override
	protected void removeSReaderBooks(List<Long> bookIds) {
		myDatabase.beginTransaction();
		for (Long id : bookIds) {
			myDatabase.execSQL("DELETE FROM SReaderBooks WHERE bid="
					+ id);
			myDatabase.execSQL("DELETE FROM ChapterBooks WHERE book_id="
					+ id);
			myDatabase.execSQL("DELETE FROM Download WHERE bid="
					+ id);
			myDatabase.execSQL("DELETE FROM BookHash WHERE book_id="
					+ id);
			myDatabase.execSQL("DELETE FROM BookLabel WHERE book_id="
					+ id);
			myDatabase
					.execSQL("DELETE FROM BookReadingProgress WHERE book_id="
							+ id);
			myDatabase.execSQL("DELETE FROM BookSeries WHERE book_id="
					+ id);
			myDatabase.execSQL("DELETE FROM BookState WHERE book_id="
					+ id);
			myDatabase.execSQL("DELETE FROM BookTag WHERE book_id="
					+ id);
			myDatabase.execSQL("DELETE FROM BookUid WHERE book_id="
					+ id);
			myDatabase.execSQL("DELETE FROM Bookmarks WHERE book_id="
					+ id);
			myDatabase
					.execSQL("DELETE FROM VisitedHyperlinks WHERE book_id="
							+ id);
			myDatabase.execSQL("DELETE FROM Books WHERE book_id="
					+ id);
		}
		myDatabase.setTransactionSuccessful();
		myDatabase.endTransaction();
	}

	/**
	 * Version 3 step that adds six columns to SReaderBooks and an offset column to ChapterBooks.
	 * Each column is checked first, so one that already exists is skipped rather than causing a
	 * duplicate-column error.
	 */
	private void modifyTableFor3(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			String[] columns = new String[] { "orgi_path", "language",
					"encoding", "mannual_sync", "standby1", "standby2" };
			String[] sqlStatements = new String[] {
					"alter table SReaderBooks add orgi_path TEXT",
					"alter table SReaderBooks add language TEXT",
					"alter table SReaderBooks add encoding TEXT",
					"alter table SReaderBooks add  mannual_sync INTEGER DEFAULT 0",
					"alter table SReaderBooks add standby1 TEXT",
					"alter table SReaderBooks add standby2 TEXT" };
			// columns and sqlStatements are parallel arrays, so entry i of one must name the
			// column that entry i of the other adds.
			int len = columns.length;
			for (int i = 0; i < len; ++i) {
				if (BrowserDbHelper.tableHasColumn(db, "SReaderBooks",
						columns[i])) {
					continue;
				}

				db.execSQL(sqlStatements[i]);
			}

			if (!BrowserDbHelper.tableHasColumn(db, "ChapterBooks", "offset")) {
				db.execSQL("alter table ChapterBooks add offset INTEGER ");
			}

			db.setTransactionSuccessful();
		} catch (Exception ex) {
			// A failure is logged and swallowed, the transaction rolls back, and onUpgrade goes on
			// to the next step.
			Logger.error("book db upgrade failed", "upgrade db exception:"
					+ ex.getMessage());
			ex.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	private void modifyTableFor4(SQLiteDatabase db) {
		// Version 4 step that rebuilds SReaderBooks. It renames the old table aside, creates the
		// table again with the same definition that createTables uses, copies every column except
		// _id by name, then drops the old copy. Copying by name lets the column order differ
		// between the two tables, and the rows receive new _id values. The definition here must
		// stay in step with createTables.
		db.beginTransaction();

		/**
		 * 先将旧的表改成临时表
		 */
		db.execSQL("alter table SReaderBooks RENAME TO SReaderBooks_temp");

		/**
		 * 使用新的建表语句
		 */
		db.execSQL("CREATE TABLE IF NOT EXISTS SReaderBooks(_id INTEGER PRIMARY KEY,user_id TEXT DEFAULT '-1',authorId INTEGER,authorName TEXT,authorizerName TEXT,bookName TEXT,bookStatusName TEXT,categoryId INTEGER,categoryName TEXT,coverUrl TEXT,description TEXT,lastChapterName TEXT,lastChapterTime INTEGER,lastCid INTEGER,readChapterName TEXT,readCid INTEGER,bookType INTEGER DEFAULT 1,isVip INTEGER,bookStatusCode INTEGER,bookWordCount INTEGER,buyType INTEGER,price INTEGER,readType INTEGER,lastOpenTime INTEGER,bid INTEGER UNIQUE,new_flag INTEGER DEFAULT 1,tags TEXT,rp INTEGER,updateState INTEGER,updateStateName TEXT,firstCid INTEGER,firstChapterName TEXT,onLineTime INTEGER,readOffset INTEGER,readTime INTEGER,readProgress DOUBLE DEFAULT -1,visible INTEGER DEFAULT 1,update_flag INTEGER DEFAULT 0,orgi_path TEXT,language TEXT DEFAULT '',encoding TEXT DEFAULT '',mannual_sync INTEGER DEFAULT 0 ,standby1 TEXT, standby2 TEXT )");

		/**
		 * 使用一条sql语句把旧表的数据全部插入到新建的表格中
		 */
		db.execSQL("insert into SReaderBooks (user_id,authorId,authorName,authorizerName,bookName,bookStatusName,categoryId,categoryName,coverUrl,description,lastChapterName,lastChapterTime,lastCid,readChapterName,readCid,bookType,isVip,bookStatusCode,bookWordCount,buyType,price,readType,lastOpenTime,bid,new_flag,tags,rp,updateState,updateStateName,firstCid,firstChapterName,onLineTime,readOffset,readTime,readProgress,visible,update_flag,orgi_path,language,encoding,mannual_sync,standby1,standby2) select user_id,authorId,authorName,authorizerName,bookName,bookStatusName,categoryId,categoryName,coverUrl,description,lastChapterName,lastChapterTime,lastCid,readChapterName,readCid,bookType,isVip,bookStatusCode,bookWordCount,buyType,price,readType,lastOpenTime,bid,new_flag,tags,rp,updateState,updateStateName,firstCid,firstChapterName,onLineTime,readOffset,readTime,readProgress,visible,update_flag,orgi_path,language,encoding,mannual_sync,standby1,standby2 from SReaderBooks_temp");

		/**
		 * 删除临时表
		 */
		db.execSQL("drop table SReaderBooks_temp");
		// The four statements commit together.
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * 创建表格
	 * 
	 * @param db
	 */
	private void createTables(SQLiteDatabase db) {
		// Builds the current schema. One StringBuilder is reused and cleared with setLength(0)
		// after each statement, so every statement must start from an empty builder.
		StringBuilder queryStr = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		// SreaderBooks
		queryStr.append("SReaderBooks(");
		queryStr.append("_id INTEGER PRIMARY KEY,");
		// Rows written without an owner get '-1', and loadSReaderBook lists such rows for every
		// user.
		queryStr.append("user_id TEXT DEFAULT '-1',");
		queryStr.append("authorId INTEGER,");
		queryStr.append("authorName TEXT,");
		queryStr.append("authorizerName TEXT,");
		queryStr.append("bookName TEXT,");
		queryStr.append("bookStatusName TEXT,");// 连载状态名称
		queryStr.append("categoryId INTEGER,");
		queryStr.append("categoryName TEXT,");
		queryStr.append("coverUrl TEXT,");
		queryStr.append("description TEXT,");
		queryStr.append("lastChapterName TEXT,");
		queryStr.append("lastChapterTime INTEGER,");
		queryStr.append("lastCid INTEGER,");
		queryStr.append("readChapterName TEXT,");
		queryStr.append("readCid INTEGER,");
		queryStr.append("bookType INTEGER DEFAULT 1,"); // 类型默认为1
		queryStr.append("isVip INTEGER,");
		queryStr.append("bookStatusCode INTEGER,");// 连载状态
		queryStr.append("bookWordCount INTEGER,");// 总字数
		queryStr.append("buyType INTEGER,");
		queryStr.append("price INTEGER,");
		queryStr.append("readType INTEGER,");
		queryStr.append("lastOpenTime INTEGER,");
		// The UNIQUE bid is the conflict key for every INSERT OR REPLACE into this table, so a
		// replacement deletes the old row and inserts a fresh one.
		queryStr.append("bid INTEGER UNIQUE,");
		queryStr.append("new_flag INTEGER DEFAULT 1,");// 新书标记
		queryStr.append("tags TEXT,");
		queryStr.append("rp INTEGER,");
		queryStr.append("updateState INTEGER,");
		queryStr.append("updateStateName TEXT,");// 连载状态
		queryStr.append("firstCid INTEGER,");
		queryStr.append("firstChapterName TEXT,");
		queryStr.append("onLineTime INTEGER,");
		queryStr.append("readOffset INTEGER,");
		queryStr.append("readTime INTEGER,");
		// A row holds -1 when no progress was ever written, whereas the paths that set progress
		// clamp it into the range 0 to 100.
		queryStr.append("readProgress DOUBLE DEFAULT -1,");
		queryStr.append("visible INTEGER DEFAULT 1,");
		queryStr.append("update_flag INTEGER DEFAULT 0,");// 更新标记
		queryStr.append("orgi_path TEXT,");// 本地书路径
		queryStr.append("language TEXT DEFAULT '',");
		queryStr.append("encoding TEXT DEFAULT '',");
		queryStr.append("mannual_sync INTEGER DEFAULT 0 ,");// 是否手动同步
		queryStr.append("standby1 TEXT, ");
		queryStr.append("standby2 TEXT ");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("Books");
		queryStr.append("(");
		queryStr.append("book_id INTEGER PRIMARY KEY,");
		queryStr.append("encoding TEXT,");
		queryStr.append("language TEXT,");
		queryStr.append("title TEXT NOT NULL,");
		// exists is an SQL keyword, so it is quoted here and written in backticks in queries.
		queryStr.append("'exists' INTEGER DEFAULT 1,");
		queryStr.append("author TEXT,");
		queryStr.append("file_id INTEGER,");
		queryStr.append("last_open_time INTEGER");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		// ChapterBooks

		queryStr.append("CREATE TABLE IF NOT EXISTS " + CHAPTER_NAME
				+ "(");
		// ChapterBooks has no unique key on book and chapter, so a plain INSERT can add a
		// duplicate row; saveServerChapters therefore tries an UPDATE first.
		queryStr.append("_id INTEGER PRIMARY KEY,");
		queryStr.append("user_id TEXT,");
		queryStr.append("book_id INTEGER,");
		queryStr.append("chapter_id INTEGER,");
		queryStr.append("chapter_order INTEGER,");
		queryStr.append("chapter_name TEXT,");
		queryStr.append("chapter_size INTEGER DEFAULT 0, ");
		queryStr.append("encoding TEXT DEFAULT '' ,");
		queryStr.append("language TEXT DEFAULT '' ,");
		queryStr.append("downloaded INTEGER DEFAULT 0 ,");
		// access defaults to -2; the chapter writers store either mAccess.getCode() or a rights
		// value from the server.
		queryStr.append("access INTEGER DEFAULT -2 ,");
		queryStr.append("path TEXT DEFAULT '' ,");
		queryStr.append("introduction TEXT DEFAULT '' ,");
		queryStr.append("isVol INTEGER,");// 是否是卷标题
		queryStr.append("vcc INTEGER,");// 卷章节数
		queryStr.append("vid INTEGER,");// 卷ID
		queryStr.append("vname TEXT,");// 卷名字
		queryStr.append("vwc INTEGER,");// 卷字数
		queryStr.append("offset INTEGER ");//偏移量
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		// Bookmarks
		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("Bookmarks(");
		// AUTOINCREMENT keeps bookmark ids from being reused after deletions.
		queryStr.append("bookmark_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		queryStr.append("book_id INTEGER ");
		queryStr.append(" REFERENCES SReaderBooks(bid),");
		queryStr.append("chapter_id INTEGER,");
		queryStr.append("user_id TEXT,");// UID
		queryStr.append("chapter_title TEXT,");
		queryStr.append("bookmark_text TEXT NOT NULL,");
		queryStr.append("creation_time INTEGER NOT NULL,");
		queryStr.append("modification_time INTEGER,");
		queryStr.append("paragraph INTEGER,");
		queryStr.append("word INTEGER,");
		queryStr.append("char INTEGER,");
		queryStr.append("style_id INTEGER,");

		queryStr.append("end_paragraph INTEGER,");
		queryStr.append("end_word INTEGER,");
		queryStr.append("end_character INTEGER,");
		queryStr.append("offset INTEGER ");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		// BookReadingProgress
		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("BookReadingProgress(");
		// book_id is the primary key, so each book has at most one progress row, and INSERT OR
		// REPLACE in saveBookProgress overwrites it.
		queryStr.append("book_id INTEGER PRIMARY KEY");
		queryStr.append(" REFERENCES ");
		queryStr.append("Books");
		queryStr.append("(book_id),");
		queryStr.append("user_id INTEGER,");// UID
		queryStr.append("chapter_id INTEGER,");// CID
		queryStr.append("numerator INTEGER NOT NULL,");
		queryStr.append("denominator INTEGER NOT NULL");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		/**
		 * 创建下载缓存章节表
		 */
		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("Download(");
		queryStr.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		// The UNIQUE bid allows only one download entry per book.
		queryStr.append("bid INTEGER UNIQUE NOT NULL, ");
		queryStr.append(" down_status INTEGER, ");
		queryStr.append(" auto INTEGER DEFAULT 0, ");// 是否自动加入缓存队列
		queryStr.append(" cid INTEGER NOT NULL" + ") ");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("BookState(");
		// The UNIQUE book_id makes the INSERT OR REPLACE in storePosition overwrite the book's
		// single saved position.
		queryStr.append("book_id INTEGER UNIQUE REFERENCES SReaderBooks(bid),");
		queryStr.append("book_cid INTEGER NOT NULL,");// CID
		queryStr.append("paragraph INTEGER NOT NULL,");
		queryStr.append("timestamp INTEGER,");
		queryStr.append("word INTEGER NOT NULL,");
		queryStr.append("char INTEGER NOT NULL");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("HighlightingStyle(");
		queryStr.append("style_id INTEGER PRIMARY KEY,");
		queryStr.append("name TEXT NOT NULL,");
		queryStr.append("timestamp INTEGER DEFAULT 0,");
		// -1 means no foreground colour, and loadStyles turns it into null.
		queryStr.append("fg_color INTEGER NOT NULL DEFAULT -1,");
		queryStr.append("bg_color INTEGER NOT NULL");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("Series(");
		queryStr.append("series_id INTEGER PRIMARY KEY,");
		queryStr.append("name TEXT UNIQUE NOT NULL");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("BookSeries(");
		queryStr.append("series_id INTEGER NOT NULL REFERENCES Series(series_id),");
		queryStr.append("book_id INTEGER NOT NULL UNIQUE ");
		queryStr.append("REFERENCES Books(book_id),");
		queryStr.append("book_index TEXT");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("Tags(");
		queryStr.append("tag_id INTEGER PRIMARY KEY,");
		queryStr.append("name TEXT NOT NULL,");
		queryStr.append("parent_id INTEGER REFERENCES Tags(tag_id),");
		// Only the pair of name and parent must be unique, so the same name may appear under
		// different parents.
		queryStr.append("CONSTRAINT Tags_Unique UNIQUE (name, parent_id)");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("BookTag(");
		queryStr.append("tag_id INTEGER NOT NULL");
		queryStr.append(" REFERENCES Tags(tag_id),");
		queryStr.append("book_id INTEGER NOT NULL");
		queryStr.append(" REFERENCES Books(book_id),");
		// Each tag is linked to a book at most once, so the INSERT OR IGNORE in saveBookTagInfo
		// does nothing for a repeated pair.
		queryStr.append("CONSTRAINT BookTag_Unique UNIQUE (tag_id, book_id)");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE INDEX BookTag_BookIndex ON BookTag (book_id)");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE INDEX BookSeries_BookIndex ON BookSeries (book_id)");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("Files(");
		queryStr.append("file_id INTEGER PRIMARY KEY,");
		queryStr.append("name TEXT NOT NULL,");
		queryStr.append("parent_id INTEGER REFERENCES Files(file_id),");
		queryStr.append("size INTEGER,");
		queryStr.append("CONSTRAINT Files_Unique UNIQUE ");
		queryStr.append("(name, parent_id)");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("BookList ( ");
		queryStr.append("book_id INTEGER UNIQUE NOT NULL");
		queryStr.append(" REFERENCES Books (book_id)");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE INDEX BookList_BookIndex ON BookList (book_id)");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("VisitedHyperlinks(");
		queryStr.append("book_id INTEGER NOT NULL");
		queryStr.append(" REFERENCES Books(book_id),");
		queryStr.append("hyperlink_id TEXT NOT NULL,");
		queryStr.append("CONSTRAINT VisitedHyperlinks_Unique UNIQUE");
		queryStr.append(" (book_id, hyperlink_id)");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("BookStatus(");
		queryStr.append("book_id INTEGER NOT NULL");
		queryStr.append(" REFERENCES Books(book_id)");
		queryStr.append(" PRIMARY KEY,");
		queryStr.append("access_time INTEGER NOT NULL,");
		queryStr.append("pages_full INTEGER NOT NULL,");
		queryStr.append("page_current INTEGER NOT NULL");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("Labels(");
		queryStr.append("label_id INTEGER PRIMARY KEY,");
		queryStr.append("name TEXT NOT NULL UNIQUE");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("BookUid(");
		// book_id is UNIQUE on its own here, so a book can hold only one uid row, and the INSERT
		// OR IGNORE in saveBookUid drops any later uid for the same book.
		queryStr.append("book_id INTEGER NOT NULL UNIQUE REFERENCES Books(book_id),");
		queryStr.append("type TEXT NOT NULL,");
		queryStr.append("uid TEXT NOT NULL,");
		queryStr.append("CONSTRAINT BookUid_Unique UNIQUE");
		queryStr.append(" (book_id,type,uid)");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		// Seeds three highlighting styles with empty names, which loadStyles reads back as null
		// names.
		queryStr.append("INSERT OR REPLACE INTO HighlightingStyle (style_id, name, bg_color) VALUES (1, '', 136*256*256 + 138*256 + 133)");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("INSERT OR REPLACE INTO HighlightingStyle (style_id, name, bg_color) VALUES (2, '', 245*256*256 + 121*256 + 0)");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("INSERT OR REPLACE INTO HighlightingStyle (style_id, name, bg_color) VALUES (3, '', 114*256*256 + 159*256 + 207)");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("BookHash(");
		queryStr.append("book_id INTEGER PRIMARY KEY REFERENCES Books(book_id),");
		queryStr.append("timestamp INTEGER NOT NULL,");
		queryStr.append("hash TEXT(40) NOT NULL");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("Options(");
		queryStr.append("name TEXT PRIMARY KEY, ");
		queryStr.append("value TEXT");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("BookLabel(");
		queryStr.append("label_id INTEGER NOT NULL REFERENCES Labels(label_id),");
		queryStr.append("book_id INTEGER NOT NULL REFERENCES Books(book_id),");
		queryStr.append("timestamp INTEGER NOT NULL DEFAULT -1,");
		// Each label link has its own uid, which removeLabel uses to find the row and to record
		// its deletion.
		queryStr.append("uid TEXT(36) NOT NULL UNIQUE,");
		queryStr.append("CONSTRAINT BookLabel_Unique UNIQUE (label_id,book_id)");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("DeletedBookLabelIds(");
		queryStr.append("uid TEXT(36) PRIMARY KEY");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);

		queryStr.append("CREATE TABLE IF NOT EXISTS ");
		queryStr.append("DeletedBookmarkIds(");
		queryStr.append("uid TEXT(36) PRIMARY KEY");
		queryStr.append(")");
		db.execSQL(queryStr.toString());
		queryStr.setLength(0);
	}

	private int styleBg(int id) {
		switch (id) {
		case 1:
			return 136 * 256 * 256 + 138 * 256 + 133;
		case 2:
			return 245 * 256 * 256 + 121 * 256 + 0;
		case 3:
			return 114 * 256 * 256 + 159 * 256 + 207;
		default:
			return 0;
		}
	}

	/**
	 * Returns the cached statement for this exact SQL text, compiling and caching it on first use.
	 * Statements live as long as this object and are never closed here.
	 */
	private SQLiteStatement get(String sql) {
		SQLiteStatement stmt = myStatements.get(sql);
		if (stmt == null) {
			stmt = myDatabase.compileStatement(sql);
			myStatements.put(sql, stmt);
		}
		return stmt;
	}

	/**
	 * Loads all tags once, in tag_id order, so a parent with a smaller id is already in myTagById
	 * when its children are read.
	 */
	private void initTagCache() {
		if (!myTagCacheIsInitialized) {
			myTagCacheIsInitialized = true;

			Cursor cursor = myDatabase
					.rawQuery(
							"SELECT tag_id,parent_id,name FROM Tags ORDER BY tag_id",
							null);
			while (cursor.moveToNext()) {
				long id = cursor.getLong(0);
				if (myTagById.get(id) == null) {
					// When the parent id is not in the cache, the lookup yields null and the tag
					// is built with no parent.
					Tag tag = Tag.getTag(myTagById.get(cursor.getLong(1)),
							cursor.getString(2));
					myIdByTag.put(tag, id);
					myTagById.put(id, tag);
				}
			}
			cursor.close();
		}
	}

	/**
	 * Loads the Books rows whose exists flag matches, then attaches tags, series, uids, labels,
	 * progress and a bookmark flag, reading each table once. Books are matched by book id
	 * internally, but the returned map is keyed by file id. Rows for which createBook returns null
	 * stay out of both maps, so their tags and other data are skipped.
	 */
	@Override
	protected Map<Long, DbBook> loadBooks(FileInfoSet fileInfos, boolean existing) {
		Cursor cursor;

		cursor = myDatabase.rawQuery(
				"SELECT book_id,file_id,title,encoding,language, author FROM Books WHERE `exists` = "
						+ (existing ? 1 : 0), null);
		Map<Long, DbBook> books = new HashMap<Long, DbBook>();
		Map<Long, DbBook> fileIdMap = new HashMap<Long, DbBook>();
		while (cursor.moveToNext()) {
			final long bookId = cursor.getLong(0);
			final long fileId = cursor.getLong(1);
			DbBook book = createBook(bookId, fileInfos.getFile(fileId),
					cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5));
			if (book != null) {
				books.put(bookId, book);
				fileIdMap.put(fileId, book);
			}
		}
		cursor.close();

		// The tag cache must be filled before getTagById is used on the BookTag rows.
		initTagCache();
		cursor = myDatabase.rawQuery("SELECT book_id,tag_id FROM BookTag", null);
		while (cursor.moveToNext()) {
			DbBook book = books.get(cursor.getLong(0));
			if (book != null) {
				addTag(book, getTagById(cursor.getLong(1)));
			}
		}
		cursor.close();

		// Series names are read into a map first so the BookSeries pass can join them in memory; a
		// link to a missing series is ignored.
		cursor = myDatabase.rawQuery("SELECT series_id,name FROM Series", null);
		Map<Long, String> series = new HashMap<Long, String>();
		while (cursor.moveToNext()) {
			series.put(cursor.getLong(0), cursor.getString(1));
		}
		cursor.close();

		cursor = myDatabase.rawQuery(
				"SELECT book_id,series_id,book_index FROM BookSeries", null);
		while (cursor.moveToNext()) {
			final DbBook book = books.get(cursor.getLong(0));
			if (book != null) {
				final String seriesName = series.get(cursor.getLong(1));
				if (seriesName != null) {
					setSeriesInfo(book, seriesName, cursor.getString(2));
				}
			}
		}
		cursor.close();
		
		cursor = myDatabase.rawQuery(
				"SELECT book_id,type,uid FROM BookUid", null);
		while(cursor.moveToNext()) {
			final DbBook book = books.get(cursor.getLong(0));
			if (book != null) {
				book.addUid(cursor.getString(1), cursor.getString(2));
			}
		}
		cursor.close();
		
		cursor = myDatabase.rawQuery(
				"SELECT BookLabel.book_id,Labels.name,BookLabel.uid FROM Labels INNER JOIN BookLabel ON BookLabel.label_id=Labels.label_id"
				, null);
		while (cursor.moveToNext()) {
			final DbBook book = books.get(cursor.getLong(0));
			if (book != null) {
				book.addLabel(new Label(cursor.getString(2), cursor.getString(1)));
			}
		}
		cursor.close();

		cursor = myDatabase.rawQuery(
				"SELECT book_id,numerator,denominator FROM BookReadingProgress",
				null);
		while (cursor.moveToNext()) {
			final DbBook book = books.get(cursor.getLong(0));
			if (book != null) {
				book.setProgress(RationalNumber.create(cursor.getLong(1),
						cursor.getLong(2)));
			}
		}
		cursor.close();

		// 看下是否有书签
		cursor = myDatabase.rawQuery("SELECT book_id FROM Bookmarks GROUP by book_id", null);
		// Any bookmark row for a book, whoever owns it, sets HasBookmark, and the query groups by
		// book_id so each book appears once.
		while (cursor.moveToNext()) {
			DbBook book = books.get(cursor.getLong(0));
			if (null != book) {
				book.HasBookmark = true;
			}
		}

		cursor.close();
		// Only the file-id map is returned; the book-id map served only to match the joined rows.
		return fileIdMap;
	}

	/**
	 * Sets the exists flag on all the given books with one UPDATE. An empty collection returns
	 * before any SQL runs.
	 */
	@Override
	protected void setExistingFlag(Collection<DbBook> books, boolean flag) {
		if (books.isEmpty()) {
			return;
		}
		// Builds the IN list from the ids: books 4 and 9 with flag true give UPDATE Books SET
		// `exists` = 1 WHERE book_id IN (4,9).
		final StringBuilder builder = new StringBuilder("(");
		boolean first = true;
		for (DbBook book : books) {
			if (first) {
				first = false;
			} else {
				builder.append(",");
			}
			builder.append(book.getId());
		}
		builder.append(")");
		myDatabase.execSQL("UPDATE Books SET `exists` = "
				+ (flag ? 1 : 0)
				+ " WHERE book_id IN " + builder);
	}

	/**
	 * Rewrites one Books row, and UPDATE OR IGNORE skips the row instead of failing on a
	 * constraint conflict. title must be non-null, a null author is stored as empty text, and
	 * encoding and language go through SQLiteUtil.bindString.
	 */
	@Override
	protected void updateBookInfo(long id, long fileId, String encoding,
			String language, String title, String author) {
		SQLiteStatement statement = get("UPDATE OR IGNORE Books SET file_id=?, encoding=?, language=?, title=?, author=? WHERE book_id=?");
		synchronized (statement) {
			statement.bindLong(1, fileId);
			SQLiteUtil.bindString(statement, 2, encoding);
			SQLiteUtil.bindString(statement, 3, language);
			statement.bindString(4, title);
			statement.bindString(5, author == null ? "" : author);
			statement.bindLong(6, id);
			statement.execute();
		}
	}

	/**
	 * Inserts a Books row and returns its row id. Under INSERT OR IGNORE, a row that is not
	 * inserted makes executeInsert return -1.
	 */
	@Override
	protected long insertBookInfo(ZLFile file, String encoding,
			String language, String title, String author) {
		SQLiteStatement statement = get("INSERT OR IGNORE INTO Books (encoding, language, title, file_id, author) VALUES (?,?,?,?,?)");
		synchronized (statement) {
			SQLiteUtil.bindString(statement, 1, encoding);
			SQLiteUtil.bindString(statement, 2, language);
			statement.bindString(3, title);
			// The file id is looked up through a FileInfoSet built for this file against this
			// database.
			statement.bindLong(4, new FileInfoSet(this, file).getId(file));
			statement.bindString(5, author == null ? "" : author);
			return statement.executeInsert();
		}
	}

	/**
	 * Returns the raw author text stored for the book, or null when no Books row has that id.
	 */
	@Override
	protected String listAuthors(long bookId) {
		String result = null;
		Cursor cursor = myDatabase.rawQuery(
				"SELECT author FROM Books WHERE book_id = ?",
				new String[] { String.valueOf(bookId) });
		if (cursor.moveToNext()) {
			result = cursor.getString(0);
		}
		cursor.close();
		return result;
	}

	/**
	 * Returns the database id of a tag, taken from the cache when present, otherwise found by
	 * query, and inserted when the query finds nothing. Parents are resolved first by recursion,
	 * so every ancestor is cached and stored before its child. Both paths store the id in both
	 * cache maps.
	 */
	private long getTagId(Tag tag) {
		SQLiteStatement stmt = get("SELECT tag_id FROM Tags WHERE parent_id=? AND name=?");

		final Long cached = myIdByTag.get(tag);
		final long id;
		if (cached != null) {
			id = cached.longValue();
		} else {
			if (tag.Parent != null) {
				// The parent's id is computed before any parameter of this statement is bound,
				// because the recursive call reuses the same cached statement and would otherwise
				// overwrite the bindings.
				stmt.bindLong(1, getTagId(tag.Parent));
			} else {
				stmt.bindNull(1);
			}
			stmt.bindString(2, tag.Name);
			try {
				// simpleQueryForLong throws when the query returns no row, which sends control to
				// the insert branch below.
				id = stmt.simpleQueryForLong();
			} catch (SQLException e) {
				// this exception is thrown when there is no tag in database
				stmt = get("INSERT OR IGNORE INTO Tags (parent_id,name) VALUES (?,?)");
				// The parent id is resolved again, now from the cache, before binding, for the
				// same reason as above.
				if (tag.Parent != null) {
					stmt.bindLong(1, getTagId(tag.Parent));
				} else {
					stmt.bindNull(1);
				}
				stmt.bindString(2, tag.Name);
				long returnId;
				returnId = stmt.executeInsert();

				myIdByTag.put(tag, returnId);
				myTagById.put(returnId, tag);				
				return returnId;
				
			}
			myIdByTag.put(tag, id);
			myTagById.put(id, tag);
		}
		return id;
	}

	/**
	 * Removes every tag link of the book, while the Tags rows themselves stay.
	 */
	@Override
	protected void deleteAllBookTags(long bookId) {
		SQLiteStatement stmt = get("DELETE FROM BookTag WHERE book_id=?");
		synchronized (stmt) {
			stmt.bindLong(1, bookId);
			stmt.execute();
		}
	}

	/**
	 * Links the book to the tag, creating the tag row first through getTagId when needed.
	 */
	@Override
	protected void saveBookTagInfo(long bookId, Tag tag) {
		SQLiteStatement stmt = get("INSERT OR IGNORE INTO BookTag (book_id,tag_id) VALUES (?,?)");
		synchronized (stmt) {
			stmt.bindLong(1, bookId);
			stmt.bindLong(2, getTagId(tag));
			stmt.execute();
		}
	}

	/**
	 * Returns the tag for an id, loading it and, recursively, its parents from Tags when they are
	 * not cached. An unknown id returns null and caches nothing, and a NULL parent_id gives a tag
	 * with no parent.
	 */
	private Tag getTagById(long id) {
		Tag tag = myTagById.get(id);
		if (tag == null) {
			Cursor cursor = myDatabase.rawQuery(
					"SELECT parent_id,name FROM Tags WHERE tag_id = ?",
					new String[] { String.valueOf(id) });
			if (cursor.moveToNext()) {
				tag = Tag.getTag(
						cursor.isNull(0) ? null : getTagById(cursor.getLong(0)),
						cursor.getString(1));
				myIdByTag.put(tag, id);
				myTagById.put(id, tag);
			}
			cursor.close();
		}
		return tag;
	}

	/**
	 * Returns the book's tags, or null rather than an empty list when the book has none.
	 */
	@Override
	protected List<Tag> listTags(long bookId) {
		final Cursor cursor = myDatabase
				.rawQuery(
						"SELECT Tags.tag_id FROM BookTag INNER JOIN Tags ON Tags.tag_id = BookTag.tag_id WHERE BookTag.book_id = ?",
						new String[] { String.valueOf(bookId) });
		List<Tag> tags = null;
		if (cursor.moveToNext()) {
			tags = new ArrayList<Tag>();
			do {
				tags.add(getTagById(cursor.getLong(0)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return tags;
	}

	/**
	 * Lists the labels linked to one book.
	 */
	@Override
	protected List<Label> listLabels(long bookId) {
		final Cursor cursor = myDatabase
				.rawQuery(
						"SELECT Labels.name,BookLabel.uid FROM Labels INNER JOIN BookLabel ON BookLabel.label_id=Labels.label_id WHERE BookLabel.book_id=?",
						new String[] { String.valueOf(bookId) });
		final LinkedList<Label> labels = new LinkedList<Label>();
		while(cursor.moveToNext()) {
			// Label takes the uid first and the name second, the reverse of the column order,
			// hence indexes 1 then 0.
			labels.add(new Label(cursor.getString(1), cursor.getString(0)));
		}
		cursor.close();
		return labels;
	}
	
	/**
	 * Returns the distinct label names linked to at least one book whose exists flag is 1.
	 */
	@Override
	protected List<String> listLabels() {
		final Cursor cursor = myDatabase.rawQuery(
				"SELECT DISTINCT(Labels.name) FROM Labels INNER JOIN BookLabel ON BookLabel.label_id=Labels.label_id INNER JOIN Books ON BookLabel.book_id=Books.book_id WHERE Books.`exists`=1",
				null);
		final LinkedList<String> labels = new LinkedList<String>();
		while(cursor.moveToNext()) {
			labels.add(cursor.getString(0));
		}
		cursor.close();
		return labels;
	}

	/**
	 * Removes all uid rows of a book.
	 */
	@Override
	protected void deleteAllBookUids(long bookId) {
		SQLiteStatement stmt = get("DELETE FROM BookUid WHERE book_id=?");
		synchronized(stmt) {
			stmt.bindLong(1, bookId);
			stmt.execute();
		}
	}
	
	/**
	 * Stores a type and id pair for the book. INSERT OR IGNORE leaves the table unchanged when the
	 * unique constraints already hold a row for this book.
	 */
	@Override
	protected void saveBookUid(long bookId, UID uid) {
		SQLiteStatement stmt = get("INSERT OR IGNORE INTO BookUid (book_id,type,uid) VALUES (?,?,?)");
		synchronized(stmt) {
			stmt.bindLong(1, bookId);
			stmt.bindString(2, uid.Type);
			stmt.bindString(3, uid.Id);
			stmt.execute();
		}
	}
	
	/**
	 * Returns all type and id pairs stored for a book, or an empty list when there are none.
	 */
	@Override
	protected List<UID> listUids(long bookId) {
		final ArrayList<UID> list = new ArrayList<UID>();
		final Cursor cursor = myDatabase.rawQuery("SELECT type,uid FROM BookUid WHERE book_id = ?", new String[]{
			String.valueOf(bookId)
		});
		while (cursor.moveToNext()) {
			list.add(new UID(cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Looks up a book by a type and id pair, returning the first matching book id, or null when no
	 * row matches.
	 */
	@Override
	protected Long bookIdByUid(UID uid) {
		final Cursor cursor = myDatabase.rawQuery("SELECT book_id FROM BookUid WHERE type = ? AND uid = ? LIMIT 1", new String[]{
			uid.Type, uid.Id
		});
		final boolean next = cursor.moveToNext();
		final Long id = next ?  Long.valueOf(cursor.getLong(0)) : null;
		cursor.close();
		return id;
	}

	/**
	 * Saves or clears the book's series link, and a null seriesInfo deletes the link. Otherwise
	 * the series id is found by title, or a Series row is inserted when none exists, and the link
	 * is inserted or replaced. BookSeries.book_id is UNIQUE, so a book keeps at most one series.
	 */
	@Override
	protected void saveBookSeriesInfo(long bookId, SeriesInfo seriesInfo) {
		if (seriesInfo == null) {
			SQLiteStatement stmt = get("DELETE FROM BookSeries WHERE book_id=?");
			synchronized (stmt) {
				stmt.bindLong(1, bookId);
				stmt.execute();
			}
			return;
		}

		long seriesId;
		// simpleQueryForLong throws SQLiteDoneException, a SQLException, when no series has this
		// name, and the catch creates the series.
		try {
			final SQLiteStatement stmt = get("SELECT series_id FROM Series WHERE name = ?");
			synchronized (stmt) {
				stmt.bindString(1, seriesInfo.Series.getTitle());
				seriesId = stmt.simpleQueryForLong();
			}
		} catch (SQLException e) {
			final SQLiteStatement stmt = get("INSERT OR IGNORE INTO Series (name) VALUES (?)");
			synchronized (stmt) {
				stmt.bindString(1, seriesInfo.Series.getTitle());
				seriesId = stmt.executeInsert();
			}
		}
		// The index is stored as its plain decimal string, and a missing index is passed to
		// SQLiteUtil.bindString as null.
		final SQLiteStatement stmt = get("INSERT OR REPLACE INTO BookSeries (book_id,series_id,book_index) VALUES (?,?,?)");
		synchronized (stmt) {
			stmt.bindLong(1, bookId);
			stmt.bindLong(2, seriesId);
			SQLiteUtil.bindString(stmt, 3, seriesInfo.Index != null ? seriesInfo.Index.toPlainString() : null);
			stmt.execute();
		}
	}

	/**
	 * Returns the book's series name and index, or null when the book has no series link.
	 */
	@Override
	protected SeriesInfo getSeriesInfo(long bookId) {
		final Cursor cursor = myDatabase
				.rawQuery(
						"SELECT Series.name,BookSeries.book_index FROM BookSeries INNER JOIN Series ON Series.series_id = BookSeries.series_id WHERE BookSeries.book_id = ?",
						new String[] { String.valueOf(bookId) });
		final SeriesInfo seriesInfo = cursor.moveToNext() ? SeriesInfo
				.createSeriesInfo(cursor.getString(0), cursor.getString(1))
				: null;
		cursor.close();
		return seriesInfo;
	}

	/**
	 * An id of -1 marks a file that was never stored, so no delete is run.
	 */
	@Override
	protected void removeFileInfo(long fileId) {
		if (fileId != -1) {
			final SQLiteStatement stmt = get("DELETE FROM Files WHERE file_id=?");
			synchronized (stmt) {
				stmt.bindLong(1, fileId);
				stmt.execute();
			}
		}
	}

	/**
	 * Saves a file entry. An Id of -1 means the entry is new, so it is inserted and the new row id
	 * is written back into fileInfo.Id; any other Id updates that row.
	 */
	@Override
	protected void saveFileInfo(FileInfo fileInfo) {
		final long fileId = fileInfo.Id;
		SQLiteStatement stmt;
		if (fileId == -1) {
			stmt = get("INSERT OR IGNORE INTO Files (name,parent_id,size) VALUES (?,?,?)");
		} else {
			stmt = get("UPDATE Files SET name=?, parent_id=?, size=? WHERE file_id=?");
		}
		synchronized(stmt) {
			stmt.bindString(1, fileInfo.Name);
			final FileInfo parent = fileInfo.Parent;
			// The parent is stored by its Id, so it must be saved before its children, because
			// only the insert branch writes its row id back.
			if (parent != null) {
				stmt.bindLong(2, parent.Id);
			} else {
				stmt.bindNull(2);
			}
			// A size of -1 means unknown and is stored as NULL, and the loaders leave FileSize
			// untouched when they read NULL.
			final long fileSize = fileInfo.FileSize;
			if (fileSize != -1) {
				stmt.bindLong(3, fileSize);
			} else {
				stmt.bindNull(3);
			}
			// The update has a fourth placeholder for the row id, while the insert has only three.
			if (fileId == -1) {
				final long id = stmt.executeInsert();
				fileInfo.Id = id;
			} else {
				stmt.bindLong(4, fileId);
				stmt.execute();				
			}
		}
	}

	/**
	 * Loads all file entries in one pass. Each parent is looked up among the entries built so far,
	 * and the query has no ORDER BY, so an entry whose parent row comes later in the cursor gets a
	 * null parent.
	 */
	@Override
	protected Collection<FileInfo> loadFileInfos() {
		final Cursor cursor = myDatabase.rawQuery(
				"SELECT file_id,name,parent_id,size FROM Files", null);
		final Map<Long, FileInfo> infos = new HashMap<Long, FileInfo>();
		while (cursor.moveToNext()) {
			final long id = cursor.getLong(0);
			final FileInfo info = createFileInfo(id, cursor.getString(1),
					cursor.isNull(2) ? null : infos.get(cursor.getLong(2)));
			if (!cursor.isNull(3)) {
				info.FileSize = cursor.getLong(3);
			}
			infos.put(id, info);
		}
		cursor.close();
		return infos.values();
	}

	/**
	 * Finds the stored entries along a file's path. The file and its ancestors are pushed onto a
	 * stack root first, then matched level by level. The walk stops at the first level with no
	 * row, so the result holds only the stored prefix of the path.
	 */
	@Override
	protected Collection<FileInfo> loadFileInfos(ZLFile file) {
		final LinkedList<ZLFile> stack = new LinkedList<ZLFile>();
		while (file != null) {
			stack.addFirst(file);
			file = file.getParent();
		}

		final ArrayList<FileInfo> infos = new ArrayList<FileInfo>(stack.size());
		boolean first = true;
		FileInfo currentInfo = null;
		final String[] name = new String[1];
		for (ZLFile container : stack) {
			Cursor cursor;
			name[0] = container.getLongName();
			// The root level is matched by name alone, with no parent condition, and the first
			// Files row with that name is taken; each later level is matched by name under the
			// previous level's id.
			if (first) {
				cursor = myDatabase.rawQuery(
						"SELECT file_id,size FROM Files WHERE name = ?", name);
				first = false;
			} else {
				cursor = myDatabase
						.rawQuery(
								"SELECT file_id,size FROM Files WHERE parent_id = "
										+ currentInfo.Id + " AND name = ?", name);
			}
			if (cursor.moveToNext()) {
				currentInfo = createFileInfo(cursor.getLong(0), name[0],
						currentInfo);
				if (!cursor.isNull(1)) {
					currentInfo.FileSize = cursor.getLong(1);
				}
				infos.add(currentInfo);
			} else {
				cursor.close();
				return infos;
			}
			cursor.close();
		}

		return infos;
	}

	/**
	 * Rebuilds the chain from a file id up to its root by following parent_id, then returns it
	 * root first. A missing id or a NULL parent ends the walk.
	 */
	@Override
	protected Collection<FileInfo> loadFileInfos(long fileId) {
		final List<FileInfo> stack = new ArrayList<FileInfo>();
		while (fileId != -1) {
			final Cursor cursor = myDatabase.rawQuery(
					"SELECT name,size,parent_id FROM Files WHERE file_id = "
							+ fileId, null);
			if (cursor.moveToNext()) {
				final FileInfo info = createFileInfo(fileId,
						cursor.getString(0), null);
				if (!cursor.isNull(1)) {
					info.FileSize = cursor.getLong(1);
				}
				stack.add(0, info);
				fileId = cursor.isNull(2) ? -1 : cursor.getLong(2);
			} else {
				fileId = -1;
			}
			cursor.close();
		}

		// The entries were created with null parents during the upward walk, because each parent
		// had not been read yet, so this pass rebuilds each one with the entry before it as
		// parent. Example: id 7 with parent 3, whose parent is NULL, gives a stack of 3 then 7,
		// and 7 is recreated under 3.
		for (int i = 1; i < stack.size(); ++i) {
			final FileInfo info = stack.get(i);
			final FileInfo newInfo = createFileInfo(info.Id, info.Name,
					stack.get(i - 1));
			newInfo.FileSize = info.FileSize;
			stack.set(i, newInfo);
		}
		return stack;
	}
	
	/**
	 * Ensures a Labels row exists for the name, then links it to the book by selecting its
	 * label_id by name. Both inserts ignore duplicates, so adding the same label twice, or reusing
	 * a link uid, changes nothing.
	 */
	@Override
	protected void addLabel(long bookId, Label label) {
		myDatabase.execSQL("INSERT OR IGNORE INTO Labels (name) VALUES (?)", new Object[]{label.Name});
		final SQLiteStatement stmt = get("INSERT OR IGNORE INTO BookLabel(label_id,book_id,uid,timestamp) SELECT label_id,?,?,? FROM Labels WHERE name=?");
		synchronized(stmt) {
			stmt.bindLong(1, bookId);
			stmt.bindString(2, label.Uid);
			stmt.bindLong(3, System.currentTimeMillis());
			stmt.bindString(4, label.Name);
			stmt.execute();
		}
	}
	
	/**
	 * Deletes the link with this book and uid, and records the uid in DeletedBookLabelIds only
	 * when a row was actually removed.
	 */
	@Override
	protected void removeLabel(long bookId, Label label) {
		if (myDatabase.delete("BookLabel", "book_id=? AND uid=?", new String[]{
					String.valueOf(bookId), label.Uid
			}) > 0) {
			final SQLiteStatement stmt = get("INSERT OR IGNORE INTO DeletedBookLabelIds (uid) VALUES (?)");
			synchronized(stmt) {
				stmt.bindString(1, label.Uid);
				stmt.execute();
			}
		}
	}

	/**
	 * Sets last_open_time of the Books row to the current time and leaves a missing row alone.
	 */
	@Override
	protected void updateBookTime(long bookId) {
		final SQLiteStatement stmt = get("UPDATE OR IGNORE Books SET last_open_time=? WHERE book_id=?");
		synchronized (stmt) {
			stmt.bindLong(1, System.currentTimeMillis());
			stmt.bindLong(2, bookId);
			stmt.execute();
		}
	}

	/**
	 * Pages through the current user's bookmarks for one book, newest creation_time first, using
	 * an offset of Limit times Page and a count of Limit: Limit 10 with Page 1 gives rows 10 to
	 * 19. Columns 0 to 14 are passed to createBookmark in SELECT order.
	 */
	@Override
	protected List<Bookmark> loadBookmarks(BookmarkQuery query) {

		List<Bookmark> list = new LinkedList<Bookmark>();

		String uuid = AccountManager.getInstance().getUid();

		String sql = "SELECT  bookmark_id, book_id, chapter_id, chapter_title, bookmark_text,creation_time, modification_time,paragraph, word, char, end_paragraph, end_word, end_character,"
				+ "style_id, offset, char FROM Bookmarks  WHERE book_id = " + query.Book.getId()
				+ " AND user_id = ? ORDER BY creation_time DESC "
				+ " LIMIT " + query.Limit * query.Page + "," + query.Limit;

		final Cursor cursor = myDatabase.rawQuery(sql, new String[] { String.valueOf(uuid) });

		while (cursor.moveToNext()) {
			list.add(createBookmark(cursor.getLong(0), cursor.getLong(1),
					cursor.getLong(2), cursor.getString(3), cursor.getString(4),
					cursor.getLong(5), cursor.getLong(6), cursor.getInt(7),
					cursor.getInt(8), cursor.getInt(9), cursor.getInt(10),
					cursor.getInt(11), cursor.getInt(12), cursor.getInt(13),
					cursor.getLong(14)));
		}
		cursor.close();
		return list;
	}

	/**
	 * Loads all highlighting styles. An empty name becomes null and a colour of -1 becomes null,
	 * the reverse of what saveStyle writes.
	 */
	@Override
	protected List<HighlightingStyle> loadStyles() {
		final LinkedList<HighlightingStyle> styles = new LinkedList<HighlightingStyle>();
		final Cursor cursor = myDatabase
				.rawQuery(
						"SELECT style_id,timestamp,name,bg_color,fg_color FROM HighlightingStyle",
						null);
		while (cursor.moveToNext()) {
			final String name = cursor.getString(2);
			final int bg = (int) cursor.getLong(3);
			final int fg = (int) cursor.getLong(4);
			styles.add(createStyle((int) cursor.getLong(0),
					cursor.getLong(1), name.length() > 0 ? name : null,
					bg != -1 ? new ZLColor(bg) : null,
					fg != -1 ? new ZLColor(fg) : null));
		}
		cursor.close();
		return styles;
	}

	/**
	 * Inserts or replaces the style by id, storing a null name as empty text and null colours as
	 * -1, with the current time as the timestamp.
	 */
	@Override
	protected void saveStyle(HighlightingStyle style) {
		final SQLiteStatement stmt = get("INSERT OR REPLACE INTO HighlightingStyle (style_id,name,bg_color,fg_color,timestamp) VALUES (?,?,?,?,?)");
		synchronized (stmt) {
			stmt.bindLong(1, style.Id);
			final String name = style.getNameOrNull();
			stmt.bindString(2, name != null ? name : "");
			final ZLColor bg = style.getBackgroundColor();
			stmt.bindLong(3, bg != null ? bg.intValue() : -1);
			final ZLColor fg = style.getForegroundColor();
			stmt.bindLong(4, fg != null ? fg.intValue() : -1);
			stmt.bindLong(5, System.currentTimeMillis());
			stmt.execute();
		}
	}

	/**
	 * Saves a bookmark for the current user, identified by book, chapter, character offset and
	 * user. An existing match is updated in place; otherwise a new row is inserted. Exceptions are
	 * printed and swallowed, which rolls back the transaction, and the return value is always 0.
	 */
	@Override
	protected long saveBookmark(Bookmark bookmark) {
		final SQLiteStatement statement = get("INSERT INTO Bookmarks (book_id, bookmark_text, creation_time, offset, chapter_id, chapter_title, user_id) VALUES (?,?,?,?,?,?,?)");

		final SQLiteStatement updateStatement = get("UPDATE Bookmarks SET chapter_title = ?,bookmark_text = ?, creation_time=?"
				+ " WHERE book_id = ? AND chapter_id = ? AND offset = ? AND user_id = ? ");

		String uuid = AccountManager.getInstance().getUid();
		synchronized (statement) {
			myDatabase.beginTransaction();
			try {
				updateStatement.bindString(1, bookmark.BookTitle);
				updateStatement.bindString(2, bookmark.getText());
				updateStatement.bindLong(3, bookmark.CreationTimestamp);
				updateStatement.bindLong(4, bookmark.BookId);
				updateStatement.bindLong(5, bookmark.ChapterId);
				updateStatement.bindLong(6, bookmark.charOffset);
				updateStatement.bindString(7, uuid);

				boolean success = updateStatement.executeUpdateDelete() >= 1;
				if (!success) {
					statement.bindLong(1, bookmark.BookId);
					statement.bindString(2, bookmark.getText());
					// A new row gets the current time as creation_time, while the update path
					// keeps the bookmark's own CreationTimestamp.
					statement.bindLong(3, System.currentTimeMillis());
					statement.bindLong(4, bookmark.charOffset);
					statement.bindLong(5, bookmark.ChapterId);
					statement.bindString(6, bookmark.BookTitle);
					statement.bindString(7, uuid);
					statement.executeInsert();
				}

				myDatabase.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				myDatabase.endTransaction();
			}
		}

		return 0;
	}

    /**
     * 如果mark是null 表示删除当前用户全部书签
     * 非null，删除对应的书签
     * @param mark
     */
	@Override
	protected void deleteBookmark(Bookmark mark) {

		// The same four-part key as in saveBookmark picks the row to delete, whereas the null case
		// removes every bookmark of the current user across all books.
		String uid = AccountManager.getInstance().getUid();
        if (mark != null) {
            final SQLiteStatement stmt = get("DELETE FROM Bookmarks WHERE book_id=? AND chapter_id=? AND offset=? AND user_id = ?");
            synchronized (stmt) {
                stmt.bindLong(1, mark.BookId);
                stmt.bindLong(2, mark.ChapterId);
                stmt.bindLong(3, mark.charOffset);
                stmt.bindString(4, uid);
                stmt.execute();
            }
        } else {
            final SQLiteStatement stmt = get("DELETE FROM Bookmarks WHERE user_id = ?");
            synchronized (stmt) {
                stmt.bindString(1, uid);
                stmt.execute();
            }
        }
	}

	/**
	 * Returns the uids recorded in DeletedBookmarkIds.
	 */
	@Override
	protected List<String> deletedBookmarkUids() {
		final Cursor cursor = myDatabase.rawQuery(
				"SELECT uid FROM DeletedBookmarkIds", null);
		final LinkedList<String> uids = new LinkedList<String>();
		while (cursor.moveToNext()) {
			uids.add(cursor.getString(0));
		}
		cursor.close();
		return uids;
	}

	/**
	 * Removes each given uid from DeletedBookmarkIds, running the statement once per uid and
	 * without a transaction.
	 */
	@Override
	protected void purgeBookmarks(List<String> uids) {
		final SQLiteStatement stmt = get("DELETE FROM DeletedBookmarkIds WHERE uid=?");
		synchronized (stmt) {
			for (String uid : uids) {
				stmt.bindString(1, uid);
				stmt.execute();
			}
		}
	}

	/**
	 * Merges server bookmarks for the current user in one transaction, doing one update-or-insert
	 * per entry keyed as in saveBookmark. Unlike saveBookmark, the server's insert time is kept on
	 * both paths. A null bean, null page list or empty list returns at once, and an exception is
	 * printed while the batch rolls back.
	 */
	@Override
	protected void saveServerBookMarks(Book book, BookMarkListBean bean) {
		if (null == bean || null == bean.getPageList()
				|| bean.getPageList().isEmpty()) {
			return;
		}

		final SQLiteStatement statement = get("INSERT INTO Bookmarks (book_id, bookmark_text, creation_time, offset, chapter_id, chapter_title, user_id) VALUES (?,?,?,?,?,?,?)");

		final SQLiteStatement updateStatement = get("UPDATE Bookmarks SET chapter_title = ?,bookmark_text = ?, creation_time=?"
				+ " WHERE book_id = ? AND chapter_id = ? AND offset = ? AND user_id = ?");

		List<BookMarkListBean.PageListBean> list = bean.getPageList();
		String uid = AccountManager.getInstance().getUid();

		synchronized (statement) {
			myDatabase.beginTransaction();
			try {
				for (BookMarkListBean.PageListBean b : list) {
					updateStatement.bindString(1, b.getChapterName());
					updateStatement.bindString(2, b.getHintContent());
					updateStatement.bindLong(3, b.getInsertTime());
					updateStatement.bindLong(4, b.getBid());
					updateStatement.bindLong(5, b.getCid());
					updateStatement.bindLong(6, b.getOffset());
					updateStatement.bindString(7, uid);

					boolean success = updateStatement.executeUpdateDelete() >= 1;
					if (!success) {
						statement.bindLong(1, b.getBid());
						statement.bindString(2, b.getHintContent());
						statement.bindLong(3, b.getInsertTime());
						statement.bindLong(4, b.getOffset());
						statement.bindLong(5, b.getCid());
						statement.bindString(6, b.getChapterName());
						statement.bindString(7, uid);
						statement.executeInsert();
					}
				}

				myDatabase.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				myDatabase.endTransaction();
			}
		}
	}
	
	/**
	 * Returns the current user's first bookmark in this book and chapter whose offset lies in the
	 * half-open range from start to end, or null if there is none. Example: start 100 and end 200
	 * match offsets 100 to 199. No ORDER BY is given, so SQLite decides which match comes first.
	 */
	@Override
    protected Bookmark containBookMark(long bid, long cid, int start, int end) {
        Cursor cursor = null;
        Bookmark b = null;
        String uuid = AccountManager.getInstance().getUid();
        String sql1 = "SELECT bookmark_id, book_id, chapter_id, chapter_title, bookmark_text,creation_time, " +
                "modification_time,paragraph, word, char, end_paragraph, end_word, end_character," +
                "style_id, offset, char FROM Bookmarks  WHERE offset >= ? AND offset < ? " +
                "AND user_id = ? AND book_id = ? AND chapter_id = ?";
        cursor = myDatabase.rawQuery(sql1, new String[] { start + "", end + "", uuid, bid + "", cid + ""});
        if (cursor.moveToNext()) {
            b = createBookmark(cursor.getLong(0), cursor.getLong(1),
                    cursor.getLong(2), cursor.getString(3), cursor.getString(4),
                    cursor.getLong(5), cursor.getLong(6), cursor.getInt(7),
                    cursor.getInt(8), cursor.getInt(9), cursor.getInt(10),
                    cursor.getInt(11), cursor.getInt(12), cursor.getInt(13),
                    cursor.getLong(14));
        }
        cursor.close();
        return b;
    }

	/**
	 * Reads the book's saved text position, keyed by book.myId, or returns null when none is
	 * stored.
	 */
	@Override
	protected ZLTextFixedPosition.WithTimestamp getStoredPosition(Book book) {
		final Cursor cursor = myDatabase
				.rawQuery(
						"SELECT paragraph,word,char,timestamp, book_id, book_cid FROM BookState WHERE book_id = ?",
						new String[] { "" + book.myId });
		ZLTextFixedPosition.WithTimestamp position = null;
		if (cursor.moveToNext()) {
			position = new ZLTextFixedPosition.WithTimestamp((int) cursor.getLong(0),
					(int) cursor.getLong(1), (int) cursor.getLong(2),
					cursor.getLong(3), cursor.getLong(4),cursor.getLong(5));
		}
		cursor.close();
		return position;
	}

    /**
     * Saves the book's text position and current chapter id in one transaction. It updates the
     * existing BookState row, or inserts one when none matches, and exceptions are printed and
     * swallowed.
     */
    @Override
    protected void storePosition(Book book, ZLTextPosition position) {
        final SQLiteStatement statement = get("INSERT OR REPLACE INTO BookState (book_id, book_cid, paragraph,word,char,timestamp) VALUES (?,?,?,?,?,?)");

        final SQLiteStatement updateStatement = get("UPDATE BookState SET paragraph = ? , word = ?, char = ? , timestamp = ?, book_cid = ? "
                + "WHERE book_id = ? ");
        synchronized (statement) {
            myDatabase.beginTransaction();
            try {
                long time = -1;
                if (position instanceof ZLTextFixedPosition.WithTimestamp) {
                	time = ((ZLTextFixedPosition.WithTimestamp) position).Timestamp;
				}
                // A position that carries a timestamp keeps it, while any other position, or a
                // timestamp of -1, gets the current time.
                time = time == -1 ? System.currentTimeMillis() : time;
                updateStatement.bindLong(1, position.getParagraphIndex());
                updateStatement.bindLong(2, position.getElementIndex());
                updateStatement.bindLong(3, position.getCharIndex());
                updateStatement.bindLong(4, time);
                updateStatement.bindLong(5, book.c_id);
                updateStatement.bindLong(6, book.myId);

                // The update is tried first, and when no row matches the INSERT OR REPLACE adds
                // one.
                boolean success = updateStatement.executeUpdateDelete() >= 1;
                if (!success) {
                    statement.bindLong(1, book.myId);
                    statement.bindLong(2, book.c_id);
                    statement.bindLong(3, position.getParagraphIndex());
                    statement.bindLong(4, position.getElementIndex());
                    statement.bindLong(5, position.getCharIndex());
                    statement.bindLong(6, time);
                    statement.execute();
                }

                myDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                myDatabase.endTransaction();
            }
        }
    }

	private void deleteVisitedHyperlinks(long bookId) {
		final SQLiteStatement stmt = get("DELETE FROM VisitedHyperlinks WHERE book_id=?");
		synchronized (stmt) {
			stmt.bindLong(1, bookId);
			stmt.execute();
		}
	}

	/**
	 * Marks a hyperlink as visited, and the unique pair of book and hyperlink makes repeats do
	 * nothing.
	 */
	@Override
	protected void addVisitedHyperlink(long bookId, String hyperlinkId) {
		final SQLiteStatement stmt = get("INSERT OR IGNORE INTO VisitedHyperlinks(book_id,hyperlink_id) VALUES (?,?)");
		synchronized (stmt) {
			stmt.bindLong(1, bookId);
			stmt.bindString(2, hyperlinkId);
			stmt.execute();
		}
	}

	/**
	 * Returns the visited hyperlink ids of a book, sorted and free of duplicates because they go
	 * into a TreeSet.
	 */
	@Override
	protected Collection<String> loadVisitedHyperlinks(long bookId) {
		final TreeSet<String> visitedHyperlinks = new TreeSet<String>();
		final Cursor cursor = myDatabase
				.rawQuery(
						"SELECT hyperlink_id FROM VisitedHyperlinks WHERE book_id = ?",
						new String[] { String.valueOf(bookId) });
		while (cursor.moveToNext()) {
			visitedHyperlinks.add(cursor.getString(0));
		}
		cursor.close();
		return visitedHyperlinks;
	}

	/**
	 * Stores the book's progress as a numerator and denominator pair, replacing any earlier row
	 * for the book.
	 */
	@Override
	protected void saveBookProgress(long bookId, RationalNumber progress) {
		final SQLiteStatement stmt = get("INSERT OR REPLACE INTO BookReadingProgress (book_id,numerator,denominator) VALUES (?,?,?)");
		synchronized (stmt) {
			stmt.bindLong(1, bookId);
			stmt.bindLong(2, progress.Numerator);
			stmt.bindLong(3, progress.Denominator);
			stmt.execute();
		}
	}
	
	@Override
	protected void delBookProgress(List<Long> ids) {
		if(ids == null || ids.size() == 0){
			// no ids given: delete all progress entries
			myDatabase.execSQL("DELETE FROM BookReadingProgress");
			return;
		}
		// When ids are given, each is deleted inside one transaction, so a failure rolls back all
		// of them; the exception is printed and swallowed.
		SQLiteStatement stmt = get("DELETE FROM BookReadingProgress WHERE book_id= ?");
		synchronized(stmt) {
			myDatabase.beginTransaction();
			try {
				for(long id : ids) {
					stmt.bindLong(1,id);
					stmt.execute();
				}

				myDatabase.setTransactionSuccessful();
			}catch(Exception e) {
				e.printStackTrace();
			}finally {
				myDatabase.endTransaction();
			}
		}
	}

	/**
	 * Returns the stored progress fraction, or null when the book has none.
	 */
	@Override
	protected RationalNumber getProgress(long bookId) {
		final Cursor cursor = myDatabase
				.rawQuery(
						"SELECT numerator,denominator FROM BookReadingProgress WHERE book_id="
								+ bookId, null);
		RationalNumber progress = null;
		if (cursor.moveToNext()) {
			progress = RationalNumber
					.create(cursor.getLong(0), cursor.getLong(1));
		}
		cursor.close();
		return progress;
	}

	/**
	 * Returns the stored hash only when its timestamp is greater than the size argument, and null
	 * when no row qualifies. Any other failure, including one while compiling the statement, is
	 * turned into NotAvailable.
	 */
	@Override
	protected String getHash(long bookId, long size)
			throws BooksDatabase.NotAvailable {
		try {
			final SQLiteStatement stmt = get("SELECT hash FROM BookHash WHERE book_id=? AND timestamp>?");
			synchronized (stmt) {
				stmt.bindLong(1, bookId);
				stmt.bindLong(2, size);
				String result = null;
				try {
					result = stmt.simpleQueryForString();
				} catch (SQLiteDoneException e) {
					// returns null if there is no database entry for this book
					// id
				}
				return result;
			}
		} catch (Throwable t) {
			throw new NotAvailable();
		}
	}

	/**
	 * Stores or replaces the hash with the current time as its timestamp, and any failure becomes
	 * NotAvailable.
	 */
	@Override
	protected void setHash(long bookId, String hash)
			throws BooksDatabase.NotAvailable {
		try {
			final SQLiteStatement stmt = get("INSERT OR REPLACE INTO BookHash (book_id,timestamp,hash) VALUES (?,?,?)");
			synchronized (stmt) {
				stmt.bindLong(1, bookId);
				stmt.bindLong(2, System.currentTimeMillis());
				stmt.bindString(3, hash);
				stmt.execute();
			}
		} catch (Throwable t) {
			throw new NotAvailable();
		}
	}

	/**
	 * Returns all book ids whose stored hash equals the given one.
	 */
	@Override
	protected List<Long> bookIdsByHash(String hash) {
		final Cursor cursor = myDatabase.rawQuery(
				"SELECT book_id FROM BookHash WHERE hash=?",
				new String[] { hash });
		List<Long> result = new LinkedList<Long>();
		while (cursor.moveToNext()) {
			result.add(cursor.getLong(0));
		}
		cursor.close();
		return result;
	}

	/**
	 * Deletes a book from thirteen tables in one transaction, SReaderBooks and Download by bid and
	 * the rest by book_id. removeSReaderBooks runs the same list of deletes for many ids.
	 */
	@Override
	protected void deleteBook(long bookId) {

		myDatabase.beginTransaction();
		myDatabase.execSQL("DELETE FROM SReaderBooks WHERE bid="
				+ bookId);
		myDatabase.execSQL("DELETE FROM ChapterBooks WHERE book_id="
				+ bookId);
		myDatabase.execSQL("DELETE FROM Download WHERE bid="
				+ bookId);
		myDatabase.execSQL("DELETE FROM BookHash WHERE book_id="
				+ bookId);
		myDatabase.execSQL("DELETE FROM BookLabel WHERE book_id="
				+ bookId);
		myDatabase.execSQL("DELETE FROM BookReadingProgress WHERE book_id="
				+ bookId);
		myDatabase.execSQL("DELETE FROM BookSeries WHERE book_id="
				+ bookId);
		myDatabase.execSQL("DELETE FROM BookState WHERE book_id="
				+ bookId);
		myDatabase.execSQL("DELETE FROM BookTag WHERE book_id="
				+ bookId);
		myDatabase.execSQL("DELETE FROM BookUid WHERE book_id="
				+ bookId);
		myDatabase.execSQL("DELETE FROM Bookmarks WHERE book_id="
				+ bookId);
		myDatabase.execSQL("DELETE FROM VisitedHyperlinks WHERE book_id="
				+ bookId);
		myDatabase.execSQL("DELETE FROM Books WHERE book_id="
				+ bookId);
		myDatabase.setTransactionSuccessful();
		myDatabase.endTransaction();

	}

	/**
	 * Returns the stored option value, or null when the name is absent, and closes the cursor on
	 * every path.
	 */
	@Override
	protected String getOptionValue(String name) {
		final Cursor cursor = myDatabase.rawQuery(
				"SELECT value FROM Options WHERE name=?", new String[] { name });
		try {
			if (cursor.moveToNext()) {
				return cursor.getString(0);
			}
		} finally {
			cursor.close();
		}
		return null;
	}

	/**
	 * Inserts or replaces one option by name.
	 */
	@Override
	protected void setOptionValue(String name, String value) {
		final SQLiteStatement statement = get("INSERT OR REPLACE INTO Options (name,value) VALUES (?,?)");
		synchronized (statement) {
			SQLiteUtil.bindString(statement, 1, name);
			SQLiteUtil.bindString(statement, 2, value);
			statement.execute();
		}
	}

	/**
	 * Loads one chapter by book and chapter id, or returns null. The ChapterBook constructor takes
	 * the fifteen columns in SELECT order.
	 */
	@Override
	protected ChapterBook loadChapter(long bookId, long chapterId) {
		ChapterBook book = null;
		Cursor cursor = myDatabase
				.rawQuery("SELECT user_id, book_id, chapter_id, chapter_name,downloaded, access, path, chapter_size, chapter_order, isVol, vcc, vid, vname, introduction, offset   FROM ChapterBooks WHERE book_id=? AND chapter_id=?",
						new String[] { String.valueOf(bookId),
								String.valueOf(chapterId) });
		if (cursor != null) {
			try {
				if (cursor.moveToNext()) {
					book = new ChapterBook(cursor.getString(0), cursor.getLong(1),
							cursor.getLong(2), cursor.getString(3),
							cursor.getInt(4), cursor.getInt(5),
							cursor.getString(6), cursor.getInt(7),
							cursor.getInt(8), cursor.getInt(9),
							cursor.getInt(10), cursor.getLong(11),
							cursor.getString(12), cursor.getString(13), cursor.getLong(14));
				}

			} finally {
				cursor.close();
			}
		}
		return book;
	}

	/**
	 * Loads all chapters of a book in chapter_order. A book with no chapters gives an empty list,
	 * and null comes back only if the query returns no cursor.
	 */
	@Override
	protected List<ChapterBook> loadAllChapter(long bookId) {
		List<ChapterBook> list = null;
		Cursor cursor = myDatabase
				.rawQuery(
						"SELECT user_id, book_id, chapter_id, chapter_name,  downloaded, access, path, chapter_size, chapter_order, isVol, vcc, vid, vname, introduction , offset FROM ChapterBooks WHERE book_id=? ORDER BY chapter_order ASC",
						new String[] { String.valueOf(bookId) });
		if (cursor != null) {
			try {
				list = new ArrayList<ChapterBook>();
				while (cursor.moveToNext()) {
					ChapterBook book = new ChapterBook(cursor.getString(0),
							cursor.getLong(1), cursor.getLong(2),
							cursor.getString(3), cursor.getInt(4),
							cursor.getInt(5), cursor.getString(6),
							cursor.getInt(7), cursor.getInt(8),
							cursor.getInt(9), cursor.getInt(10),
							cursor.getLong(11), cursor.getString(12),
							cursor.getString(13), cursor.getLong(14));

					list.add(book);
				}
			} finally {
				cursor.close();
			}
		}

		return list;
	}

	@Override
	protected List<ChapterBook> loadSomeChapter(long bookId, long start, int size) {

		return null;//暂时忽略
	}

	/**
	 * Deletes one chapter row and always returns true.
	 */
	@Override
	protected boolean removeChapter(long bookId, long cid) {
		SQLiteStatement statement = get("DELETE FROM ChapterBooks WHERE book_id=? and chapter_id=?");
		synchronized (statement) {
			statement.bindLong(1, bookId);
			statement.bindLong(2, cid);
			statement.execute();
		}
		return true;
	}

	/**
	 * Deletes all chapter rows of a book and always returns true.
	 */
	@Override
	protected boolean removeAllChapter(long bookId) {
		SQLiteStatement statement = get("DELETE FROM ChapterBooks WHERE book_id=?");
		synchronized (statement) {
			statement.bindLong(1, bookId);
			statement.execute();
		}
		return true;
	}

	/**
	 * Merges a server catalog into ChapterBooks in one transaction. Each chapter is updated by
	 * book and chapter id, and a new row is inserted when the update does not change exactly one
	 * row. A null bean returns false at once, and any exception rolls back and returns false.
	 */
	@Override
	protected boolean saveServerChapters(long bookId, ChapterCatalogBean bean) {
		if (null == bean) {
			return false;
		}

		final SQLiteStatement stmt = get("UPDATE ChapterBooks SET chapter_name = ?, chapter_order = ?, " +
				"chapter_size = ?, isVol = ?, vcc = ?, vid = ?, vname = ?, access = ? " +
				"WHERE book_id = ? and chapter_id = ?");
		final SQLiteStatement statement = get("INSERT INTO ChapterBooks (user_id, book_id, chapter_id, chapter_name, " +
				" isVol, vcc, vid, vname, vwc, chapter_order, access ) VALUES (?,?,?,?,?,?,?,?,?,?,?)");

		// order counts across all volumes rather than per volume, so volumes of 3 and 2 chapters
		// give orders 0 to 4.
		int order = 0;

		myDatabase.beginTransaction();
		try {
			String uid = AccountManager.getInstance().getUid();
			List<ChapterCatalogBean.ChaptersRSBean> chaptersRS = bean.getChaptersRS();
			// A positive book-level flag grants access 1 to every chapter. Otherwise each
			// chapter's value comes from chaptersRS and defaults to 0.
			boolean allRs = bean.getBookRS() > 0;

			for (ChapterCatalogBean.CatalogBean vol : bean.getCatalog()) {
				String vName = vol.getVname() == null ? "" : vol.getVname();
				for (ChapterCatalogBean.CatalogBean.ClistBean chapter : vol.getClist()) {
					stmt.bindString(1, chapter.getCname());
					stmt.bindLong(2, order);
					stmt.bindLong(3, chapter.getCwc());
					stmt.bindLong(4, vol.isIsVol() ? 1 : 0 );
					stmt.bindLong(5, vol.getVcc());
					stmt.bindLong(6, vol.getVid());
					stmt.bindString(7, vName);

					// indexOf, called with a bean built from the chapter id, finds the matching
					// rights entry, so the match depends on ChaptersRSBean.equals. index stays -1
					// when allRs is true, and the insert below reuses it.
					int index = -1;
					if (allRs) {
						stmt.bindLong(8, 1);
					} else {
						index = chaptersRS.indexOf(
								new ChapterCatalogBean.ChaptersRSBean(chapter.getCid()));
						if (index >= 0) {
							stmt.bindLong(8, chaptersRS.get(index).getRs());
						} else {
							stmt.bindLong(8, 0);
						}
					}

					stmt.bindLong(9, bookId);
					stmt.bindLong(10, chapter.getCid());

					// user_id and vwc are written only on insert, and the update leaves them as
					// they were.
					boolean result = stmt.executeUpdateDelete() == 1;
					if (!result) {
						//没在数据库里， 新增一条
						statement.bindString(1, uid);
						statement.bindLong(2, bookId);
						statement.bindLong(3, chapter.getCid());
						statement.bindString(4, chapter.getCname());
						statement.bindLong(5, vol.isIsVol() ? 1 : 0 );
						statement.bindLong(6, vol.getVcc());
						statement.bindLong(7, vol.getVid());
						statement.bindString(8, vName);
						statement.bindLong(9, vol.getVwc());
						statement.bindLong(10, order);
						if (allRs) {
							statement.bindLong(11, 1);
						} else if (index >= 0) {
							statement.bindLong(11, chaptersRS.get(index).getRs());
						} else {
							statement.bindLong(11, 0);
						}

						statement.executeInsert();
					}

					order++;
				}
			}

			myDatabase.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} finally {
			myDatabase.endTransaction();
		}

		return true;
	}

	/**
	 * Inserts the chapters found in a local book in one transaction, each with user_id '-1', isVol
	 * 0 and its own order, offset and access code. Because plain INSERT is used, calling it again
	 * for the same book adds a second set of rows.
	 */
	@Override
	protected boolean saveLocalChapters(long bookId, List<ChapterBook> chapters) {
		SQLiteStatement statement = get("INSERT INTO ChapterBooks (user_id, book_id, chapter_id, chapter_name, chapter_order, offset, isVol, access) VALUES (?,?,?,?,?,?,?,?)");

		myDatabase.beginTransaction();
		try {
			for (ChapterBook book : chapters) {
				statement.bindString(1, "-1");
				statement.bindLong(2, bookId);
				statement.bindLong(3, book.c_id);
				statement.bindString(4, book.mChapterName);
				statement.bindLong(5, book.mOrder);
				statement.bindLong(6, book.mOffset);
				statement.bindLong(7, 0);
				statement.bindLong(8, book.mAccess.getCode());
				statement.executeInsert();
			}

			myDatabase.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
			return true;
		} finally {
			myDatabase.endTransaction();
		}

		return true;
	}

	/**
	 * Writes the download state, access code and path of one chapter, matched by book and
	 * mChapterId.
	 */
	@Override
	protected void updateChapter(long bookId, ChapterBook book) {
		SQLiteStatement statement = get("UPDATE ChapterBooks SET downloaded=?, access=?, path=? WHERE book_id=? and chapter_id=?");
		synchronized (statement) {
			statement.bindLong(1, book.mExists);
			statement.bindLong(2, book.mAccess.getCode());
			statement.bindString(3, book.myPath);
			statement.bindLong(4, bookId);
			statement.bindLong(5, book.mChapterId);
			statement.execute();
		}
	}

	/**
	 * Marks every chapter of every book as not downloaded and clears its path.
	 */
	@Override
	protected void resetChapterState() {
		myDatabase.execSQL("UPDATE ChapterBooks SET downloaded = 0, path='' ");
	}

	/**
	 * Loads one Books row by id, or returns null. This createBook call takes the numeric file id
	 * read from the row.
	 */
	@Override
	protected DbBook loadBook(long bookId) {
		final Cursor cursor = myDatabase
				.rawQuery(
						"SELECT book_id,file_id,title,encoding,language, author FROM Books WHERE book_id = "
								+ bookId, null);
		DbBook book = null;
		if (cursor.moveToNext()) {
			book = createBook(bookId, cursor.getInt(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4),
					cursor.getString(5));
		}
		cursor.close();
		return book;
	}

	/**
	 * Loads the Books row that points at this file id and builds it with the given file, using
	 * only the first matching row. A file id of -1 returns null without running a query.
	 */
	@Override
	protected DbBook loadBookByFile(long fileId, ZLFile file) {
		DbBook book = null;
		if (fileId != -1) {
			final Cursor cursor = myDatabase
					.rawQuery(
							"SELECT book_id,file_id,title,encoding,language, author FROM Books WHERE file_id = "
									+ fileId, null);
			if (cursor.moveToNext()) {
				book = createBook(cursor.getLong(0), file,
						cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5));
			}
			cursor.close();
		}
		return book;
	}
}
