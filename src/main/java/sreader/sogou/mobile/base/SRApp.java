/*
 * Sets up the reader module once per process, either as the process's own Application through
 * onCreate or, when embedded, through initFromHost with another app's Application. Both paths run
 * the same setup: store the instance, pick app or SDK mode from a string resource, start the
 * library frame, install the crash handler, then bootstrap cache, config and network on a
 * background thread.
 */
package sreader.sogou.mobile.base;

import android.app.Application;
import android.chromium.R;
import android.util.Log;

import com.elberia.webkit.AwpEnvironment;
import com.evrovan.plus.SogouPlus;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

import sogou.mobile.sreader.CrashHandler;

import sreader.sogou.mobile.base.athena.AthenaConfigCache;
import sreader.sogou.mobile.base.cache.CacheManager;
import sreader.sogou.mobile.netreader.NetReaderBootstrap;

public class SRApp extends Application {
    public static boolean isApp = false;

    private static SRApp sInstance;
    private static Application sHostApp;

    @Override
    public void onCreate() {
        super.onCreate();
        doOnCreate();
    }

    public void initFromHost(Application hostApp) {
        sHostApp = hostApp;
        // Binds this object's base context to the host, so resource lookups such as getString in
        // doOnCreate work without the system having created this Application.
        attachBaseContext(sHostApp);
        doOnCreate();
    }

    public static Application getApplication() {
        if (sHostApp != null) {
            return sHostApp;
        }
        return sInstance;
    }

    private void doOnCreate() {
        sInstance = this;
        // Only the exact string "app" turns on app mode; any other value skips the block below.
        isApp = "app".equals(getString(R.string.app_or_sdk));

        ZLAndroidLibrary.initNecessaryFrame(this);

        if (isApp) {
            Log.d("sreader", "appid:YOUR_SOGOU_PLUS_APP_ID");
            SogouPlus.setAppId("YOUR_SOGOU_PLUS_APP_ID");
            AwpEnvironment.init(this, true);
        }
        // init crash handler
        CrashHandler catchHandler = CrashHandler.getInstance();
        catchHandler.init(this);

        new Thread() {
            @Override
            public void run() {
                super.run();
                CacheManager.initDirectories();
                AthenaConfigCache.getInstance().refreshAll();
                NetReaderBootstrap.init();
            }

        }.start();
    }
}
