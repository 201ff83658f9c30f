/* Stand-in for the passport sign-in SDK's PassportConstant: its error codes. */
package com.evrovan.passportsdk;

public class PassportConstant {
    public static final int ERR_CODE_NO_NETWORK = -1;
    public static final int ERR_CODE_PARAM_ERR = -2;
    public static final int ERR_CODE_QQ_PARAM_ERR = -3;
    public static final int ERR_CODE_USER_SHARE_CANCEL = -4;
    public static final int ERR_CODE_USER_SHARE_SUCC = 0;
}
