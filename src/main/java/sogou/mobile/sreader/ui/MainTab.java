/*
 * Maps bottom-tab positions 0 to 5 to tab values; fromIndex falls back to SHELF for any other
 * number.
 */
package sogou.mobile.sreader.ui;

import sreader.sogou.mobile.base.SRApp;

public enum MainTab {
    SHELF(0), STORE(1), CATEGORY(2), MYSTORY(3), SELECT_SHELF(4), DEL_SHELF(5);

    int index;
    MainTab(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public static MainTab fromIndex(int item) {
        switch (item) {
            case 0:
                return SHELF;
            case 1:
                return STORE;
            case 2:
                // Position 2 yields CATEGORY only when SRApp.isApp is set, otherwise STORE, so
                // fromIndex(2).getIndex() can return 1.
                return SRApp.isApp ? CATEGORY : STORE;
            case 3:
                return MYSTORY;
            case 4:
                return SELECT_SHELF;
            case 5:
                return DEL_SHELF;
            default:
                return SHELF;
        }
    }
}
