package org.geometerplus.fbreader.book;

/** A label that a user puts on a book, with the uid that identifies this labelling. */
public final class Label {
    public final String Uid;
    public final String Name;

    public Label(String uid, String name) {
        Uid = uid;
        Name = name;
    }
}
