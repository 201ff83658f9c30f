/*
 * Data holder for a shelved book hosted on another site, exposed through getters only; with no
 * setters, its fields are set only by whatever deserializes it.
 */
package sreader.sogou.mobile.network;

/** A book from another site on the user's shelf, as the backend keeps it. */
public class PirateBookBean {
    /**
     * Primitive fields such as bid and readTime stay 0 when never set, while the String fields
     * stay null.
     */
    private long bid;
    private String bookName;
    private String authorName;
    private String bookUrl;
    private String coverUrl;
    private String readChapterName;
    private String readChapterUrl;
    private long readTime;

    public long getBid() {
        return bid;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getReadChapterName() {
        return readChapterName;
    }

    public String getReadChapterUrl() {
        return readChapterUrl;
    }

    public long getReadTime() {
        return readTime;
    }
}
