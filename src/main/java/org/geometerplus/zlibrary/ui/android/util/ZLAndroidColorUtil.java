/*
 * Turns a ZLColor into Android's packed colour int with full alpha; null becomes 0, transparent
 * black.
 */
package org.geometerplus.zlibrary.ui.android.util;

import android.graphics.Color;

import org.geometerplus.zlibrary.core.util.ZLColor;

public final class ZLAndroidColorUtil {
    private ZLAndroidColorUtil() {
    }

    /** The opaque Android colour of color. */
    public static int rgb(ZLColor color) {
        return color == null ? 0 : Color.rgb(color.Red, color.Green, color.Blue);
    }
}
