/* Stand-in for the passport sign-in SDK's IResponseUIListener: the answer to a call. */
package com.evrovan.passportsdk;

import org.json.JSONObject;

public interface IResponseUIListener {
    void onSuccess(JSONObject result);

    void onFail(int errCode, String errMsg);
}
