package org.geometerplus.fbreader.book;

/** One page of the books a filter selects. */
public final class BookQuery {
    public final Filter Filter;
    public final int Limit;
    public final int Page;

    public BookQuery(Filter filter, int limit, int page) {
        Filter = filter;
        Limit = limit;
        Page = page;
    }
}
