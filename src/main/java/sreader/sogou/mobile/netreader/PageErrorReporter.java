/*
 * Reports page-load errors as pingbacks and checks local caching of a book. reportPageError sends,
 * under the PiReaderPageError event, a JSON object with the failing url, the controller's
 * chapter-list url when available, and the logged-in user's nickname and passport id.
 */
package sreader.sogou.mobile.netreader;

import android.text.TextUtils;

import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.json.JSONObject;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.session.UserProfile;
import sreader.sogou.mobile.base.stat.PingbackSender;

public class PageErrorReporter {

    public static boolean isBookCached(long bookId) {
        // Negative ids, such as the -1 that genPirateBookKey returns for unresolved keys, give
        // false before the cache lookup.
        return bookId >=0 && BookCollectionShadow.Instance().getCacheBook(bookId) != null;
    }

    public static void reportPageError(String url, NetBookInfoController controller) {
        if (!TextUtils.isEmpty(url)) {
            JSONObject json = new JSONObject();
            try {
                // The controller answers null while loading, so the field is then omitted.
                if(controller != null && !TextUtils.isEmpty(controller.getChapterListUrl())) {
                    json.put("chapterListUrl", controller.getChapterListUrl());
                }
                json.put("url", url);
                UserProfile profile = AccountManager.getInstance().getProfile();
                if (AccountManager.getInstance().getProfile() != null) {
                    json.put("nickname", profile.nickname);
                    json.put("userid", profile.passportId);
                }
                // Any exception from building or sending is swallowed, so a failed report is
                // dropped without notice.
                PingbackSender.sendImmediateWithFallback(SRApp.getApplication(), "PiReaderPageError", json.toString(), null, null);
            } catch (Exception ex) {}
        }
    }
}
