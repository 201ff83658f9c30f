package org.geometerplus.zlibrary.core.filesystem;

import java.io.File;

/** A file on the device's storage, named by its path. */
public final class ZLFile {
    private final File myFile;

    private ZLFile(File file) {
        myFile = file;
    }

    public static ZLFile createFileByPath(String path) {
        return path == null ? null : new ZLFile(new File(path));
    }

    public String getPath() {
        return myFile.getPath();
    }

    /** The name within its parent; the root has its whole path as name. */
    public String getLongName() {
        return myFile.getParentFile() == null ? myFile.getPath() : myFile.getName();
    }

    public ZLFile getParent() {
        File parent = myFile.getParentFile();
        return parent == null ? null : new ZLFile(parent);
    }

    public boolean exists() {
        return myFile.exists();
    }

    public long size() {
        return myFile.length();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ZLFile && ((ZLFile) o).myFile.equals(myFile);
    }

    @Override
    public int hashCode() {
        return myFile.hashCode();
    }
}
