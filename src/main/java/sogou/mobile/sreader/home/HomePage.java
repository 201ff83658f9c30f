/*
 * Runs the home screen as a title bar, an edit toolbar and a two-page ViewPager holding the shelf
 * page (index 0) and the store page (index 1). onAttach must run first: it finds the views,
 * installs the listeners and builds the adapter, and several methods (onTabSelected,
 * onPageSelected, hideTab) then use those fields without a null check. Tab requests set the
 * pager's page, and the resulting onPageSelected callback hides the old mainFragment and shows the
 * new one. Toolbar actions and view-mode changes go out as broadcasts that shelf receivers listen
 * for. onActivated and release call onRefresh2 on each page before dropping or resetting shared
 * state.
 */
package sogou.mobile.sreader.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.DownLoadCallBackManager;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

import sogou.mobile.sreader.BaseFragment;
import sogou.mobile.sreader.R;
import sogou.mobile.sreader.SReaderBaseController;
import sogou.mobile.sreader.SReaderMainActivity;
import sogou.mobile.sreader.otherActivity.ScanNovelActivity;
import sogou.mobile.sreader.otherActivity.Setting2Activity;
import sogou.mobile.sreader.ui.MainTab;
import sogou.mobile.sreader.ui.PopupMenuView;
import sogou.mobile.sreader.ui.SdkTitleBar;
import sogou.mobile.sreader.ui.SdkToolbar;

import sreader.sogou.mobile.base.stat.PingbackSender;

public class HomePage extends SReaderBaseController implements ViewPager.OnPageChangeListener {
    private SdkTitleBar titleBar;

    private SdkToolbar toolbar;
    private PopupMenuView popupMenu;
    private ViewPager pager;
    private HomePagerAdapter adapter;

    /**
     * Select-all and delete are not handled here; each is turned into a broadcast that whichever
     * receiver registered that action handles.
     */
    private SdkToolbar.ToolbarClickListener toolbarListener = new SdkToolbar.ToolbarClickListener() {
        @Override
        public void onSelectAllChanged(boolean isSelected) {
            // The selection flag goes under "sreader_shelf_selection_key", so receivers must read
            // that exact key.
            Intent intent = new Intent("sreader_shelf_select_books");
            intent.putExtra("sreader_shelf_selection_key", isSelected);
            activity.sendBroadcast(intent);
        }

        @Override
        public void onHomeClick(View v) {
            // The pingback is sent before the launch attempt. The intent names an explicit
            // activity in another package.
            PingbackSender.sendImmediately("SemobHome");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory("category.sogou.mobile.explorer.sreader");
            intent.setClassName("sogou.mobile.explorer", "sogou.mobile.explorer.BrowserActivity");
            getActivity().startActivity(intent);

        }

        @Override
        public void onBackClick(View v) {
            PingbackSender.sendImmediately("SemobBack");

            // Back finishes the host activity outright, the same as onBackPressed.
            getActivity().finish();
        }

        @Override
        public void onDeleteClick(View v) {
            Intent intent = new Intent("sreader_shelf_del_books");
            activity.sendBroadcast(intent);
        }
    };

    private SdkTitleBar.TitleBarListener titleBarListener = new SdkTitleBar.TitleBarListener() {
        @Override
        public void onSearchClick2(View v) {
            showSearch();
        }

        @Override
        public void onUserClick(View v) {
            Intent intent = new Intent(getActivity(), Setting2Activity.class);
            getActivity().startActivity(intent);
        }

        @Override
        public void onShelfClick(View v) {
            // Shelf and store clicks go through onTabSelected, so they get the same same-tab guard
            // and index mapping as programmatic tab switches.
            onTabSelected(MainTab.SHELF);
        }

        @Override
        public void onStoreClick(View v) {
            onTabSelected(MainTab.STORE);
        }

        @Override
        public void onFinishClick(View v) {
            setViewMode(ViewMode.NORMAL);
        }
    };

    /**
     * Each new controller makes itself the static current one, and release clears it again.
     */
    public HomePage() {
        current = this;
    }

    @Override
    protected void onAttach(SReaderMainActivity activity, FragmentManager fm, ViewGroup container) {
        // attach runs first because the lookups below read this.container and the adapter is built
        // on fragmentManager.
        attach(activity, fm, container);
        titleBar = (SdkTitleBar) this.container.findViewById(R.id.titlebar);
        titleBar.setTitleBarListener(titleBarListener);
        this.toolbar = (SdkToolbar) this.container.findViewById(R.id.toolbar);
        this.toolbar.setToolbarClickListener(toolbarListener);

        pager = (ViewPager) this.container.findViewById(R.id.fragment_container);

        // The order here fixes page indexes (shelf 0, store 1), which must match
        // HomePagerAdapter.getItem and the index switch in onTabSelected.
        List<MainTab> datas = new ArrayList<MainTab>();
        datas.add(MainTab.SHELF);
        datas.add(MainTab.STORE);
        adapter = new HomePagerAdapter(fragmentManager, datas);

        pager.setAdapter(adapter);
        // From here on, every page change reaches onPageSelected, which swaps mainFragment.
        pager.addOnPageChangeListener(this);

    }

    @Override
    public void setViewMode(ViewMode mode) {

        Intent intent = new Intent("sreader_shelf_mode_changed");
        viewMode = mode;
        // Only the ordinal is sent, so receivers decode the mode by position, and reordering
        // ViewMode constants changes what they see.
        intent.putExtra(modeKey, viewMode.ordinal());
        // Before attach there is no activity or title bar, so no broadcast is sent and only the
        // view mode is recorded.
        if (activity != null)
            activity.sendBroadcast(intent);
        if (titleBar != null) {
            if (viewMode == ViewMode.EDIT) {
                titleBar.showEditMode();
            } else {
                titleBar.showNormalMode();
            }
        }
        // After any mode change the toolbar is refreshed with actionStatus true.
        updateLayout((viewMode == ViewMode.EDIT), true);
    }


