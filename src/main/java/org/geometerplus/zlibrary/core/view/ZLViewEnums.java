package org.geometerplus.zlibrary.core.view;

public interface ZLViewEnums {
    /** The page before, at and after the one shown. */
    enum PageIndex {
        previous, current, next
    }

    /** Which way a page turns. */
    enum Direction {
        leftToRight(true), rightToLeft(true), up(false), down(false);

        public final boolean IsHorizontal;

        Direction(boolean isHorizontal) {
            IsHorizontal = isHorizontal;
        }
    }

    /** How a page turns; the style is the number the reader's settings pass around. */
    enum Animation {
        none(0), updown(1), slide(2), shift(3);

        private final int myStyle;

        Animation(int style) {
            myStyle = style;
        }

        public int getStyle() {
            return myStyle;
        }

        public static Animation byStyle(int style) {
            for (Animation a : values()) {
                if (a.myStyle == style) {
                    return a;
                }
            }
            return none;
        }
    }
}
