/*
 * Holds one book's catalogue, purchase and reading-state values as public mutable fields, and
 * builds instances from network beans, transfer records, pirate beans, row-style argument lists
 * and Book objects. Identity is the bid alone: equals and hashCode use only it, while compareTo
 * orders by lastOpenTime so the most recently opened books come first. The static convert methods
 * fill user-specific parts from AccountManager and the current clock. Instances travel between
 * Android components through Parcelable, where writeToParcel and the Parcel constructor must list
 * fields in the same order.
 */
package org.geometerplus.fbreader.book;

import android.os.Parcel;
import android.os.Parcelable;

import com.dodola.rocoo.Hack;

import java.util.Iterator;

import sogou.mobile.sreader.otherActivity.FileType;

import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.bookmigrate.BookTransferRecord;
import sreader.sogou.mobile.network.BookBaseBean;
import sreader.sogou.mobile.network.BookDetailBean;
import sreader.sogou.mobile.network.BuyType;
import sreader.sogou.mobile.network.PirateBookBean;

/**
 * Callers read and write the fields directly; most strings start as "" so they are non-null by
 * default, but constructors store whatever values they are passed, null included.
 */
public final class SReaderBook implements Parcelable, Comparable<SReaderBook> {

    public long authorId;
    public String authorName = "";
    public String authorizerName = "";
    public long bid;
    public String bookName = "";
    public long bookWordCount;
    /**
     * Starts as BuyType.UNKOWN unless a constructor or caller sets it; the Parcel and all-fields
     * constructors rebuild it from an int through BuyType.getType.
     */
    public BuyType buyType = BuyType.UNKOWN;
    public long categoryId;
    public String categoryName = "";
    public String coverUrl = "";
    public String description = "";
    public boolean isVip;
    public String lastChapterName = "";
    public long lastChapterTime;
    public long lastCid;
    public float price;
    public String readChapterName = "";
    public long readCid;
    public String encoding = "";
    public String language = "";
    /**
     * This default stays in place for every constructor that does not assign bookType, such as
     * SReaderBook(long) and the four-string constructor; the no-arg constructor replaces it with
     * PLUS.
     */
    public BookType bookType = BookType.LOCAL_UNKOWN;
    public String tags = "";
    public int rp;
    public int updateState;
    public String updateStateName = "";
    public long firstCid;
    public long onLineTime;
    public long readOffset;
    public long readTime;
    /**
     * Starts at -1.0 and keeps that value until a caller or constructor stores a progress.
     */
    public double readProgress = -1.0d;
    public boolean haveUpdate = true;
    public boolean isNewBook = true;
    /**
     * Unlike the other strings, userId has no default and is null unless set; toString then prints
     * it as 'null'.
     */
    public String userId;
    public boolean isVisible = true;
    public long lastOpenTime;
    public String firstCidName = "";
    public String path = "";
    public int readType;
    public boolean manualSync = false;
    /**
     * Rebuilds instances through the Parcel constructor, so the read order fixed there decides
     * what comes back.
     */
    public static final Parcelable.Creator<SReaderBook> CREATOR = new Parcelable.Creator<SReaderBook>() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public SReaderBook createFromParcel(Parcel parcel) {
            return new SReaderBook(parcel);
        }

