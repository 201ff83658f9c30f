/*
 * Connects NewUserGiftDialog's three view fields and its onClick to the inflated layout, and
 * undoes that in unbind. The constructor finds each view by id, casts it to its field type, and
 * gives the get and close views listeners that forward to target.onClick. unbind clears the
 * fields, listeners and target, and may be called only once.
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

public class NewUserGiftDialog_ViewBinding<T extends NewUserGiftDialog> implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  protected T target;

  /**
   * Kept here so unbind can detach the listener without going through the target's fields.
   */
  private View newUserGiftGetView;

  private View dialogCloseView;

  @UiThread
  public NewUserGiftDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from source, naming the field in the
    // message.
    target.newUserGiftCountTextview = Utils.findRequiredViewAsType(source, R.id.new_user_gift_count_textview, "field 'newUserGiftCountTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_user_gift_get_textview, "field 'newUserGiftGetTextview' and method 'onClick'");
    target.newUserGiftGetTextview = Utils.castView(view, R.id.new_user_gift_get_textview, "field 'newUserGiftGetTextview'", TextView.class);
    newUserGiftGetView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not run onClick twice in a row.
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
    view = Utils.findRequiredView(source, R.id.dialog_close_button, "field 'dialogCloseButton' and method 'onClick'");
    target.dialogCloseButton = Utils.castView(view, R.id.dialog_close_button, "field 'dialogCloseButton'", ImageView.class);
    dialogCloseView = view;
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
    // Hotfix class-verification hook; never runs.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newUserGiftCountTextview = null;
    target.newUserGiftGetTextview = null;
    target.dialogCloseButton = null;

    // Listeners are removed so the views stop holding the anonymous classes that capture target.
    newUserGiftGetView.setOnClickListener(null);
    newUserGiftGetView = null;
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;

    this.target = null;
  }
}
