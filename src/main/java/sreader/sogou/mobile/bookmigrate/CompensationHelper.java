/*
 * Shows the compensation collected during book transfer once per transfer cycle. It reads the
 * persisted state only when BookTransfer.compensationPending is null, reports and subtracts the
 * stored amount, then moves the state to MONEY_TRANSFER_DONE. resetCompensationFlag, called after
 * each transfer completes, makes the next check consult the stored state again.
 */
package sreader.sogou.mobile.bookmigrate;

import android.app.Activity;

import sogou.mobile.sreader.BookTransferManager;
import sogou.mobile.sreader.BookTransferState;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.util.Logger;

public class CompensationHelper {

    /**
     * synchronized so that two callers cannot both see the flag as pending and show the dialog
     * twice.
     */
    public static synchronized void showCompensationIfNeeded(Activity activity) {
        if(activity == null) {
            return;
        }
        Logger.debug("book_transfer", "showCompenstionMoneyIfNeed: ");
        if (BookTransfer.compensationPending == null) {
            BookTransferManager bookTransferManager = BookTransferManager.getInstance(SRApp.getApplication());
            BookTransferState bookTransferState = bookTransferManager.loadBookState(SRApp.getApplication());
            // Only this stored state counts as pending; any other state sets the flag to false
            // until the next reset.
            if (bookTransferState == BookTransferState.MONEY_REQUEST_DONE_WITH_MONEY_CONPENSATION) {
                BookTransfer.compensationPending = true;
            } else {
                BookTransfer.compensationPending = false;
            }
        }
        // Safe to unbox, since the block above always sets the flag when it is null.
        if (BookTransfer.compensationPending == true) {
            int bookCompensation = BookTransfer.getBookCompensation();
            if (bookCompensation > 0) {
                TransferHelper.showCompensationDialog(activity, bookCompensation);
            }
            // The pingback is sent even when the amount is zero and no dialog appears.
            TransferPingbackHelper.sendCompensateMoneyPingback(bookCompensation);
            Logger.debug("book_transfer", "showCompenstionMoneyIfNeed: compensation " + bookCompensation);
            // Subtracts exactly the amount read, e.g. 50 read leaves 0, so any amount added
            // meanwhile by BookTransfer stays stored.
            BookTransfer.addBookCompensation(-bookCompensation);
            BookTransfer.compensationPending = false;
            BookTransferManager bookTransferManager = BookTransferManager.getInstance(SRApp.getApplication());
            bookTransferManager.setBookState(BookTransferState.MONEY_TRANSFER_DONE);
            Logger.debug("book_transfer", "showCompenstionMoneyIfNeed: setBookTransferStatusToSp " + BookTransferState.MONEY_TRANSFER_DONE);
        }
    }

    /**
     * Makes the next showCompensationIfNeeded call derive the flag from the stored state again.
     */
    public static void resetCompensationFlag() {
        BookTransfer.compensationPending = null;
    }
}
