/*
 * Page text is fetched from FBReaderApp's BookTextView whenever it is needed, and repaint() sets
 * that view's page capacity from the widget's size. One gesture's state lives in the down point,
 * myScrolling and myAnimation. ACTION_DOWN resets it, the first vertical move past the slop starts
 * a drag, and ACTION_UP ends the drag or treats the gesture as a tap. During a drag, onDraw lets
 * the animation draw, using page bitmaps from this widget. The brightness methods cast the context
 * to Activity.
 */
package org.geometerplus.zlibrary.ui.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.zlibrary.core.view.ZLViewEnums;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;
import org.geometerplus.zlibrary.ui.android.util.ZLAndroidColorUtil;
import org.geometerplus.zlibrary.ui.android.view.animation.BitmapManager;
import org.geometerplus.zlibrary.ui.android.view.animation.SimpleAnimationProvider;
import org.geometerplus.zlibrary.ui.android.view.animation.UpDownAnimationProvider;

/**
 * The reading view, the plain renderer the reading screen uses: it shows the page of the chapter
 * that FBView holds as plain text, in the size, spacing and colours of the options. A tap on the
 * left or right third turns the page, one in the middle shows or hides the reader's bars; in the
 * up-down page mode a vertical drag turns the page with UpDownAnimationProvider.
 */
public class ZLAndroidWidget extends TextView implements BitmapManager<Bitmap> {
    private final int myTouchSlop;
    private float myDownX;
    private float myDownY;
    private SimpleAnimationProvider myAnimation;
    /**
     * True from a drag's first move past the slop until ACTION_UP or ACTION_CANCEL; onDraw uses
     * myAnimation only while it is set.
     */
    private boolean myScrolling;

    public ZLAndroidWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        myTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private FBView textView() {
        return FBReaderApp.Instance().BookTextView;
    }

    /** Shows the current page again in the current options. */
    public void repaint() {
        ViewOptions options = ZLAndroidLibrary.library().ViewOptions;
        int fontSize = options.getTextStyleCollection().getBaseStyle().FontSizeOption.getValue();
        int spacing = options.getTextStyleCollection().getBaseStyle().LineSpaceOption.getValue();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // The spacing option is in tenths: 15 gives a multiplier of 1.5.
        setLineSpacing(0, spacing / 10f);
        setBackgroundColor(ZLAndroidColorUtil.rgb(options.getColorProfile().BackgroundOption.getValue()));
        setTextColor(ZLAndroidColorUtil.rgb(options.getColorProfile().RegularTextOption.getValue()));
        // With 960 px of text height, a 32 px text size and spacing 15, a line is 48 px, giving 20
        // lines. A text width of 680 px over 32 px gives 21 characters, so 420 per page. Before
        // layout the size is 0 and the old capacity stays.
        float lineHeight = getTextSize() * spacing / 10f;
        if (getWidth() > 0 && getHeight() > 0 && lineHeight > 0) {
            int lines = (int) ((getHeight() - getPaddingTop() - getPaddingBottom()) / lineHeight);
            int perLine = (int) ((getWidth() - getPaddingLeft() - getPaddingRight()) / getTextSize());
            textView().setCharsPerPage(lines * perLine);
        }
        // Fetched after setCharsPerPage so the text matches the new capacity.
        setText(textView().getPageText());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        repaint();
    }

    /** Turns a page; past the chapter's end or start it goes to the next or previous chapter. */
    public void turnPage(boolean forward) {
        if (textView().turnPage(forward)) {
            repaint();
        } else {
            // No page left in this chapter: the action gets forward and its negation as arguments.
            FBReaderApp.Instance().runAction("goAdjacentChapter", forward, !forward);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read on every event, so a change of page mode applies from the next gesture.
        boolean updown = FBReaderApp.Instance().mFBReader.PageTurningOptions.Animation.getValue()
                == ZLViewEnums.Animation.updown;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                myDownX = event.getX();
                myDownY = event.getY();
                myScrolling = false;
                // Consuming ACTION_DOWN is what makes Android deliver the rest of the gesture to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only vertical travel is measured; outside up-down mode, moves are ignored and
                // the gesture ends as a tap judged by its down point.
                if (updown && Math.abs(event.getY() - myDownY) > myTouchSlop) {
                    if (!myScrolling) {
                        myAnimation = new UpDownAnimationProvider(this);
                        myAnimation.setup(ZLViewEnums.Direction.up, getWidth(), getHeight(), null);
                        // Starts from the down point, not where the slop was passed, so the whole
                        // travel counts.
                        myAnimation.startManualScrolling((int) myDownX, (int) myDownY);
                        myScrolling = true;
                    }
                    myAnimation.scrollTo((int) event.getX(), (int) event.getY());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (myScrolling) {
                    myScrolling = false;
                    // Dragging from y 800 up to y 300 gives a delta of -500, so the next page and
                    // turnPage(true); a downward drag goes back.
                    turnPage(myAnimation.getPageToScrollTo() == ZLViewEnums.PageIndex.next);
                    invalidate();
                } else if (myDownX < getWidth() / 3f) {
                    turnPage(false);
                } else if (myDownX > getWidth() * 2 / 3f) {
                    turnPage(true);
                } else {
                    FBReaderApp.Instance().mFBReader.toggleBars();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                myScrolling = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (myScrolling) {
            myAnimation.draw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public Bitmap getBitmap(ZLViewEnums.PageIndex index) {
        // Other pages come from the adjacent page text; null text leaves just the background.
        String text = index == ZLViewEnums.PageIndex.current ? textView().getPageText()
                : textView().getAdjacentPageText(index == ZLViewEnums.PageIndex.next);
        // At least 1x1, since Bitmap.createBitmap rejects a zero size before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ZLAndroidColorUtil.rgb(ZLAndroidLibrary.library().ViewOptions.getColorProfile().BackgroundOption.getValue()));
        if (text != null) {
            // A copy of the widget's paint, so the bitmap matches the text's size and colour, with
            // the multiplier repaint set.
            TextPaint paint = new TextPaint(getPaint());
            StaticLayout layout = new StaticLayout(text, paint, Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight()),
                    Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), 0, false);
            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);
        }
        return bitmap;
    }

    @Override
    public void drawBitmap(Canvas canvas, int x, int y, ZLViewEnums.PageIndex index, Paint paint) {
        canvas.drawBitmap(getBitmap(index), x, y, paint);
    }

    /** The screen brightness in percent (1 to 100) that the reader set. */
    public int getScreenBrightness() {
        float b = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
        // A negative window value means no override, so the stored level is returned. Otherwise
        // 0.37 gives 37, and 0.004 rounds to 0 and is raised to 1.
        return b < 0 ? ZLAndroidLibrary.library().ScreenBrightnessLevel.getValue() : Math.max(1, Math.round(b * 100));
    }

    public void setScreenBrightness(int percent) {
        Activity activity = (Activity) getContext();
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // 150 becomes 1.0 and 0 becomes 0.01; the option clamps what it stores the same way.
        attrs.screenBrightness = Math.max(1, Math.min(100, percent)) / 100f;
        activity.getWindow().setAttributes(attrs);
        ZLAndroidLibrary.library().ScreenBrightnessLevel.setValue(percent);
    }

    /** Back to the system's brightness. */
    public void followSystemBrightness() {
        Activity activity = (Activity) getContext();
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // The stored level is kept, so getScreenBrightness reports it again afterwards.
        attrs.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(attrs);
    }
}
