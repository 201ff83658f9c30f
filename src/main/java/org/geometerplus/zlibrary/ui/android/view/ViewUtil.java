package org.geometerplus.zlibrary.ui.android.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public final class ViewUtil {
    private ViewUtil() {
    }

    /** Darkens what paint draws to level/255 of its brightness; null or 255 leaves it as it is. */
    public static void setColorLevel(Paint paint, Integer level) {
        if (level == null || level >= 255) {
            paint.setColorFilter(null);
            return;
        }
        final float f = level / 255f;
        final ColorMatrix m = new ColorMatrix(new float[]{f, 0, 0, 0, 0, 0, f, 0, 0, 0, 0, 0, f, 0, 0, 0, 0, 0, 1, 0});
        paint.setColorFilter(new ColorMatrixColorFilter(m));
    }
}
