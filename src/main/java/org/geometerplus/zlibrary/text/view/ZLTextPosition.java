package org.geometerplus.zlibrary.text.view;

/** A place in a text: paragraph, element (word) within it, character within the element. */
public abstract class ZLTextPosition {
    public abstract int getParagraphIndex();

    public abstract int getElementIndex();

    public abstract int getCharIndex();
}
