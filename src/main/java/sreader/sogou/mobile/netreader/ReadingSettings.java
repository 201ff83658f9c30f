/*
 * Reads the reader's base text style, colour profile and keep-screen-bright option into one JSON
 * string, and writes font size, line spacing, day background, night mode and screen-awake back
 * into those same shared options. Every method goes through ZLAndroidLibrary.library(), so the
 * library must be set up before any call. A change made by a setter appears in the next
 * getSettingsJson result.
 */
package sreader.sogou.mobile.netreader;

import android.graphics.Color;

import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;
import org.geometerplus.zlibrary.ui.android.util.ZLAndroidColorUtil;
import org.json.JSONObject;

public class ReadingSettings {


    public ReadingSettings() {
    }

    /**
     * Returns null, not an empty object, when the font size is not positive or the line spacing is
     * negative, or if building the JSON throws, so callers must handle a null string.
     */
    static String getSettingsJson() {
        final ViewOptions vOptions = ZLAndroidLibrary.library().ViewOptions;
        final int fontSize = vOptions.getTextStyleCollection().getBaseStyle().FontSizeOption.getValue();
        final int lineSpaceValue = vOptions.getTextStyleCollection().getBaseStyle().LineSpaceOption.getValue();
        String json = null;
        try {
            JSONObject obj = new JSONObject();
            if (fontSize > 0 && lineSpaceValue >= 0) {
                obj.put("textSize", fontSize);
                // Any profile name other than defaultLight counts as night mode, not only the
                // defaultDark name that setNightMode writes.
                final boolean isNightModeOn = !(vOptions.ColorProfileName.getValue().equals("defaultLight"));
                obj.put("isNightModeOn", isNightModeOn);
                // The colour is taken from the day profile even while night mode is on, so it
                // reports the chosen daytime background.
                obj.put("eyeCareColor", toHexColor(ZLAndroidColorUtil.rgb(vOptions.getDayColorProfile().BackgroundOption.getValue())));
                obj.put("isScreenAwakeModeOn", ZLAndroidLibrary.library().KeepScreenBright.getValue());
                obj.put("lineSpacing", lineSpaceValue);
                json = obj.toString();
            }
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Builds a lowercase #rrggbb string from the red, green and blue channels and drops alpha;
     * each channel is padded to two digits, so 0xFF0A80FF gives #0a80ff rather than #a80ff.
     */
    public static String toHexColor(int col) {
        StringBuilder builder = new StringBuilder("#");
        String hex = Integer.toHexString(Color.red(col));
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        builder.append(hex);

        hex = Integer.toHexString(Color.green(col));
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        builder.append(hex);

        hex = Integer.toHexString(Color.blue(col));
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        builder.append(hex);
        return builder.toString();
    }

    /**
     * Returns what the option holds after the write rather than the argument, so the caller learns
     * the size that was actually stored.
     */
    public static int setFontSize(int fontSize) {
        ZLIntegerRangeOption option = ZLAndroidLibrary.library().ViewOptions.getTextStyleCollection().getBaseStyle().FontSizeOption;
        option.setValue(fontSize);
        return option.getValue();
    }

    public static int setLineSpacing(int lineSpacing) {
        ZLIntegerRangeOption option = ZLAndroidLibrary.library().ViewOptions.getTextStyleCollection().getBaseStyle().LineSpaceOption;
        option.setValue(lineSpacing);
        return option.getValue();
    }

    /**
     * The light profile is selected before the write, so the background goes into the profile that
     * getColorProfile returns once light is active.
     */
    public static void setDayBackgroundColor(int rgb) {
        ViewOptions vOptions = ZLAndroidLibrary.library().ViewOptions;
        vOptions.ColorProfileName.setValue("defaultLight");
        vOptions.getColorProfile().BackgroundOption.setValue(new ZLColor(rgb));
    }

    public static void setNightMode(boolean nightmode) {
        ViewOptions vOptions = ZLAndroidLibrary.library().ViewOptions;
        vOptions.ColorProfileName.setValue(nightmode ? "defaultDark" : "defaultLight");
    }

    public static boolean isScreenAwakeOn() {
        return ZLAndroidLibrary.library().KeepScreenBright.getValue();
    }

    public static void setScreenAwakeOn(boolean on) {
        ZLAndroidLibrary.library().KeepScreenBright.setValue(on);
    }

}
