/*
 * Shows a one-time hint dialog over an activity and records in shared preferences that it was
 * shown, so later calls do nothing. showGuide checks the flag, then posts the dialog to the main
 * thread. showDialog attaches the dialog to the activity's decor view and sends a show pingback,
 * and a click pingback on OK, each tagged by which book-info activity hosts it. The flag is cached
 * in a static field after its first read, so later checks skip the preferences.
 */
package sreader.sogou.mobile.guide;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

import sogou.mobile.sreader.TransferBrowserBridge;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.ui.NovelHintDialog;
import sreader.sogou.mobile.h5.BookInfoActivity;
import sreader.sogou.mobile.h5.SreaderPiratedBookInfoActivity;

public class NovelEntryGuide {

    public static final String PREFS_NAME = "sp_name_guide_novel_entrance";
    public static final String KEY_GUIDE_SHOWN = "sp_key_has_guide_shown";
    private static Boolean cachedShown = null;

    public static void showGuide(final Activity activity) {
        if (activity == null) return;
        if (hasGuideShown()) return;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(activity != null) {
                    try {
                        showDialog(activity);
                        // Marked only after showDialog returns, so if it throws (for example
                        // because the decor view is not a FrameLayout) the guide stays unmarked
                        // and is tried again on a later call.
                        setGuideShown(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    private static void showDialog(final Activity activity) {
        final NovelHintDialog dialog = new NovelHintDialog(SRApp.getApplication());
        dialog.setOnItemListener(new NovelHintDialog.NovelHintListener() {
            @Override
            public void onOkClicked(View view) {
                dialog.cancel();
                try {
                    JSONObject json = new JSONObject();
                    // Only these two activity types send a pingback; from any other activity the
                    // click goes unreported.
                    if(activity instanceof SreaderPiratedBookInfoActivity) {
                        json.put("Refer", "piracy");
                        TransferBrowserBridge.sendPingback("NovelEntryGuideDialogClick", json.toString());
                    }else if(activity instanceof BookInfoActivity){
                        json.put("Refer", "copyright");
                        TransferBrowserBridge.sendPingback("NovelEntryGuideDialogClick", json.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelClicked(View view) {
                dialog.cancel();
            }
        });
        // The cast requires the decor view to be a FrameLayout, and the show pingback below is
        // sent only after show returns.
        dialog.show((FrameLayout) activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        try {
            JSONObject json = new JSONObject();
            if(activity instanceof SreaderPiratedBookInfoActivity) {
                json.put("Refer", "piracy");
                TransferBrowserBridge.sendPingback("NovelEntryGuideDialogShow", json.toString());
            }else if(activity instanceof BookInfoActivity){
                json.put("Refer", "copyright");
                TransferBrowserBridge.sendPingback("NovelEntryGuideDialogShow", json.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean hasGuideShown() {
        // Null means not yet read: the first call loads the stored value, defaulting to false, and
        // every later call returns the cached one.
        if (cachedShown==null) {
            cachedShown = SRApp.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_GUIDE_SHOWN, false);
        }
        return cachedShown;
    }

    public static void setGuideShown(boolean shown) {
        // Once the flag is true this does nothing, so a later call with false clears neither the
        // cache nor the stored value; commit writes synchronously on the calling thread.
        if (cachedShown == null || cachedShown == false) {
            cachedShown = shown;
            SRApp.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_GUIDE_SHOWN, shown).commit();
        }
    }

}
