/*
 * Binds the activity's root FrameLayout into mRootView and clears it on unbind. unbind also drops
 * the target reference, so a second call throws IllegalStateException, and subclass bindings must
 * call this unbind, as @CallSuper requires.
 */
package sogou.mobile.sreader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

public class SReaderMainActivity_ViewBinding<T extends SReaderMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SReaderMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_sreader_main, "field 'mRootView'", FrameLayout.class);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard trips on a repeated unbind, because the target is nulled at the end of the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootView = null;

    this.target = null;
  }
}
