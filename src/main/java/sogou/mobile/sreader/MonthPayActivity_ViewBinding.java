/*
 * Binds MonthPayActivity's annotated fields to its layout views and sends clicks on seven views to
 * the activity's onClick. The constructor lets the base binding run first, then looks up each
 * required view by id and assigns the field-backed ones to the target. It keeps every clickable
 * view in a private field with a debouncing listener. unbind clears the target's fields and
 * detaches and drops those listeners, and it must follow a completed constructor exactly once.
 */
package sogou.mobile.sreader;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ui.CommonGridLayout;
import sogou.mobile.sreader.ui.CommonTitleActivity_ViewBinding;

public class MonthPayActivity_ViewBinding<T extends MonthPayActivity> extends CommonTitleActivity_ViewBinding<T> {
    /**
     * Views kept only so unbind can remove their click listeners; the grid has no listener and is
     * not stored.
     */
    private View paymentWeichatView;
    private View wxpayCheckboxView;
    private View alipayCheckboxView;
    private View agreeCheckboxView;
    private View submitBtnView;
    private View agreeTvView;
    private View paymentAlipayView;

    @UiThread
    public MonthPayActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // A missing id or a view of another type throws with the quoted field name, so the layout
        // must supply a CommonGridLayout under cash_selector.
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.cash_selector, "field 'gridLayout'", CommonGridLayout.class);
        view = Utils.findRequiredView(source, R.id.wxpay_checkbox, "field 'wxpayCheckbox' and method 'onClick'");
        target.wxpayCheckbox = Utils.castView(view, R.id.wxpay_checkbox, "field 'wxpayCheckbox'", CheckBox.class);
        wxpayCheckboxView = view;
        // Every listener forwards to the same target.onClick, which switches on the view id; the
        // debounce drops further clicks on any of these views until the first click's posted reset
        // has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alipay_checkbox, "field 'alipayCheckbox' and method 'onClick'");
        target.alipayCheckbox = Utils.castView(view, R.id.alipay_checkbox, "field 'alipayCheckbox'", CheckBox.class);
        alipayCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_checkbox, "field 'agreeCheckbox' and method 'onClick'");
        target.agreeCheckbox = Utils.castView(view, R.id.agree_checkbox, "field 'agreeCheckbox'", CheckBox.class);
        agreeCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_tv, "field 'agreeTv' and method 'onClick'");
        target.agreeTv = Utils.castView(view, R.id.agree_tv, "field 'agreeTv'", TextView.class);
        agreeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two payment rows have no field in the activity, so they are only found and given a
        // listener; in onClick they share cases with the matching checkboxes.
        view = Utils.findRequiredView(source, R.id.payment_weichat, "method 'onClick'");
        paymentWeichatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_alipay, "method 'onClick'");
        paymentAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so clearing the fields below does not depend on this.target
        // after the base unbind.
        T target = this.target;

        super.unbind();

        target.gridLayout = null;
        target.wxpayCheckbox = null;
        target.alipayCheckbox = null;
        target.submitBtn = null;
        target.agreeCheckbox = null;
        target.agreeTv = null;

        // Each stored view must still be non-null here; they are nulled right after, so a repeat
        // unbind would fail on the first setOnClickListener.
        wxpayCheckboxView.setOnClickListener(null);
        wxpayCheckboxView = null;
        alipayCheckboxView.setOnClickListener(null);
        alipayCheckboxView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        agreeCheckboxView.setOnClickListener(null);
        agreeCheckboxView = null;
        agreeTvView.setOnClickListener(null);
        agreeTvView = null;
        paymentWeichatView.setOnClickListener(null);
        paymentWeichatView = null;
        paymentAlipayView.setOnClickListener(null);
        paymentAlipayView = null;
    }
}
