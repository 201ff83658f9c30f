/*
 * Stand-in for the passport sign-in SDK's WeChat callback page. There is no WeChat app here to
 * call back, so the page closes at once.
 */
package com.evrovan.passportsdk.activity;

import android.app.Activity;
import android.os.Bundle;

public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
