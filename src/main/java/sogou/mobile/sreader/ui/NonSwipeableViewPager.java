/*
 * A ViewPager that ignores all touch input, so pages change only through code, and that animates
 * every page change over a fixed duration. Both constructors install FixedDurationScroller into
 * ViewPager's private mScroller field by reflection. If that field cannot be found or set, the
 * stack trace is printed and the default scroller stays in place.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager {
    public NonSwipeableViewPager(Context context) {
        super(context);
        this.initScroller();
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initScroller();
    }

    // Replaces ViewPager's private scroller so page changes use a fixed duration
    private void initScroller() {
        try {
            Field e = ViewPager.class.getDeclaredField("mScroller");
            e.setAccessible(true);
            NonSwipeableViewPager.FixedDurationScroller scroller = new NonSwipeableViewPager.FixedDurationScroller(this.getContext());
            e.set(this, scroller);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returning false here and in onTouchEvent means a swipe neither starts nor continues a drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    public class FixedDurationScroller extends Scroller {
        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Whatever duration the pager asks for, 350 ms is used with the decelerating
            // interpolator.
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }


}
