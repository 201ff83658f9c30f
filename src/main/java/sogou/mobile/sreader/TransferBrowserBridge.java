/*
 * Calls static methods of a class loaded by name through reflection, so this code compiles and
 * runs without that class present. Each method looks up the class and method on every call and
 * invokes it with a null receiver. Failures are mostly swallowed and callers get 0, false or
 * nothing, except fetchLegalBookInfo, which hands the exception to the callback, and
 * deleteBookOnShelf, which returns false.
 */
package sogou.mobile.sreader;

import android.app.Activity;

import java.lang.reflect.Method;

public class TransferBrowserBridge {

	public static void fetchLegalBookInfo(ReportCallback cb) {
		try {
			Class<?> forName = Class.forName("sogou.mobile.explorer.novel.datatransfer.TransferBrowserMethods");
			Method openBookShelf = forName.getDeclaredMethod("getLegalBookInfo", ReportCallback.class);
			// A null receiver works only for static methods; an exception thrown inside the target
			// arrives wrapped in InvocationTargetException and goes to cb.onError.
			openBookShelf.invoke(null, cb);
		} catch (Exception e) {
			cb.onError(e);
		}
	}
	
	public static boolean deleteBookOnShelf(String path) {
		boolean res = true;
		try {
			Class<?> forName = Class.forName("sogou.mobile.explorer.novel.datatransfer.TransferBrowserMethods");
			Method deleteBook = forName.getDeclaredMethod("deleteBookOnShelf", String.class);
			deleteBook.invoke(null, path);
		}
		catch (Exception e) {
			res = false;
		}
		return res;
	}
	
	public static void sendPingback(String pageid, String jsonString) {
		try {
			Class<?> forName = Class.forName("sogou.mobile.explorer.novel.datatransfer.TransferBrowserMethods");
			Method sendPingback = forName.getDeclaredMethod("sendPingback", String.class, String.class);
			sendPingback.invoke(null, pageid, jsonString);
		}
		catch (Exception e) {
		}		
	}

    public static void requestTaskAward(Activity activity, int taskId) {
        try {
            Class<?> forName = Class.forName("sogou.mobile.explorer.novel.datatransfer.TransferBrowserMethods");
            Method requestTaskAward = forName.getDeclaredMethod("requestTaskAward", new Class[]{Activity.class,int.class});
            requestTaskAward.invoke(null, activity, taskId);
        } catch (Exception e) {
        }
    }

    public static int getUserIntegral() {
        int integral = 0;
        try {
            Class<?> forName = Class.forName("sogou.mobile.explorer.novel.datatransfer.TransferBrowserMethods");
            Method getUserIntegral = forName.getDeclaredMethod("getUserIntegral");
            // The boxed Integer is unboxed, so a null result raises NullPointerException, which is
            // caught, leaving 0.
            integral = (Integer) getUserIntegral.invoke(null);
        } catch (Exception e) {
        }
        return integral;
    }

    public static int getContinuousSignDays() {
        int signdays = 0;
        try {
            Class<?> forName = Class.forName("sogou.mobile.explorer.novel.datatransfer.TransferBrowserMethods");
            // Lookup is by exact name, and this name differs from the wrapper's; a mismatch ends
            // in a caught NoSuchMethodException and a return of 0.
            Method getContinuSignDays = forName.getDeclaredMethod("getContinuSiginDays");
            signdays = (Integer) getContinuSignDays.invoke(null);
        } catch (Exception e) {
        }
        return signdays;
    }

    public static boolean isSignedToday() {
        boolean isSigned = false;
        try {
            Class<?> forName = Class.forName("sogou.mobile.explorer.novel.datatransfer.TransferBrowserMethods");
            Method isSignedToday = forName.getDeclaredMethod("isSiginedToday");
            // A null or non-Boolean result throws on the cast or unboxing, which is caught, so the
            // result stays false.
            isSigned = (Boolean) isSignedToday.invoke(null);
        } catch (Exception e) {
        }
        return isSigned;
    }
    
    public static void checkExchangeReadBean(final Activity activity) {
        try {
            Class<?> forName = Class.forName("sogou.mobile.explorer.novel.datatransfer.TransferBrowserMethods");
            Method signMsgNotify = forName.getDeclaredMethod("checkExChangeReadBean", Activity.class);
            signMsgNotify.invoke(null, activity);
            return;
        } catch (Exception e) {
        }
    }
    

}
