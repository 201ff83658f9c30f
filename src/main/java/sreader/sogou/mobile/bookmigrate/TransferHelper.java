/*
 * Handles the money side of book migration. It shows compensation and transfer-failure dialogs,
 * and it stores a not-logged-in balance, a visitor id and a login flag in the money_transfer
 * preferences. The preference writers and loadMoneyInfo are synchronized on the class, so they do
 * not interleave with each other. showFailedDialogIfNeeded reads the browser's transfer state off
 * the main thread, then shows the failure dialog on the main thread at most once per process by
 * flipping the static moneyChecked flag.
 */
package sreader.sogou.mobile.bookmigrate;

import android.app.Activity;
import android.chromium.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import rx.Observable;
import rx.Subscriber;

import sogou.mobile.sreader.BookTransferManager;
import sogou.mobile.sreader.MoneyTransferState;
import sogou.mobile.sreader.plugin_methods.SreaderPluginMethodHelper;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.ui.CommitDialog;
import sreader.sogou.mobile.base.util.ThreadTransformers;

public class TransferHelper {
    /**
     * Tri-state flag. Null means the browser state has not yet matched the failed state, true
     * means the failure dialog is due, and false means it was already shown in this process. While
     * it is null, each call to showFailedDialogIfNeeded queries the browser state again.
     */
    private static Boolean moneyChecked = null;

    /**
     * Posts to the activity's UI thread. The title is the compensation message formatted with
     * money, and both buttons only close the dialog.
     */
    public static void showCompensationDialog(final Activity activity, final int money) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int[] displayResources = new int[]{
                        R.string.transfer_compensation_ok,
                        R.string.transfer_compensation_ok
                };
                final CommitDialog dialog = new CommitDialog(activity, displayResources);
                dialog.setOnItemListener(new CommitDialog.CommitDialogListener() {
                    @Override
                    public void onCancelClicked(View v) {
                        dialog.cancel();
                    }

                    @Override
                    public void onSubmitClicked(View v) {
                        dialog.cancel();
                    }
                });
                dialog.setTitleText(activity.getResources().getString(R.string.transfer_compensation_msg, money));
                dialog.show(((FrameLayout) (activity.getWindow().getDecorView())), Gravity.CENTER, 0, 0);
            }
        });
    }

    public static void showFailedDialogIfNeeded(final Activity activity) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                emitMoneyChecked(subscriber);
            }

            public void emitMoneyChecked(Subscriber<? super Boolean> subscriber) {
                // Once moneyChecked is true or false, nothing here resets it to null, so the
                // browser state is consulted only while it is still null.
                if (moneyChecked == null) {
                    if (getBrowserState() == MoneyTransferState.BROWSER_TRIED_GET_MONEY_BUT_FAILED) {
                        moneyChecked = true;
                    }
                }
                // May emit null when the state did not match, and handleMoneyChecked treats null
                // like false.
                subscriber.onNext(moneyChecked);
            }
        }).compose(ThreadTransformers.<Boolean>ioToMainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean moneyChecked) {
                handleMoneyChecked(moneyChecked);
            }

            public void handleMoneyChecked(Boolean moneyChecked) {
                if (moneyChecked != null && moneyChecked) {
                    showTransferFailedDialog(activity);
                    // Setting false after showing stops later calls in the same process from
                    // showing the dialog again, because emitMoneyChecked checks the state only
                    // while the flag is null.
                    TransferHelper.moneyChecked = false;
                }
            }
        });
    }


    public static synchronized void saveMoneyInfo(SreaderPluginMethodHelper.MoneyInfo info) {
        SharedPreferences sp = AppPrefs.getPrefsByName("money_transfer");
        SharedPreferences.Editor editor = sp.edit();
        // A null info clears both keys, so loadMoneyInfo returns null afterwards.
        if (info == null) {
            editor.remove("unlogin_money");
            editor.remove("visitor_id");
        } else {
            editor.putInt("unlogin_money", info.getMoney());
            editor.putString("visitor_id", info.getVisitor_id());
        }
        editor.commit();
    }

    /**
     * Returns the stored balance only when the user is not logged in and the balance is positive,
     * otherwise 0. Example: has_logined false and unlogin_money 30 with a visitor_id stored gives
     * 30. With has_logined true, the result is 0.
     */
    public static int getUnloginMoney() {
        if (!isLoggedIn()) {
            SreaderPluginMethodHelper.MoneyInfo info = loadMoneyInfo();
            if (info != null && info.getMoney() > 0) {
                return info.getMoney();
            }
        }
        return 0;
    }

    private static boolean isLoggedIn() {
        SharedPreferences sp = AppPrefs.getPrefsByName("money_transfer");
        // Defaults to false when the flag was never written.
        return sp.getBoolean("has_logined", false);
    }

    public static synchronized void setLoggedIn(boolean hasLogined) {
        SharedPreferences sp = AppPrefs.getPrefsByName("money_transfer");
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("has_logined", hasLogined);
        editor.commit();
    }

    public static synchronized SreaderPluginMethodHelper.MoneyInfo loadMoneyInfo() {
        SharedPreferences sp = AppPrefs.getPrefsByName("money_transfer");
        // -1 marks a missing balance, so a stored balance of -1 looks the same as none.
        int money = sp.getInt("unlogin_money", -1);
        String visitor_id = sp.getString("visitor_id", null);
        // A MoneyInfo is built only when both a balance and a visitor id are present.
        if (money == -1 || visitor_id == null)
            return null;
        else
            return new SreaderPluginMethodHelper.MoneyInfo(money, visitor_id);

    }

    public static MoneyTransferState getBrowserState() {
        // The money state is kept by BookTransferManager, using the application context rather
        // than any activity.
        return BookTransferManager.getInstance(SRApp.getApplication()).loadMoneyState(SRApp.getApplication());
    }

    public static void setBrowserState(MoneyTransferState state) {
        BookTransferManager.getInstance(SRApp.getApplication()).setMoneyState(state);
    }

    private static void showTransferFailedDialog(final Activity activity) {
        int[] value = new int[]{
                R.string.transfer_money_failed_msg,
                R.string.transfer_money_failed_ok
        };
        // Each call builds a new dialog.
        final CommitDialog dialog = new CommitDialog(activity, value);
        dialog.setOnItemListener(new CommitDialog.CommitDialogListener() {
            @Override
            public void onCancelClicked(View v) {
                dialog.cancel();
            }

            @Override
            public void onSubmitClicked(View v) {
                dialog.cancel();
            }
        });
        Window w = activity.getWindow();
        dialog.show(((FrameLayout) w.getDecorView()), Gravity.CENTER, 0, 0);
    }
}
