/*
 * Connects the subhead title view of an H5PayActivity to its onClick after the parent binding
 * runs, and removes that listener in unbind. findRequiredView throws during construction if the
 * layout lacks the subhead id.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ui.CommonTitleActivity_ViewBinding;

public class H5PayActivity_ViewBinding<T extends H5PayActivity> extends CommonTitleActivity_ViewBinding<T> {
    private View subheadView;

    @UiThread
    public H5PayActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.title_subhead, "method 'onClick'");
        this.subheadView = view;
        // Repeat taps in quick succession are dropped; an accepted tap reaches onClick, which
        // opens the settings screen for this id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }

            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        });
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void unbind() {
        // Parent bindings are released first, then this listener and its kept view reference.
        super.unbind();
        this.subheadView.setOnClickListener(null);
        this.subheadView = null;
    }
}
