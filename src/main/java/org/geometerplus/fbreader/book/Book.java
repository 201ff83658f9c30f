package org.geometerplus.fbreader.book;

import sreader.sogou.mobile.network.ReadReason;

/**
 * A book or one chapter of a book as the reader opens it: its id, the current chapter id (c_id),
 * the file it reads from, and whether it may be read.
 */
public class Book extends AbstractBook {
    /** Where the text stands in loading. */
    public enum Status {
        load_start, load_loading, load_success, load_fail
    }

    public long c_id;
    public String myPath;
    public String myAuthors;
    public String myEncoding;
    public String myLanguage;
    public String myIntroUrl;
    public BookType mType;
    public ReadReason mAccess = ReadReason.FREE_BOOK;
    public Status mStatus = Status.load_start;

    public Book(long id, String path, String title, String author, String introUrl, BookType type) {
        super(id, title);
        myPath = path;
        myAuthors = author;
        myIntroUrl = introUrl;
        mType = type;
    }

    /** A chapter of book id: cid is the chapter, path its text file, title the chapter's title. */
    public Book(long id, long cid, String path, String title, String encoding, String language, BookType type) {
        super(id, title);
        c_id = cid;
        myPath = path;
        myEncoding = encoding;
        myLanguage = language;
        mType = type;
    }

    public String getPath() {
        return myPath;
    }

    public String getLanguage() {
        return myLanguage;
    }

    public String getEncodingNoDetection() {
        return myEncoding;
    }

    public boolean canRead() {
        return mAccess != null && mAccess.canRead();
    }

    public DbBook convert2DBBook() {
        return new DbBook(myId, myPath == null ? null
                : org.geometerplus.zlibrary.core.filesystem.ZLFile.createFileByPath(myPath),
                myTitle, myEncoding, myLanguage, myAuthors);
    }
}
