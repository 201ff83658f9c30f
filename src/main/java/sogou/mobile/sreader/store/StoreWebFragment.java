/*
 * Web fragment for the store tab that loads a fixed default page, handed out as one lazily created
 * shared instance. getInstance creates it on first use, and onDestroy clears it so a later call
 * builds a new one. Unlike the category fragment, the tab is set and refresh() is queued on the
 * reader service in onCreateView, so a refresh is queued every time the view is created, not once
 * per fragment.
 */
package sogou.mobile.sreader.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ReaderServiceHolder;
import sogou.mobile.sreader.ui.MainTab;

import sreader.sogou.mobile.h5.AbsWebViewFragment;

public class StoreWebFragment extends AbsWebViewFragment {
    /**
     * Shared by getInstance and onDestroy; null until the first getInstance and again after
     * destruction.
     */
    protected static StoreWebFragment instance;

    public StoreWebFragment() {
        // Hotfix class-verification hook; never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before super.onCreateView so titleBar already holds STORE while the base class builds the
        // view.
        titleBar = MainTab.STORE;
        View result = super.onCreateView(inflater, container, savedInstanceState);
        ReaderServiceHolder.getService().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                refresh();
            }
        });
        return result;
    }

    @Override
    protected String getDefaultUrl() {
        return "http://books.example/";
    }

    /**
     * Synchronized so concurrent first calls share one instance instead of each creating their
     * own.
     */
    public static synchronized StoreWebFragment getInstance() {
        if (instance == null) {
            instance = new StoreWebFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset after the base class has finished destroying, so getInstance never returns a
        // destroyed fragment.
        instance = null;
    }
}
