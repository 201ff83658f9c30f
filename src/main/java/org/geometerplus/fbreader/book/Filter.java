package org.geometerplus.fbreader.book;

/** Selects books of the collection. */
public abstract class Filter {
    public abstract boolean matches(DbBook book);
}
