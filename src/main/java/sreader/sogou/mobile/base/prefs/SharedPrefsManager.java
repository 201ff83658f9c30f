/*
 * Hands out SharedPreferences by name. When ScreenUtils.isX86Device() is true, the platform's
 * getSharedPreferences is used. Otherwise, FilePrefs objects are built on the file
 * <dataDir>/shared_prefs/<name>.xml. These FilePrefs are cached by name in a static map, so
 * repeated requests return the same object, and in multi-process mode or before Honeycomb a cached
 * entry is reloaded on each later request. getDefaultPrefs uses the name packageName + "_default"
 * in private mode.
 */
package sreader.sogou.mobile.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.dodola.rocoo.Hack;

import sreader.sogou.mobile.base.util.ScreenUtils;

import java.io.File;
import java.util.HashMap;

class SharedPrefsManager {

    private static SharedPrefsManager instance = null;
    
    private Context context;
	private ApplicationInfo appInfo;
	private File dataDir, prefsDir;
    private String dataDirPath;
	private Object lock = new Object();
	
    /**
     * Keyed by name only: the mode given when an entry is first created is the one its FilePrefs
     * is built with, and later calls with another mode reuse that entry.
     */
    private static final HashMap<String, FilePrefs> prefsCache = new HashMap<String, FilePrefs>();

    private SharedPrefsManager(Context context) {

		loadAppInfo(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
    }

    public static SharedPrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsManager(context);
        }
        return instance;
    }

	private void loadAppInfo(Context context) {
        this.context = context;
        appInfo = this.context.getApplicationInfo();
	}

    /** Gets the SharedPreferences that is used across the application */
    public SharedPreferences getDefaultPrefs() {
        return getPrefs(defaultPrefsName(context), defaultMode());
    }

    private static String defaultPrefsName(Context context) {
        return context.getPackageName() + "_default";
    }

    private static int defaultMode() {
        return Context.MODE_PRIVATE;
    }


    public SharedPreferences getPrefs(String name, int mode) {
        SharedPreferences prefs;
        if (ScreenUtils.isX86Device()) {
        	prefs = context.getSharedPreferences(name, mode);
        } else {
            FilePrefs filePrefs;
            synchronized (prefsCache) {
                filePrefs = prefsCache.get(name);
                prefs = filePrefs;
                // A newly created entry is returned at once, skipping the reload check below.
                if (prefs == null) {
                    File prefsFile = getPrefsFile(name);
                    filePrefs = new FilePrefs(prefsFile, mode, context);
                    prefsCache.put(name, filePrefs);
                    return filePrefs;
                }
            }
            // For example, with MODE_PRIVATE | MODE_MULTI_PROCESS a cached entry is reloaded on
            // every call, while with plain MODE_PRIVATE on SDK 11 or later it is returned as
            // cached. The reload runs outside the cache lock.
            if ((mode & Context.MODE_MULTI_PROCESS) != 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                // 多进程模式或旧系统下重新加载
                filePrefs.reload();
            }
        }
        return prefs;
    }
	
    private File getPrefsFile(String name) {
        // name must not contain a path separator. For example, "settings" maps to
        // shared_prefs/settings.xml, while "a/b" throws IllegalArgumentException.
        return resolveChild(getPrefsDir(), name + ".xml");
    }

    private File getPrefsDir() {
        // Created lazily under lock so that concurrent callers share one File object.
        synchronized (lock) {
            if (prefsDir == null) {
                prefsDir = new File(resolveDataDir(), "shared_prefs");
            }
            return prefsDir;
        }
    }

    private File resolveChild(File dir, String child) {
        if (child.indexOf(File.separatorChar) >= 0) {
            throw new IllegalArgumentException(
                    "File " + child + " contains a path separator");
        }
        return new File(dir, child);
    }
    
	private File resolveDataDir() {
		dataDirPath = appInfo.dataDir;
        dataDir = dataDirPath != null ? new File(dataDirPath) : null;
        return dataDir;
	}
}
