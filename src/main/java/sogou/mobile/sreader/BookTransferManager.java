/*
 * Tracks two persisted progress values for moving books and money over to the reader: a
 * BookTransferState and a MoneyTransferState. Both are read from the private SharedPreferences
 * file book_transfer when an instance is built. Each setter writes its value back through commit,
 * so the values survive restarts. setBookState merges the two book steps that can finish in either
 * order into one combined state, and the is* queries compare codes against thresholds.
 */
package sogou.mobile.sreader;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class BookTransferManager {
    private static volatile BookTransferManager instance;
    private volatile BookTransferState bookState = BookTransferState.BROWSER_GET_BOOK_INFO_NOT_COMPLETED;
    private volatile MoneyTransferState moneyState = MoneyTransferState.MONEY_TRANSFER_NOT_STARTED;

    private Context context;

    /**
     * Lazily creates one shared instance from the Application; the constructor is public as well,
     * and any other instance reads and writes the same preference keys.
     */
    public static synchronized BookTransferManager getInstance(Application app) {
        if (instance == null) {
            instance = new BookTransferManager(app);
        }
        return instance;
    }

    public BookTransferManager(Context context) {
        this.context = context;
        bookState = loadBookState(context);
        moneyState = loadMoneyState(context);
    }

    public synchronized void setMoneyState(MoneyTransferState state) {
        moneyState = state;
        saveMoneyState(context, state);
    }

    /**
     * Either order of the steps with codes 2 and 3 ends at code 4: with
     * LEGAL_BOOK_ADDED_TO_SREADER_SHELF stored and UNLOGIN_LEGAL_BOOK_MIGRATED_COMPLETED passed
     * in, the stored and saved state becomes MONEY_REQUEST_DONE_WITH_MONEY_CONPENSATION; any other
     * pair simply stores the input.
     */
    public synchronized void setBookState(BookTransferState inputState) {
        BookTransferState thisState = bookState;
         bookState = inputState;
        switch (thisState) {
            case LEGAL_BOOK_ADDED_TO_SREADER_SHELF:
                if (inputState == BookTransferState.UNLOGIN_LEGAL_BOOK_MIGRATED_COMPLETED) {
                    bookState = BookTransferState.MONEY_REQUEST_DONE_WITH_MONEY_CONPENSATION;
                }
                break;
            case UNLOGIN_LEGAL_BOOK_MIGRATED_COMPLETED:
                if (inputState == BookTransferState.LEGAL_BOOK_ADDED_TO_SREADER_SHELF) {
                    bookState = BookTransferState.MONEY_REQUEST_DONE_WITH_MONEY_CONPENSATION;
                }
                break;
            default:
                break;
        }
        saveBookState(context, bookState);
    }

    public boolean isBookAdded() {
        // True for codes 2 through 5, so the combined state and the later states also count as
        // added.
        return bookState.getCode() >= BookTransferState.LEGAL_BOOK_ADDED_TO_SREADER_SHELF.getCode();
    }

    public boolean isBookNotStarted() {
        return bookState == BookTransferState.BROWSER_GET_BOOK_INFO_NOT_COMPLETED;
    }

    public boolean isMoneyPending() {
        return moneyState.getValue() < MoneyTransferState.BROWSER_GOT_MONEY.getValue();
    }

    public BookTransferState loadBookState(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("book_transfer", Context.MODE_PRIVATE);
        // 默认存储index 0
        return BookTransferState.fromCode(prefs.getInt("book_transfer_status",
                BookTransferState.BROWSER_GET_BOOK_INFO_NOT_COMPLETED.getCode()));
    }

    public void saveBookState(Context ctx, BookTransferState state) {
        SharedPreferences prefs = ctx.getSharedPreferences("book_transfer", Context.MODE_PRIVATE);
        prefs.edit().putInt("book_transfer_status", state.getCode()).commit();
    }

    public MoneyTransferState loadMoneyState(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("book_transfer", Context.MODE_PRIVATE);
        return MoneyTransferState.fromValue(prefs.getInt("money_transfer_status",
                MoneyTransferState.MONEY_TRANSFER_NOT_STARTED.getValue()));
    }

    public void saveMoneyState(Context ctx, MoneyTransferState state) {
        SharedPreferences prefs = ctx.getSharedPreferences("book_transfer", Context.MODE_PRIVATE);
        prefs.edit().putInt("money_transfer_status", state.getValue()).commit();
    }
}
