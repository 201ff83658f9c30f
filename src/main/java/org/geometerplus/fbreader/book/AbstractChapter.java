/*
 * Holds a chapter's book id, chapter id, name, encoding, language, file id, size and order, and
 * orders chapters by that order number through Comparator. The package-private constructor limits
 * concrete subclasses to this package.
 */
package org.geometerplus.fbreader.book;

import com.dodola.rocoo.Hack;

import java.util.Comparator;

public abstract class AbstractChapter implements Comparator<AbstractChapter> {

	public int mBookId;
	public int mChapterId;
	public String mChapterName;
	public String mEncoding;
	public String mLanguage;
	public int mFileId;
	public int mSize;
    public int mChapterOrder;

	AbstractChapter(int bookid, int chapterId, String chapterName, String encoding, String language,
			int fileId, int size, int chapterOrder) {
		super();
		mBookId = bookid;
		mChapterId = chapterId;
		mChapterName = chapterName;
		mEncoding = encoding;
		mLanguage = language;
		mFileId = fileId;
		mSize = size;
        mChapterOrder = chapterOrder;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

    /**
     * Ignores the receiving instance and compares the arguments' mChapterOrder: orders 3 and 5
     * give -1, equal orders give 0. Plain comparisons avoid the overflow that subtraction risks.
     */
    @Override
    public int compare(AbstractChapter t1, AbstractChapter t2) {
        int delta = t1.mChapterOrder;
        int delta2 = t2.mChapterOrder;

        return (delta == delta2) ? 0 : (delta > delta2) ? 1 : -1;
    }
}
