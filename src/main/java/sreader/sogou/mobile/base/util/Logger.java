/*
 * Static wrapper over android.util.Log. The debug, verbose and info methods have empty bodies and
 * print nothing. warn and error go through println, which drops priorities below DEBUG and turns a
 * null message into an empty string, while wtf calls Log.wtf directly. logWithCaller prints the
 * calling class and method only when ChannelInfo.isDebugTest() is true.
 */
package sreader.sogou.mobile.base.util;

import android.text.TextUtils;
import android.util.Log;

import com.dodola.rocoo.Hack;

import sreader.sogou.mobile.base.channel.ChannelInfo;

/**
 * 封装Log
 *
 */
public class Logger {

    public Logger() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void init() {
    }

    /** Nothing is buffered, so there is nothing to write out. */
    public static void flush() {
    }

    public static void verbose(String s) {
    }

    public static void logWithCaller(String info) {
        if(ChannelInfo.isDebugTest()){
            // Frame 3 of the current stack is read as the caller. Only the class name after the
            // last dot is kept, e.g. a.b.Foo gives Foo.
            String methodName = Thread.currentThread().getStackTrace()[3].getClassName();
            int clzIndex = methodName.lastIndexOf(".");
            if(clzIndex>-1){
                methodName = methodName.substring(clzIndex + 1);
            }
            // The message is the thread id, a space and Class.method, followed by "--info" when
            // info is not empty, e.g. "12 Foo.bar--loaded".
            methodName = Thread.currentThread().getId() + " "+methodName +"."+ Thread.currentThread().getStackTrace()[3].getMethodName();
            if(!TextUtils.isEmpty(info))
                methodName += "--" + info;
            println(Log.DEBUG, "=SOGOU_READER_TEST_LOG=", methodName);
        }
    }

    public static void debug(String key, String s) {
    }

    public static void debug(String key, String s, Throwable e) {
    }

    public static void verbose(String key, String s) {
    }

    public static void verbose(String key, String s, Throwable e) {
    }

    public static void info(String s) {
    }

    public static void info(String key, String s) {
    }

    public static void info(String key, String s, Throwable e) {
    }

    public static int warn(String key, String s) {
        return println(Log.WARN, key, s);
    }

    public static int warn(String key, String s, Throwable e) {
        // The text is the message, a newline, and then the throwable's full stack trace.
        return println(Log.WARN, key, s + '\n' + stackTraceToString(e));
    }

    public static int warn(String key, Throwable e) {
        return println(Log.WARN, key, stackTraceToString(e));
    }

    public static int error(String s) {
        return println(Log.ERROR, LOG_TAG, s);
    }

    public static int error(String key, String s) {
        return println(Log.ERROR, key, s);
    }

    public static int error(String key, String s, Throwable e) {
        return println(Log.ERROR, key, s + '\n' + stackTraceToString(e));
    }

    public static int wtf(String key, String s) {
        return Log.wtf(key, s, null);
    }

    public static int wtf(String key, Throwable e) {
        // The throwable's own message is used as the text, and the throwable itself is passed for
        // its trace.
        return Log.wtf(key, e.getMessage(), e);
    }

    public static int wtf(String key, String s, Throwable e) {
        return Log.wtf(key, s, e);
    }

    public static String stackTraceToString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static int println(int priority, String tag, String msg) {
        // Returns 0 without logging for VERBOSE or any other priority below DEBUG; otherwise it
        // returns the value of Log.println.
        return (priority < Log.DEBUG) ? 0 : Log.println(
                priority, tag, (msg == null) ? "" : msg);
    }

    /**
     * 将栈信息打印出来， 不要放在releast 版本中
     */
    public static void dumpStack() {
        // Takes the current thread's frames from a snapshot of all threads and logs each frame at
        // ERROR under the tag "stackdump".
        StackTraceElement[] stack = Thread.getAllStackTraces().get(Thread.currentThread());
        for (StackTraceElement element : stack) {
            error("stackdump", element.toString());
        }
    }

    /**
     * Tag used by error(String), which takes no tag of its own.
     */
    private static final String LOG_TAG = "=SOGOU_READER_LOG=";

}
