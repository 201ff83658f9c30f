/*
 * A bottom bar with four tab buttons and a shelf edit bar that can replace them. Tab clicks go
 * through onClick, which moves the selection highlight, forwards a MainTab to the
 * ToolbarClickListener and sends a pingback; the edit bar's select-all and delete buttons report
 * through the same listener. setEditMode inflates the edit bar from a ViewStub on first use and
 * swaps it with the tab row, optionally using cached slide animators. Each constructed Toolbar
 * stores itself in a static instance, which getInstance returns and which showToolbar and
 * hideToolbar act on. Collection callbacks and updateSelectState keep the edit buttons' enabled
 * state in step with the books.
 */
package sogou.mobile.sreader.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collection;

import org.geometerplus.fbreader.book.BookCollectionShadow;

import sogou.mobile.sreader.R;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.util.ObservableCollection;

public class Toolbar extends LinearLayout implements View.OnClickListener, ObservableCollection.CollectionListener {
    public interface ToolbarClickListener {
        void onToolbarAction(MainTab tab, Object... args);
    }

    /**
     * Set in initViews to the most recently constructed Toolbar.
     */
    private static Toolbar instance;
    private ToolbarClickListener clickListener;

    /**
     * Tab ids in the order that selectTab reaches through MainTab.getIndex(); tabViews is filled
     * in the same order, so both arrays must keep four entries.
     */
    private int[] tabIds = {R.id.toolbar_shelf, R.id.toolbar_store, R.id.toolbar_category, R.id.toolbar_mystory};
    private TextView[] tabViews = new TextView[4];

    ViewStub editStub;
    LinearLayout editLayout;
    Button deleteButton;
    Button selectButton;
    LinearLayout tabHost;

    /**
     * Index of the highlighted tab, or -1 before any tab has been selected.
     */
    private int selectedTab = -1;
    /**
     * Matches the select-all button label; it flips on each click of that button and is
     * overwritten by updateSelectState.
     */
    private boolean allSelected = false;
    private boolean editMode = false;
    @Override
    public void afterAdd(Object book) {
    }

    @Override
    public void afterDel(boolean bookmark) {
        // Select-all becomes enabled after a delete unless the passed flag is true.
        selectButton.setEnabled(!bookmark);
    }

    @Override
    public void afterAddAll(Collection collection) {
    }

    @Override
    public void afterDelAll(Collection collection) {
        selectButton.setEnabled(false);
    }

    /**
     * Does nothing until the edit bar has been inflated, since initEditViews creates both buttons
     * together.
     */
    public void updateSelectState(boolean selectEnable, boolean deleteEnable, boolean selectAll) {
        if (deleteButton != null) {
            selectButton.setEnabled(selectEnable);
            deleteButton.setEnabled(deleteEnable);
            allSelected = selectAll;
            selectButton.setText(allSelected ? "取消全选": "全选");
        }
    }

    private Toolbar(Context context) {
        super(context);
        inflate(context, R.layout.toolbar, this);

        initViews();
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.toolbar, this);

        initViews();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Runs for every click, including the edit buttons; their ids are not tab ids, so they
            // map to index 0 and select the first tab.
            selectTabById(v.getId());

