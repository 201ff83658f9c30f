package org.geometerplus.fbreader;

import java.io.File;
import java.util.Collections;
import java.util.List;

import sreader.sogou.mobile.base.SRApp;

/** Where the app keeps its books on the device. */
public final class Paths {
    private Paths() {
    }

    /** The folder that holds downloaded chapters, one sub-folder a book. */
    public static String mainBookDirectory() {
        return new File(SRApp.getApplication().getFilesDir(), "books").getPath();
    }

    public static List<String> bookPath() {
        return Collections.singletonList(mainBookDirectory());
    }
}
