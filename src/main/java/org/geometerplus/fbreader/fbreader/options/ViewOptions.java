/*
 * Gathers the reader's display settings as stored options: the colour profile name, a day and a
 * night colour pair, and the base style's font size and line spacing. getColorProfile returns the
 * night pair only when the stored name equals NIGHT. Any other value, an unknown one included,
 * gives the day pair.
 */
package org.geometerplus.fbreader.fbreader.options;

import org.geometerplus.zlibrary.core.options.ZLColorOption;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.options.ZLStringOption;
import org.geometerplus.zlibrary.core.util.ZLColor;

/**
 * How the text looks: the colour profile in use ("defaultLight" by day, "defaultDark" at night)
 * and the base text style's font size and line spacing (tenths of the font size).
 */
public class ViewOptions {
    public static final String DAY = "defaultLight";
    public static final String NIGHT = "defaultDark";

    /**
     * Starts at DAY, so a fresh install shows the day colours.
     */
    public final ZLStringOption ColorProfileName = new ZLStringOption("Options", "ColorProfile", DAY);
    private final TextStyleCollection myTextStyles = new TextStyleCollection();
    private final ColorProfile myDay = new ColorProfile(DAY, new ZLColor(0xF5F5F5), new ZLColor(0x212121));
    private final ColorProfile myNight = new ColorProfile(NIGHT, new ZLColor(0x1A1A1A), new ZLColor(0x9E9E9E));

    public TextStyleCollection getTextStyleCollection() {
        return myTextStyles;
    }

    public ColorProfile getDayColorProfile() {
        return myDay;
    }

    public ColorProfile getColorProfile() {
        return NIGHT.equals(ColorProfileName.getValue()) ? myNight : myDay;
    }

    public static final class TextStyleCollection {
        private final BaseStyle myBaseStyle = new BaseStyle();

        public BaseStyle getBaseStyle() {
            return myBaseStyle;
        }
    }

    public static final class BaseStyle {
        public final ZLIntegerRangeOption FontSizeOption = new ZLIntegerRangeOption("Style", "Base:fontSize", 12, 40, 18);
        public final ZLIntegerRangeOption LineSpaceOption = new ZLIntegerRangeOption("Style", "Base:lineSpacing", 10, 25, 14);
    }

    public static final class ColorProfile {
        public final ZLColorOption BackgroundOption;
        public final ZLColorOption RegularTextOption;

        ColorProfile(String name, ZLColor background, ZLColor text) {
            // Keys carry the profile name, such as "defaultDark:Text", so the day and night
            // profiles keep separate stored values.
            BackgroundOption = new ZLColorOption("Colors", name + ":Background", background);
            RegularTextOption = new ZLColorOption("Colors", name + ":Text", text);
        }
    }
}
