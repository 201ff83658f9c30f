/*
 * Shows and clears activity-bound toasts, always switching to the activity's UI thread first so
 * these methods can be called from any thread. The convenience methods find the current top
 * activity through the reader service and do nothing when there is none. They pass a duration of
 * 1500 for short toasts and Integer.MAX_VALUE for the long variants.
 */
package sreader.sogou.mobile.base.util;

import android.app.Activity;
import android.text.TextUtils;

import com.github.johnpersano.supertoasts.SReaderActivityToast;

import sogou.mobile.sreader.ReaderServiceHolder;

public class ToastHelper {

    /**
     * A null activity is ignored. The toast is built inside the posted Runnable, so creation also
     * happens on the UI thread.
     */
    public static void showToastOnActivity(final Activity activity, final String text, final int duration) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    new SReaderActivityToast(activity, text, duration).show();
                }
            });
        }
    }

    public static void clearToastsOnActivity(final Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    SReaderActivityToast.clearSuperActivityToastsForActivity(activity);
                }
            });
        }
    }

    public static void showToast(String text) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            Activity activity = ReaderServiceHolder.getService().getTopActivity();
            if (activity != null) {
                showToastOnActivity(activity, text, 1500);
            }
        }
    }

    public static void showToastRes(int resid) {
        // Unlike showToast there is no empty-text check. The string is resolved from the top
        // activity's resources.
        Activity activity = ReaderServiceHolder.getService().getTopActivity();
        if (activity != null) {
            showToastOnActivity(activity, activity.getString(resid), 1500);
        }
    }

    public static void showLongToastRes(int resid) {
        Activity activity = ReaderServiceHolder.getService().getTopActivity();
        if (activity != null) {
            // Passes the largest value an int can carry as the duration, compared with 1500 in
            // showToastRes.
            showToastOnActivity(activity, activity.getString(resid), Integer.MAX_VALUE);
        }
    }

    public static void showLongToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Activity activity = ReaderServiceHolder.getService().getTopActivity();
            if (activity != null) {
                showToastOnActivity(activity, text, Integer.MAX_VALUE);
            }
        }
    }
}
