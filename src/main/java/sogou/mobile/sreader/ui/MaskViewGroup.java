/*
 * Abstract view group base that carries the mask behavior. showMask and hideMask toggle a
 * single-color drawable, and draw paints it over the children with bounds refreshed after each
 * layout. Touches are refused while masked. Its onLayout only marks the bounds stale and places no
 * children.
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
import android.view.ViewGroup;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ResourceIds;

public abstract class MaskViewGroup extends ViewGroup {
    private Drawable maskDrawable;
    private Drawable activeMask;
    private boolean masked;

    private Rect maskBounds = new Rect();
    private boolean boundsStale;

    public MaskViewGroup(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The mask color is read from index 0 of the MaskView styleable, falling back to a fixed
     * color.
     */
    public MaskViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.MaskView);
        int maskColor = a.getColor(
                0, Color.parseColor("#E6FFFFFF"));
        maskDrawable = new ColorDrawable(maskColor);
        a.recycle();
    }

    public void showMask() {
        masked = true;

        if (activeMask != null) {
            activeMask.setCallback(null);
            unscheduleDrawable(activeMask);
        }
        activeMask = maskDrawable;
        // setWillNotDraw(false) makes the draw override run even with no background, and the
        // callback lets the drawable invalidate this view.
        if (activeMask != null) {
            setWillNotDraw(false);
            activeMask.setCallback(this);
            if (activeMask.isStateful()) {
                activeMask.setState(getDrawableState());
            }
        } else {
            setWillNotDraw(true);
        }
        requestLayout();
        invalidate();
    }

    public void hideMask() {
        masked = false;
        activeMask = null;
        requestLayout();
        invalidate();
    }

    /**
     * A subclass must override this to position its children and should call super, or the mask
     * keeps its old bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boundsStale = true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (masked) {
            if (activeMask != null) {
                final Drawable maskDrawable = activeMask;
                if (boundsStale) {
                    boundsStale = false;
                    final Rect bounds = maskBounds;
                    // The mask is sized in local coordinates to the view's current width and
                    // height, for example (0, 0, 500, 300) for a 500 by 300 view.
                    bounds.set(0, 0, getRight() - getLeft(), getBottom() - getTop());
                    maskDrawable.setBounds(bounds);
                }
                maskDrawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false while masked keeps touches from the children and marks them unhandled.
        if (masked) return false;
        return super.dispatchTouchEvent(ev);
    }
}
