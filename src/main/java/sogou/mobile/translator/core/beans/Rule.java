/*
 * Groups one site's rules: site and host strings plus separate lists of book, chapter and
 * directory rules. No constructor assigns the fields, so each stays null until set, and the
 * getters hand back the stored list itself rather than a copy. toString embeds each list's own
 * string form, which prints every nested rule.
 */
package sogou.mobile.translator.core.beans;

import com.dodola.rocoo.Hack;

import java.util.List;

public class Rule {
    String site;
    String host;
    List<BookRule> book_rules;
    List<ChapterRule> chapter_rules;
    List<DirectoryRule> directory_rules;

    public Rule() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getSite() {
        return site;
    }

    public String getHost() {
        return host;
    }

    public List<BookRule> getBook_rules() {
        return book_rules;
    }

    public List<ChapterRule> getChapter_rules() {
        return chapter_rules;
    }

    public List<DirectoryRule> getDirectory_rules() {
        return directory_rules;
    }

    @Override
    public String toString() {
        return "Rule{" +
                "site='" + site + '\'' +
                ", host='" + host + '\'' +
                ", book_rules=" + book_rules +
                ", chapter_rules=" + chapter_rules +
                ", directory_rules=" + directory_rules +
                '}';
    }
}
