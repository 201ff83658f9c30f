/*
 * Pairs a parsed site Rule with the one BaseRule subtype, such as a BookRule, that matched.
 * Because of the generic bound, getmMatchedRule returns the concrete type without a cast.
 */
package sogou.mobile.translator.core.beans;

import android.support.annotation.NonNull;

import com.dodola.rocoo.Hack;

/**
 * 解析匹配到<rule>规则集合，及一条匹配到的具体规则
 */
public class ResultRule<T extends BaseRule> {
    /**
     * 解析的site规则
     */
    Rule mRule;
    /**
     * 该site下匹配的具体规则
     */
    @NonNull
    T mMatchedRule;

    public ResultRule(Rule mRule, @NonNull T mMatchedRule) {
        this.mRule = mRule;
        this.mMatchedRule = mMatchedRule;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public Rule getmRule() {
        return mRule;
    }

    public T getmMatchedRule() {
        return mMatchedRule;
    }

    /**
     * 获取当前匹配到的站点信息
     */
    public String getSite() {
        // Unlike mMatchedRule, mRule carries no non-null mark. A null mRule therefore yields a
        // null site here instead of throwing.
        return mRule == null ? null : mRule.getSite();
    }
}
