/*
 * One instance, built when the class loads and reached through library(), holds the reader's
 * shared option objects. Options built on ZLOption read and write through its single static store,
 * so initNecessaryFrame must run first. Until then getConfigValue gives null and writes are
 * dropped.
 */
package org.geometerplus.zlibrary.ui.android.library;

import android.content.Context;

import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.zlibrary.core.options.ZLBooleanOption;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.options.ZLOption;

/** The reader's process-wide options. initNecessaryFrame opens their store at start. */
public final class ZLAndroidLibrary {
    private static final ZLAndroidLibrary ourLibrary = new ZLAndroidLibrary();

    public final ViewOptions ViewOptions = new ViewOptions();
    public final ZLBooleanOption KeepScreenBright = new ZLBooleanOption("LookNFeel", "KeepScreenBright", false);
    public final ZLBooleanOption FOLLOWSYSBRIGHT = new ZLBooleanOption("LookNFeel", "FollowSystemBrightness", true);
    /**
     * Brightness percent kept in 1..100, default 50; ZLAndroidWidget writes it whenever the
     * brightness is set.
     */
    public final ZLIntegerRangeOption ScreenBrightnessLevel = new ZLIntegerRangeOption("LookNFeel", "ScreenBrightnessLevel", 1, 100, 50);

    private ZLAndroidLibrary() {
    }

    public static ZLAndroidLibrary library() {
        return ourLibrary;
    }

    public static void initNecessaryFrame(Context context) {
        ZLOption.init(context);
    }
}
