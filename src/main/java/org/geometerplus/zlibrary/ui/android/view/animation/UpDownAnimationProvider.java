/*
 * Animates a vertical page turn. The "to" page is drawn in place under a darkening paint, and the
 * "from" page is drawn over it, shifted by the drag distance, with a 40-pixel gradient shadow at
 * its moving edge. Sizes, touch points, color level and bitmaps come from SimpleAnimationProvider.
 */
package org.geometerplus.zlibrary.ui.android.view.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import org.geometerplus.zlibrary.core.view.ZLViewEnums;
import org.geometerplus.zlibrary.ui.android.view.ViewUtil;

public final class UpDownAnimationProvider extends SimpleAnimationProvider {
	private final Paint myDarkPaint = new Paint();
	private final Paint myPaint = new Paint();

	public UpDownAnimationProvider(BitmapManager bitmapManager) {
		super(bitmapManager);
		pageScrollDuration = 300;
	}

	private void setDarkFilter(int x, int width) {
		// The level runs from 145 with no drag to 245 at a full drag; for example, x = 400 of 800
		// gives 195. A set myColorLevel scales it, so 128 turns 195 into 97. The width must not be
		// zero.
		int colorLevel = 255 - 110 + (100 * Math.abs(x) / width);
		if (myColorLevel != null) {
			colorLevel = (colorLevel * myColorLevel) / 255;
		}
		ViewUtil.setColorLevel(myDarkPaint, colorLevel);
	}

	@Override
	public void setup(ZLViewEnums.Direction direction, int width, int height,
			Integer colorLevel) {
		// Ignores the passed direction, so the animation is always set up as up.
		myDirection=ZLViewEnums.Direction.up;
		super.setup(myDirection, width, height, colorLevel);
	}
	
	@Override
	protected void setFilter() {
		ViewUtil.setColorLevel(myPaint, myColorLevel);
	}
	
	private void drawShadowHorizontal(Canvas canvas, int left, int right, int bottom) {
		// Half-transparent black fades to clear away from the edge. With bottom 300 the band
		// covers 260..300; with height 800 and bottom -300 it covers 500..540.
		final GradientDrawable.Orientation orientation =bottom > 0? GradientDrawable.Orientation.BOTTOM_TOP:GradientDrawable.Orientation.TOP_BOTTOM;
		final GradientDrawable gradient =
			new GradientDrawable(orientation, new int[] { 0x80000000, 0x00000000 });
		gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		gradient.setDither(true);
		if(bottom > 0){		
			gradient.setBounds(left, bottom - 40, right, bottom);
		}else{
			gradient.setBounds(left, myHeight + bottom, right, myHeight + bottom + 40);
		}		
		gradient.draw(canvas);
	}

	private void drawShadowVertical(Canvas canvas, int top,int bottom, int right) {
		final GradientDrawable.Orientation orientation =right > 0? GradientDrawable.Orientation.RIGHT_LEFT:GradientDrawable.Orientation.LEFT_RIGHT;
		final GradientDrawable gradient =
			new GradientDrawable(orientation, new int[] { 0x80000000, 0x00000000 });
		gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		gradient.setDither(true);
		if(right > 0){
			gradient.setBounds(right - 40, top, right, bottom);
		}else{
			gradient.setBounds(myWidth + right, top, myWidth + right + 40, bottom);
		}
		
		gradient.draw(canvas);
	}
	
	@Override
	protected void drawInternal(Canvas canvas) {
		int newY = myEndY - myStartY;
		setDarkFilter(newY, myHeight);
		
		// The "to" page goes first so that the shifted "from" page covers it and only the
		// uncovered strip shows darkened.
		drawBitmapTo(canvas, 0, 0, myDarkPaint);
		drawBitmapFrom(canvas, 0, newY, myPaint);
		drawShadowHorizontal(canvas, 0, myWidth, newY);
	}
	
	private void drawBitmapInternal(Canvas canvas, Bitmap bitmap, int left,
			int right, int height, int y, Paint paint) {
		// Copies columns left..right and rows 0..height of the bitmap into the same columns,
		// starting at y.
		canvas.drawBitmap(bitmap, new Rect(left, 0, right, height), new Rect(
				left, y, right, y + height), paint);
	}

	@Override
	protected void drawFooterBitmapInternal(Canvas canvas, Bitmap footerBitmap,
			int footerHeight) {
		// The horizontal case splits the footer at newX. With width 720, newX 200 draws columns
		// 0..200 dark and 200..720 normal, and newX -200 draws 520..720 dark and 0..520 normal.
		if (myDirection.IsHorizontal) {
			int newX = myEndX - myStartX;
			setDarkFilter(newX, myWidth);
			int footerWidth = footerBitmap.getHeight();
			if (newX > 0) {
				drawBitmapInternal(canvas, footerBitmap, 0, newX, footerWidth,
						footerHeight, myDarkPaint);
				drawBitmapInternal(canvas, footerBitmap, newX, myWidth,
						footerWidth, footerHeight, myPaint);
			} else {
				drawBitmapInternal(canvas, footerBitmap, myWidth + newX,
						myWidth, footerWidth, footerHeight, myDarkPaint);
				drawBitmapInternal(canvas, footerBitmap, 0, myWidth + newX,
						footerWidth, footerHeight, myPaint);
			}
			drawShadowVertical(canvas, footerHeight, footerHeight + footerWidth, newX);
		} else{
			canvas.drawBitmap(footerBitmap, 0, footerHeight, myPaint);
		}
	}

}
