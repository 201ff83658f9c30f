/*
 * Feeds the translator its parsing rules from the cached remote config: the rules JSON from cached
 * bytes under SEMOB_READING_SDK_RULES, and the version from the config table entry of that key.
 */
package sreader.sogou.mobile.netreader;

import sogou.mobile.translator.core.RulesSource;

import sreader.sogou.mobile.base.athena.AthenaConfigCache;
import sreader.sogou.mobile.base.athena.ConfigKey;

public class RulesProvider implements RulesSource {

    @Override
    public String getRulesJson() {
        byte[] rulesBytes = AthenaConfigCache.getInstance().getBytes(ConfigKey.SEMOB_READING_SDK_RULES);
        // Null when nothing is cached; otherwise decoded with the platform default charset.
        return rulesBytes == null ? null : new String(rulesBytes);
    }

    @Override
    public int getVersion() {
        return sreader.sogou.mobile.base.db.athena.AthenaConfigTable
                .getConfigValue(ConfigKey.SEMOB_READING_SDK_RULES.getConfigName());
    }

}
