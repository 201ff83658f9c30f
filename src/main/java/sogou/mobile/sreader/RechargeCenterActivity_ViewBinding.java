/*
 * Binds the activity's views and click handlers. The constructor looks up each required view in
 * source and stores the typed ones in the activity's fields. It gives the seven clickable views a
 * DebouncingOnClickListener that forwards to the activity's onClick. Those clickable views are
 * also kept in this object's fields, so unbind can detach their listeners and drop both sets of
 * references. unbind can run only once, since it dereferences stored views that it then nulls.
 */
package sogou.mobile.sreader;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sogou.mobile.sreader.ui.CommonGridLayout;
import sogou.mobile.sreader.ui.CommonTitleActivity_ViewBinding;

public class RechargeCenterActivity_ViewBinding<T extends RechargeCenterActivity> extends CommonTitleActivity_ViewBinding<T> {
  private View wxpayCheckboxView;
  private View alipayCheckboxView;
  private View submitBtnView;
  private View agreeCheckboxView;
  private View agreeTvView;
  /**
   * payment_weichat and payment_alipay have no activity field. These two fields are the only
   * handle to their listeners.
   */
  private View paymentWeichatView;
  private View paymentAlipayView;

  @UiThread
  public RechargeCenterActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when the id is missing from source or the view is not a
    // CommonGridLayout.
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.cash_selector, "field 'gridLayout'", CommonGridLayout.class);
    View view;
    // view is assigned inside the call, so the same instance is cast into the field and then
    // receives the listener.
    target.wxpayCheckbox = Utils.castView(view = Utils.findRequiredView(source, R.id.wxpay_checkbox, "field 'wxpayCheckbox' and method 'onClick'"), R.id.wxpay_checkbox, "field 'wxpayCheckbox'", CheckBox.class);
    wxpayCheckboxView = view;
    // Repeat clicks that arrive before the previous one has been handled are dropped before
    // reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alipayCheckbox = Utils.castView(view = Utils.findRequiredView(source, R.id.alipay_checkbox, "field 'alipayCheckbox' and method 'onClick'"), R.id.alipay_checkbox, "field 'alipayCheckbox'", CheckBox.class);
    alipayCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.submitBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'"), R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.agreeCheckbox = Utils.castView(view = Utils.findRequiredView(source, R.id.agree_checkbox, "field 'agreeCheckbox' and method 'onClick'"), R.id.agree_checkbox, "field 'agreeCheckbox'", CheckBox.class);
    agreeCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.agreeTv = Utils.castView(view = Utils.findRequiredView(source, R.id.agree_tv, "field 'agreeTv' and method 'onClick'"), R.id.agree_tv, "field 'agreeTv'", TextView.class);
    agreeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountRp = Utils.findRequiredViewAsType(source, R.id.account_rp, "field 'accountRp'", TextView.class);
    // Only a listener is attached here; no activity field is set.
    view = Utils.findRequiredView(source, R.id.payment_weichat, "method 'onClick'");
    paymentWeichatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_alipay, "method 'onClick'");
    paymentAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The cast gives access to this activity's own fields.
    RechargeCenterActivity target = (RechargeCenterActivity) this.target;
    super.unbind();

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.gridLayout = null;
    target.wxpayCheckbox = null;
    target.alipayCheckbox = null;
    target.submitBtn = null;
    target.agreeCheckbox = null;
    target.agreeTv = null;
    target.accountRp = null;

    // Each listener holds the activity, so clearing it lets the views stop referencing that
    // activity.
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
