/*
 * Supplies rules JSON with a version compared against the stored one.
 */
package sogou.mobile.translator.core;

public interface RulesSource {
    int getVersion();
    String getRulesJson();
}
