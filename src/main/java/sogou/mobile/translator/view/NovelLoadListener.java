/*
 * Callbacks around loading pages. canLoadPage asks the implementer whether a URL and page type may
 * be loaded, loadPage reports the load together with a NovelException, and showDirectory delivers
 * parsed directory info for a page type.
 */
package sogou.mobile.translator.view;

import sogou.mobile.translator.core.NovelDirectoryInfo;
import sogou.mobile.translator.core.NovelException;

public interface NovelLoadListener {
    /**
     * 是否可以加载某一页
     */
    boolean canLoadPage(String url, PageType pageType);

    /**
     * 加载到某一页
     */
    void loadPage(String url, PageType pageType, NovelException e);

    /**
     * 显示某一页的目录
     */
    void showDirectory(NovelDirectoryInfo novelDirectoryInfo, PageType pageType);
}
