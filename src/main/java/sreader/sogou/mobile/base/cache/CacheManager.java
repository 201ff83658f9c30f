/*
 * Static entry points over CacheDir. Each call builds a new CacheDir for a CacheType, so paths are
 * recomputed every time, except the novel path, which is kept in a static field. ROOT_DIR is fixed
 * when the class loads: the external storage root plus the app folder name and a trailing
 * separator, to which CacheDir appends the relative path.
 */
package sreader.sogou.mobile.base.cache;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class CacheManager {
    public static final String APP_DIR_NAME = "SogouReader"; 
    @SuppressLint("SdCardPath")
    public static final String ROOT_DIR = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separatorChar + APP_DIR_NAME + File.separatorChar;
    
    public static String novelDir = null;

    public CacheManager() {

    }

    /**
     * 创建所有类型的缓存目录
     */
    public static boolean initDirectories() {
        // Types are handled in declaration order, so CACHE is created before the types nested in
        // it. The loop stops at the first directory that cannot be made.
        for (CacheType type : CacheType.values()) {
            if (!new CacheDir(type).ensureDirectory()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取某个类型的缓存的根目录（如果不存在将被重建）
     *
     * @param type - 缓存的类型
     * @return 该类型缓存的路径，出错则返回null
     */
    public static String getDirectory(CacheType type) {
        CacheDir cache = new CacheDir(type);
        // Creates the directory if needed and returns null if that fails.
        return !cache.ensureDirectory() ? null : cache.getPath();
    }

    public static boolean clearCache() {
        // Deletes the whole cache tree, including every type whose parent is CACHE. IMAGE has no
        // parent, so it is left in place.
        return new CacheDir(CacheType.CACHE).clear();
    }

    public static boolean clearType(CacheType type) {
        return new CacheDir(type).clearChildren();
    }
    
    public static String getNovelDir() {
        // Only the path is cached; unlike getDirectory, nothing is created on disk.
        if (TextUtils.isEmpty(novelDir)) {
            novelDir = new CacheDir(CacheType.NOVEL).getPath();
        }
        return novelDir;
    }
    
    public static String getNetDataDir() {
        return new CacheDir(CacheType.NET_DATA).getPath();
    }
    
    public static String getPathFor(CacheType type) {
    	return new CacheDir(type).getPath();
    }
}
