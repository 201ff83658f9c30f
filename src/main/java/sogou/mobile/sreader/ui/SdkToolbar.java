/*
 * A vertical bottom toolbar that switches between a tab host (back and home buttons) and an edit
 * bar (select-all and delete), which is inflated from a ViewStub on first use. Each instance
 * stores itself in a static field when it sets up its views, and showToolbar and hideToolbar act
 * on that static instance. Mode and visibility changes either happen instantly or run slide
 * animators that are created once and reused. Button clicks are forwarded to a
 * ToolbarClickListener, and the collection callbacks keep select-all enabled only while books
 * remain. In shelf mode the Back key is turned into a broadcast instead of being dispatched.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Collection;

import org.geometerplus.fbreader.book.BookCollectionShadow;

import sogou.mobile.sreader.R;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.util.ObservableCollection;

public class SdkToolbar extends LinearLayout implements View.OnClickListener,
        ObservableCollection.CollectionListener {

    /**
     * Overwritten by each initViews call, so it points to the most recently built toolbar;
     * getInstance returns null before any toolbar exists.
     */
    private static SdkToolbar instance;
    /**
     * The order must match MainTab indices, because clickButton uses tab.getIndex() to index
     * buttonViews.
     */
    private int[] buttonIds = {R.id.toolbar_back, R.id.toolbar_home};
    private ImageView[] buttonViews = new ImageView[buttonIds.length];
    private ToolbarClickListener clickListener;
    private boolean allSelected = false;
    private boolean shelfMode = false;

    private Animator tabHostHideAnim = null;
    private Animator tabHostShowAnim = null;
    private Animator toolbarHideAnim = null;
    private Animator toolbarShowAnim = null;
    private Animator editHideAnim = null;
    private Animator editShowAnim = null;

    ViewStub editStub;
    RelativeLayout tabHostLayout;
    LinearLayout editLayout;
    Button selectAllButton;
    Button deleteButton;

    @Override
    public void afterAdd(Object book) {

    }

    /**
     * Together with afterDelAll, this uses selectAllButton, which exists only after setShelfMode
     * has inflated the edit bar.
     */
    @Override
    public void afterDel(boolean isEmpty) {
        selectAllButton.setEnabled(!isEmpty);
    }

    @Override
    public void afterAddAll(Collection books) {
    }

    @Override
    public void afterDelAll(Collection books) {
        selectAllButton.setEnabled(false);
    }

    /**
     * Both buttons are assigned together in inflateEditBar, so before that this call is ignored
     * entirely, including the allSelected update.
     */
    public void updateSelectState(boolean selectAllEnabled, boolean deleteEnabled, boolean isSelectAll){
        if(deleteButton!=null){
            selectAllButton.setEnabled(selectAllEnabled);
            deleteButton.setEnabled(deleteEnabled);
            allSelected = isSelectAll;
            selectAllButton.setText(allSelected ? "取消全选" : "全选");
        }
    }

    private SdkToolbar(Context context) {
        super(context);

        inflate(context, R.layout.toolbar_sdk, this);
        initViews();
    }

    public SdkToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before initViews, which looks up its children by id.
        inflate(context, R.layout.toolbar_sdk, this);
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            switch (v.getId()) {
                case R.id.toolbar_back:
                    clickListener.onBackClick(v);
                    // The pingback is sent after the listener call, and only when a listener is
                    // set.
                    PingbackSender.sendImmediately(StatEventNames.BOTTOM_NAVI_BOOKSHELF_CLICK);
                    break;
                case R.id.toolbar_home:
                    clickListener.onHomeClick(v);
                    PingbackSender.sendImmediately(StatEventNames.BOTTOM_NAVI_BOOKSRORE_CLICK);
                    break;
                case R.id.sel_btn:
                    // This flips the stored flag for the request only; the field changes only
                    // through updateSelectState, so until that runs, repeated clicks request the
                    // same value.
                    boolean allSelected = !this.allSelected;
                    clickListener.onSelectAllChanged(allSelected);
                    break;
                case R.id.del_btn:
                    clickListener.onDeleteClick(v);
                    break;
            }
        }
    }

    public void clickButton(MainTab tab) {
        // Goes through the same onClick path as a user tap, pingback included; an index outside
        // 0..1 throws ArrayIndexOutOfBoundsException.
        int id = tab.getIndex();
        buttonViews[id].performClick();
    }

    public void setToolbarClickListener(ToolbarClickListener listener) {
        this.clickListener = listener;
    }

    public static synchronized SdkToolbar getInstance() {
        return instance;
    }

    private void initViews() {
        // Each toolbar registers itself here as it is built.
        instance = this;
        setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < buttonIds.length; ++i) {
            buttonViews[i] = (ImageView) findViewById(buttonIds[i]);
            buttonViews[i].setOnClickListener(this);
        }
        editStub = (ViewStub) findViewById(R.id.toobar_shelf_edit);
        tabHostLayout = (RelativeLayout) findViewById(R.id.toolbar_layout_tabhost);
    }


    /**
     * Makes sure the edit bar exists and records the mode that dispatchKeyEvent checks. Entering
     * shelf mode enables select-all only when there are visible cached books. When updateUI is
     * false the switch is instant; the method always returns true.
     */
    public boolean setShelfMode(boolean shelfMode, boolean updateUI) {
        View tabHostLayout = findViewById(R.id.toolbar_layout_tabhost);

        // The edit bar must exist before the animations below, which return early while editLayout
        // is null.
        inflateEditBar();

        this.shelfMode = shelfMode;
        if (shelfMode) {
            selectAllButton.setEnabled(BookCollectionShadow.Instance().getVisibleCacheBooks().size() > 0);
            animateToEdit(tabHostLayout, editLayout, updateUI);
        } else {
            animateToTabs(tabHostLayout, editLayout, updateUI);
        }
        return true;

    }

    // The edit bar is inflated lazily from its stub on first use
    private void inflateEditBar() {
        // editStub is cleared after the first inflate, so later calls do nothing; a ViewStub can
        // be inflated only once.
        if (editStub != null) {
            editLayout = (LinearLayout) editStub.inflate();
            editStub = null;

            // The bar starts GONE, so the visibility checks in animateToEdit see it as hidden and
            // show it.
            editLayout.setVisibility(View.GONE);
            selectAllButton = (Button) findViewById(R.id.sel_btn);
            selectAllButton.setOnClickListener(this);
            deleteButton = (Button) findViewById(R.id.del_btn);
            // Delete stays disabled until updateSelectState enables it.
            deleteButton.setEnabled(false);
            deleteButton.setOnClickListener(this);
        }
    }

    private void animateToTabs(View tabHostLayout, View editLayout, boolean updateUI) {
        if (editLayout == null || tabHostLayout == null) {
            return;
        }

        if (!updateUI) {
            editLayout.setVisibility(View.GONE);
            tabHostLayout.setVisibility(View.VISIBLE);
        } else {
            // Each half runs only when its view is not already in the target state, so calling
            // this while tabs are showing starts nothing.
            if (tabHostLayout.getVisibility() != View.VISIBLE) {
                if (tabHostShowAnim != null) {
                    if (!tabHostShowAnim.isStarted()) {
                        tabHostShowAnim.start();
                    }
                } else {
                    // Start and end positions come from the edit bar's bounds when the animator is
                    // first created, and that animator is reused afterwards.
                    tabHostShowAnim = ViewAnimations.slideYDelayed(tabHostLayout, editLayout.getBottom(), editLayout.getTop(),
                            200, 200, false);
                    tabHostShowAnim.start();
                }
            }
            if (editLayout.getVisibility() == View.VISIBLE) {
                if (tabHostHideAnim != null) {
                    if (!tabHostHideAnim.isStarted()) {
                        tabHostHideAnim.start();
                    }
                } else {
                    tabHostHideAnim = ViewAnimations.slideYDelayed(editLayout, editLayout.getTop(), editLayout.getBottom(),
                            200, 0, true);
                    tabHostHideAnim.start();
                }
            }
        }
    }

    public void showToolbar(boolean updateUI) {
        View toolbar = SdkToolbar.instance;
        // The check and the animation target the static instance, while the slide distance uses
        // this view's height; both are the same view when only one toolbar exists.
        if (toolbar.getVisibility() != View.VISIBLE) {
            if (!updateUI) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                if (toolbarShowAnim != null) {
                    if (!toolbarShowAnim.isStarted()) {
                        toolbarShowAnim.start();
                    }
                } else {
                    toolbarShowAnim = ViewAnimations.slideYDelayed(toolbar, getHeight(), 0,
                            200, 200, false);
                    toolbarShowAnim.start();
                }
            }
        }
    }

    public void hideToolbar(boolean updateUI) {
        View toolbar = SdkToolbar.instance;
        // Without animation the toolbar becomes GONE, freeing its layout space.
        if (toolbar.getVisibility() == View.VISIBLE) {
            if (!updateUI) {
                toolbar.setVisibility(View.GONE);
            } else {
                if (toolbarHideAnim != null) {
                    if (!toolbarHideAnim.isStarted()) {
                        toolbarHideAnim.start();
                    }
                } else {
                    toolbarHideAnim = ViewAnimations.slideYDelayed(toolbar, 0, getHeight(),
                            200, 0, true);
                    toolbarHideAnim.start();
                }
            }
        }
    }


    private void animateToEdit(View tabHostLayout, View editLayout, boolean updateUI) {
        if (editLayout == null || tabHostLayout == null) {
            return;
        }

        if (!updateUI) {
            tabHostLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
        } else {
            // Mirrors animateToTabs: the tab host slides out and the edit bar slides in, with each
            // step skipped when its view is already in place.
            if (tabHostLayout.getVisibility() == View.VISIBLE) {
                if (editHideAnim != null) {
                    if (!editHideAnim.isStarted()) {
                        editHideAnim.start();
                    }
                } else {
                    editHideAnim = ViewAnimations.slideYDelayed(tabHostLayout, tabHostLayout.getTop(), tabHostLayout.getBottom(),
                            200, 0, true);
                    editHideAnim.start();
                }
            }
            if (editLayout.getVisibility() != View.VISIBLE) {
                if (editShowAnim != null) {
                    if (!editShowAnim.isStarted()) {
                        editShowAnim.start();
                    }
                } else {
                    editShowAnim = ViewAnimations.slideYDelayed(editLayout, tabHostLayout.getBottom(), tabHostLayout.getTop(),
                            200, 200, false);
                    editShowAnim.start();
                }
            }
        }
    }

    /**
     * Returns the toolbar's top-left corner in window coordinates.
     */
    public Point getToolbarPosition(){
        Point pos = new Point();
        int[] values = new int[2];
        getLocationInWindow(values);
        pos.x = values[0];
        pos.y = values[1];
        return pos;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean res = true;
        // In shelf mode, Back key events are consumed and replaced by a broadcast; shelfMode is
        // changed only through setShelfMode, not here.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && shelfMode){
            Intent intent = new Intent("sreader_shelf_mode_changed");
            getContext().sendBroadcast(intent);
            res = true;
        }else{
            res = super.dispatchKeyEvent(event);
        }

        return res;
    }

    /**
     * Callbacks for the two tab buttons and the two edit-bar buttons.
     */
    public interface ToolbarClickListener {
        void onBackClick(View v);

        void onHomeClick(View v);

        void onSelectAllChanged(boolean selected);

        void onDeleteClick(View v);
    }
}
