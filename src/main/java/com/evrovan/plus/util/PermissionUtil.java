/*
 * Tells whether the calling process or this app holds a named permission, by comparing the check
 * result with PERMISSION_GRANTED.
 */
package com.evrovan.plus.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
