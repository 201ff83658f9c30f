/*
 * Wires the back and subhead title views of a BuyListActivity to its onClick after the parent
 * binding runs, and undoes that wiring in unbind. Both views are looked up with findRequiredView,
 * which throws if either id is missing from the source view. Their references are kept only so
 * unbind can clear the listeners.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ui.CommonTitleActivity_ViewBinding;

public class BuyListActivity_ViewBinding<T extends BuyListActivity> extends CommonTitleActivity_ViewBinding<T> {
    private View backView;
    private View subheadView;

    @UiThread
    public BuyListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        this.backView = view;
        // Repeat clicks in quick succession are dropped; each accepted click calls the activity's
        // onClick with the clicked view, whose id then picks the action there.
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
        view = Utils.findRequiredView(source, R.id.title_subhead, "method 'onClick'");
        this.subheadView = view;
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
        // The parent is unbound first, then each listener is removed before its view reference is
        // dropped.
        super.unbind();
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.subheadView.setOnClickListener(null);
        this.subheadView = null;
    }
}
