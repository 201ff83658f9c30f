/*
 * A boolean option stored as text through ZLOption. An unset value reads as the default; any
 * stored text other than "true", ignoring case, reads as false.
 */
package org.geometerplus.zlibrary.core.options;

public final class ZLBooleanOption extends ZLOption {
    private final boolean myDefaultValue;

    public ZLBooleanOption(String group, String name, boolean defaultValue) {
        super(group, name);
        myDefaultValue = defaultValue;
    }

    public boolean getValue() {
        String value = getConfigValue();
        return value == null ? myDefaultValue : Boolean.parseBoolean(value);
    }

    public void setValue(boolean value) {
        setConfigValue(String.valueOf(value));
    }
}
