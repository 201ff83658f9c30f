package org.geometerplus.fbreader.book;

/** An identifier of a book in some scheme (Type), such as an ISBN or a hash. */
public final class UID {
    public final String Type;
    public final String Id;

    public UID(String type, String id) {
        Type = type;
        Id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UID && Type.equals(((UID) o).Type) && Id.equals(((UID) o).Id);
    }

    @Override
    public int hashCode() {
        return Type.hashCode() * 31 + Id.hashCode();
    }
}
