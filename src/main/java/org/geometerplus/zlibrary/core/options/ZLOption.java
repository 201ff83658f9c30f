package org.geometerplus.zlibrary.core.options;

import android.content.Context;

import org.geometerplus.android.fbreader.config.SQLiteShadow;

/**
 * An option kept in the config store (SQLiteShadow) under its group and name; reads give the
 * default until a value is set. init() opens the store.
 */
public abstract class ZLOption {
    private static SQLiteShadow ourConfig;
    private static Context ourContext;

    protected final String myGroup;
    protected final String myName;

    protected ZLOption(String group, String name) {
        myGroup = group;
        myName = name;
    }

    /** Opens the store of the application that context belongs to, once per application. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (ourConfig == null || ourContext != app) {
            ourConfig = new SQLiteShadow(app);
            ourContext = app;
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
