package org.geometerplus.zlibrary.ui.android.view.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.geometerplus.zlibrary.core.view.ZLViewEnums;

/**
 * A page turn that follows the finger: the page shown moves from where the drag started to where
 * it is, over the page it turns to. Subclasses draw the two pages.
 */
public abstract class SimpleAnimationProvider {
    protected final BitmapManager myBitmapManager;
    protected ZLViewEnums.Direction myDirection;
    protected int myStartX;
    protected int myStartY;
    protected int myEndX;
    protected int myEndY;
    protected int myWidth;
    protected int myHeight;
    protected Integer myColorLevel;
    protected int pageScrollDuration = 500;

    protected SimpleAnimationProvider(BitmapManager bitmapManager) {
        myBitmapManager = bitmapManager;
    }

    public void setup(ZLViewEnums.Direction direction, int width, int height, Integer colorLevel) {
        myDirection = direction;
        myWidth = width;
        myHeight = height;
        myColorLevel = colorLevel;
    }

    public void startManualScrolling(int x, int y) {
        myStartX = myEndX = x;
        myStartY = myEndY = y;
    }

    public void scrollTo(int x, int y) {
        myEndX = x;
        myEndY = y;
    }

    /** Dragging up (or left) turns to the next page, down (or right) to the previous one. */
    public ZLViewEnums.PageIndex getPageToScrollTo() {
        int delta = myDirection != null && myDirection.IsHorizontal ? myEndX - myStartX : myEndY - myStartY;
        return delta < 0 ? ZLViewEnums.PageIndex.next : ZLViewEnums.PageIndex.previous;
    }

    public final void draw(Canvas canvas) {
        setFilter();
        drawInternal(canvas);
    }

    public final void drawFooterBitmap(Canvas canvas, Bitmap footerBitmap, int footerHeight) {
        setFilter();
        drawFooterBitmapInternal(canvas, footerBitmap, footerHeight);
    }

    protected abstract void setFilter();

    protected abstract void drawInternal(Canvas canvas);

    protected abstract void drawFooterBitmapInternal(Canvas canvas, Bitmap footerBitmap, int footerHeight);

    protected void drawBitmapFrom(Canvas canvas, int x, int y, Paint paint) {
        myBitmapManager.drawBitmap(canvas, x, y, ZLViewEnums.PageIndex.current, paint);
    }

    protected void drawBitmapTo(Canvas canvas, int x, int y, Paint paint) {
        myBitmapManager.drawBitmap(canvas, x, y, getPageToScrollTo(), paint);
    }
}
