/*
 * Wires SdkTitleBar's fields to the views found by id in the source hierarchy, and routes clicks
 * on five of them to the bar's onSearchClick through debouncing listeners. The views that carry
 * listeners are kept in fields so unbind can detach those listeners. unbind then clears the
 * target's fields and may be called only once.
 */
package sogou.mobile.sreader.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sogou.mobile.sreader.R;

public class SdkTitleBar_ViewBinding<T extends SdkTitleBar> implements Unbinder {
  /**
   * Set to null by unbind; a later unbind call detects this and throws.
   */
  protected T target;

  private View searchView;

  private View userIconView;

  private View shelfView;

  private View storeView;

  private View finishView;

  @UiThread
  public SdkTitleBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, when the id is missing, so a layout
    // lacking any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.title_bar_search, "field 'mSearchImg' and method 'onSearchClick'");
    target.mSearchImg = view;
    searchView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach onSearchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_user, "field 'mTitleUserIcon' and method 'onSearchClick'");
    // castView also checks the type, throwing with the field description if the view is not an
    // ImageView.
    target.mTitleUserIcon = Utils.castView(view, R.id.title_bar_user, "field 'mTitleUserIcon'", ImageView.class);
    userIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_shelf, "field 'mShelfBtn' and method 'onSearchClick'");
    target.mShelfBtn = Utils.castView(view, R.id.title_bar_shelf, "field 'mShelfBtn'", TextView.class);
    shelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_store, "field 'mStoreBtn' and method 'onSearchClick'");
    target.mStoreBtn = Utils.castView(view, R.id.title_bar_store, "field 'mStoreBtn'", TextView.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    // The two lines and the title layout get no click listener, so they are not tracked for
    // unbind.
    target.shelfLine = Utils.findRequiredView(source, R.id.shelf_line, "field 'shelfLine'");
    target.storeLine = Utils.findRequiredView(source, R.id.store_line, "field 'storeLine'");
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_finish, "field 'mFinishBtn' and method 'onSearchClick'");
    target.mFinishBtn = Utils.castView(view, R.id.title_bar_finish, "field 'mFinishBtn'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time reaches this check, because the end of the first call clears
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchImg = null;
    target.mTitleUserIcon = null;
    target.mShelfBtn = null;
    target.mStoreBtn = null;
    target.shelfLine = null;
    target.storeLine = null;
    target.mTitleLayout = null;
    target.mFinishBtn = null;

    // Detaching the listeners drops their captured reference to the target bar.
    searchView.setOnClickListener(null);
    searchView = null;
    userIconView.setOnClickListener(null);
    userIconView = null;
    shelfView.setOnClickListener(null);
    shelfView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    this.target = null;
  }
}
