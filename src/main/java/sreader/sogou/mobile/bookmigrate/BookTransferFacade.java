/*
 * Gates each book-transfer entry point on enabled, which is false when SRApp.isApp is set; when
 * disabled, the calls do nothing and getCompensationAmount returns 0.
 */
package sreader.sogou.mobile.bookmigrate;

import android.app.Activity;

import sreader.sogou.mobile.base.SRApp;

public class BookTransferFacade {
    // Transfer logic is only active when SRApp.isApp is not set
    private static Boolean enabled = !SRApp.isApp;


    /**
     * Returns TransferHelper's not-logged-in money only when it is positive, so zero or negative
     * amounts report 0.
     */
    public static int getCompensationAmount() {
        if (enabled) {
            int leftCompensation = TransferHelper.getUnloginMoney();
            if (leftCompensation > 0) {
                return leftCompensation;
            }
        }
        return 0;
    }

    public static void showCompensationIfNeeded(Activity activity) {
        if (enabled) {
            CompensationHelper.showCompensationIfNeeded(activity);
        }
    }

    public static void onUserLogin() {
        if (enabled) {
            BookTransfer.onUserLogin();
        }
    }


    public static void showMoneyDialog(Activity activity) {
        if (enabled) {
            TransferHelper.showFailedDialogIfNeeded(activity);
        }
    }


    public static void transferLegalBooks() {
        if(enabled){
            BookTransfer.transferLegalBookInBackground();
        }
    }
}
