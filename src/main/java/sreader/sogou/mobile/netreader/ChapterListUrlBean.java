/*
 * Holds the server's answer to a chapter-list lookup: the mapped url, a numeric bid, and the book
 * and author names, read and written through plain accessors.
 */
package sreader.sogou.mobile.netreader;

public class ChapterListUrlBean {
    private String  url;
    /**
     * Boxed so a missing bid stays null; PirateBookResolver.requestChapterList records it only
     * when it is non-null and above zero.
     */
    private Long    bid;
    private String  bookName;
    private String  authorName;

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public Long getBid() {
        return bid;
    }

    public void setBid(Long bid) {
        this.bid = bid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public String toString() {
        return "ChatperListUrlBean{" +
                "url='" + url + '\'' +
                ", bid=" + bid +
                ", bookName='" + bookName + '\'' +
                ", authorName='" + authorName + '\'' +
                '}';
    }
}
