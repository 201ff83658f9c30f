/*
 * An enum option stored by constant name; getValue gives the default while nothing is stored, the
 * store is not open, or the stored name matches no constant of the default's enum.
 */
package org.geometerplus.zlibrary.core.options;

public final class ZLEnumOption<T extends Enum<T>> extends ZLOption {
    private final T myDefaultValue;

    public ZLEnumOption(String group, String name, T defaultValue) {
        super(group, name);
        myDefaultValue = defaultValue;
    }

    public T getValue() {
        String value = getConfigValue();
        try {
            return value == null ? myDefaultValue : Enum.valueOf(myDefaultValue.getDeclaringClass(), value);
        } catch (IllegalArgumentException e) {
            return myDefaultValue;
        }
    }

    public void setValue(T value) {
        setConfigValue(value.name());
    }
}
