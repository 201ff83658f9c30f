/*
 * Frame layout that can cover its children with a single-color mask, shown and hidden through the
 * foreground drawable.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ResourceIds;

public class MaskFrameLayout extends FrameLayout {
    private Drawable maskDrawable;
    private Drawable activeMask;
    private boolean masked;

    public MaskFrameLayout(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The mask color comes from index 0 of the MaskView styleable, with a fixed color when that
     * attribute is not set.
     */
    public MaskFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.MaskView);
        int maskColor = a.getColor(
                0, Color.parseColor("#E6FFFFFF"));
        maskDrawable = new ColorDrawable(maskColor);
        a.recycle();
    }

    /**
     * setForeground draws the mask over the children. Touches are not blocked here, so they still
     * reach the children.
     */
    public void showMask() {
        masked = true;
        activeMask = maskDrawable;
        setForeground(activeMask);
        requestLayout();
        invalidate();
    }

    /**
     * Clearing the foreground removes the mask.
     */
    public void hideMask() {
        masked = false;
        activeMask = null;
        setForeground(activeMask);
        requestLayout();
        invalidate();
    }
}
