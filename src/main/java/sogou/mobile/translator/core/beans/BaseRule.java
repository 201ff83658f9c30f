/*
 * Common supertype for the book, chapter and directory rules, used to bound the rule type that
 * ResultRule holds.
 */
package sogou.mobile.translator.core.beans;

import com.dodola.rocoo.Hack;

public abstract class BaseRule {
    public BaseRule() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
