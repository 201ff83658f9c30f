package org.geometerplus.zlibrary.text.view;

/** A place in the chapter's text, as a character offset. */
public final class ZLTextWordCursor {
    private final int myChapterTextOffset;

    public ZLTextWordCursor(int chapterTextOffset) {
        myChapterTextOffset = chapterTextOffset;
    }

    public int getChapterTextOffset() {
        return myChapterTextOffset;
    }
}
