/*
 * Screen that shows one of several history or message lists. The int extra under HISTORY_KEY
 * chooses the list and is used as a row index into historyOptions to pick the title strings. The
 * layout comes from getLayoutId, and the generated HistoryActivity_ViewBinding fills in the three
 * bound views.
 */
package sogou.mobile.sreader;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ui.CommonTitleActivity;

public class HistoryActivity extends CommonTitleActivity {
    /**
     * The TYPE values double as row indices into historyOptions, so the two must stay in the same
     * order.
     */
    public static int TYPE_BUY_HISTORY = 0;
    public static int TYPE_RECHARGE_HISTORY = 1;
    public static int TYPE_RECEIVE_HISTORY = 2;
    public static int TYPE_READ_HISTORY = 3;
    public static int TYPE_MESSAGE = 4;
    public static String HISTORY_KEY = "history_key";
    private int historyType;

    @BindView(R.id.title_name)
    TextView mTitle;
    @BindView(R.id.title_subhead)
    TextView mSubHead;
    @BindView(R.id.history_list)
    RecyclerView mHistoryListView;

    /**
     * Each row pairs a title string resource with a second resource for the subhead action, or -1
     * when there is none. For example, TYPE_READ_HISTORY (3) picks setting_read_history together
     * with setting_read_history_clear.
     */
    public int[][] historyOptions = {
            {R.string.setting_buy_history, R.string.setting_auto_buy_setting},
            {R.string.setting_recharge_history, -1},
            {R.string.setting_receive_history, -1},
            {R.string.setting_read_history, R.string.setting_read_history_clear},
            {R.string.setting_message, -1}
    };

    public HistoryActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        historyType = getIntent().getIntExtra(HISTORY_KEY, -1);
        // A missing extra reads as -1, and the screen then closes before any title is bound. Only
        // negative values are turned away here.
        if(historyType < 0) {
            finish();
            return;
        }
        bindTitles(historyOptions[historyType]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_history_activity;
    }
}
