/*
 * Chapter-level book entry with two setups. The first is for network chapters, which carry volume,
 * purchase and offset data. The second is for local files, where the chapter identity is derived
 * from the URI and order. resetBook puts a chapter back into its unloaded, unpaid state.
 */
package org.geometerplus.fbreader.book;

import java.util.List;

import sreader.sogou.mobile.network.ProductListBean;
import sreader.sogou.mobile.network.ReadReason;

public class ChapterBook extends Book {
    public final String mUserId;

    public final long mBookId;
    public final long mChapterId;
    public final String mChapterName;
    public final long mVid;
    public final String mVname;
    public String mIntroduction;

    public int mExists;

    public int mOrder;
    public int mSize;

    public int mVccount;

    public boolean isVol;

    public long mOffset;
    public int remainRP;
    public boolean isAutoBuyUpdate;
    public boolean isAutoBuyRead;
    public boolean isVip;
    public List<ProductListBean> productListBean;

    public ChapterBook(String userId, long bookId, long chapterId, String chapterName, int exists, int access, String bookName, int size,
                       int order, int vol, int vccount, long vid, String vname, String introduction, long off) {
        super(bookId, chapterId, bookName, chapterName, "", "", BookType.NET);
        // The vol flag is 1 for a volume entry; any other value, including 0 or 2, means not a
        // volume.
        this.isVol = vol == 1;
        // The raw integer access code is turned into the value form that mAccess holds.
        this.mAccess = ReadReason.getReason(access);
        this.mBookId = bookId;
        this.mChapterId = chapterId;
        this.mChapterName = chapterName;
        this.mExists = exists;
        this.mOrder = order;
        this.mSize = size;
        this.mStatus = Status.load_start;
        this.mUserId = userId;
        this.mVccount = vccount;
        this.mVid = vid;
        this.mVname = vname;
        this.mIntroduction = introduction;
        this.mOffset = off;
    }

    public ChapterBook(long bookId, String uri, int order, long longTimesTamp) {
        // For local files the URI is used as the chapter name and the order also serves as the
        // chapter id. The timestamp is kept in mOffset, and vid -1 with user "-1" marks that no
        // volume or user applies.
        super(bookId, order, "", uri, "", "", BookType.LOCAL_UNKOWN);
        mUserId = "-1";
        mBookId = bookId;
        mChapterId = order;
        mChapterName = uri;
        mVid = -1;
        mVname = "";
        mOrder = order;
        mOffset = longTimesTamp;
        mAccess = ReadReason.FREE_BOOK;
    }

    // 把章节状态恢复掉
    public void resetBook() {
        // Matches the status the network constructor starts with, so the chapter is loaded and
        // paid for again as if new.
        mAccess = ReadReason.NO_PAY;
        mExists = 0;
        mStatus = Status.load_start;
    }

}
