/*
 * Holds a chapter's site, url, name and author as plain mutable fields with getters and setters;
 * nothing validates them, so any of them may be null.
 */
package sogou.mobile.translator.core;

import com.dodola.rocoo.Hack;

public class NovelChapterInfo {
    private String author;
    private String name;
    private String site;
    private String url;

    public NovelChapterInfo() {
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

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes, for example site='null', because
        // string concatenation converts null that way.
        return "NovelChapterInfo{site='" + this.site + "', url='" + this.url + "', name='" + this.name + "', author='" + this.author + "'}";
    }
}
