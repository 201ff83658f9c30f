/*
 * A two-state toggle view that draws a track in the off color, lays the on color over it at an
 * alpha that follows the thumb, and draws a white thumb on top. onMeasure sizes the view and calls
 * resetLayout, which works out the thumb's travel range and places the thumb according to open.
 * Touch events drag the thumb relative to startPosition. On release, animateToState animates
 * currentX and alpha, and open, startPosition and the listener are updated only when that
 * animation ends. currentX, alpha and startPosition are shared by drawing, touch handling and the
 * animator.
 */
package sogou.mobile.sreader.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ResourceIds;

public class SlideSwitch extends View {

    public static final int SHAPE_RECT = 1;
    public static final int SHAPE_ROUND = 2;

    /**
     * Called when an animated change ends, and on every setState call even if the state is
     * unchanged.
     */
    public interface SlideListener {
        void onOpened();

        void onClosed();
    }

    private static final int DEFAULT_ON_COLOR = Color.parseColor("#ff00ee00");
    private float defaultWidth;
    private float defaultHeight;
    private int onPosition;
    private int offPosition;
    private int currentX;
    /**
     * Thumb x at which the current drag began; drag offsets are added to it, and it is moved to
     * the rest position when each animation ends.
     */
    private int startPosition = 3;
    private int deltaX = 0;
    private int downX;
    private int moveX;
    private int shapeType;
    private boolean slideable = true;
    /**
     * Alpha of the on-color overlay: 0 with the thumb at the off end and 255 at the on end.
     */
    private int alpha;
    private int onColor;
    private int offColor;
    private boolean open;
    private SlideListener slideListener = null;
    private Paint paint = new Paint();
    private RectF boundsF;
    //滑动的块
    private RectF thumbRectF;
    private Rect bounds;
    private Rect thumbRect;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        // Colors, initial open state, shape and default size are read by index from the styleable
        // array; width and height default to 0 when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.slideswitch);

