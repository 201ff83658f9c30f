/*
 * Connects a TitleBar to its inflated layout. The constructor looks up each child by id, stores it
 * in the target's fields, and gives the four buttons click listeners that all call onSearchClick.
 * The views that received listeners are also kept here, so unbind can clear both the target's
 * fields and those listeners. unbind works once; a second call throws.
 */
package sogou.mobile.sreader.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sogou.mobile.sreader.R;

public class TitleBar_ViewBinding<T extends TitleBar> implements Unbinder {
  /**
   * The bound TitleBar; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View searchView;

  private View menuView;

  private View settingView;

  private View finishView;

  @UiThread
  public TitleBar_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookup: a missing id fails here with a message naming the field, and the view is
    // cast to the declared type.
    target.mLeftTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title1, "field 'mLeftTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_search, "field 'mSearchImg' and method 'onSearchClick'");
    target.mSearchImg = view;
    searchView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; every button goes to the same
    // onSearchClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_menu, "field 'mMenuImg' and method 'onSearchClick'");
    target.mMenuImg = view;
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleView'", TextView.class);
    target.mTitleLogo = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_title, "field 'mTitleLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_setting, "field 'mSettingView' and method 'onSearchClick'");
    // findRequiredView returns a plain View, so castView checks that it is a TextView before
    // assigning it.
    target.mSettingView = Utils.castView(view, R.id.title_bar_setting, "field 'mSettingView'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_finish, "field 'mFinishView' and method 'onSearchClick'");
    target.mFinishView = Utils.castView(view, R.id.title_bar_finish, "field 'mFinishView'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, because the fields below have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLeftTextView = null;
    target.mSearchImg = null;
    target.mMenuImg = null;
    target.mTitleView = null;
    target.mTitleLogo = null;
    target.mSettingView = null;
    target.mFinishView = null;

    // Removing the listeners drops the references from the views back to the target.
    searchView.setOnClickListener(null);
    searchView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    this.target = null;
  }
}
