/*
 * Tracks a page number for paged loading and turns it into an offset or query parameters holding
 * pageNo and the fixed page size of 18. The loaded flag is static, so every Pager shares it:
 * constructing, advancing or resetting any instance sets it, and invalidate on any instance clears
 * it for all.
 */
package sogou.mobile.sreader.ui;

import java.util.HashMap;
import java.util.Map;

public class Pager {
    private static boolean loaded = false;
    public int pageNo;

    public static final int START_PAGE = 1;
    public static final int PAGE_SIZE = 18;

    public Pager(int pageNo) {
        this.pageNo = pageNo;
        loaded = true;
    }

    public void invalidate() {
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public Pager nextPage() {
        return new Pager(this.pageNo + 1);
    }

    public int getOffset() {
        // The offset is pageNo times the page size, so pageNo 2 gives 2 * 18 = 36.
        return this.pageNo * PAGE_SIZE;
    }

    public Map<String, Integer> toQueryParams() {
        Map<String, Integer> params = new HashMap<>();
        params.put("pageNo", this.pageNo);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }

    public void resetToFirst() {
        this.pageNo = START_PAGE;
        loaded = true;
    }

    public boolean isFirstPage() {
        return pageNo == START_PAGE;
    }
}
