/*
 * A string option: getValue returns the stored text, or the default while none is stored or the
 * store is not open; setValue writes the text unchanged.
 */
package org.geometerplus.zlibrary.core.options;

public final class ZLStringOption extends ZLOption {
    private final String myDefaultValue;

    public ZLStringOption(String group, String name, String defaultValue) {
        super(group, name);
        myDefaultValue = defaultValue;
    }

    public String getValue() {
        String value = getConfigValue();
        return value == null ? myDefaultValue : value;
    }

    public void setValue(String value) {
        setConfigValue(value);
    }
}
