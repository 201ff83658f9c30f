/*
 * Draws a round color swatch that can show a selection ring. Its colors come from styled
 * attributes read once in the constructor. Measuring falls back to a 32 dp side when the parent
 * gives only an upper bound. onDraw recomputes the center and radius from the measured size minus
 * padding every time it draws. Selection is a flag set through setSelected, select or deselect.
 * Clicks are fired by onTouchEvent itself, using the listener captured in setOnClickListener, and
 * only when the press lasted more than 30 ms.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import sogou.mobile.sreader.ResourceIds;

import sreader.sogou.mobile.base.util.ScreenUtils;

public class ReaderThemeColorView extends View {
    private int fillColor;
    private int strokeColor;
    private int selectedColor;


    private Paint paint;

    private int selectedStrokeWidth;
    private int strokeWidth;

    private int centerX;
    private int centerY;
    private int radius;
    private int defaultSize;
    private boolean selected = false;

    public ReaderThemeColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        // Keeps the view's own state and the ring's flag together, and redraws the ring.
        super.setSelected(selected);
        this.selected = selected;
        invalidate();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The colors are read by index 0, 1 and 2 as selected, fill and stroke, so the order of
        // entries in the styleable array decides which attribute feeds which color.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.ReaderThemeColorView);
        selectedColor = a.getColor(0, Color.parseColor("#ff8162"));
        fillColor = a.getColor(1, Color.WHITE);
        strokeColor = a.getColor(2, Color.WHITE);
        paint = new Paint();
        paint.setAntiAlias(true);
        // The dp sizes are converted once here; in onDraw both the ring width and the stroke width
        // are subtracted from the radius.
        selectedStrokeWidth = ScreenUtils.dpToPx(context, 4);
        strokeWidth = ScreenUtils.dpToPx(context, 2);
        defaultSize = ScreenUtils.dpToPx(context, 32);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        // AT_MOST uses defaultSize regardless of the offered bound; EXACTLY and UNSPECIFIED take
        // the spec size as given. The same rule applies to height below.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                width = defaultSize;
                break;
            case MeasureSpec.EXACTLY:
            default:
                width = widthSize;
        }
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                height = defaultSize;
                break;
            case MeasureSpec.EXACTLY:
            default:
                height = heightSize;
        }

        setMeasuredDimension(width, height);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int pl = getPaddingLeft();
        int pr = getPaddingRight();
        int pt = getPaddingTop();
        int pb = getPaddingBottom();
        int drawWidth = width - pl - pr;
        int drawHeight = height - pt - pb;
        centerX = pl + (drawWidth / 2);
        centerY = pt + (drawHeight / 2);
        // Example: a 40 px square with 2 px padding on each side leaves a 36 px area, center (20,
        // 20) and radius 18. If the dp widths convert to 8 px and 4 px, innerRadius is 18 - 8 - 4
        // = 6.
        radius = Math.min(drawHeight, drawWidth) / 2;
        int innerRadius = radius - selectedStrokeWidth - strokeWidth;
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        // The fill, the thin stroke and the selection stroke all use the same circle. A stroke is
        // centered on that edge, so the wider selection stroke, drawn last, covers the thin one.
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
        if (selected) {
            paint.setColor(selectedColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(selectedStrokeWidth);
            canvas.drawCircle(centerX, centerY, innerRadius, paint);
        }
    }

    /**
     * select and deselect change only the drawing flag, not the View's selected state, and
     * postInvalidate lets them be called from a thread other than the UI thread.
     */
    public void select() {
        selected = true;
        postInvalidate();
    }

    public void deselect() {
        selected = false;
        postInvalidate();
    }

    /**
     * The listener is kept here because onTouchEvent calls it directly when it detects a click.
     */
    View.OnClickListener clickListener;

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        super.setOnClickListener(listener);
        this.clickListener = listener;
    }

    long pressTime;
    private int clickTimeout = 30;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN, MOVE and a counted UP return true, so the view keeps receiving the gesture. CANCEL
        // and a short UP return false. Other actions go to the base class. Example: a 20 ms press
        // gives no click, a 50 ms press gives one.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                //按下和抬起的间隔超过clickTimeout毫秒才算一次点击，否则不消费事件
                if (System.currentTimeMillis() - pressTime > clickTimeout) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                    break;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                return false;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }
}
