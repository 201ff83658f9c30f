/*
 * Keeps the page-turning animation as a stored option, slide until changed.
 */
package org.geometerplus.fbreader.fbreader.options;

import org.geometerplus.zlibrary.core.options.ZLEnumOption;
import org.geometerplus.zlibrary.core.view.ZLViewEnums;

/** How pages turn. */
public class PageTurningOptions {
    public final ZLEnumOption<ZLViewEnums.Animation> Animation =
            new ZLEnumOption<ZLViewEnums.Animation>("Options", "Animation", ZLViewEnums.Animation.slide);
}
