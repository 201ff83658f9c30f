/*
 * Callback with one method, called when a load has finished.
 */
package org.geometerplus.fbreader.book;

public interface BookLoadedListener {

    public void onLoadFinished();
}
