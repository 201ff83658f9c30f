/*
 * Stores an int as decimal text, and both reads and writes clamp it, so any stored number comes
 * back inside MinValue..MaxValue; stored text that is not a number gives the default.
 */
package org.geometerplus.zlibrary.core.options;

/** An integer kept between MinValue and MaxValue; a value outside is brought to the nearest end. */
public final class ZLIntegerRangeOption extends ZLOption {
    public final int MinValue;
    public final int MaxValue;
    private final int myDefaultValue;

    public ZLIntegerRangeOption(String group, String name, int minValue, int maxValue, int defaultValue) {
        super(group, name);
        MinValue = minValue;
        MaxValue = maxValue;
        myDefaultValue = clamp(defaultValue);
    }

    /**
     * With MinValue 1 and MaxValue 100, 150 gives 100, -5 gives 1 and 40 stays 40.
     */
    private int clamp(int value) {
        return Math.max(MinValue, Math.min(MaxValue, value));
    }

    public int getValue() {
        String value = getConfigValue();
        try {
            return value == null ? myDefaultValue : clamp(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return myDefaultValue;
        }
    }

    public void setValue(int value) {
        setConfigValue(String.valueOf(clamp(value)));
    }
}
