/*
 * Glide transformation that redraws a bitmap with rounded corners, taking a radius in dp.
 * transform paints the source through a clamped BitmapShader into an ARGB_8888 bitmap of the same
 * size, taking one from Glide's pool when it can. getId gives a cache key that changes with the
 * radius, so differently rounded results are cached apart.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import sreader.sogou.mobile.base.util.ScreenUtils;

public class RoundedCornersTransformation extends BitmapTransformation {

    private float radius = 0f;

    /**
     * Leaves radius at 0, so corners are drawn square.
     */
    public RoundedCornersTransformation(final Context context) {
        super(context);
    }

    public RoundedCornersTransformation(final Context context, final float dp) {
        super(context);
        this.radius = ScreenUtils.dpToPx(context, dp);
    }

    @Override
    protected Bitmap transform(final BitmapPool pool, final Bitmap toTransform,
                               final int outWidth, final int outHeight) {
        if (toTransform == null) {
            return null;
        }

        // The result keeps the source's own size; outWidth and outHeight do not affect it. A new
        // bitmap is created when the pool has none to give.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return bitmap;
    }

    @Override
    public String getId() {
        // The radius is rounded to whole pixels in the key; for example, 12.4 px yields the class
        // name followed by 12.
        return getClass().getName() + Math.round(radius);
    }
}
