/*
 * Small view utilities for detaching a view from its parent, hiding or showing the soft keyboard,
 * and managing one shared loading dialog. The dialog lives in a static field, so showPopup and
 * dismissPopup act on the same instance. showPopup defers the actual display to the main handler,
 * and dismissPopup clears the field so that a later show builds a fresh dialog.
 */
package sreader.sogou.mobile.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

import sogou.mobile.sreader.ReaderServiceHolder;

import sreader.sogou.mobile.base.ui.LoadingDialog;

public class ViewHelper {
    /**
     * Shared between showPopup and dismissPopup. Null means no dialog is currently in use.
     */
    private static LoadingDialog popupMenu;


    /**
     * 取消View的父View
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent viewParent = view.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                try {
                    ViewGroup vg = (ViewGroup) viewParent;
                    // After removeView, detachViewSafely also runs the ViewGroup's non-public
                    // detach step. Any exception from either call is printed and swallowed.
                    vg.removeView(view);
                    detachViewSafely(vg, view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void detachViewSafely(ViewGroup vg, View child) {
        if (child == null || vg == null) {
            return;
        }
        try {
            // Finds the protected ViewGroup.detachViewFromParent by reflection. If the lookup or
            // the call fails, the exception is dropped and the method just returns.
            Method invoke = ViewGroup.class.getDeclaredMethod("detachViewFromParent", View.class);
            invoke.setAccessible(true);
            invoke.invoke(vg, child);
        } catch (Exception e) {
        }
    }


    public static void hideSoftInput(View contentView) {
        if (contentView != null) {
            InputMethodManager imm = (InputMethodManager) contentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the view's window token, which is null for a view not attached to a window.
            imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
        }
    }

    public static void showSoftInput2(Activity activity, View contentView) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(contentView, 0);
    }

    /**
     * The activity given on first creation goes to the dialog's constructor. Later calls reuse
     * that dialog even when a different activity is passed, though it is shown on the new
     * activity's decor view.
     */
    public static LoadingDialog showPopup(final Activity activity) {
        // One static dialog is created on first show and reused until dismissPopup releases it.
        if (popupMenu == null) {
            popupMenu = new LoadingDialog(activity);
        }
        final LoadingDialog dialog = popupMenu;
        ReaderServiceHolder.getService().getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                // If dismissPopup ran before this posted task, popupMenu is null or a newer
                // dialog, so the stale one is not shown. Example: showPopup followed at once by
                // dismissPopup on the same thread leaves popupMenu null, and show is skipped.
                if (popupMenu == dialog) {
                    dialog.show((FrameLayout) activity.getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
                }
            }
        });
        return popupMenu;
    }

    public static void dismissPopup() {
        if (popupMenu != null) {
            popupMenu.cancel();
            // Clearing the field makes the next showPopup create a new dialog and cancels out any
            // show still pending in the handler.
            popupMenu = null;
        }
    }

}
