package org.geometerplus.fbreader.book;

/** Base of the book collections the app hands out. */
public abstract class AbstractBookCollection<B extends AbstractBook> implements IBookCollection<B> {
}
