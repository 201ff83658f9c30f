/*
 * Captures view state into an FBViewMemento and restores it from one.
 */
package org.geometerplus.fbreader.fbreader;

public interface IFBViewOriginator {

	public void restoreMemento(FBViewMemento memento);

	public FBViewMemento createMemento();
}
