/*
 * Stand-in for the passport sign-in SDK's Weibo share. There is no Weibo app here: a share is
 * kept as the last one received (LAST_SHARE) and succeeds at once.
 */
package com.evrovan.passportsdk.share.manager;

import android.content.Context;
import android.content.Intent;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.share.entity.AppidObject;
import com.evrovan.passportsdk.share.entity.BaseShareObject;

public class WeiboShareManager implements IShareManager {
    public static BaseShareObject LAST_SHARE;
    private static WeiboShareManager instance;

    public static synchronized IShareManager getInstance(Context context, AppidObject obj) {
        if (instance == null) {
            instance = new WeiboShareManager();
        }
        return instance;
    }

    /** Shares complete at once here, so no activity result carries one. */
    public static void onActivityResultData(int resultCode, Intent intent, IResponseUIListener listener) {
    }

    @Override
    public void share(BaseShareObject obj, IResponseUIListener listener) {
        LAST_SHARE = obj;
        WeChatShareManager.succeed(listener);
    }

    @Override
    public void destroy() {
        instance = null;
    }
}
