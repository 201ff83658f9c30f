/*
 * Stand-in for Alipay's PayTask. There is no Alipay app here: every payment answers
 * resultStatus 6001, cancelled by the user (unpaid). Tests may set RESULT_STATUS.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The status the stand-in answers. */
    public static String RESULT_STATUS = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={" + RESULT_STATUS + "};memo={};result={}";
    }
}
