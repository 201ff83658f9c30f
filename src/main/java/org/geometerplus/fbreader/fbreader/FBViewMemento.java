/*
 * Holds up to three FBView objects, for the previous, current and next page, so an originator can
 * restore them later. invalidateStandby drops all three.
 */
package org.geometerplus.fbreader.fbreader;

public class FBViewMemento {
	private FBView mCurrFBViewStandby;
	private FBView mPreFBViewStandby;
	private FBView mNextFBViewStandby;

	/**
	 * Keeps only the current view; previous and next stay null.
	 */
	public FBViewMemento(FBView currFBViewStandby) {
		this(null, currFBViewStandby, null);
	}

	public FBViewMemento(FBView preFBViewStandby, FBView currFBViewStandby,
			FBView nextFBViewStandby) {
		this.mCurrFBViewStandby = currFBViewStandby;
		this.mPreFBViewStandby = preFBViewStandby;
		this.mNextFBViewStandby = nextFBViewStandby;
	}

	public FBView getCurrFBViewStandby() {
		return mCurrFBViewStandby;
	}

	public FBView getNextFBViewStandby() {
		return mNextFBViewStandby;
	}

	public FBView getPreFBViewStandby() {
		return mPreFBViewStandby;
	}



	public void invalidateStandby() {
		mPreFBViewStandby = null;
		mCurrFBViewStandby = null;
		mNextFBViewStandby = null;
	}
}
