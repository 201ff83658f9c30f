package org.geometerplus.fbreader.formats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The book formats the app opens, by file extension, and which of them are turned on. */
public final class PluginCollection {
    private static PluginCollection ourInstance;

    public static final List<String> FORMATS = Arrays.asList("txt", "epub", "pdf");
    private final List<String> myActive = new ArrayList<String>(FORMATS);

    public static synchronized PluginCollection Instance() {
        if (ourInstance == null) {
            ourInstance = new PluginCollection();
        }
        return ourInstance;
    }

    public synchronized boolean isActive(String format) {
        return myActive.contains(format);
    }

    /** Turns on exactly the known formats named; true when that changed anything. */
    public synchronized boolean setActive(List<String> formats) {
        final List<String> next = new ArrayList<String>();
        for (String f : FORMATS) {
            if (formats.contains(f)) {
                next.add(f);
            }
        }
        final boolean changed = !next.equals(myActive);
        myActive.clear();
        myActive.addAll(next);
        return changed;
    }
}
