/*
 * Both logError overloads have empty bodies, so calls to them record nothing.
 */
package sogou.mobile.translator.net;

public class LogUtils {

    public static void logError(String tag, String message) {
    }

    public static void logError(String tag, String message, Throwable throwable) {
    }

}
