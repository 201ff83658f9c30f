/*
 * Maps a CacheType to a directory path under the app's external-storage root, then creates,
 * empties or deletes that directory on disk. The path is built once in the constructor from the
 * type's parent chain. Every operation wraps that same string in a new File and reports success as
 * a boolean.
 */
package sreader.sogou.mobile.base.cache;

import java.io.File;

class CacheDir {
    private final CacheType type;
    private final String path;

    public CacheDir(CacheType current) {
        type = current;
        // buildPath reads the type field, so type must be assigned before this call.
        path = buildPath();
    }

    public boolean ensureDirectory() {
        File file = new File(path);
        boolean ok;
        if (file.exists()) {
            if (file.isDirectory()) {
                ok = true;
            } else {
                // A plain file at the path is removed and replaced by a directory. mkdir is enough
                // here because the file's parent folder already existed.
                file.delete();
                ok = file.mkdir();
            }
        } else {
            ok = file.mkdirs();
        }
        return ok;
    }

    public boolean clearChildren() {
        File file = new File(path);
        
        if (file.exists()) {
        	File[] files = file.listFiles();
        	if (files != null && files.length>0) {
        		for (File f : files) {
        			// Returns at the first child that cannot be removed. Children deleted before
        			// it stay deleted.
        			if (!deleteRecursive(f)) {
        				return false;
        			}
        		}
        	}
        }
        
        return true;
    }

    public boolean clear() {
        File file = new File(path);
        // A directory that does not exist counts as already cleared.
        return !file.exists() ? true : deleteRecursive(file);
    }

    public String getPath() {
        return path;
    }

    /**
     * Labels are prepended while walking up the parent chain. For NOVEL (parent CACHE) the first
     * pass gives "novel/", the next "cache/novel/". The result is ROOT_DIR followed by
     * "cache/novel/", ending in a separator.
     */
    private String buildPath() {
        StringBuilder tmp = new StringBuilder();
        CacheType current = type;
        while (current != null) {
            tmp.insert(0, File.separatorChar);
            tmp.insert(0, current.toString());
            current = current.getParent();
        }
        return new StringBuilder(CacheManager.ROOT_DIR).append(tmp).toString();
    }

    /**
     * Children's results are ignored. If a child stays, the directory is not empty, so its own
     * delete returns false and that value is returned.
     */
    public static boolean deleteRecursive(File file) {
        boolean ok;
        if (!file.exists()) {
            ok = true;
        } else if (!file.isDirectory()) {
            ok = file.delete();
        } else {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteRecursive(f);
                }
            }
            ok = file.delete();
        }
        return ok;
    }
}
