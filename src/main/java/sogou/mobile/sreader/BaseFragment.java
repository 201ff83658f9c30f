/*
 * Base fragment whose onCreateView returns whatever createContentView builds, so subclasses supply
 * their layout by overriding that method. The default returns null, which leaves the fragment
 * without a view. onShow, onHide, onRefresh2 and onReload are empty hooks for subclasses, and
 * titleBar is a public field that getTitleBar returns.
 */
package sogou.mobile.sreader;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sogou.mobile.sreader.ui.MainTab;

public abstract class BaseFragment extends Fragment {
    public MainTab titleBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = createContentView(inflater, container);
        return contentView;
    }

    //容器view
    public ViewGroup getContainerView(){
        return null;
    }

    //fragment布局view
    protected View createContentView(LayoutInflater inflater, ViewGroup container){
        return null;
    }

    public MainTab getTitleBar() {
        return titleBar;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public synchronized void onRefresh2() {
    }

    public void onReload() {
    }
}
