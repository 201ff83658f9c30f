/*
 * Holds the string fields of one book-page rule and exposes them through read-only getters.
 * isLegal decides whether the rule is usable, and toString prints every field quoted.
 */
package sogou.mobile.translator.core.beans;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;

public class BookRule extends BaseRule {
    String pattern;
    String title;
    String author;
    String pic;
    String directory;

    public BookRule() {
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

    public String getAuthor() {
        return author;
    }

    public String getPic() {
        return pic;
    }

    public String getDirectory() {
        return directory;
    }

    /**
     * 是否符合规范
     */
    public boolean isLegal() {
        // TextUtils.isEmpty treats null and "" alike, so pattern "x" with a null title fails. Only
        // pattern and title are required; author, pic and directory never affect the result.
        return !TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(title);
    }

    @Override
    public String toString() {
        return "BookRule{" +
                "pattern='" + pattern + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", pic='" + pic + '\'' +
                ", directory='" + directory + '\'' +
                '}';
    }
}
