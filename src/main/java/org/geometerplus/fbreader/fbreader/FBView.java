package org.geometerplus.fbreader.fbreader;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.text.view.ZLTextWordCursor;

/**
 * The chapter shown, cut into pages of a fixed number of characters: the plain renderer the
 * reading screen uses in place of an e-book layout engine. It keeps the chapter's plain text and
 * which page is shown, and reports page positions and the text offsets a page covers.
 */
public class FBView extends ZLTextView {
    private Book myBook;
    private String myTitle = "";
    private String myText = "";
    private int myCharsPerPage = 600;
    private int myPage;

    /** Shows text as the chapter of book, from the page holding offset. */
    public synchronized void setChapter(Book book, String title, String text, int offset) {
        myBook = book;
        myTitle = title == null ? "" : title;
        myText = text == null ? "" : text;
        myPage = Math.max(0, Math.min(offset, myText.length())) / myCharsPerPage;
        myPage = Math.min(myPage, pageCount() - 1);
    }

    public synchronized Book getBindBook() {
        return myBook;
    }

    public synchronized String getTitle() {
        return myTitle;
    }

    /** Sets how many characters fit a page, keeping the first character shown on screen. */
    public synchronized void setCharsPerPage(int chars) {
        int start = startOffset();
        myCharsPerPage = Math.max(50, chars);
        myPage = Math.min(start / myCharsPerPage, pageCount() - 1);
    }

    private int pageCount() {
        return Math.max(1, (myText.length() + myCharsPerPage - 1) / myCharsPerPage);
    }

    private int startOffset() {
        return myPage * myCharsPerPage;
    }

    private int endOffset() {
        return Math.min(myText.length(), startOffset() + myCharsPerPage);
    }

    public synchronized String getPageText() {
        return myText.substring(startOffset(), endOffset());
    }

    /** The text of the page after or before the one shown, or null at the chapter's end or start. */
    public synchronized String getAdjacentPageText(boolean forward) {
        int page = myPage + (forward ? 1 : -1);
        if (page < 0 || page >= pageCount()) {
            return null;
        }
        int start = page * myCharsPerPage;
        return myText.substring(start, Math.min(myText.length(), start + myCharsPerPage));
    }

    public synchronized ZLTextWordCursor getStartCursor() {
        return new ZLTextWordCursor(startOffset());
    }

    public synchronized ZLTextWordCursor getEndCursor() {
        return new ZLTextWordCursor(endOffset());
    }

    @Override
    public synchronized PagePosition pagePosition() {
        return new PagePosition(myPage + 1, pageCount());
    }

    /** Shows page (from 0); false when there is no such page. */
    public synchronized boolean gotoPage(int page) {
        if (page < 0 || page >= pageCount()) {
            return false;
        }
        myPage = page;
        return true;
    }

    /** The next or previous page; false at the end or the start of the chapter. */
    public synchronized boolean turnPage(boolean forward) {
        return gotoPage(myPage + (forward ? 1 : -1));
    }
}
