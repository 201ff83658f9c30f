/*
 * Describes one page of a paged book lookup for a user. Page is zero-based, so Page times Limit
 * gives the offset. next() returns the following page as a new query, while reset() rewinds this
 * one in place.
 */
package org.geometerplus.fbreader.book;

import com.dodola.rocoo.Hack;

public final class SReaderBookQuery {
    /** Books a page holds; each query keeps its own. */
    public final int Limit;

    public final String UserId;
    public final boolean IsVisible;

    public int Page;

    /**
     * Uses a limit of 20 and asks for visible books only.
     */
    public SReaderBookQuery(String userId, int page) {
        this(userId, 20, page, true);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SReaderBookQuery(String userId, int limit, int page, boolean isVisible) {
        this.UserId = userId;
        this.Limit = limit;
        this.Page = page;
        this.IsVisible = isVisible;
    }

    public SReaderBookQuery next() {
        return new SReaderBookQuery(UserId, Limit, Page + 1, IsVisible);
    }

    /**
     * Page 2 with Limit 20 gives offset 40.
     */
    public int getOffset() {
        return Page * Limit;
    }

    public void reset() {
        Page = 0;
    }

    /**
     * Count through the end of the current page, for example 60 for page 2 at limit 20.
     */
    public int totalNow() {
        return (Page + 1) * Limit;
    }
}
