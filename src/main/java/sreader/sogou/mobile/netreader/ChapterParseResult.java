/*
 * Carries a chapter-list parse outcome: a parsed flag plus lists of chapter urls and titles,
 * filled and read through accessors.
 */
package sreader.sogou.mobile.netreader;

import java.util.List;

public class ChapterParseResult {
    Boolean parsed;
    List<String> chapterUrls;
    List<String> chapterTitles;

    /**
     * The boxed flag is unboxed for the primitive return, so setParsed must have been given a
     * non-null value first or this throws NullPointerException.
     */
    public boolean getParsed() {
        return parsed;
    }

    public void setParsed(Boolean parsed) {
        this.parsed = parsed;
    }

    public List<String> getChapterUrls() {
        return chapterUrls;
    }

    public void setChapterUrls(List<String> chapterUrls) {
        this.chapterUrls = chapterUrls;
    }

    public List<String> getChapterTitles() {
        return chapterTitles;
    }

    public void setChapterTitles(List<String> chapterTitles) {
        this.chapterTitles = chapterTitles;
    }
}
