/*
 * Holds a highlighting style's id, its optional name and its two colours, all fixed at
 * construction. BooksDatabase.createStyle builds it from stored values.
 */
package org.geometerplus.fbreader.book;

import org.geometerplus.zlibrary.core.util.ZLColor;

/** A text highlighting style: an optional name and colours. */
public final class HighlightingStyle {
    public final int Id;
    private final String myName;
    private final ZLColor myBackgroundColor;
    private final ZLColor myForegroundColor;

    public HighlightingStyle(int id, String name, ZLColor bgColor, ZLColor fgColor) {
        Id = id;
        myName = name;
        myBackgroundColor = bgColor;
        myForegroundColor = fgColor;
    }

    /**
     * Returns the name as stored, which is null when the style has none.
     */
    public String getNameOrNull() {
        return myName;
    }

    public ZLColor getBackgroundColor() {
        return myBackgroundColor;
    }

    public ZLColor getForegroundColor() {
        return myForegroundColor;
    }
}
