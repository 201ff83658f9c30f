/*
 * A SwipeRefreshLayout with a fixed four-color spinner at the default size. It remembers the x of
 * each down event. Once a move has gone more than the touch slop plus 60 pixels sideways, it
 * returns false from interception. Every other case goes to the base class.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ReaderSwipeRefreshLayout extends SwipeRefreshLayout {
    public ReaderSwipeRefreshLayout(Context context) {
        super(context);
        initStyle();
        // Both constructors set touchSlop, so the threshold is the same whether the layout
        // is created in code or inflated from XML.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ReaderSwipeRefreshLayout(Context context, AttributeSet atts) {
        super(context, atts);
        initStyle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void initStyle() {
        setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        setEnabled(true);
        setSize(SwipeRefreshLayout.DEFAULT);
    }

    /**
     * Reset on every ACTION_DOWN, so each gesture is measured from its own starting point.
     */
    private float downX;
    private int touchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 水平滑动距离过大时不拦截，交给子View处理
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 24 px the cutoff is 84 px. A move 90 px from the down
                // point returns false; a move of 80 px falls through to the base check.
                if (Math.abs(ev.getX() - downX) > (touchSlop + 60)) return false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
