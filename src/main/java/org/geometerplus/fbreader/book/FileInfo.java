package org.geometerplus.fbreader.book;

/** A stored file entry: name within its parent entry, size, and its row id (-1 until saved). */
public final class FileInfo {
    public long Id;
    public final String Name;
    public final FileInfo Parent;
    public long FileSize = -1;

    public FileInfo(String name, FileInfo parent, long id) {
        Name = name;
        Parent = parent;
        Id = id;
    }
}
