/*
 * Web fragment for the category tab that loads a fixed default page, handed out as one lazily
 * created shared instance. getInstance creates it on first use and then reuses it, and onDestroy
 * clears the static field so the next call builds a fresh one. onCreate marks the tab as CATEGORY
 * and queues refresh() on the reader service instead of calling it directly.
 */
package sogou.mobile.sreader.category;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ReaderServiceHolder;
import sogou.mobile.sreader.ui.MainTab;

import sreader.sogou.mobile.h5.AbsWebViewFragment;

public class CategoryWebFragment extends AbsWebViewFragment {
    /**
     * Typed as the base class and shared by getInstance and onDestroy.
     */
    protected static AbsWebViewFragment instance;

    public CategoryWebFragment() {
        // Hotfix class-verification hook; never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getDefaultUrl() {
        return "http://books.example/fenlei/";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so titleBar already holds CATEGORY while the base class creates
        // itself.
        titleBar = MainTab.CATEGORY;
        super.onCreate(savedInstanceState);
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
    }

    /**
     * Synchronized so two concurrent first calls cannot each create an instance.
     */
    public static synchronized AbsWebViewFragment getInstance() {
        if (instance == null) {
            instance = new CategoryWebFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field keeps a destroyed fragment from being handed out again by
        // getInstance.
        instance = null;
    }
}
