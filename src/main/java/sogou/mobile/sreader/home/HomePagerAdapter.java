/*
 * Supplies the home pager's pages from FragmentFactory: the page count comes from the tab list,
 * while each page's fragment is chosen by position alone.
 */
package sogou.mobile.sreader.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import sogou.mobile.sreader.BaseFragment;
import sogou.mobile.sreader.FragmentFactory;
import sogou.mobile.sreader.ui.MainTab;

class HomePagerAdapter extends FragmentStatePagerAdapter {

    List<MainTab> tabs;

    public HomePagerAdapter(FragmentManager fm, List<MainTab> datas) {
        super(fm);
        this.tabs = datas;
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }

    public BaseFragment getFragment(MainTab type) {
        return FragmentFactory.createFragment(type);
    }

    @Override
    public Fragment getItem(int position) {
        // The tab list is not consulted here: position 1 gives STORE and every other position
        // gives SHELF.
        return FragmentFactory.createFragment(position == 1 ? MainTab.STORE : MainTab.SHELF);
    }

}
