/*
 * Runs the shelf screen by swapping fragments inside R.id.fragment_container with fragment
 * transactions rather than a pager. Toolbar actions either switch tabs through onTabSelected or go
 * out as selection and delete broadcasts. The title bar's menu opens a three-item popup for edit
 * mode, the display-mode broadcast and local import. mainFragment tracks the visible fragment
 * between calls, and onActivated removes every BaseFragment and clears that reference so the next
 * tab selection starts from an empty container. Most methods reach titleBar and toolbar without
 * null checks, so onAttach has to run first.
 */
package sogou.mobile.sreader.shelf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import sogou.mobile.sreader.BaseFragment;
import sogou.mobile.sreader.FragmentFactory;
import sogou.mobile.sreader.R;
import sogou.mobile.sreader.SReaderBaseController;
import sogou.mobile.sreader.SReaderMainActivity;
import sogou.mobile.sreader.bookshelf.ShelfMainFragment;
import sogou.mobile.sreader.otherActivity.ScanNovelActivity;
import sogou.mobile.sreader.ui.MainTab;
import sogou.mobile.sreader.ui.TitleBar;
import sogou.mobile.sreader.ui.Toolbar;

import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.ui.PopupMenu;

public class ShelfPage extends SReaderBaseController {
    private Toolbar toolbar;
    private TitleBar titleBar;
    private PopupMenu popupMenu;

    private Toolbar.ToolbarClickListener toolbarListener = new Toolbar.ToolbarClickListener() {

        @Override
        public void onToolbarAction(MainTab tab, Object... data) {
            // Tabs with index up to 3 switch content. SELECT_SHELF requires a Boolean in data[0],
            // otherwise the cast or the array access throws. Every other tab is treated as delete.
            if (tab.getIndex() <= 3) {
                onTabSelected(tab);
            } else if (tab == MainTab.SELECT_SHELF) {
                boolean isSelected = (Boolean) data[0];
                Intent intent = new Intent("sreader_shelf_select_books");
                intent.putExtra("sreader_shelf_selection_key", isSelected);
                activity.sendBroadcast(intent);
            } else {
                Intent intent = new Intent("sreader_shelf_del_books");
                activity.sendBroadcast(intent);
            }
        }
    };

