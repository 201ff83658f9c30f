/*
 * Android service that hosts the downloader. onCreate builds one DownLoadInterface, which loads
 * the saved queue and starts its worker, and onBind hands that same binder to every client.
 */
package org.geometerplus.fbreader.book;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dodola.rocoo.Hack;

public class DownLoadService extends Service {
    DownLoadInterface mInterface;

    public DownLoadService() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInterface = new DownLoadInterface(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mInterface;
    }

    @Override
    public void onDestroy() {
        if (mInterface != null) {
            mInterface = null;
        }
        super.onDestroy();
    }
}
