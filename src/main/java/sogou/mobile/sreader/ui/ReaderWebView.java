/*
 * A WebView that works out whether the current drag is horizontal or vertical, and hands
 * horizontal drags to its grandparent view once the page can scroll no further sideways. When the
 * view is attached, the grandparent is kept in a soft reference. On touch-down the view asks the
 * grandparent not to intercept touches, and each move classifies the drag against the paging touch
 * slop. When an over-scroll is clamped on the X axis during a horizontal drag, interception is
 * allowed again so the ancestor can take over the gesture.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebView;

import java.lang.ref.SoftReference;

import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.base.util.ScreenUtils;

public class ReaderWebView extends WebView {

    // 0: no drag yet, 1: horizontal drag, 2: vertical drag
    private int direction = 0;

    public ReaderWebView(Context context) {
        super(context);
    }

    public ReaderWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        // The slop is read here, so it stays 0 for an instance that is never inflated from XML;
        // with a slop of 0, any move sets a direction.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The stored parent is the grandparent, not the direct parent; if it is null, parentRef is
        // left unchanged.
        ViewParent parent = getParent().getParent();
        if (parent != null) {
            parentRef = new SoftReference<ViewParent>(parent);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction() keeps the pointer-index bits, so secondary-pointer events fall into the
        // default branch and reset the direction.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchHandled = false;
                if (parentRef != null) {
                    ViewParent parent = parentRef.get();
                    if (null != parent) {
                        // Blocking interception from the first event lets the web content receive
                        // the moves; onOverScrolled is the only place that lifts the block.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                direction = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                // Distances are measured from the down point, so the direction can change during a
                // drag. For example, with a slop of 16, down at (100,100) and a move to (130,110)
                // give dx 30 and dy 10, which is horizontal (1).
                float dx = Math.abs(downX - moveX);
                float dy = Math.abs(downY - moveY);
                if (dx >= touchSlop || dy >= touchSlop) {
                    if (dx > dy) {
                        direction = 1;
                    } else {
                        direction = 2;
                    }
                } else {
                    // Moving back inside the slop on both axes returns the direction to 0.
                    direction = 0;
                }
                break;
            default:
                // Up, cancel and any other action clear the direction, so an over-scroll after the
                // gesture is not treated as a horizontal drag.
                direction = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Let the parent take over horizontal drags once the page hits its edge
        if (clampedX && 1 == direction) {
            if (parentRef != null) {
                ViewParent parent = parentRef.get();
                if (null != parent) {
                    Logger.error("jdoe", "onOverScrolled : disAllow: " + parent);
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
        }
    }

    private boolean clickHandled = false;
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    /**
     * Minimum travel in pixels before a drag gets a direction.
     */
    private float touchSlop;
    private boolean touchHandled;

    /**
     * Holds the grandparent found in onAttachedToWindow; it can be null if that grandparent was
     * null.
     */
    private SoftReference<ViewParent> parentRef;

    private int screenWidth;

}
