/*
 * Serializable value object holding the book's id, title, cover image URL and description, so it
 * can be stored in fragment arguments and read by the share code.
 */
package sreader.sogou.mobile.base.share;

import java.io.Serializable;

public class ShareBook implements Serializable {
    public long bookId;
    public String title;
    public String imageUrl;
    public String description;

    public ShareBook(long bookId, String title,
                     String imageUrl, String description) {
        this.bookId = bookId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.description = description;
    }

}
