/*
 * Holds the text of one novel chapter with its title and the URLs of nearby pages, and turns some
 * of those fields into a JSON string in toJson. Setters store values unchecked. toJson reads them
 * back through the getters and adds a fixed status of 200.
 */
package sogou.mobile.translator.core;

import com.dodola.rocoo.Hack;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelTextInfo {
    private String bookUrl;
    private String chapterListUrl;
    private String currentChapter;
    private String nextChapterUrl;
    private String novelContent;
    private String previousChapterUrl;
    private String site;
    private String title;

    public NovelTextInfo() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getSite() {
        return this.site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrentChapter() {
        return this.currentChapter;
    }

    public void setCurrentChapter(String currentChapter) {
        this.currentChapter = currentChapter;
    }

    public String getPreviousChapterUrl() {
        return this.previousChapterUrl;
    }

    public void setPreviousChapterUrl(String previousChapterUrl) {
        this.previousChapterUrl = previousChapterUrl;
    }

    public String getNextChapterUrl() {
        return this.nextChapterUrl;
    }

    public void setNextChapterUrl(String nextChapterUrl) {
        this.nextChapterUrl = nextChapterUrl;
    }

    public String getNovelContent() {
        return this.novelContent;
    }

    public void setNovelContent(String novelContent) {
        this.novelContent = novelContent;
    }

    public String getChapterListUrl() {
        return this.chapterListUrl;
    }

    public void setChapterListUrl(String chapterListUrl) {
        this.chapterListUrl = chapterListUrl;
    }

    public String getBookUrl() {
        return this.bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            // On Android, JSONObject.put with a null value removes the key, so an unset field is
            // left out of the output rather than written as null.
            obj.put("novelContent", getNovelContent());
            // The status is 200 whatever the fields hold, even when novelContent is null.
            obj.put("status", 200);
            obj.put("title", getTitle());
            obj.put("currChapter", getCurrentChapter());
            // The JSON keys differ from the field names: currentChapter becomes currChapter, the
            // previous and next URLs become preChapter and nextChapter, and chapterListUrl becomes
            // chapterUrl; site and bookUrl are never written.
            obj.put("preChapter", getPreviousChapterUrl());
            obj.put("nextChapter", getNextChapterUrl());
            obj.put("chapterUrl", getChapterListUrl());
        } catch (JSONException e) {
        }
        // If a put throws, the keys added before it are still serialised.
        return obj.toString();
    }

    @Override
    public String toString() {
        // Unlike toJson, this includes site, bookUrl and the full novelContent.
        return "NovelTextInfo{site='" + this.site + "', title='" + this.title + "', currentChapter='" + this.currentChapter + "', previousChapterUrl='" + this.previousChapterUrl + "', nextChapterUrl='" + this.nextChapterUrl + "', chapterListUrl='" + this.chapterListUrl + "', bookUrl='" + this.bookUrl + "', novelContent='" + this.novelContent + "'}";
    }
}
