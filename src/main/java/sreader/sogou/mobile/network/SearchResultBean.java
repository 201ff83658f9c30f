package sreader.sogou.mobile.network;

import java.util.List;

/** One page of search results. */
public class SearchResultBean {
    private List<SearchResultItem> pageList;

    public List<SearchResultItem> getPageList() {
        return pageList;
    }
}
