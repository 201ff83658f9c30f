/*
 * Stores, returns and discards one FBViewMemento for an originator.
 */
package org.geometerplus.fbreader.fbreader;

interface IFBViewCaretaker {

	public FBViewMemento getMemento();

	public void setMemento(FBViewMemento standby);

	public void destoryMemeto();
}
