/*
 * Holds the string fields of one directory-page rule, meaning the chapter list page with its
 * paging links and per-chapter URL and name. The fields are exposed through read-only getters.
 * isLegal requires the fields needed to list chapters, and toString prints every field.
 */
package sogou.mobile.translator.core.beans;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;

public class DirectoryRule extends BaseRule {
    String pattern;
    String title;
    String prev_page;
    String next_page;
    String chapter_url;
    String chapter_name;

    public DirectoryRule() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getPattern() {
        return pattern;
    }

    public String getTitle() {
        return title;
    }

    public String getPrev_page() {
        return prev_page;
    }

    public String getNext_page() {
        return next_page;
    }

    public String getChapter_url() {
        return chapter_url;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    /**
     * 是否符合规范
     */
    public boolean isLegal() {
        // All three fields must be non-empty, so a rule missing only chapter_name is rejected.
        // title, prev_page and next_page stay optional.
        return !TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(chapter_url)
                && !TextUtils.isEmpty(chapter_name);
    }

    @Override
    public String toString() {
        return "DirectoryRule{" +
                "pattern='" + pattern + '\'' +
                ", title='" + title + '\'' +
                ", prev_page='" + prev_page + '\'' +
                ", next_page='" + next_page + '\'' +
                ", chapter_url='" + chapter_url + '\'' +
                ", chapter_name='" + chapter_name + '\'' +
                '}';
    }
}
