/*
 * Stand-in for the passport sign-in SDK's LoginSessionManager. There is no passport server here:
 * it accepts the account it is given (a non-empty one), opens a session for it and answers with
 * the session's sgid; the app then asks its own backend for the user's info with that sgid.
 */
package com.evrovan.passportsdk;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.passportsdk.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginSessionManager {
    private static LoginSessionManager instance;
    private UserInfo userInfo;

    public static synchronized LoginSessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginSessionManager();
        }
        return instance;
    }

    public synchronized UserInfo getUserInfo() {
        return userInfo;
    }

    /** Signs in with an account (phone or a third party's user) and a password or token. */
    public void login(String account, String password, IResponseUIListener listener) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            listener.onFail(PassportConstant.ERR_CODE_PARAM_ERR, "account and password are required");
            return;
        }
        UserInfo info = new UserInfo(account, "sgid-" + Integer.toHexString(account.hashCode()));
        synchronized (this) {
            userInfo = info;
        }
        try {
            listener.onSuccess(new JSONObject().put("userid", info.getUserId()).put("sgid", info.getSgid()));
        } catch (JSONException e) {
            listener.onFail(PassportConstant.ERR_CODE_PARAM_ERR, e.getMessage());
        }
    }

    /** Signs in through QQ, WeChat or Weibo: the stand-in accepts the provider's user as given. */
    public void loginThirdParty(String provider, IResponseUIListener listener) {
        login(provider + "_user", provider, listener);
    }

    /** There is no SMS gateway here: the code is taken as sent, and any code is accepted. */
    public void sendSmsCode(String mobile, IResponseUIListener listener) {
        if (TextUtils.isEmpty(mobile)) {
            listener.onFail(PassportConstant.ERR_CODE_PARAM_ERR, "mobile is required");
        } else {
            listener.onSuccess(new JSONObject());
        }
    }
}
