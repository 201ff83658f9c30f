/*
 * Stand-in for the passport sign-in SDK's WeChat share. There is no WeChat app here: a share is
 * kept as the last one received (LAST_SHARE) and succeeds at once.
 */
package com.evrovan.passportsdk.share.manager;

import android.content.Context;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.PassportConstant;
import com.evrovan.passportsdk.share.entity.BaseShareObject;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatShareManager implements IShareManager {
    public static BaseShareObject LAST_SHARE;
    private static WeChatShareManager instance;

    public static synchronized IShareManager getInstance(Context context, String appid) {
        if (instance == null) {
            instance = new WeChatShareManager();
        }
        return instance;
    }

    static void succeed(IResponseUIListener listener) {
        try {
            listener.onSuccess(new JSONObject().put("ret", PassportConstant.ERR_CODE_USER_SHARE_SUCC));
        } catch (JSONException e) {
            listener.onFail(PassportConstant.ERR_CODE_PARAM_ERR, e.getMessage());
        }
    }

    @Override
    public void share(BaseShareObject obj, IResponseUIListener listener) {
        LAST_SHARE = obj;
        succeed(listener);
    }

    @Override
    public void destroy() {
        instance = null;
    }
}
