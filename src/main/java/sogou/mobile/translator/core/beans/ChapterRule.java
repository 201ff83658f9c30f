/*
 * Holds the string fields of one chapter-page rule: the page pattern, content and title, plus
 * book, directory and previous and next chapter links. The fields are exposed through read-only
 * getters. isLegal decides whether the rule is usable, and toString prints every field.
 */
package sogou.mobile.translator.core.beans;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;

public class ChapterRule extends BaseRule {
    String pattern;
    String content;
    String title;
    String book_url;
    String directory;
    String prev_chapter;
    String next_chapter;

    public ChapterRule() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getPattern() {
        return pattern;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getBook_url() {
        return book_url;
    }

    public String getDirectory() {
        return directory;
    }

    public String getPrev_chapter() {
        return prev_chapter;
    }

    public String getNext_chapter() {
        return next_chapter;
    }

    /**
     * 是否符合规范
     */
    public boolean isLegal() {
        // The check uses OR, so either field suffices: a null pattern with content "div" passes,
        // and only both empty fails. Unlike the book and directory checks, title and the
        // navigation links never affect the result.
        return !TextUtils.isEmpty(pattern) || !TextUtils.isEmpty(content);
    }

    @Override
    public String toString() {
        return "ChapterRule{" +
                "pattern='" + pattern + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", book_url='" + book_url + '\'' +
                ", directory='" + directory + '\'' +
                ", prev_chapter='" + prev_chapter + '\'' +
                ", next_chapter='" + next_chapter + '\'' +
                '}';
    }
}
