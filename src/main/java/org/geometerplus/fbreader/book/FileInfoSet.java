/*
 * Maps stored file entries to ZLFile paths and back. Entries are loaded once at construction and
 * indexed by id; the index by path is built on the first lookup. info() walks a file's parent
 * chain from the top down and saves any entry not yet stored, so getId() can write to the
 * database, while getFile() only reads the loaded entries.
 */
package org.geometerplus.fbreader.book;

import java.util.HashMap;
import java.util.LinkedList;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

/** The stored file entries of a file and its parents, saved on demand. */
public final class FileInfoSet {
    private final BooksDatabase myDatabase;
    private final HashMap<Long, FileInfo> myInfosById = new HashMap<Long, FileInfo>();
    private final HashMap<String, FileInfo> myInfosByPath = new HashMap<String, FileInfo>();

    public FileInfoSet(BooksDatabase database) {
        myDatabase = database;
        for (FileInfo info : database.loadFileInfos()) {
            myInfosById.put(info.Id, info);
        }
    }

    public FileInfoSet(BooksDatabase database, ZLFile file) {
        myDatabase = database;
        for (FileInfo info : database.loadFileInfos(file)) {
            myInfosById.put(info.Id, info);
        }
    }

    private static String path(FileInfo info) {
        // Always joins with "/", so a root named "/" followed by "sdcard" gives "//sdcard". This
        // does no harm, because every path key is built here and so keys only need to match each
        // other.
        return info.Parent == null ? info.Name : path(info.Parent) + "/" + info.Name;
    }

    private FileInfo info(ZLFile file) {
        if (file == null) {
            return null;
        }
        // The path index is filled once, from whatever entries were loaded. If none were loaded it
        // stays empty, and this loop then runs again on later calls, but over nothing.
        if (myInfosByPath.isEmpty()) {
            for (FileInfo i : myInfosById.values()) {
                myInfosByPath.put(path(i), i);
            }
        }
        // Resolving the parent first stores each ancestor before the child, so the child's Parent
        // link always refers to an entry that has already been saved. A top-level file has a null
        // parent and so a null result here.
        final FileInfo parent = info(file.getParent());
        final String key = parent == null ? file.getLongName() : path(parent) + "/" + file.getLongName();
        FileInfo info = myInfosByPath.get(key);
        if (info == null) {
            info = new FileInfo(file.getLongName(), parent, -1);
            // The new entry is indexed by info.Id right after this call, so saveFileInfo has to
            // assign the row id; if it does not, the entry stays under -1.
            myDatabase.saveFileInfo(info);
            myInfosById.put(info.Id, info);
            myInfosByPath.put(key, info);
        }
        return info;
    }

    /** The row id of the file, saving it and its parents first when they are not stored yet. */
    public long getId(ZLFile file) {
        final FileInfo info = info(file);
        return info == null ? -1 : info.Id;
    }

    /** The file that a stored row id names, or null. */
    public ZLFile getFile(long id) {
        final FileInfo info = myInfosById.get(id);
        if (info == null) {
            return null;
        }
        final LinkedList<String> names = new LinkedList<String>();
        // Collects names from the file up to its root and puts each at the front, so the list
        // reads root first.
        for (FileInfo i = info; i != null; i = i.Parent) {
            names.addFirst(i.Name);
        }
        final StringBuilder path = new StringBuilder();
        for (String name : names) {
            // A slash is added only when the path so far does not end in one, so a root "/"
            // followed by "sdcard" becomes "/sdcard" and not "//sdcard".
            if (path.length() > 0 && path.charAt(path.length() - 1) != '/') {
                path.append('/');
            }
            path.append(name);
        }
        return ZLFile.createFileByPath(path.toString());
    }
}