            switch (v.getId()) {
                case R.id.toolbar_shelf:
                    clickListener.onToolbarAction(MainTab.SHELF);
                    PingbackSender.sendImmediately(StatEventNames.BOTTOM_NAVI_BOOKSHELF_CLICK);
                    break;
                case R.id.toolbar_store:
                    clickListener.onToolbarAction(MainTab.STORE);
                    PingbackSender.sendImmediately(StatEventNames.BOTTOM_NAVI_BOOKSRORE_CLICK);
                    break;
                case R.id.toolbar_category:
                    clickListener.onToolbarAction(MainTab.CATEGORY);
                    PingbackSender.sendImmediately(StatEventNames.BOTTOM_NAVI_CLASS_CLICK);
                    break;
                case R.id.toolbar_mystory:
                    clickListener.onToolbarAction(MainTab.MYSTORY);
                    PingbackSender.sendImmediately(StatEventNames.BOTTOM_NAVI_MY_CLICK);
                    break;
                case R.id.sel_btn:
                    allSelected = !allSelected;
                    // The flag flips first, then the new value is passed as the extra argument and
                    // the label is updated to match it.
                    clickListener.onToolbarAction(MainTab.SELECT_SHELF, allSelected);
                    ((Button)v).setText(allSelected ? "取消全选": "全选");
                    break;
                case R.id.del_btn:
                    clickListener.onToolbarAction(MainTab.DEL_SHELF);
                    break;
            }
        }
    }

    /**
     * Clicks the tab programmatically, so onClick runs just as for a user tap: highlight, listener
     * call and pingback.
     */
    public void selectTab(MainTab target) {
        int idx = target.getIndex();
        tabViews[idx].performClick();
    }

    public void setToolbarClickListener(ToolbarClickListener listener) {
        clickListener = listener;
    }

    // Falls back to the first tab when the id is not a tab id.
    private boolean selectTabById(int id) {
        int idx = 0;
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == id) {
                idx = i;
                break;
            }
        }

        // Returns true only when the highlight moves. Example: with selectedTab at -1, a store
        // click gives idx 1, nothing is cleared, and tab 1 is highlighted.
        if (idx != selectedTab) {
            if (selectedTab >= 0) {
                tabViews[selectedTab].setSelected(false);
            }

            tabViews[idx].setSelected(true);
            selectedTab = idx;
            return true;
        }

        return false;
    }

    /**
     * Returns the last Toolbar whose initViews ran, or null if none has been built.
     */
    public synchronized static Toolbar getInstance() {
        return instance;
    }

    private void initViews() {
        // Because this runs from each constructor, every new Toolbar replaces the shared instance.
        instance = this;
        setOrientation(VERTICAL);

        for (int i = 0; i < tabIds.length; i++) {
            tabViews[i] = (TextView)findViewById(tabIds[i]);
            tabViews[i].setOnClickListener(this);
        }
        // The edit bar stays a stub until setEditMode first needs it.
        editStub = (ViewStub)findViewById(R.id.toobar_shelf_edit);
        tabHost = (LinearLayout)findViewById(R.id.toolbar_layout_tabhost);
    }

    /**
     * true hides the tab row and shows the edit bar, enabling select-all only when the collection
     * has visible cached books; false does the reverse. It always returns true.
     */
    public boolean setEditMode(boolean value, boolean animated) {
        View tabView = findViewById(R.id.toolbar_layout_tabhost);
        // Has to run before the swap so that editLayout exists; both switch methods return early
        // on a null view.
        initEditViews();
        editMode = value;
        if (value) {
            selectButton.setEnabled(BookCollectionShadow.Instance().getVisibleCacheBooks().size() > 0);
            switchEditToTab(tabView, editLayout, animated);
        } else {
            switchTabToEdit(tabView, editLayout, animated);
        }
        return true;
    }

    // Inflates the edit bar lazily on first use.
    private void initEditViews() {
        if (editStub != null) {
            editLayout = (LinearLayout)editStub.inflate();
            // Clearing the stub makes later calls skip inflation, since a ViewStub can be inflated
            // only once.
            editStub = null;
            editLayout.setVisibility(GONE);
            selectButton = (Button) findViewById(R.id.sel_btn);
            selectButton.setOnClickListener(this);
            deleteButton = (Button) findViewById(R.id.del_btn);
            // Delete starts disabled until updateSelectState enables it.
            deleteButton.setEnabled(false);
            deleteButton.setOnClickListener(this);
        }
    }

    /**
     * Brings back the tab row. Without animation it just swaps visibility. With animation, the
     * edit bar slides at once from its top to its bottom offset, and the tab row slides in over
     * the same span with 200 as the delay argument. Each animator is built once and restarted only
     * if it is not already started.
     */
    private void switchTabToEdit(View from, View to, boolean animated) {
        if (to == null || from == null) {
            return;
        }

        if (!animated) {
            to.setVisibility(GONE);
            from.setVisibility(VISIBLE);
        } else {
            if (from.getVisibility() != VISIBLE) {
                if (showTabAnimator != null) {
                    if (!showTabAnimator.isStarted()) {
                        showTabAnimator.start();
                    }
                } else {
                    int fromYDelta = to.getBottom();
                    int toYDelta = to.getTop();
                    showTabAnimator = ViewAnimations.slideYDelayed(from, fromYDelta, toYDelta, 200, 200, false);
                    showTabAnimator.start();
                }
            }

            if (to.getVisibility() == VISIBLE) {
                if (hideEditAnimator != null) {
                    if (!hideEditAnimator.isStarted()) {
                        hideEditAnimator.start();
                    }
                } else {
                    int fromYDelta = to.getTop();
                    int toYDelta = to.getBottom();
                    hideEditAnimator = ViewAnimations.slideYDelayed(to, fromYDelta, toYDelta, 200, 0, true);
                    hideEditAnimator.start();
                }
            }
        }
    }

    /**
     * Cached slide animators, built on first use with offsets taken from the views' positions at
     * that moment.
     */
    private Animator hideEditAnimator = null;
    private Animator showTabAnimator = null;
    private Animator hideToolbarAnimator = null;
    private Animator showToolbarAnimator = null;

    /**
     * Acts on the static instance rather than necessarily this view, sliding it up from this
     * view's height: with a height of 150 the slide runs from 150 to 0. It does nothing if the
     * view is already visible.
     */
    public void showToolbar(boolean animated) {
        View target = Toolbar.instance;
        if (target.getVisibility() != VISIBLE) {
            if (!animated) {
                target.setVisibility(VISIBLE);
            } else {
                if (showToolbarAnimator != null) {
                    if (!showToolbarAnimator.isStarted()) {
                        showToolbarAnimator.start();
                    }
                } else {
                    int fromYDelta = getHeight();
                    int toYDelta = 0;
                    showToolbarAnimator = ViewAnimations.slideYDelayed(target, fromYDelta, toYDelta, 200, 200, false);
                    showToolbarAnimator.start();
                }
            }
        }
    }

    /**
     * Reverse of showToolbar: slides from 0 down to the height, passing 0 where showToolbar passes
     * the second 200, and true as the last argument.
     */
    public void hideToolbar(boolean animated) {
        View target = Toolbar.instance;
        if (target.getVisibility() == VISIBLE) {
            if (!animated) {
                target.setVisibility(GONE);
            } else {
                if (hideToolbarAnimator != null) {
                    if (!hideToolbarAnimator.isStarted()) {
                        hideToolbarAnimator.start();
                    }
                } else {
                    int fromYDelta = 0;
                    int toYDelta = getHeight();
                    hideToolbarAnimator = ViewAnimations.slideYDelayed(target, fromYDelta, toYDelta, 200, 0, true);
                    hideToolbarAnimator.start();
                }
            }
        }
    }

    /**
     * Shows the edit bar in place of the tab row. The tabs slide from their top to their bottom
     * offset, then the edit bar slides over the same span with 200 as the delay argument. Each
     * slide runs only when that view's visibility needs to change.
     */
    private void switchEditToTab(View from, View to, boolean animated) {
        if (to == null || from == null) {
            return;
        }

        if (!animated) {
            from.setVisibility(GONE);
            to.setVisibility(VISIBLE);
        } else {
            if (from.getVisibility() == VISIBLE) {
                if (hideTabAnimator != null) {
                    if (!hideTabAnimator.isStarted()) {
                        hideTabAnimator.start();
                    }
                } else {
                    int fromYDelta = from.getTop();
                    int toYDelta = from.getBottom();
                    hideTabAnimator = ViewAnimations.slideYDelayed(from, fromYDelta, toYDelta, 200, 0, true);
                    hideTabAnimator.start();
                }
            }

            if (to.getVisibility() != VISIBLE) {
                if (showEditAnimator != null) {
                    if (!showEditAnimator.isStarted()) {
                        showEditAnimator.start();
                    }
                } else {
                    int fromYDelta = from.getBottom();
                    int toYDelta = from.getTop();
                    showEditAnimator = ViewAnimations.slideYDelayed(to, fromYDelta, toYDelta, 200, 200, false);
                    showEditAnimator.start();
                }
            }
        }
    }


    private Animator hideTabAnimator = null;
    private Animator showEditAnimator = null;

    /**
     * Top-left corner of this view in window coordinates.
     */
    public Point getToolbarPosition() {
        Point rect = new Point();
        int[] location = new int[2];
        getLocationInWindow(location);
        rect.x = location[0];
        rect.y = location[1];
        return rect;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back in edit mode asks the shelf to leave edit mode instead of propagating.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && editMode) {
            // The check does not look at the key action, so both the down and the up event of a
            // back press match here, and each sends the broadcast.
            Intent intent = new Intent("sreader_shelf_mode_changed");
            getContext().sendBroadcast(intent);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
