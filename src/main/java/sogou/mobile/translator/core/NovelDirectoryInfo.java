package sogou.mobile.translator.core;

import java.util.List;

import sogou.mobile.translator.view.PageType;

/**
 * One page of a web novel's catalogue as the reading page gets it (through Gson): the chapter
 * names and their URLs, paired by index, and the catalogue's next and previous pages. An error
 * page carries status, message and the page's callback instead.
 */
public class NovelDirectoryInfo {
    private final String currentUrl;
    private String bookName;
    private List<String> directoryList;
    private List<String> chapterUrlList;
    private String nextUrl;
    private String previousUrl;
    private String loadType;
    private int status = 200;
    private String message;
    private String callbackName;

    public NovelDirectoryInfo(String url) {
        this.currentUrl = url;
    }

    public static NovelDirectoryInfo newErrorDirectoryInfo(String callbackName, int code, String message, PageType pageType) {
        NovelDirectoryInfo info = new NovelDirectoryInfo(null);
        info.callbackName = callbackName;
        info.status = code;
        info.message = message;
        info.loadType = pageType.getLabel();
        return info;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setDirectoryList(List<String> directoryList) {
        this.directoryList = directoryList;
    }

    public void setChapterUrlList(List<String> chapterUrlList) {
        this.chapterUrlList = chapterUrlList;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public void setPreviousUrl(String previousUrl) {
        this.previousUrl = previousUrl;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    @Override
    public String toString() {
        return "NovelDirectoryInfo{url='" + currentUrl + "', bookName='" + bookName + "', chapters="
                + (directoryList == null ? 0 : directoryList.size()) + ", status=" + status + '}';
    }
}
