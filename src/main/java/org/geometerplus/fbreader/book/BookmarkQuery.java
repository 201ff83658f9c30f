/*
 * Holds the book, page size, page number and user that pick one slice of bookmarks. Every field is
 * final, so paging makes new queries rather than changing this one.
 */
package org.geometerplus.fbreader.book;

/** One page of a book's bookmarks for a user. */
public final class BookmarkQuery {
    public final AbstractBook Book;
    public final int Limit;
    public final int Page;
    public final String UserId;

    public BookmarkQuery(AbstractBook book, int limit, String userId) {
        // The first page is 0; each next() call then gives 1, 2 and so on, with the same book,
        // limit and user.
        this(book, limit, 0, userId);
    }

    public BookmarkQuery(AbstractBook book, int limit, int page, String userId) {
        Book = book;
        Limit = limit;
        Page = page;
        UserId = userId;
    }

    public BookmarkQuery next() {
        return new BookmarkQuery(Book, Limit, Page + 1, UserId);
    }
}
