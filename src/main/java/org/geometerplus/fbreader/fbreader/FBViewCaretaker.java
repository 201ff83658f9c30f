/*
 * Holds one FBViewMemento through a soft reference, so the garbage collector may drop it under
 * memory pressure, and getMemento then returns null.
 */
package org.geometerplus.fbreader.fbreader;

import java.lang.ref.SoftReference;

public class FBViewCaretaker implements IFBViewCaretaker{
	private SoftReference<FBViewMemento>  mStandby;

	@Override
	public FBViewMemento getMemento() {

		return mStandby != null ? mStandby.get() : null;
	}

	@Override
	public void setMemento(FBViewMemento standby) {
		mStandby=new SoftReference<FBViewMemento>(standby);

	}

	@Override
	public void destoryMemeto() {

		// The memento's views are cleared before the reference is dropped.
		if(mStandby!=null){
			FBViewMemento memento = mStandby.get();
			if(memento!=null){
				memento.invalidateStandby();
			}
			mStandby=null;

		}
	}



}