    @Override
    public void updateLayoutWithFlags(boolean editMode, boolean actionStatus, boolean isSelected) {
        if (this.toolbar != null) {
            this.toolbar.updateSelectState(editMode, actionStatus, isSelected);
        }
    }

    @Override
    public void updateLayout(boolean isEditMode, boolean actionStatus) {
        if (this.toolbar != null) {
            this.toolbar.setShelfMode(isEditMode, actionStatus);
        }
    }

    /** The pager's current page. */
    @Override
    public BaseFragment getCurrentFragment() {
        // Returns null before onAttach. Otherwise it asks the adapter for the fragment at the
        // pager's current index.
        return adapter == null ? null : (BaseFragment) adapter.getItem(pager.getCurrentItem());
    }

    @Override
    public void showTab(MainTab tab) {
        onTabSelected(tab);
    }

    @Override
    protected void onTabSelected(MainTab alias) {
        // When the visible fragment already belongs to the requested tab, nothing happens.
        // Otherwise the tab maps to a page: SHELF gives 0, STORE and CATEGORY give 1, and any
        // other tab gives 0, so CATEGORY lands on the store page.
        if (mainFragment != null && mainFragment.titleBar == alias) {
            return;
        }

        int index = 0;
        switch (alias) {
            case SHELF:
                index = 0;
                break;
            case STORE:
            case CATEGORY:
                index = 1;
                break;
            default:
                index = 0;
                break;
        }
        // Changing the page fires onPageSelected, which does the hide/show work. Any exception,
        // including the one thrown when pager is still null before onAttach, is swallowed and the
        // page stays as it was.
        try {
            pager.setCurrentItem(index);
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onBackPressed() {
        getActivity().finish();
    }

    @Override
    public void onDetach() {
        // After the base detach work, this builds a three-item popup over the window's decor view
        // and shows it.
        super.onDetach();
        int[] popMenuTexts = {
                R.string.sdk_shelf_pop_item1,
                R.string.sdk_shelf_pop_item2,
                R.string.sdk_shelf_pop_item3
        };
        int[] popMenuIcons = {
                R.drawable.ic_menu_shelf_go_store,
                R.drawable.ic_menu_shelf_import_local,
                R.drawable.ic_menu_shelf_edit
        };
        PopupMenuView.PopupItemClickListener popupItemClickListener = new PopupMenuView.PopupItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // Item 0 switches to the store tab, item 1 opens the local novel scan screen, and
                // item 2 enters edit mode. Any other index only dismisses.
                switch (index) {
                    case 0:
                        onTabSelected(MainTab.STORE);
                        PingbackSender.sendImmediately("BookshelfPopupStoreClick");
                        break;
                    case 1:
                        Intent intent = new Intent(activity, ScanNovelActivity.class);
                        activity.startActivity(intent);
                        PingbackSender.sendImmediately("BookshelfPopupLocalClick");
                        break;
                    case 2:
                        PingbackSender.sendImmediately("BookshelfPopupEditClick");
                        setViewMode(ViewMode.EDIT);
                        break;
                }
                popupMenu.dismissPopup(true);
            }
        };
        popupMenu = new PopupMenuView(getActivity(),
                popMenuTexts, popMenuIcons, R.layout.layout_sdk_shelf_pop_item);
        // While the popup is shown, setKeyOwner below routes keys to it. Cancelling hands key
        // ownership back.
        popupMenu.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                clearKeyOwner(popupMenu);
            }
        });
        popupMenu.setOnItemClick(popupItemClickListener);
        FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        popupMenu.show(decorView, 0, 0, true);
        setKeyOwner(popupMenu);
    }

    @Override
    public void release() {
        // Each page is refreshed before the shared static book collection, reader app and download
        // callback state are reset. Clearing current leaves no active controller until another is
        // constructed.
        super.release();
        if (adapter != null) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                BaseFragment page = (BaseFragment) adapter.getItem(i);
                page.onRefresh2();
            }
        }
        BookCollectionShadow.reset(true);
        FBReaderApp.reset();
        DownLoadCallBackManager.reset();
        current = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The title bar follows every selection. The fragment swap runs only when the selected tab
        // differs from the one mainFragment belongs to.
        MainTab tab = MainTab.fromIndex(position);
        titleBar.switchTab(tab);
        if (mainFragment == null || mainFragment.titleBar != tab) {
            if (mainFragment != null) {
                mainFragment.onHide();
            }
            // The fragment is fetched by tab through FragmentFactory, not by pager position.
            secondaryFragment = adapter.getFragment(tab);
            secondaryFragment.onShow();
            mainFragment = secondaryFragment;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onActivated() {
        super.onActivated();
        // Pages of the old adapter are refreshed first, then both fragment references are cleared
        // and a fresh two-page adapter replaces the old one. If pager is still null, only the
        // adapter field changes.
        if (adapter != null) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                BaseFragment page = (BaseFragment) adapter.getItem(i);
                page.onRefresh2();
            }
        }
        secondaryFragment = null;
        mainFragment = null;
        List<MainTab> datas = new ArrayList<MainTab>();
        datas.add(MainTab.SHELF);
        datas.add(MainTab.STORE);
        adapter = new HomePagerAdapter(fragmentManager, datas);
        if (pager != null)
            try {
                pager.setAdapter(adapter);
            } catch (Exception e) {
                return;
            }
    }

    @Override
    public void hideTab(MainTab alias) {
        // Only the title bar's tab marker moves. The pager page and the fragments stay as they
        // are.
        titleBar.switchTab(alias);
    }
}
