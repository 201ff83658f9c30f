/*
 * Sorts shelf books into three lists, each with a matching counter. Gson serializes the whole
 * object for the shelf pingback, using these field names as the JSON keys.
 */
package sreader.sogou.mobile.bookmigrate;

import java.util.LinkedList;
import java.util.List;

class BooksOnShelf {
    List<BookDetail> OriginalBooks = new LinkedList<BookDetail>();
    List<BookDetail> WebBooks = new LinkedList<BookDetail>();
    List<BookDetail> LocalBooks = new LinkedList<BookDetail>();
    int OriginalBookNum;
    int WebBookNum;
    int LocalBookNum;
}
