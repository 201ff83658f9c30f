/*
 * Builds shelf book info for a web novel and caches per-url lookups from the server. The
 * controller assigns bookSource, chapterSource and preset pirateInfo; getPirateBookInfo reuses or
 * replaces pirateInfo, taking its id from preset info, a server bid, or a key generated from site,
 * title and author. requestChapterList fills the maps that getMappedUrl, resolveBookId and
 * resolveAuthor read.
 */
package sreader.sogou.mobile.netreader;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.BookUtil;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sogou.mobile.translator.core.NovelChapterInfo;
import sogou.mobile.translator.core.NovelTextInfo;

import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;

/**
 * 生成pirate book信息
 */
public class PirateBookResolver {
    NovelTextInfo bookSource;
    NovelChapterInfo chapterSource;
    PiratedSreaderBookInfo pirateInfo;
    /**
     * Requested chapter-list url to server-mapped url; only non-empty mappings are stored, and a
     * stored mapping stops further requests for that url.
     */
    HashMap<String, String> chapterListUrls = new HashMap<String, String>();
    HashMap<String, Long> bookIds = new HashMap<String, Long>();
    HashMap<String, String> authorNames = new HashMap<String, String>();
    
    /**
     * Order: a positive preset id; else -1 for an empty book url; else a positive bid recorded
     * under the book url; else -1, which makes getPirateBookInfo generate a key instead.
     */
    private long resolveBookId() {
        long bookId = -1;
        if(pirateInfo != null && pirateInfo.getBookId() > 0)
            bookId = pirateInfo.getBookId();
        else if (TextUtils.isEmpty(bookSource.getBookUrl()))
            bookId = -1;
        else {
            Long id = bookIds.get(bookSource.getBookUrl());
            if(id != null && id > 0)
                bookId = id;
        }
        return bookId;
    }

    /**
     * Returns -1 unless url and title are non-empty and the url's host yields a site name; a null
     * author is treated as empty. Example: host a.b.c gives site b.c, which BookUtil combines with
     * title and author.
     */
    public static long genPirateBookKey(String bookUrl, String author, String title) {
        long bookId = -1;
        if (!TextUtils.isEmpty(bookUrl) && !TextUtils.isEmpty(title)) {
            if (author == null) {
                author = "";
            }
            String source = extractSiteName(bookUrl);
            if (!TextUtils.isEmpty(source)) {
                bookId = BookUtil.genPiratedBookKey(title, source, author);
            }
        }
        return bookId;
    }

    /**
     * Drops the host up to and including its first dot, so a.b.c becomes b.c; a host with no dot,
     * or whose first dot is its last character, is kept whole, and an empty host gives null.
     */
    static String extractSiteName(String url) {
        String source = getHost3(url).trim();
        if (TextUtils.isEmpty(source)) {
            source = null;
        } else {
            int point = source.indexOf(".");
            // 只取第一个"."之后的名字
            if (point != -1 && point != source.length() - 1) {
                source = source.substring(point + 1);
            }
        }
        return source;
    }

    /**
     * Nothing is built without a named chapter source. Preset info whose book name equals that
     * name is reused with its chapter name refreshed from the page's current chapter; a mismatch
     * discards it and new info is built.
     */
    public PiratedSreaderBookInfo getPirateBookInfo() {
        if (chapterSource == null || TextUtils.isEmpty(chapterSource.getName()))
            return null;
        if(pirateInfo != null) {
            if (TextUtils.equals(pirateInfo.getBookName(), chapterSource.getName())) {
                if (bookSource != null && !TextUtils.isEmpty(bookSource.getCurrentChapter()))
                    pirateInfo.setChapterName(bookSource.getCurrentChapter());
                return pirateInfo;
            }
            pirateInfo = null;
        }
        if (bookSource == null || TextUtils.isEmpty(bookSource.getCurrentChapter())
                    || chapterSource == null || TextUtils.isEmpty(chapterSource.getName())) {
            return null;
        }
        String chapterListUrl = bookSource.getChapterListUrl();
        if (TextUtils.isEmpty(chapterListUrl))
            chapterListUrl = bookSource.getBookUrl();
        if (TextUtils.isEmpty(chapterListUrl))
            chapterListUrl = bookSource.getChapterListUrl();
        long bookId = resolveBookId();
        boolean resolved = true;
        // A negative id means neither preset info nor the server gave one; the key generated from
        // the current chapter url's host, the author and the title is used, and the book is typed
        // PIRATE_OUTER rather than PIRATE_INNER.
        if(bookId < 0) {
            resolved = false;
            bookId = genPirateBookKey(bookSource.getCurrentChapter(), resolveAuthor(), chapterSource.getName());
        }
        if(pirateInfo == null)
            pirateInfo = new PiratedSreaderBookInfo(bookId, chapterSource.getName(), resolveAuthor(),
                    bookSource.getCurrentChapter(), chapterListUrl, bookSource.getCurrentChapter(),
                    null, resolved ? BookType.PIRATE_INNER : BookType.PIRATE_OUTER);
        // Cached in pirateInfo, so later calls reuse it while the chapter-source name stays the
        // same.
        return pirateInfo;
    }

