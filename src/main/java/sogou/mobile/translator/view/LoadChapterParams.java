/*
 * Carries a chapter URL and the name of a callback method for a chapter load request. isLegal
 * gates it, and toString prints both values.
 */
package sogou.mobile.translator.view;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;

public class LoadChapterParams {
    String callbackMethodName;
    String chapterUrl;

    public LoadChapterParams() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean isLegal() {
        // The check uses OR, so the params pass when either field is non-empty: a URL with no
        // callback name still counts as legal.
        return !TextUtils.isEmpty(chapterUrl) || !TextUtils.isEmpty(callbackMethodName);
    }

    @Override
    public String toString() {
        return "LoadChapterParams{" +
                "callbackMethodName='" + callbackMethodName + '\'' +
                ", chapterUrl='" + chapterUrl + '\'' +
                '}';
    }
}
