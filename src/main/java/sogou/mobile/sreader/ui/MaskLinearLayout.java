/*
 * Linear layout that paints a single-color mask over its children and ignores touches while the
 * mask is shown. showMask and hideMask switch the masked flag and the active drawable. onLayout
 * marks the mask bounds stale, and draw sizes the mask to the view once per layout before painting
 * it on top.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ResourceIds;

public class MaskLinearLayout extends LinearLayout {
    private Drawable maskDrawable;
    private Drawable activeMask;
    private boolean masked;

    /**
     * The same rectangle is reused on every resize, so draw does not allocate.
     */
    private Rect maskBounds = new Rect();
    private boolean boundsStale;

    public MaskLinearLayout(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public MaskLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.MaskView);
        int maskColor = a.getColor(
                0, Color.parseColor("#E6FFFFFF"));
        maskDrawable = new ColorDrawable(maskColor);
        a.recycle();
    }

    public void showMask() {
        masked = true;

        // The previous drawable is detached so it can no longer invalidate or schedule work on
        // this view.
        if (activeMask != null) {
            activeMask.setCallback(null);
            unscheduleDrawable(activeMask);
        }
        activeMask = maskDrawable;
        if (activeMask != null) {
            // Without this, a layout with no background may skip draw and only draw its children,
            // so the mask would never be painted.
            setWillNotDraw(false);
            activeMask.setCallback(this);
            if (activeMask.isStateful()) {
                activeMask.setState(getDrawableState());
            }
        } else {
            setWillNotDraw(true);
        }
        // requestLayout leads to onLayout, which marks the bounds stale so the next draw sizes the
        // mask.
        requestLayout();
        invalidate();
    }

    public void hideMask() {
        masked = false;
        activeMask = null;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boundsStale = true;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first, so the mask lands on top of them.
        super.draw(canvas);

        if (masked) {
            if (activeMask != null) {
                final Drawable maskDrawable = activeMask;
                if (boundsStale) {
                    boundsStale = false;
                    final Rect bounds = maskBounds;
                    // Bounds are in local coordinates. A view spanning left 10 to right 310 and
                    // top 0 to bottom 200 gets (0, 0, 300, 200).
                    bounds.set(0, 0, getRight() - getLeft(), getBottom() - getTop());
                    maskDrawable.setBounds(bounds);
                }
                maskDrawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false sends no event to the children and reports the touch as unhandled.
        if (masked) return false;
        return super.dispatchTouchEvent(ev);
    }
}
