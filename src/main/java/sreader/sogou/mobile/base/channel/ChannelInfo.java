/*
 * Lazily loads channel values and keeps them in static fields. Each getter is synchronized on the
 * class, so the first lookup happens once and later calls return the stored value.
 */
package sreader.sogou.mobile.base.channel;

import android.chromium.R;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.prefs.AppPrefs;

public class ChannelInfo {

    private static Boolean debugTest = null;
    private static String channelCache = null;
    private static String sourceChannelNumber = null;
    private static String channelNumber = null;

    public static synchronized boolean isDebugTest() {
        if (debugTest == null) {
            try {
                // The flag is read by reflection, and any exception makes it false. The result is
                // stored, so reflection runs only on the first call.
                debugTest = ChannelConfig.class.getDeclaredField(
                        "DEBUG_TEST").getBoolean(new ChannelConfig());
            } catch (Exception e) {
                debugTest = false;
            }
        }
        return debugTest;
    }

    public static synchronized String getChannelNumber() {
        if (channelNumber == null) {
            // Read from a string resource, so the application object must already exist.
            channelNumber = SRApp.getApplication().getString(R.string.channel_number);
        }
        return channelNumber;
    }

    /**
     * 从prefs中读取来源渠道号，没有则为空串
     * */
    public static synchronized String getSourceChannelNumber() {
        if (sourceChannelNumber == null) {
            sourceChannelNumber = AppPrefs.getString2(
                    "source_channel_number", SRApp.getApplication(), null);
            // Stored as an empty string rather than null, so a missing preference is not queried
            // again on later calls.
            if (sourceChannelNumber == null) {
                sourceChannelNumber = "";
            }
        }
        return sourceChannelNumber;
    }
}
