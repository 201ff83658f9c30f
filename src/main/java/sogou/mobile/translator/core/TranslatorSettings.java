/*
 * Contract for storing the rule text, the config text and an integer version, and for reading the
 * bundled default rules.
 */
package sogou.mobile.translator.core;

public interface TranslatorSettings {
    String getConfig();

    String getDefaultRules();

    String getRule();

    int getVersion();

    void setConfig(String str);

    void setRule(String str);

    void setVersion(int i);
}
