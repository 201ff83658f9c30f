/*
 * Fills RefreshableWebViewLayout's web view, no-network panel and refresh layout fields from the
 * inflated views, and routes debounced clicks on btn_refresh to the layout's onClick. unbind
 * clears those fields and the click listener, and may be called only once.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ui.ReaderWebView;

public class RefreshableWebViewLayout_ViewBinding<T extends RefreshableWebViewLayout> implements Unbinder {
  protected T target;

  private View refreshButton;

/**
 * Each lookup throws if the id is missing or the view has the wrong type; the quoted string names
 * the field or method in that error.
 */
@UiThread
  public RefreshableWebViewLayout_ViewBinding(final T target, View source) {
    this.target = target;

    if(Boolean.FALSE) System.out.println(Hack.class);

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.store_webview, "field 'mWebview'", ReaderWebView.class);
    target.mNoNetView = Utils.findRequiredView(source, R.id.no_net_layout, "field 'mNoNetView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    refreshButton = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    refreshButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebview = null;
    target.mNoNetView = null;
    target.mRefreshLayout = null;

    refreshButton.setOnClickListener(null);
    refreshButton = null;

    this.target = null;
  }
}
