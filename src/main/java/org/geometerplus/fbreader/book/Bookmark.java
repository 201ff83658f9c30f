package org.geometerplus.fbreader.book;

import java.util.Comparator;

/** A bookmark: a character offset in one chapter of a book, with the text found there. */
public final class Bookmark {
    public final long Id;
    public final long BookId;
    public final long ChapterId;
    /** The chapter's title, shown in the bookmark list. */
    public final String BookTitle;
    public final long CreationTimestamp;
    public final int charOffset;
    private final String myText;

    public Bookmark(long id, long bookId, long chapterId, String chapterTitle, String text,
            long creationTimestamp, int charOffset) {
        Id = id;
        BookId = bookId;
        ChapterId = chapterId;
        BookTitle = chapterTitle;
        myText = text;
        CreationTimestamp = creationTimestamp;
        this.charOffset = charOffset;
    }

    public String getText() {
        return myText;
    }

    /** Newest first. */
    public static class ByTimeComparator implements Comparator<Bookmark> {
        @Override
        public int compare(Bookmark b0, Bookmark b1) {
            return Long.compare(b1.CreationTimestamp, b0.CreationTimestamp);
        }
    }
}
