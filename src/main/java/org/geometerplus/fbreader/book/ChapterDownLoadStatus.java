/*
 * Integer codes for a chapter's payment state: negative values for NO_PAY and NO_BALANCE, 1 to 5
 * for the free kinds and PAY.
 */
package org.geometerplus.fbreader.book;

public interface ChapterDownLoadStatus {
    public static final int NO_PAY = -1;
    public static final int NO_BALANCE = -2;
    public static final int FREE_BOOK = 1;
    public static final int FREE_CHAPTER = 2;
    public static final int FREE_LIMIT = 3;
    public static final int FREE_MONTHLY = 4;
    public static final int PAY = 5;
}
