/*
 * Holds one compile-time flag, ENABLED, fixed to false.
 */
package zenrotix;

import com.dodola.rocoo.Hack;

public final class BuildFlags {
    public final static boolean ENABLED = false;

    public BuildFlags() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
