/*
 * Butter Knife binding for TopDetailActivity that sends clicks on iv_title_search to
 * target.onClick through a debouncing listener and detaches that listener on unbind.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sogou.mobile.sreader.ui.CommonTitleActivity_ViewBinding;

public class TopDetailActivity_ViewBinding<T extends TopDetailActivity> extends CommonTitleActivity_ViewBinding<T> {

    /**
     * Holds the search icon view so unbind can remove its listener.
     */
    private View searchClickView;

    @UiThread
    public TopDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);
        View view = Utils.findRequiredView(source, R.id.iv_title_search, "method 'onClick'");
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        // Clearing the listener stops later clicks from reaching an unbound activity.
        searchClickView.setOnClickListener(null);
        searchClickView = null;
    }
}
