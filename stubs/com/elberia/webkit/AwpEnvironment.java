/*
 * Stand-in for the AWP webkit host's environment. There is no AWP kernel here: the app runs on
 * the platform WebView, so there are no AWP shared statics.
 */
package com.elberia.webkit;

import android.content.Context;

public class AwpEnvironment {
    private static final AwpEnvironment INSTANCE = new AwpEnvironment();

    public static void init(Context context, boolean enable) {
    }

    public static AwpEnvironment getInstance() {
        return INSTANCE;
    }

    public AwpSharedStatics getSharedStatics() {
        return null;
    }
}
