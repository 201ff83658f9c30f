/*
 * A TextView that notes which horizontal band each touch lands in: the width of the left compound
 * drawable, the width of the right one, or the span between them. It keeps the last band for click
 * handlers to read through getClickPosition, while normal TextView touch handling still runs.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import sreader.sogou.mobile.base.util.Logger;

public class RegulatorTextView extends TextView {

    public enum ClickPosition {
        LEFT, TOP, RIGHT, BOTTOM, CENTER;
    }
    /**
     * Null until the first touch; only LEFT, RIGHT and CENTER are ever assigned.
     */
    private ClickPosition clickPosition;
    private Rect leftBounds;
    private Rect rightBounds;

    public RegulatorTextView(Context context) {
        super(context);
    }

    public RegulatorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int width = getWidth();
        // Indexes 0 and 2 of getCompoundDrawables are the left and right drawables, and only their
        // widths are used.
        leftBounds = getCompoundDrawables()[0].getBounds();
        rightBounds = getCompoundDrawables()[2].getBounds();
        // Every bound is exclusive. With a width of 300 and drawables 40 wide, x=20 gives LEFT,
        // x=150 CENTER and x=270 RIGHT, while x=40 leaves the previous value.
        if (x > 0 && x < leftBounds.width()) {
            clickPosition = ClickPosition.LEFT;
            Logger.error("TTextView:", "Click : left");
        }
        if (x > width - rightBounds.width() && x < width) {
            clickPosition = ClickPosition.RIGHT;
            Logger.error("TTextView:", "Click : right");
        }
        if (x > leftBounds.width() && x < width - rightBounds.width()) {
            clickPosition = ClickPosition.CENTER;
        }
        return super.onTouchEvent(event);
    }

    public ClickPosition getClickPosition() {
        return clickPosition;
    }

}
