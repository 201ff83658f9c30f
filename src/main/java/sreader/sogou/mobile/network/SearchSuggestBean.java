package sreader.sogou.mobile.network;

import java.util.List;

/** Words suggested for what the user has typed. */
public class SearchSuggestBean {
    private List<String> pageList;

    public List<String> getPageList() {
        return pageList;
    }
}
