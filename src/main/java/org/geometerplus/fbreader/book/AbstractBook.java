package org.geometerplus.fbreader.book;

/** What every book record has: its id and its title. */
public abstract class AbstractBook {
    public long myId;
    protected String myTitle;

    protected AbstractBook(long id, String title) {
        myId = id;
        myTitle = title;
    }

    public long getId() {
        return myId;
    }

    public String getTitle() {
        return myTitle;
    }
}
