/*
 * Immutable value holder for a vcc count, a vid, a vname and an insert position. The int position
 * is widened to long.
 */
package org.geometerplus.fbreader.book;

public class BookSubInfo {

    public final int mVcc;

    public final long mVid;
    public final String mVname;

    public final long mInsertPosition;

    public BookSubInfo(int vcc, long vid, String vname, int insertPosition) {
        super();
        mVcc = vcc;
        mVid = vid;
        mVname = vname;
        mInsertPosition = insertPosition;
    }
}
