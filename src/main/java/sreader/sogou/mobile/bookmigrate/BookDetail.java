/*
 * Holds one book's title and author for the shelf pingback JSON.
 */
package sreader.sogou.mobile.bookmigrate;

class BookDetail {
    String title;
    String author;

    public BookDetail(String title, String author) {
        this.title = title;
        this.author = author;
    }

}
