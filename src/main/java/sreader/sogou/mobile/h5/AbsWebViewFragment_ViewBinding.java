/*
 * Connects a fragment to its views. The constructor fills mWebViewLayout and attaches a debouncing
 * listener that forwards refresh-button clicks to the fragment's onClick. unbind detaches the
 * listener and nulls the fragment field, the button and the target. Because the target is cleared,
 * a second unbind fails.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AbsWebViewFragment_ViewBinding<T extends AbsWebViewFragment> implements Unbinder {
  protected T target;

  private View refreshButton;

  @UiThread
  public AbsWebViewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mWebViewLayout = Utils.findRequiredViewAsType(source, R.id.fl_refreshable_webview_layout, "field 'mWebViewLayout'", RefreshableWebViewLayout.class);
    // A required lookup, so an absent btn_refresh throws. The text names the method bound to it,
    // for the error message.
    refreshButton = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    refreshButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already released, so repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebViewLayout = null;

    refreshButton.setOnClickListener(null);
    refreshButton = null;

    this.target = null;
  }
}
