/*
 * Fills the dialog's annotated fields from the inflated view tree and wires its close button. Each
 * lookup is by resource ID and fails with an exception naming the field when the view is absent or
 * of the wrong type. unbind nulls every bound field and detaches the click listener. After that
 * the binding is spent, and a second unbind throws.
 */
package sogou.mobile.sreader.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.R;

public class SignInDialog_ViewBinding<T extends SignInDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View closeButtonView;

  @UiThread
  public SignInDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the ID is missing.
    view = Utils.findRequiredView(source, R.id.dialog_close_button, "field 'mDialogCloseButton' and method 'onClick'");
    target.mDialogCloseButton = Utils.castView(view, R.id.dialog_close_button, "field 'mDialogCloseButton'", ImageView.class);
    closeButtonView = view;
    // The debouncing listener drops repeat clicks arriving in quick succession, so onClick is not
    // fired twice and does not log the stat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mSigninItemDay1 = Utils.findRequiredViewAsType(source, R.id.signin_item_day1, "field 'mSigninItemDay1'", SignInItemView.class);
    target.mSigninItemDay2 = Utils.findRequiredViewAsType(source, R.id.signin_item_day2, "field 'mSigninItemDay2'", SignInItemView.class);
    target.mSigninItemDay3 = Utils.findRequiredViewAsType(source, R.id.signin_item_day3, "field 'mSigninItemDay3'", SignInItemView.class);
    target.mSigninItemDay4 = Utils.findRequiredViewAsType(source, R.id.signin_item_day4, "field 'mSigninItemDay4'", SignInItemView.class);
    target.mSigninItemDay5 = Utils.findRequiredViewAsType(source, R.id.signin_item_day5, "field 'mSigninItemDay5'", SignInItemView.class);
    target.mSigninItemDay6 = Utils.findRequiredViewAsType(source, R.id.signin_item_day6, "field 'mSigninItemDay6'", SignInItemView.class);
    target.mSigninItemDay7 = Utils.findRequiredViewAsType(source, R.id.signin_item_day7, "field 'mSigninItemDay7'", SignInItemView.class);
    target.mSigninGiftTextview = Utils.findRequiredViewAsType(source, R.id.signin_gift_textview, "field 'mSigninGiftTextview'", TextView.class);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogCloseButton = null;
    target.mSigninItemDay1 = null;
    target.mSigninItemDay2 = null;
    target.mSigninItemDay3 = null;
    target.mSigninItemDay4 = null;
    target.mSigninItemDay5 = null;
    target.mSigninItemDay6 = null;
    target.mSigninItemDay7 = null;
    target.mSigninGiftTextview = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the dialog reachable.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
