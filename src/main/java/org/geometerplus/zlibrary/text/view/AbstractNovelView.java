/*
 * Renders this layout off screen into a reusable ARGB_4444 bitmap at a size set by the caller. The
 * first call builds the bitmap, canvas and clearing paint and measures and lays out the view at
 * that size; each later call wipes the bitmap and redraws the view into it.
 */
package org.geometerplus.zlibrary.text.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AbstractNovelView extends FrameLayout {

	private Bitmap screenBitmap;

	private int mNovelScreenWidth;
	private int mNovelScreenHeight;
	private Canvas mCanvas;
	private Paint mPaint;
	
	/**
	 * Only records the size; an existing bitmap keeps its old size until it is null or recycled.
	 */
	public void setNovelScreenSize(int novelScreenWidth,int novelScreenHeight){
		mNovelScreenHeight=novelScreenHeight;
		mNovelScreenWidth=novelScreenWidth;
	}

	public AbstractNovelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbstractNovelView(Context context) {
		super(context);
	}

	public final Bitmap getScreenShot() {
		// Width and height must be positive before this runs, since createBitmap rejects zero.
		if (screenBitmap == null || screenBitmap.isRecycled()) {
			screenBitmap = Bitmap.createBitmap(mNovelScreenWidth, mNovelScreenHeight, Bitmap.Config.ARGB_4444);
			mCanvas = new Canvas(screenBitmap);
			mPaint= new Paint();
	        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//设置为透明
			this.measure(View.MeasureSpec.makeMeasureSpec(
					mNovelScreenWidth, MeasureSpec.EXACTLY),
					View.MeasureSpec
							.makeMeasureSpec(mNovelScreenHeight, View.MeasureSpec.EXACTLY));
			this.layout(0, 0, mNovelScreenWidth, mNovelScreenHeight);
		}
		// Clearing first keeps the previous frame out of transparent areas. The same bitmap is
		// returned on every call, so earlier results get overwritten.
		mCanvas.drawPaint(mPaint);
		this.draw(mCanvas);
		return screenBitmap;
	}

	public final Bitmap getScreenShot(int novelScreenWidth,
			int novelScreenHeight) {
		// A size change recycles the old bitmap so the next call rebuilds it and lays out the view
		// at the new size.
		if (mNovelScreenHeight != novelScreenHeight
				|| mNovelScreenWidth != novelScreenWidth) {
			mNovelScreenWidth = novelScreenWidth;
			mNovelScreenHeight = novelScreenHeight;
			if (screenBitmap != null) {
				screenBitmap.recycle();				
			}
			screenBitmap = null;			
		}
		return getScreenShot();
	}
}