    private TitleBar.TitleBarListener titleBarListener = new TitleBar.TitleBarListener() {
        @Override
        public void onSearchClicked(View v) {
            showSearch();
        }

        @Override
        public void onSettingClicked(View v) {

        }

        @Override
        public void onFinishClicked(View v) {
            setViewMode(ViewMode.NORMAL);
        }

        @Override
        public void onMenuOpened(View v) {
            // The preference is read on each opening. When it is 0, the second item shows the
            // cover-mode label and icon, and otherwise the list-mode ones. The two background
            // arrays give the top, middle and bottom style by position, so all four arrays hold
            // three entries.
            final int mode = AppPrefs.getShelfMode();
            String[] itemNames = {"编辑书架", mode == 0 ? "封面模式" : "列表模式", "本地导入"};
            int[] itemImages = {R.drawable.ic_menu_shelf_edit,
                    mode == 0 ? R.drawable.ic_menu_shelf_cover_mode : R.drawable.ic_menu_shelf_list_mode,
                    R.drawable.ic_menu_shelf_import_local};
            int[] menuBgRes = {R.drawable.selector_poplist_top_item_bg, R.drawable.selector_poplist_mid_item_bg,
                    R.drawable.selector_poplist_bottom_item_bg};
            int[] menuItemBgRes = {R.drawable.selector_poplist_top_item_text_bg,
                    R.drawable.selector_poplist_mid_item_text_bg, R.drawable.selector_poplist_bottom_item_text_bg};
            PopupMenu.MenuItemListener menuListener = new PopupMenu.MenuItemListener() {

                @Override
                public void onItemClick(View view, int index) {
                    switch (index) {
                        case 0:
                            PingbackSender.sendImmediately(StatEventNames.BOOKSHELF_EDIT_CLICK);
                            setViewMode(ViewMode.EDIT);
                            break;
                        case 1:
                            // This only broadcasts the outline change. The shelf-mode preference
                            // is not written here.
                            Intent intent = new Intent("sreader_shelf_outline_changed");
                            activity.sendBroadcast(intent);
                            break;
                        case 2:
                            Intent intent2 = new Intent(activity, ScanNovelActivity.class);
                            activity.startActivity(intent2);
                            break;
                    }
                    popupMenu.dismiss(true);
                }
            };
            popupMenu = new PopupMenu(activity, menuListener, itemNames, itemImages, R.layout.layout_title_menu,
                    menuBgRes, menuItemBgRes);
            popupMenu.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling gives key ownership back and closes the title bar's menu state,
                    // matching the setKeyOwner call made when the popup is shown.
                    clearKeyOwner(popupMenu);
                    titleBar.closeMenu();
                }
            });
            FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
            int rightOffsetScale = 1;
            // Offsets come from the menu button's size: with width 90 and bottom 120, x is 90*1/3
            // = 30 and y is 120+45 = 165.
            popupMenu.showAnimatedAt(decorView, Gravity.TOP | Gravity.RIGHT, v.getWidth() * rightOffsetScale / 3, v.getBottom() + v.getWidth() / 2, true, null);
            setKeyOwner(popupMenu);

            PingbackSender.sendImmediately(StatEventNames.BOOKSHELF_CORNOR_MORE_CLICK);
        }

        @Override
        public void onMenuClosed(View v) {
            // Closing the menu in edit mode brings the finish button back.
            if (viewMode == ViewMode.EDIT) {
                titleBar.showFinishButton();
            }
        }
    };

    public ShelfPage() {
        current = this;
    }

    @Override
    protected void onAttach(SReaderMainActivity activity, FragmentManager fm, ViewGroup container) {
        attach(activity, fm, container);
        titleBar = (TitleBar) this.container.findViewById(R.id.titlebar);
        titleBar.setTitleBarListener(titleBarListener);
        this.toolbar = (Toolbar) this.container.findViewById(R.id.toolbar);
        this.toolbar.setToolbarClickListener(toolbarListener);
    }

    @Override
    public void setViewMode(ViewMode mode) {
        // Unlike the home page version, there are no null guards here, so calling this before
        // onAttach throws.
        Intent intent = new Intent("sreader_shelf_mode_changed");
        viewMode = mode;
        intent.putExtra(modeKey, viewMode.ordinal());
        activity.sendBroadcast(intent);
        if (viewMode == ViewMode.EDIT) {
            titleBar.showFinishButton();
        } else {
            titleBar.showMenuButtons();
        }
        updateLayout((viewMode == ViewMode.EDIT), true);
    }

    @Override
    public void updateLayoutWithFlags(boolean editMode, boolean actionStatus, boolean isSelected) {
        this.toolbar.updateSelectState(editMode, actionStatus, isSelected);
    }

    @Override
    public void hideTab(MainTab alias) {

    }

    @Override
    public void updateLayout(boolean isEditMode, boolean actionStatus) {
        if (this.toolbar != null) {
            this.toolbar.setEditMode(isEditMode, actionStatus);
        }
    }

    @Override
    public void showTab(MainTab tab) {
        // Only the toolbar's selection changes. The content fragment is not switched here.
        this.toolbar.selectTab(tab);
    }

    @Override
    protected void onTabSelected(MainTab alias) {
        // Re-selecting the tab that mainFragment already belongs to does nothing. Otherwise the
        // old fragment is told onHide before the new one is created.
        if (mainFragment != null && mainFragment.titleBar == alias) {
            return;
        }
        if (mainFragment != null) {
            mainFragment.onHide();
        }
        titleBar.setMode(alias);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragment fragment = FragmentFactory.createFragment(alias);
        secondaryFragment = fragment;
        // On the first selection the fragment is only added. Later, the old fragment is hidden,
        // not removed, and the new one is added, or just shown if it is already added.
        if (mainFragment == null) {
            if (!fragment.isAdded()) {
                transaction.add(R.id.fragment_container, fragment);
            }
        } else {
            if (mainFragment instanceof ShelfMainFragment) {
            }
            if (!fragment.isAdded()) {
                transaction.hide(mainFragment).add(R.id.fragment_container, fragment);
            } else {
                transaction.hide(mainFragment).show(fragment);
            }
        }
        // onShow runs before the transaction commits. commitAllowingStateLoss lets the commit go
        // through even after the activity saved its state, at the risk of losing this change on
        // restore.
        fragment.onShow();
        transaction.commitAllowingStateLoss();
        mainFragment = fragment;
    }

    @Override
    public void onActivated() {
        super.onActivated();
        if (fragmentManager != null) {
            // release all page fragments
            FragmentManager fm = fragmentManager;
            // Each BaseFragment is refreshed and removed in one transaction. Fragments of any
            // other type stay in the manager.
            List<Fragment> frags = fm.getFragments();
            if (frags != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                for (Fragment fragment : frags) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).onRefresh2();
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
        }
        // Clearing both references makes the next onTabSelected take the first-selection path and
        // add a new fragment.
        secondaryFragment = null;
        mainFragment = null;
    }
}