    /**
     * Prefers the parsed author, then the server author recorded under the book url, which may be
     * an empty string; null when neither exists.
     */
    private String resolveAuthor() {
        String authorName = null;
        if (chapterSource != null && !TextUtils.isEmpty(chapterSource.getAuthor())) {
            authorName = chapterSource.getAuthor();
        } else if (authorNames.get(bookSource.getBookUrl()) != null) {
            authorName = authorNames.get(bookSource.getBookUrl());
        }
        return authorName;
    }

    public static String getHost3(String url) {
        String host = null;
        try {
            URL netUrl = new URL(url);
            host = netUrl.getHost();
        } catch (MalformedURLException e) {
        }
        if (host == null) {
            host = "";
        }
        return host;
    }

    /**
     * Skips empty urls and urls that already have a mapping; urls whose response carried no mapped
     * url can be requested again. The request runs on an io thread, fills the three maps from the
     * response, and calls callback.onLoaded after success or error.
     */
    public void requestChapterList(final String chapterListUrl, final String referer, final ChapterListCallback callback) {
        if (TextUtils.isEmpty(chapterListUrl)
                ||chapterListUrls.get(chapterListUrl) != null
                || !TextUtils.isEmpty(chapterListUrls.get(chapterListUrl)))
            return;
        ClientFactory.getReaderGSONDefaultService().getNetReaderChapterListUrl(chapterListUrl, "", referer)
                 .subscribeOn(Schedulers.io())
                 .subscribe(new Action1<JsonDataBaseResponse>() {
                     @Override
                     public void call(JsonDataBaseResponse response) {
                         if(response != null) {
                             ChapterListUrlBean urlBean = (ChapterListUrlBean)response.getData();
                             if(!TextUtils.isEmpty(urlBean.getUrl()))
                                 chapterListUrls.put(chapterListUrl, urlBean.getUrl());
                             if(urlBean.getBid() != null && urlBean.getBid() > 0)
                                 bookIds.put(chapterListUrl, urlBean.getBid());
                             if (!TextUtils.isEmpty(urlBean.getAuthorName())) {
                                 authorNames.put(chapterListUrl, urlBean.getAuthorName());
                             } else {
                                authorNames.put(chapterListUrl, "");
                             }
                         }
                         if (callback != null) callback.onLoaded();
                     }
                 }, new Action1<Throwable>() {
                     @Override
                     public void call(Throwable throwable) {
                         onRequestError(throwable);
                     }

                     public void onRequestError(Throwable throwable) {
                         if (callback != null) callback.onLoaded();
                     }
                 });
    }

    /**
     * Preset info's first chapter name wins when set. Otherwise null unless a chapter-list url was
     * parsed; then the book url is returned while no mapping is stored under it, and null once one
     * is.
     */
    public String getChapterListUrl() {
        if (pirateInfo != null && !TextUtils.isEmpty(pirateInfo.getFirstChapterName())) {
            return pirateInfo.getFirstChapterName();
        }
        if (bookSource == null || TextUtils.isEmpty(bookSource.getChapterListUrl())) {
            return null;
        }
        return TextUtils.isEmpty(chapterListUrls.get(bookSource.getBookUrl())) ? bookSource.getBookUrl() : null;
    }

    /**
     * Returns the stored mapping for url, or url itself when none exists.
     */
    public String getMappedUrl(String url) {
        String mapped = chapterListUrls.get(url);
        return
                !TextUtils.isEmpty(mapped) ? mapped : url;
    }
    
    public interface ChapterListCallback {
        void onLoaded();
    }
}
