package org.geometerplus.zlibrary.core.options;

import android.content.Context;

import org.geometerplus.android.fbreader.config.SQLiteShadow;

/**
 * An option kept in the config store (SQLiteShadow) under its group and name; reads give the
 * default until a value is set. init() opens the store.
 */
public abstract class ZLOption {
    private static SQLiteShadow ourConfig;

    protected final String myGroup;
    protected final String myName;

    protected ZLOption(String group, String name) {
        myGroup = group;
        myName = name;
    }

    public static synchronized void init(Context context) {
        if (ourConfig == null) {
            ourConfig = new SQLiteShadow(context.getApplicationContext());
        }
    }

    protected String getConfigValue() {
        return ourConfig == null ? null : ourConfig.getValue(myGroup, myName);
    }

    protected void setConfigValue(String value) {
        if (ourConfig != null) {
            ourConfig.setValue(myGroup, myName, value);
        }
    }
}