        @Override
        public SReaderBook[] newArray(int size) {
            return new SReaderBook[size];
        }
    };

    /**
     * The only constructor that sets bookType to PLUS instead of the field default.
     */
    public SReaderBook() {
        this.bookType = BookType.PLUS;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Two books are equal when their bids match, whatever their other fields hold: bid 7 named A
     * equals bid 7 named B. Books built without a bid all keep 0 and so all count as equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean b = false;
        if (o != null && o instanceof SReaderBook) {
            SReaderBook book = (SReaderBook)o;
            b = this.bid == book.bid;
        }
        return b;
    }

    /**
     * Derives the hash from bid only, matching equals, so books with the same bid land in the same
     * hash bucket.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(this.bid).hashCode();
    }

    /**
     * Orders by lastOpenTime descending: with this at 100 and book at 200 it returns 1, so this
     * sorts after book and a sorted list starts with the most recently opened; equal times return
     * 0 whatever the bids. A null argument throws NullPointerException on the field read.
     */
    @Override
    public int compareTo(SReaderBook book) {
        return book.lastOpenTime > this.lastOpenTime ? 1 : (book.lastOpenTime < this.lastOpenTime ? -1 : 0);
    }

    @Override
    public String toString() {
        return "SReaderBook{" +
                "bookWordCount=" + this.bookWordCount +
                ", buyType=" + this.buyType +
                ", price=" + this.price +
                ", readType=" + this.readType +
                ", lastOpenTime=" + this.lastOpenTime +
                ", isVip=" + this.isVip +
                ", authorId=" + this.authorId +
                ", authorName='" + this.authorName + '\'' +
                ", authorizerName='" + this.authorizerName + '\'' +
                ", bid=" + this.bid +
                ", bookName='" + this.bookName + '\'' +
                ", categoryId=" + this.categoryId +
                ", categoryName='" + this.categoryName + '\'' +
                ", coverUrl='" + this.coverUrl + '\'' +
                ", description='" + this.description + '\'' +
                ", lastChapterName='" + this.lastChapterName + '\'' +
                ", lastChapterTime=" + this.lastChapterTime +
                ", lastCid=" + this.lastCid +
                ", readChapterName='" + this.readChapterName + '\'' +
                ", readCid=" + this.readCid +
                ", encoding='" + this.encoding + '\'' +
                ", language='" + this.language + '\'' +
                ", bookType=" + this.bookType +
                ", tags='" + this.tags + '\'' +
                ", rp=" + this.rp +
                ", updateState=" + this.updateState +
                ", updateStateName='" + this.updateStateName + '\'' +
                ", firstCid=" + this.firstCid +
                ", firstCidName='" + this.firstCidName + '\'' +
                ", onLineTime=" + this.onLineTime +
                ", readOffset=" + this.readOffset +
                ", readTime=" + this.readTime +
                ", readProgress=" + this.readProgress +
                ", haveUpdate=" + this.haveUpdate +
                ", isNewBook=" + this.isNewBook +
                ", userId='" + this.userId + '\'' +
                ", isVisible=" + this.isVisible +
                ", path='" + this.path + '\'' +
                '}';
    }

    /**
     * Takes the bid and several text and size values from the record, then derives bookType from
     * the bid's top byte; all other fields keep their defaults.
     */
    public SReaderBook(BookTransferRecord bookTransferRecord) {
        this.bid = bookTransferRecord.getBookId();
        this.bookName = bookTransferRecord.getBookName();
        this.authorName = bookTransferRecord.getAuthorName();
        this.description = bookTransferRecord.getCoverUrl();
        this.categoryName = bookTransferRecord.getFilePath();
        this.coverUrl = bookTransferRecord.getSourceUrl();
        this.bookWordCount = bookTransferRecord.getFileSize();
        this.lastChapterName = bookTransferRecord.getLastChapter();
        this.readChapterName = bookTransferRecord.getTag();
        this.firstCidName = bookTransferRecord.getCategory();
        // Ids whose top byte is above 1 belong to outer pirate sources
        this.bookType = ((this.bid >> 56) & 0xFF) > 1 ? BookType.PIRATE_OUTER : BookType.PIRATE_INNER;
    }

    /**
     * Fills bid, names and chapter strings from the bean and leaves every other field at its
     * default.
     */
    public SReaderBook(PirateBookBean pirateBookBean) {
        this.bid = pirateBookBean.getBid();
        this.bookName = pirateBookBean.getBookName();
        this.authorName = pirateBookBean.getAuthorName();
        this.readChapterName = pirateBookBean.getReadChapterUrl();
        this.lastChapterName = pirateBookBean.getReadChapterName();
        this.firstCidName = pirateBookBean.getBookUrl();
        // Same top-byte test as for transfer records: bid 0x0200000000000005 shifts to 0x02 and
        // becomes PIRATE_OUTER, while 0x0100000000000005 gives 0x01 and stays PIRATE_INNER; the
        // mask drops the sign bits of a negative bid, so any top byte from 0x80 up also counts as
        // outer.
        this.bookType = ((this.bid >> 56) & 0xFF) > 1 ? BookType.PIRATE_OUTER : BookType.PIRATE_INNER;
    }

    /**
     * Copies every field by assignment, so reassigning any field on the copy later leaves the
     * source unchanged.
     */
    public SReaderBook(SReaderBook sReaderBook) {
        this.authorId = sReaderBook.authorId;
        this.authorizerName = sReaderBook.authorizerName;
        this.authorName = sReaderBook.authorName;
        this.bid = sReaderBook.bid;
        this.bookName = sReaderBook.bookName;
        this.bookWordCount = sReaderBook.bookWordCount;
        this.buyType = sReaderBook.buyType;
        this.categoryId = sReaderBook.categoryId;
        this.categoryName = sReaderBook.categoryName;
        this.coverUrl = sReaderBook.coverUrl;
        this.description = sReaderBook.description;
        this.isVip = sReaderBook.isVip;
        this.lastChapterName = sReaderBook.lastChapterName;
        this.lastChapterTime = sReaderBook.lastChapterTime;
        this.lastCid = sReaderBook.lastCid;
        this.price = sReaderBook.price;
        this.readChapterName = sReaderBook.readChapterName;
        this.readCid = sReaderBook.readCid;
        this.readType = sReaderBook.readType;
        this.bookType = sReaderBook.bookType;
        this.lastOpenTime = sReaderBook.lastOpenTime;
        this.rp = sReaderBook.rp;
        this.updateState = sReaderBook.updateState;
        this.updateStateName = sReaderBook.updateStateName;
        this.firstCid = sReaderBook.firstCid;
        this.firstCidName = sReaderBook.firstCidName;
        this.onLineTime = sReaderBook.onLineTime;
        this.readOffset = sReaderBook.readOffset;
        this.readTime = sReaderBook.readTime;
        this.readProgress = sReaderBook.readProgress;
        this.haveUpdate = sReaderBook.haveUpdate;
        this.tags = sReaderBook.tags;
        this.isNewBook = sReaderBook.isNewBook;
        this.userId = sReaderBook.userId;
        this.isVisible = sReaderBook.isVisible;
        this.path = sReaderBook.path;
        this.language = sReaderBook.language;
        this.encoding = sReaderBook.encoding;
        this.manualSync = sReaderBook.manualSync;
    }

    /**
     * Sets only bid; bookType stays LOCAL_UNKOWN and all other fields keep their defaults.
     */
    public SReaderBook(long bid) {
        this.bid = bid;
    }

    /**
     * Row-style constructor: visible turns into true only for exactly 1, and bookTypeValue is
     * mapped through BookType.getBookType.
     */
    public SReaderBook(long bid, String bookName, long readTime, long lastOpenTime, String path, String userId, int visible, int bookTypeValue) {
        this.bid = bid;
        this.bookName = bookName;
        this.readTime = readTime;
        this.lastOpenTime = lastOpenTime;
        this.path = path;
        this.userId = userId;
        this.isVisible = visible == 1;
        this.bookType = BookType.getBookType(bookTypeValue);
    }

    /**
     * Builds a file-based book with bid 0, taking its type from the file type string through
     * FileType.toBookType.
     */
    public SReaderBook(String bookName, String path, String fileType) {
        this.bookName = bookName;
        this.path = path;
        this.bookType = FileType.toBookType(fileType);
    }

    public SReaderBook(long bid, String bookName, String authorName, String readChapterName, String firstCidName, String path, String coverUrl, BookType bookType) {
        this.bid = bid;
        this.bookName = bookName;
        this.authorName = authorName;
        this.readChapterName = readChapterName;
        this.firstCidName = firstCidName;
        this.path = path;
        this.coverUrl = coverUrl;
        this.bookType = bookType;
    }

    /**
     * Used by convertBook2SReader; reading state and network fields keep their defaults.
     */
    public SReaderBook(long bid, BookType bookType, long lastOpenTime, String bookName, String authorName, String encoding, String language) {
        this.bid = bid;
        this.bookType = bookType;
        this.lastOpenTime = lastOpenTime;
        this.bookName = bookName;
        this.authorName = authorName;
        this.encoding = encoding;
        this.language = language;
    }

    /**
     * Sets only display strings, leaving bid 0 and bookType LOCAL_UNKOWN.
     */
    public SReaderBook(String bookName, String coverUrl, String authorName, String authorizerName) {
        this.authorizerName = authorizerName;
        this.authorName = authorName;
        this.coverUrl = coverUrl;
        this.bookName = bookName;
    }

    /**
     * Takes every field; the int flags vip, hasUpdate, newBook and visible become true only when
     * exactly 1, so 2 or -1 read as false, and buyTypeValue and bookTypeValue are mapped through
     * BuyType.getType and BookType.getBookType. convertDetail2SReaderBook and
     * convertSearch2SReaderBook both build through this constructor.
     */
    public SReaderBook(long authorId, String authorizerName, String authorName, long bid, String bookName, long bookWordCount, int buyTypeValue, long categoryId, String categoryName, String coverUrl, String description, int vip, String lastChapterName, long lastChapterTime, long lastCid, float price, String readChapterName, long readCid, int readType, int bookTypeValue, long lastOpenTime, int rp, int updateState, String updateStateName, long firstCid, String firstCidName, long onLineTime, long readOffset, long readTime, double readProgress, int hasUpdate, String tags, int newBook, String userId, int visible, String path, String language, String encoding, boolean manualSync) {
        this.authorId = authorId;
        this.authorizerName = authorizerName;
        this.authorName = authorName;
        this.bid = bid;
        this.bookName = bookName;
        this.bookWordCount = bookWordCount;
        this.buyType = BuyType.getType(buyTypeValue);
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.coverUrl = coverUrl;
        this.description = description;
        this.isVip = vip == 1;
        this.lastChapterName = lastChapterName;
        this.lastChapterTime = lastChapterTime;
        this.lastCid = lastCid;
        this.price = price;
        this.readChapterName = readChapterName;
        this.readCid = readCid;
        this.readType = readType;
        this.bookType = BookType.getBookType(bookTypeValue);
        this.lastOpenTime = lastOpenTime;
        this.rp = rp;
        this.updateState = updateState;
        this.updateStateName = updateStateName;
        this.firstCid = firstCid;
        this.firstCidName = firstCidName;
        this.onLineTime = onLineTime;
        this.readOffset = readOffset;
        this.readTime = readTime;
        this.readProgress = readProgress;
        this.haveUpdate = hasUpdate == 1;
        this.tags = tags;
        this.isNewBook = newBook == 1;
        this.userId = userId;
        this.isVisible = visible == 1;
        this.path = path;
        this.language = language;
        this.encoding = encoding;
        this.manualSync = manualSync;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving one
     * on only one side shifts every later read. buyType and bookType are read as one int each, so
     * their writeToParcel calls must write a single int for the two sides to stay in step.
     */
    public SReaderBook(Parcel parcel) {
        this.bookWordCount = parcel.readLong();
        this.buyType = BuyType.getType(parcel.readInt());
        this.price = parcel.readFloat();
        this.readType = parcel.readInt();
        this.lastOpenTime = parcel.readLong();
        this.isVip = parcel.readInt() == 1;
        this.authorId = parcel.readLong();
        this.authorName = parcel.readString();
        this.authorizerName = parcel.readString();
        this.bid = parcel.readLong();
        this.bookName = parcel.readString();
        this.categoryId = parcel.readLong();
        this.categoryName = parcel.readString();
        this.coverUrl = parcel.readString();
        this.description = parcel.readString();
        this.lastChapterTime = parcel.readLong();
        this.lastCid = parcel.readLong();
        this.readCid = parcel.readLong();
        this.encoding = parcel.readString();
        this.language = parcel.readString();
        this.bookType = BookType.getBookType(parcel.readInt());
        this.tags = parcel.readString();
        this.rp = parcel.readInt();
        this.updateState = parcel.readInt();
        this.updateStateName = parcel.readString();
        this.firstCid = parcel.readLong();
        this.onLineTime = parcel.readLong();
        this.readOffset = parcel.readLong();
        this.readTime = parcel.readLong();
        this.readProgress = parcel.readDouble();
        this.haveUpdate = parcel.readInt() == 1;
        this.isNewBook = parcel.readInt() == 1;
        this.userId = parcel.readString();
        this.isVisible = parcel.readInt() == 1;
        this.lastChapterName = parcel.readString();
        this.readChapterName = parcel.readString();
        this.firstCidName = parcel.readString();
        this.path = parcel.readString();
        this.manualSync = parcel.readInt() == 1;
    }

    /**
     * Joins the book's tags, takes reading state from the user part when present, and in both
     * branches sets userId to the current AccountManager uid, price to -1.0, bookTypeValue to 1,
     * and the new and visible flags to 1.
     */
    public static SReaderBook convertDetail2SReaderBook(BookDetailBean bookDetailBean) {
        BookBaseBean book = bookDetailBean.getBook();
        StringBuilder sb = new StringBuilder();
        // A null or empty tag list leaves tags as "".
        if (book.getTags() == null || book.getTags().size() <= 0) {
            sb.append("");
        } else {
            Iterator<String> it = book.getTags().iterator();
            while (it.hasNext()) {
                sb.append(it.next() + "，");
            }
            // Drops the trailing separator: tags [a, b] build "a，b，" and become "a，b"; the
            // separator is one char, so removing one char is enough.
            sb.delete(sb.length() - 1, sb.length());
        }
        String uid = AccountManager.getInstance().getUid();
        BookDetailBean.UserBean user = bookDetailBean.getUser();
        // With a user, vip, read chapter name and read cid come from the user, and both
        // lastOpenTime and readTime take the user's read-chapter time; without one, vip is 0, the
        // read chapter is "" with readCid -1, and both times take the current clock. Both branches
        // set hasUpdate to 0 and manualSync to false.
        return user != null ? new SReaderBook(book.getAuthorId(), book.getAuthorizerName(), book.getAuthorName(), book.getBid(), book.getBookName(), book.getBookWordCount(), book.getBuyType(), book.getCategoryId(), book.getCategoryName(), book.getCoverUrl(), book.getDescription(), user.isIsVip() ? 1 : 0, book.getLastChapterName(), book.getLastChapterTime(), book.getLastCid(), -1.0f, user.getReadChapterName(), user.getReadCid(), book.getReadType(), 1, user.getReadChapterTime(), book.getRp(), book.getUpdateState(), book.getUpdateStateName(), book.getFirstCid(), book.getFirstChapterName(), book.getOnlineTime(), book.getReadOffset(), user.getReadChapterTime(), book.getReadProgress(), 0, sb.toString(), 1, uid, 1, "", "", "", false) : new SReaderBook(book.getAuthorId(), book.getAuthorizerName(), book.getAuthorName(), book.getBid(), book.getBookName(), book.getBookWordCount(), book.getBuyType(), book.getCategoryId(), book.getCategoryName(), book.getCoverUrl(), book.getDescription(), 0, book.getLastChapterName(), book.getLastChapterTime(), book.getLastCid(), -1.0f, "", -1, book.getReadType(), 1, System.currentTimeMillis(), book.getRp(), book.getUpdateState(), book.getUpdateStateName(), book.getFirstCid(), book.getFirstChapterName(), book.getOnlineTime(), book.getReadOffset(), System.currentTimeMillis(), book.getReadProgress(), 0, sb.toString(), 1, uid, 1, "", "", "", false);
    }

    /**
     * Same tag joining as convertDetail2SReaderBook but with no user data: vip 0, readCid -1,
     * lastOpenTime 0 so compareTo places the book after any opened one, readTime now, hasUpdate 1,
     * and manualSync taken from the bean.
     */
    public static SReaderBook convertSearch2SReaderBook(BookBaseBean bookBaseBean) {
        StringBuilder sb = new StringBuilder();
        if (bookBaseBean.getTags() == null || bookBaseBean.getTags().size() <= 0) {
            sb.append("");
        } else {
            Iterator<String> it = bookBaseBean.getTags().iterator();
            while (it.hasNext()) {
                sb.append(it.next() + "，");
            }
            sb.delete(sb.length() - 1, sb.length());
        }
        String uid = AccountManager.getInstance().getUid();
        return new SReaderBook(bookBaseBean.getAuthorId(), bookBaseBean.getAuthorizerName(), bookBaseBean.getAuthorName(), bookBaseBean.getBid(), bookBaseBean.getBookName(), bookBaseBean.getBookWordCount(), bookBaseBean.getBuyType(), bookBaseBean.getCategoryId(), bookBaseBean.getCategoryName(), bookBaseBean.getCoverUrl(), bookBaseBean.getDescription(), 0, bookBaseBean.getLastChapterName(), bookBaseBean.getLastChapterTime(), bookBaseBean.getLastCid(), -1.0f, "", -1, bookBaseBean.getReadType(), 1, 0L, bookBaseBean.getRp(), bookBaseBean.getUpdateState(), bookBaseBean.getUpdateStateName(), bookBaseBean.getFirstCid(), bookBaseBean.getFirstChapterName(), bookBaseBean.getOnlineTime(), bookBaseBean.getReadOffset(), System.currentTimeMillis(), bookBaseBean.getReadProgress(), 1, sb.toString(), 1, uid, 1, "", "", "", bookBaseBean.isManualSync());
    }

    /**
     * Stamps lastOpenTime with the current time, so compareTo puts the book ahead of books opened
     * earlier, and sets the type to LOCAL_UNKOWN.
     */
    public static SReaderBook convertBook2SReader(Book book) {
        return new SReaderBook(book.getId(), BookType.LOCAL_UNKOWN, System.currentTimeMillis(), book.getTitle(), book.myAuthors, book.myEncoding, book.myLanguage);
    }

    /**
     * Keeps only bid, name and type; the type is also assigned to mType directly after
     * construction.
     */
    public static Book convertSReader2Book(SReaderBook sReaderBook) {
        Book book = new Book(sReaderBook.bid, "", sReaderBook.bookName, "", "", sReaderBook.bookType);
        book.mType = sReaderBook.bookType;
        return book;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads; booleans go as 1 or 0 ints, which that
     * constructor turns back with == 1.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.bookWordCount);
        this.buyType.writeToParcel(parcel, flags);
        parcel.writeFloat(this.price);
        parcel.writeInt(this.readType);
        parcel.writeLong(this.lastOpenTime);
        parcel.writeInt(this.isVip ? 1 : 0);
        parcel.writeLong(this.authorId);
        parcel.writeString(this.authorName);
        parcel.writeString(this.authorizerName);
        parcel.writeLong(this.bid);
        parcel.writeString(this.bookName);
        parcel.writeLong(this.categoryId);
        parcel.writeString(this.categoryName);
        parcel.writeString(this.coverUrl);
        parcel.writeString(this.description);
        parcel.writeLong(this.lastChapterTime);
        parcel.writeLong(this.lastCid);
        parcel.writeLong(this.readCid);
        parcel.writeString(this.encoding);
        parcel.writeString(this.language);
        this.bookType.writeToParcel(parcel, flags);
        parcel.writeString(this.tags);
        parcel.writeInt(this.rp);
        parcel.writeInt(this.updateState);
        parcel.writeString(this.updateStateName);
        parcel.writeLong(this.firstCid);
        parcel.writeLong(this.onLineTime);
        parcel.writeLong(this.readOffset);
        parcel.writeLong(this.readTime);
        parcel.writeDouble(this.readProgress);
        parcel.writeInt(this.haveUpdate ? 1 : 0);
        parcel.writeInt(this.isNewBook ? 1 : 0);
        parcel.writeString(this.userId);
        parcel.writeInt(this.isVisible ? 1 : 0);
        parcel.writeString(this.lastChapterName);
        parcel.writeString(this.readChapterName);
        parcel.writeString(this.firstCidName);
        parcel.writeString(this.path);
        parcel.writeInt(this.manualSync ? 1 : 0);
    }
}
