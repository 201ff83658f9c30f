/*
 * Calls two static methods of sogou.mobile.sreader.IntegralCenterMethods by reflection, so nothing
 * here links against that class; if it is absent or any call throws, the exception is swallowed
 * and nothing happens.
 */
package sogou.mobile.translator.core;

import com.dodola.rocoo.Hack;

public class LibCallIntegralMethods {
    public LibCallIntegralMethods() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void requestTaskAward(int i) {
        try {
            // The null receiver only works when the target method is static.
            Class.forName("sogou.mobile.sreader.IntegralCenterMethods").getDeclaredMethod("requestTaskAward", Integer.TYPE).invoke(null, Integer.valueOf(i));
        } catch (Exception e) {
        }
    }

    public static void sendPingBackAwakeNovelSDKUser() {
        try {
            Class.forName("sogou.mobile.sreader.IntegralCenterMethods").getDeclaredMethod("sendPingBackAwakeNovelSDKUser", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
        }
    }
}
