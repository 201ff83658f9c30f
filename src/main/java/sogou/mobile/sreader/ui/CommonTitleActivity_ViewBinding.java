/*
 * Binds the four title-bar fields of a CommonTitleActivity from source and makes the back view
 * call target.onClick through a debounced listener. unbind nulls those fields, detaches the
 * listener and clears target, so a second unbind throws.
 */
package sogou.mobile.sreader.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.R;

public class CommonTitleActivity_ViewBinding<T extends CommonTitleActivity> implements Unbinder {
  protected T target;

  /**
   * The back view has no field on the target, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View backView;

  /**
   * Must run on the main thread; any id missing from source fails the binding.
   */
  @UiThread
  public CommonTitleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleView'", TextView.class);
    target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.title_subhead, "field 'mSubTitleView'", TextView.class);
    target.mSearchView = Utils.findRequiredView(source, R.id.iv_title_search, "field 'mSearchView'");
    target.mShareView = Utils.findRequiredView(source, R.id.iv_title_share, "field 'mShareView'");
    // Looked up only for its click handler, so the quoted text names just the method.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    backView = view;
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
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mSubTitleView = null;
    target.mSearchView = null;
    target.mShareView = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
