/*
 * A colour option stored as the colour's integer in decimal text. Reading gives the default when
 * nothing is stored or the text is not an integer, for example "abc".
 */
package org.geometerplus.zlibrary.core.options;

import org.geometerplus.zlibrary.core.util.ZLColor;

public final class ZLColorOption extends ZLOption {
    private final ZLColor myDefaultValue;

    public ZLColorOption(String group, String name, ZLColor defaultValue) {
        super(group, name);
        myDefaultValue = defaultValue;
    }

    public ZLColor getValue() {
        String value = getConfigValue();
        try {
            return value == null ? myDefaultValue : new ZLColor(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return myDefaultValue;
        }
    }

    public void setValue(ZLColor value) {
        setConfigValue(String.valueOf(value.intValue()));
    }
}
