/*
 * Builds the user-agent "sreader/" plus the app version name once, when the class first loads.
 */
package sreader.sogou.mobile.h5;

import com.dodola.rocoo.Hack;

import sreader.sogou.mobile.base.util.ScreenUtils;

public class H5UserAgent {
    public static String userAgent;
    static {
        userAgent = "sreader/" + ScreenUtils.getVersionName();
    }

    public H5UserAgent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
