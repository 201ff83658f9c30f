package com.elberia.webkit;

import com.dodola.rocoo.Hack;

/**
 * A utility class to access the AWP version.
 */
public final class AwpVersion {

    /**
     * Private, so the class is never instantiated; use the static getter.
     */
    private AwpVersion() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Get the AWP Version.
     *
     * @return AWP version.
     */
    public static int getAwpVersion() {
        // Always 1.
        return 1;
    }
}
