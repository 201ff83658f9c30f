/*
 * Interns shelf tags so that each (parent, trimmed name) pair has one shared instance. getTag
 * builds a probe key, looks it up in a static map under the map's lock, and keeps the probe itself
 * when nothing equal is stored. equals and hashCode walk the whole parent chain, and the map
 * relies on them.
 */
package org.geometerplus.fbreader.book;

import java.util.HashMap;

/** A shelf tag; tags form a tree and each (parent, name) pair has one instance. */
public final class Tag {
    /**
     * Maps each tag to itself, so a lookup with an equal probe returns the instance stored first.
     * Access is guarded by synchronizing on this map.
     */
    private static final HashMap<Tag, Tag> ourTagSet = new HashMap<Tag, Tag>();

    public final Tag Parent;
    public final String Name;

    private Tag(Tag parent, String name) {
        Parent = parent;
        Name = name;
    }

    /**
     * A null or blank name returns parent unchanged, so getTag(p, "  ") is p, which may itself be
     * null. " Fiction " and "Fiction" under the same parent give one tag.
     */
    public static Tag getTag(Tag parent, String name) {
        if (name == null) {
            return parent;
        }
        name = name.trim();
        if (name.length() == 0) {
            return parent;
        }
        final Tag key = new Tag(parent, name);
        synchronized (ourTagSet) {
            Tag tag = ourTagSet.get(key);
            if (tag == null) {
                ourTagSet.put(key, key);
                tag = key;
            }
            return tag;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Tag)) {
            return false;
        }
        final Tag other = (Tag) o;
        return Name.equals(other.Name) && (Parent == null ? other.Parent == null : Parent.equals(other.Parent));
    }

    @Override
    public int hashCode() {
        return Parent == null ? Name.hashCode() : Parent.hashCode() * 31 + Name.hashCode();
    }
}
