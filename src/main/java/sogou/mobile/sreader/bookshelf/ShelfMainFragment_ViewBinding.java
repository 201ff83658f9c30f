/*
 * Finds the shelf RecyclerView and swipe-refresh layout in a ShelfMainFragment view and assigns
 * them to its fields. unbind nulls both fields and throws if called again.
 */
package sogou.mobile.sreader.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ui.ReaderSwipeRefreshLayout;

public class ShelfMainFragment_ViewBinding<T extends ShelfMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShelfMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mShelfListView = Utils.findRequiredViewAsType(source, R.id.shelf_list, "field 'mShelfListView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", ReaderSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so unbind works once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShelfListView = null;
    target.mSwipeLayout = null;

    this.target = null;
  }
}
