/*
 * Stand-in for Alipay's PayTask. There is no Alipay app here: every payment answers
 * resultStatus 6001, cancelled by the user (unpaid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={};result={}";
    }
}
