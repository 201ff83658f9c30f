package org.geometerplus.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class OrientationUtil {
    private OrientationUtil() {
    }

    /** Starts the activity; from a context that is no activity, in a new task. */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
