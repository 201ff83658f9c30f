/*
 * Connects UserLevelBar's label and fill fields to views found by id under the source view, and
 * clears them again on unbind.
 */
package sogou.mobile.sreader.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sogou.mobile.sreader.R;

public class UserLevelBar_ViewBinding<T extends UserLevelBar> implements Unbinder {
  protected T target;

  @UiThread
  public UserLevelBar_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required; a missing id fails here with a message naming the field.
    target.levelHint = Utils.findRequiredViewAsType(source, R.id.level_hint, "field 'levelHint'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.levelHint = null;
    target.progressBar = null;

    this.target = null;
  }
}
