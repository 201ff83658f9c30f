/*
 * Lists the server-side config names that a sync requests, each tied to the DataType that decides
 * how its downloaded payload is stored.
 */
package sreader.sogou.mobile.base.athena;

import android.text.TextUtils;

public enum ConfigKey {
    /**
     * Carries no name and no type; lookups return it for "not found", and callers skip it.
     */
    NONE(null, null),
    APP_LIST("semob_applist", DataType.LIST),
    TURBO_DOWNLOAD("semob_turbo_download_android", DataType.BYTE),
    PLUGIN_TOOL_UPGRADE("semob_plugin_toolup grade", DataType.BYTE_WITH_STATUS),     // 插件工具库升级信息
    SEMOB_READING_SDK_RULES("semob_reading_sdk_rules_android", DataType.BYTE);

    private final String configName;
    private final DataType dataType;

    private ConfigKey(final String name, final DataType type) {
        this.configName = name;
        this.dataType = type;
    }

    public String getConfigName() {
        return configName;
    }

    public DataType getDataType() {
        return dataType;
    }

    /**
     * Null, empty or unmatched names give NONE. A non-empty name never matches NONE because NONE's
     * name is null.
     */
    public static ConfigKey fromConfigName(final String name) {
        if (!TextUtils.isEmpty(name)) {
            for (final ConfigKey key : values()) {
                if (TextUtils.equals(name, key.configName)) {
                    return key;
                }
            }
        }

        return ConfigKey.NONE;
    }
}
