/*
 * A text position whose paragraph, element and character indexes are fixed at construction and
 * returned as they are by the getters. The nested WithTimestamp adds a stamp and book and chapter
 * ids, likewise fixed once built. Nothing here checks that the indexes are non-negative or that
 * the ids refer to anything.
 */
package org.geometerplus.zlibrary.text.view;

public class ZLTextFixedPosition extends ZLTextPosition {
    public final int ParagraphIndex;
    public final int ElementIndex;
    public final int CharIndex;

    public ZLTextFixedPosition(int paragraphIndex, int elementIndex, int charIndex) {
        ParagraphIndex = paragraphIndex;
        ElementIndex = elementIndex;
        CharIndex = charIndex;
    }

    @Override
    public int getParagraphIndex() {
        return ParagraphIndex;
    }

    @Override
    public int getElementIndex() {
        return ElementIndex;
    }

    @Override
    public int getCharIndex() {
        return CharIndex;
    }

    /** A stored reading position: when it was stored, in which book and chapter. */
    public static class WithTimestamp extends ZLTextFixedPosition {
        public final long Timestamp;
        public final long BookId;
        public final long ChapterId;

        public WithTimestamp(int paragraphIndex, int elementIndex, int charIndex, long timestamp,
                long bookId, long chapterId) {
            super(paragraphIndex, elementIndex, charIndex);
            Timestamp = timestamp;
            BookId = bookId;
            ChapterId = chapterId;
        }
    }
}
