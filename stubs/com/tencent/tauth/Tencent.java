/*
 * Stand-in for the QQ SDK's Tencent. There is no QQ app here: a share is kept as the last one
 * received (LAST_SHARE) and completes at once.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {
    /** The last share received, with "target" set to "qq" or "qzone". */
    public static Bundle LAST_SHARE;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    private void share(String target, Bundle params, IUiListener listener) {
        Bundle received = new Bundle(params);
        received.putString("target", target);
        received.putString("appId", appId);
        LAST_SHARE = received;
        listener.onComplete(new JSONObject());
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("qzone", params, listener);
    }

    public void releaseResource() {
    }

    /** Shares complete at once here, so no activity result carries one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
