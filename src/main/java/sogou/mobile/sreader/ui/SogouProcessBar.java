/*
 * A progress bar view that fills a rectangle from the left in one color, in proportion to progress
 * over max. onLayout records the padded area, and setProgress stores the value and redraws; a
 * value of -1 hides the bar. After startFade(true), the fill's alpha falls as progress moves from
 * its value at that call toward 100.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dodola.rocoo.Hack;

public class SogouProcessBar extends View {
    private Paint paint;
    private int color;
    private float progress = 0;
    private float baseProgress = 0;
    private final Rect bounds = new Rect();
    private RectF progressRect = new RectF();
    private int max = 100;
    private boolean fading = false;
    private int fadeAlpha = 255;

    public SogouProcessBar(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SogouProcessBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SogouProcessBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        max = max > 0 ? max : 100;
        paint = new Paint();
        paint.setAntiAlias(true);
        applyColor(null, true);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are the padded area in the view's own coordinates.
        bounds.left = getPaddingLeft();
        bounds.top = getPaddingTop();
        bounds.right = right - left - getPaddingRight();
        bounds.bottom = bottom - top - getPaddingBottom();
    }


    public void startFade(boolean activeFading) {
        fading = activeFading;
        // The fade is measured from the progress at this moment.
        baseProgress = progress;
    }

    public void setProgress(float currentProgress) {
        progress = currentProgress;
        // -1 hides the bar with alpha 0 and ends any fade; other values restore the color's alpha
        // unless a fade is running.
        if (progress == -1) {
            baseProgress = 0;
            paint.setAlpha(0);
            fading = false;
        } else if (!fading) {
            paint.setAlpha(Color.alpha(color));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        progressRect.set(bounds);
        // With width 200, max 100 and progress 25, the right edge is at 50.
        progressRect.right = bounds.width() * progress / max;
        if (fading) {
            // Alpha falls linearly from 255 at baseProgress to 0 at 100: starting from 60,
            // progress 80 gives 255*20/40 = 127.
            fadeAlpha = (int) (255 * (100 - progress) / (100 - baseProgress));
            paint.setAlpha(fadeAlpha);
        }
        canvas.drawRect(progressRect, paint);
    }

    /**
     * The default color is applied first, so a null or unparsable string leaves the default in
     * both the field and the paint.
     */
    public void applyColor(String cl, boolean applyDefault) {
        final String defaultColor = "#5094f5";
        color = Color.parseColor(defaultColor);
        paint.setColor(color);
        if (!applyDefault) {
            try {
                color = Color.parseColor(cl);
                paint.setColor(color);
            } catch (Exception e) {
                paint.setColor(color);
            }
        }
    }

    public void setMax(int mx) {
        max = mx;
    }
}
