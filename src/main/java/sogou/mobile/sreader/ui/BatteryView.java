/*
 * Draws a battery icon: an outline drawable at its intrinsic size, with a filled rectangle inside
 * whose width grows with the stored level. Both constructors call init first, which caches the
 * outline, its sizes, the padding and the fill paint that onMeasure, onDraw and getScreenShot all
 * read. setBatteryLevel stores a new level and schedules a redraw. getScreenShot renders the same
 * drawing into an off-screen bitmap.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import sogou.mobile.sreader.R;

public class BatteryView extends View{
    private int batteryLevel; // 0~100
    private Drawable batteryDrawable;
    private Paint fillPaint;
    private int batteryWidth;
    private int batteryHeight;
    private int innerPadding;
    private int fillWidth;
    private int fillColor;

    public BatteryView(Context context) {
        super(context);
        init();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * postInvalidate, unlike invalidate, may be called off the UI thread; the fill is recomputed
     * from the new value on the next onDraw.
     */
    public void setBatteryLevel(int value) {
        batteryLevel = value;
        postInvalidate();
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }
    

    private void init() {
        fillColor = this.getContext().getResources().getColor(R.color.battery_color);
        batteryDrawable = this.getContext().getResources().getDrawable(R.drawable.ic_read_battery_outline);
        batteryWidth = batteryDrawable.getIntrinsicWidth();
        batteryHeight = batteryDrawable.getIntrinsicHeight();
        innerPadding = this.getContext().getResources().getDimensionPixelSize(
                R.dimen.battery_inner_padding);

        // Integer math with the multiply done first: for an outline 77 px wide and 2 px padding,
        // 77*70/77 - 4 = 66 px is the width of a full fill.
        fillWidth = batteryWidth * 70 / 77 - innerPadding * 2;

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored, so the view always measures exactly the outline's
        // intrinsic size.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(batteryWidth,
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
                        batteryHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
        batteryDrawable.setBounds(rect);
        batteryDrawable.draw(canvas);
        // The fill's right edge is padding plus level percent of fillWidth: level 50 with
        // fillWidth 66 and padding 2 gives 2 + 33 = 35. Level 0 leaves an empty rectangle.
        canvas.drawRect(new Rect(innerPadding, innerPadding, innerPadding + (batteryLevel * fillWidth / 100), batteryHeight-innerPadding), fillPaint);
    }

    public final Bitmap getScreenShot() {
        int width = batteryWidth;
        int height = batteryHeight;

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Measure and layout must run before draw so that getMeasuredWidth/Height, which onDraw
        // uses for the outline bounds, match the bitmap even when the view is not attached.
        measure(MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height,
                        MeasureSpec.EXACTLY));
        layout(0, 0, width, height);
        draw(canvas);
        return bitmap;
    }

}
