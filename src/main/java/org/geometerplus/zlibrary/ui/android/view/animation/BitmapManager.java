/*
 * Declares how page bitmaps are fetched and drawn by page index. Its wrapper tags each entry as a
 * plain bitmap, a view or an intermediate state, and can lazily hold a ChapterExtensionView.
 */
package org.geometerplus.zlibrary.ui.android.view.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.geometerplus.zlibrary.core.view.ZLViewEnums;

import sogou.mobile.sreader.ui.ChapterExtensionView;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.util.ScreenUtils;

public interface BitmapManager<T> {
	public T getBitmap(ZLViewEnums.PageIndex index);

	
	void drawBitmap(Canvas canvas, int x, int y, ZLViewEnums.PageIndex index, Paint paint);
	
	class BitmapWrapper{
		private Bitmap wrappered;
		private  WrapperType wrapperType;
		private ChapterExtensionView realView;
		
		/**
		 * Passes the view to ScreenUtils.removeFromParent and marks the wrapper as View type. The
		 * view object stays in place, so getRealView reuses it.
		 */
		public void clearChache(){			
			ScreenUtils.removeFromParent(realView);
			wrapperType=WrapperType.View;
		}
		
		public ChapterExtensionView getRealView(){
			// Created on first request with the application context, then reused.
			if(realView==null){
				realView = new ChapterExtensionView(SRApp.getApplication());
			}
			return realView;
		}
		
		public int getWidth(){
			// Returns -1 when no bitmap is wrapped.
			return wrappered!=null?wrappered.getWidth():-1;
		}
		
		public int getHeight(){
			return wrappered!=null?wrappered.getHeight():-1;
		}
		/**
		 * The type is Bitmap even though no bitmap is set yet.
		 */
		public BitmapWrapper(){
			this.wrapperType = WrapperType.Bitmap;
		}
		
		public BitmapWrapper(Bitmap wrappered){
			this(wrappered, WrapperType.Bitmap);
		}
		
		public BitmapWrapper(Bitmap wrappered, WrapperType wrapperType) {
			super();
			this.wrappered = wrappered;
			this.wrapperType = wrapperType;
		}

		public Bitmap getWrappered() {
			return wrappered;
		}

		public WrapperType getWrapperType() {
			return wrapperType;
		}
		
		public int getWrapperInt(){
			return wrapperType.typeInt();
		}

		public void setWrappered(Bitmap wrappered) {
			this.wrappered = wrappered;
		}

		public void setWrapperType(WrapperType wrapperType) {
			this.wrapperType = wrapperType;
		}
		public void setWrapperInt(int wrapperType) {
			this.wrapperType = WrapperType.valueOf(wrapperType);
		}
		
		
	}
	
	enum WrapperType{
		Bitmap(0),View(1),InterState(2);

		private int mTypeValue;
		private WrapperType(int typeValue){
			mTypeValue = typeValue;
		}
		
		public int typeInt(){
			return mTypeValue;
		}
		
		/**
		 * Reverses typeInt: 0 maps to Bitmap, 2 to InterState, and 1 or any other value to View.
		 */
		public static WrapperType valueOf(int i){
			switch (i) {
			case 0:
				return Bitmap;
			case 2:
				return InterState;
			default:
				return View;
			}
		}
	}
	
}