        onColor = a.getColor(2, DEFAULT_ON_COLOR);
        offColor = a.getColor(3, Color.GRAY);
        open = a.getBoolean(4, false);
        shapeType = a.getInt(5, SHAPE_RECT);
        defaultWidth = a.getDimension(0, 0);
        defaultHeight = a.getDimension(1, 0);
        a.recycle();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each measure pass rebuilds the layout, so the thumb snaps back to the rest position for
        // open.
        setMeasuredDimension(measureDimension((int) defaultWidth, widthMeasureSpec),
                measureDimension((int) defaultHeight, heightMeasureSpec));
        resetLayout();
    }

    public void resetLayout() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        boundsF = new RectF();
        thumbRectF = new RectF();
        thumbRect = new Rect();

        bounds = new Rect(0, 0, width, height);
        // The off end is a fixed 3px inset from the left edge.
        offPosition = 3;

        if (shapeType == SHAPE_RECT) {//块滑动形
            // A rect thumb is half the width minus 3, so for width 100 it spans 50..97 at the on
            // end.
            onPosition = width / 2;
        } else {//圆角滑动形
            // A round thumb is a (height - 6) square; for a 100x40 view onPosition = 100 - 34 - 3
            // = 63, leaving a 3px gap on the right.
            onPosition = width - (height - 6) - 3;
        }

        if (open) {
            currentX = onPosition;
            alpha = 255;
        } else {
            currentX = 3;
            alpha = 0;
        }
        // Anchors the next drag to where the thumb is now drawn.
        startPosition = currentX;
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default at the spec size, and UNSPECIFIED
     * keeps the default; with no size attributes the default is 0, so only an exact spec gives the
     * view a size.
     */
    public int measureDimension(int defaultSize, int measureSpec) {

        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {//表示确定的大小
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        } else {
            result = defaultSize;
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both shapes paint the off color, then the on color at alpha over the same area, so the
        // track blends from off to on as the thumb moves.
        if (shapeType == SHAPE_RECT) {
            paint.setColor(offColor);
            canvas.drawRect(bounds, paint);
            paint.setColor(onColor);
            paint.setAlpha(alpha);
            canvas.drawRect(bounds, paint);
            thumbRect.set(currentX, 3, currentX + getMeasuredWidth() / 2 - 3,
                    getMeasuredHeight() - 3);
            paint.setColor(Color.WHITE);
            canvas.drawRect(thumbRect, paint);
        } else {
            // A corner radius of half the height makes the track a pill, and the thumb is rounded
            // by its own half-height.
            int radius = bounds.height() / 2;
            paint.setColor(offColor);
            boundsF.set(bounds);
            canvas.drawRoundRect(boundsF, radius, radius, paint);
            paint.setColor(onColor);
            paint.setAlpha(alpha);
            canvas.drawRoundRect(boundsF, radius, radius, paint);
            thumbRect.set(currentX, 3, currentX + bounds.height() - 6, bounds.height() - 3);
            thumbRectF.set(thumbRect);
            paint.setColor(Color.WHITE);
            int tRadius = bounds.height() / 2 - 3;
            canvas.drawRoundRect(thumbRectF, tRadius, tRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // With sliding disabled the default View handling applies, so touches never change the
        // state.
        if (!slideable) {
            return super.onTouchEvent(event);
        }
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only differences between raw screen x values are used, so the view's own
                // position does not enter the offset.
                downX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getRawX();
                deltaX = moveX - downX;

                // The thumb follows the finger from startPosition, clamped to the range
                // offPosition..onPosition.
                int tempX = deltaX + startPosition;
                if (tempX > onPosition) {
                    tempX = onPosition;
                }
                if (tempX < offPosition) {
                    tempX = offPosition;
                }

                if (tempX >= offPosition && tempX <= onPosition) {
                    currentX = tempX;
                    // While dragging, alpha scales by onPosition alone: with onPosition 63,
                    // currentX 33 gives 33*255/63 = 133.
                    alpha = (int) ((float) currentX * 255 / onPosition);
                    invalidateSafely();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release counts as a tap when the finger moved less than 3px in total. The
                // thumb's side picks the target: with onPosition 63, currentX 40 is past 31, so a
                // drag ends open and a tap ends closed.
                int x = (int) (event.getRawX() - downX);
                startPosition = currentX;
                boolean simuOpen = false;
                if (startPosition > onPosition / 2) {
                    simuOpen = true;
                }
                boolean toOpen;
                // 点击动作
                if (Math.abs(x) < 3) {
                    toOpen = !simuOpen;
                } else {
                    toOpen = simuOpen;
                }
                animateToState(toOpen);
                break;
            // A cancelled gesture animates back to the committed state.
            case MotionEvent.ACTION_CANCEL:
                animateToState(open);
                break;
            default:
                break;
        }

        // Returning true claims the whole gesture, so the move and up events keep arriving here.
        return true;
    }

    /**
     * invalidate is called only on the main thread; other threads go through postInvalidate.
     */
    private void invalidateSafely() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public void setSlideListener(SlideListener listener) {
        slideListener = listener;
    }

    /**
     * Animates currentX from its present value to the target end over 200ms. open changes only in
     * onAnimationEnd, so isOpen reports the old state while the animation runs.
     */
    public void animateToState(final boolean openState) {
        ValueAnimator switchOn = ValueAnimator.ofInt(currentX, openState ? onPosition : offPosition);
        switchOn.setDuration(200);
        switchOn.setInterpolator(new AccelerateDecelerateInterpolator());
        switchOn.start();
        switchOn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentX = (Integer) animation.getAnimatedValue();
                // Maps the travel range linearly onto 0..255: with ends 3 and 63, currentX 33
                // gives 30*255/60 = 127.
                alpha = (int) ((float) (currentX - offPosition) * 255 / (onPosition - offPosition));
                invalidateSafely();
            }
        });
        switchOn.addListener(new AnimatorListenerAdapter() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (openState) {
                    open = true;
                    if (slideListener != null) {
                        slideListener.onOpened();
                    }
                    // The next drag then starts from the thumb's settled position.
                    startPosition = onPosition;
                } else {
                    open = false;
                    if (slideListener != null) {
                        slideListener.onClosed();
                    }
                    startPosition = offPosition;
                }
            }
        });
    }

    /**
     * Jumps without animation: resetLayout rereads open to place the thumb and set alpha to 0 or
     * 255, and then the listener is notified.
     */
    public void setState(boolean openState) {
        open = openState;
        resetLayout();
        invalidateSafely();
        if (slideListener != null) {
            if (openState) {
                slideListener.onOpened();
            } else {
                slideListener.onClosed();
            }
        }
    }

    /**
     * The drawing changes shape at once, but onPosition keeps its old value until resetLayout runs
     * on the next measure or setState.
     */
    public void setShapeType(int type) {
        shapeType = type;
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Unwraps the Bundle written by onSaveInstanceState, restores open and passes the nested state
     * to the superclass; the thumb follows open when resetLayout next runs.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        if (state instanceof Bundle) {
            final Bundle b = (Bundle) state;
            open = b.getBoolean("isOpen");
            state = b.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable state = super.onSaveInstanceState();
        Bundle b = new Bundle();
        // The View's own state is nested under instanceState next to the open flag.
        b.putParcelable("instanceState", state);
        b.putBoolean("isOpen", open);
        return b;
    }

}
