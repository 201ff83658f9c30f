/*
 * Chapter record that extends AbstractChapter with a user id, an existence flag, an access code
 * and an introduction. The constructor passes the book fields to super and moves row to the last
 * argument.
 */
package org.geometerplus.fbreader.book;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

public class Chapter extends AbstractChapter {

    public int mUserId;
    public int mExists;
    public String mIntroduction;

    public int mAccess;

    public ZLFile File;

    Chapter(int userId, int row, int exists, int access, String introduction,
            int bookId, int order, String chapterName, String path, String charset,
            int begin, int end) {
        super(bookId, order, chapterName, path, charset, begin, end, row);
        mUserId = userId;
        mExists = exists;
        mAccess = access;
        mIntroduction = introduction;
    }
}
