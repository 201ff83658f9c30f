/*
 * Binds the registration screen's inputs, buttons, hint layouts and passport-code views from the
 * source hierarchy into fields of the target activity, after the superclass constructor has bound
 * its own views. Four of these views get click listeners: the get-code button, the password
 * visibility toggle, the login button and the passport refresh. All four listeners forward to the
 * single target.onClick, which has to tell them apart by the view it is passed. The binding keeps
 * its own references to those four views so that unbind can detach their listeners after clearing
 * the target's fields.
 */
package sogou.mobile.sreader;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ui.CommonTitleActivity_ViewBinding;
import sogou.mobile.sreader.ui.WrongHintLinearLayout;
import sogou.mobile.sreader.ui.WrongHintRelativeLayout;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends CommonTitleActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove this view's click listener; the target's own field for the same
   * view is nulled separately.
   */
  private View getCertifyCodeView;

  private View passwordVisibleView;

  private View loginView;

  private View passportRefreshView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Butter Knife's required lookups throw when the id is absent or the view is not of the given
    // type, and the quoted text names the field in that error message.
    target.mTelPhoneInput = Utils.findRequiredViewAsType(source, R.id.telphone_input, "field 'mTelPhoneInput'", EditText.class);
    target.smsCodeInput = Utils.findRequiredViewAsType(source, R.id.certify_code_input, "field 'smsCodeInput'", EditText.class);
    target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'mPasswordInput'", EditText.class);
    View view;
    // The lookup and the cast are split here because the raw View is needed twice: for the
    // target's field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.get_certify_code, "field 'mGetCertifyCodeBtn' and method 'onClick'");
    target.mGetCertifyCodeBtn = Utils.castView(view, R.id.get_certify_code, "field 'mGetCertifyCodeBtn'", Button.class);
    getCertifyCodeView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
    // still being debounced, so a quick double tap reaches onClick once.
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
    view = Utils.findRequiredView(source, R.id.password_visible, "field 'mVisibleBtn' and method 'onClick'");
    target.mVisibleBtn = Utils.castView(view, R.id.password_visible, "field 'mVisibleBtn'", ImageButton.class);
    passwordVisibleView = view;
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
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    loginView = view;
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
    // The checkbox, the wrong-hint layouts and the passport input and image are bound as fields
    // only, with no listener.
    target.mAgreeCheckBox = Utils.findRequiredViewAsType(source, R.id.agree_protocal, "field 'mAgreeCheckBox'", CheckBox.class);
    target.mTelLayout = Utils.findRequiredViewAsType(source, R.id.telphone_layout, "field 'mTelLayout'", WrongHintLinearLayout.class);
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.certify_code_layout, "field 'mCodeLayout'", WrongHintRelativeLayout.class);
    target.mPasswdLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswdLayout'", WrongHintLinearLayout.class);
    target.mPassportLayout = Utils.findRequiredViewAsType(source, R.id.passport_layout, "field 'mPassportLayout'", LinearLayout.class);
    target.mPassportHintLayout = Utils.findRequiredViewAsType(source, R.id.passport_code_layout, "field 'mPassportHintLayout'", WrongHintRelativeLayout.class);
    target.mPassportInput = Utils.findRequiredViewAsType(source, R.id.passport_code_input, "field 'mPassportInput'", EditText.class);
    target.mPassportImg = Utils.findRequiredViewAsType(source, R.id.passport_code_img, "field 'mPassportImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.passport_code_refresh, "field 'mPassPortRefresh' and method 'onClick'");
    target.mPassPortRefresh = Utils.castView(view, R.id.passport_code_refresh, "field 'mPassPortRefresh'", TextView.class);
    passportRefreshView = view;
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
    // Read into a local before super.unbind() so that clearing the fields below does not rely on
    // this.target after the superclass has run.
    T target = this.target;

    super.unbind();
    target.mTelPhoneInput = null;
    target.smsCodeInput = null;
    target.mPasswordInput = null;
    target.mGetCertifyCodeBtn = null;
    target.mVisibleBtn = null;
    target.mLoginBtn = null;
    target.mAgreeCheckBox = null;
    target.mTelLayout = null;
    target.mCodeLayout = null;
    target.mPasswdLayout = null;
    target.mPassportLayout = null;
    target.mPassportHintLayout = null;
    target.mPassportInput = null;
    target.mPassportImg = null;
    target.mPassPortRefresh = null;

    // The anonymous listeners capture target, so removing them drops each view's hold on the
    // activity; the view references are then released as well.
    getCertifyCodeView.setOnClickListener(null);
    getCertifyCodeView = null;
    passwordVisibleView.setOnClickListener(null);
    passwordVisibleView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    passportRefreshView.setOnClickListener(null);
    passportRefreshView = null;
  }
}
