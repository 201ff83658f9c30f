/*
 * Static helpers for the local file scan that check and store scanned books through the
 * BookCollectionShadow singleton and split file names at their last dot.
 */
package sogou.mobile.sreader.otherActivity;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.BookUtil;

public class ScanFileHelper {

    public static void init(Context ctx) {

    }

    public static boolean isBookCached(String filePath, String fileName) {
        long bookid = BookUtil.genLocalKey(filePath, fileName);
        return BookCollectionShadow.Instance().getCacheBook(bookid) != null;
    }

    /**
     * A null or empty list returns before the collection is touched; otherwise the whole list is
     * saved in one call.
     */
    public static void saveScanResults(List<ScanFileInfo> searchResults) {
        if (searchResults == null || searchResults.size() <= 0) {
            return;
        }
        BookCollectionShadow.Instance().saveLocalBook2SReader(searchResults);
    }

    /**
     * For "a.b.txt" this gives "a.b"; a name without a dot gives an empty string.
     */
    public static String getBaseName(String fileName) {
        String res = "";
        int pos = fileName.lastIndexOf('.');
        if (!TextUtils.isEmpty(fileName) && pos > -1) {
            res = fileName.substring(0, pos);
        }
        return res;
    }

    /**
     * Keeps the dot, so "a.b.txt" gives ".txt"; passed to FileType.toBookType, that value would
     * map to LOCAL_UNKOWN.
     */
    public static String getExtension(String fileName) {
        String res = "";
        int pos = fileName.lastIndexOf('.');
        if (!TextUtils.isEmpty(fileName) && pos > -1) {
            res = fileName.substring(pos);
        }
        return res;
    }
}
