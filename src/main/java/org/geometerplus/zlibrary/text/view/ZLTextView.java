package org.geometerplus.zlibrary.text.view;

/** A text shown a page at a time. */
public abstract class ZLTextView {
    /** The page shown (from 1) of the pages there are. */
    public static final class PagePosition {
        public final int Current;
        public final int Total;

        public PagePosition(int current, int total) {
            Current = current;
            Total = total;
        }
    }

    public abstract PagePosition pagePosition();
}
