/*
 * Butter Knife view binding for CatalogBookMarkView. The constructor finds the two buttons and the
 * pager under the source view and stores them in the target's fields. It routes both buttons'
 * clicks to target.onClick and resolves three colors and two dimensions from the source view's
 * context. unbind undoes the view and listener bindings and nulls target, so a second unbind
 * throws IllegalStateException. The resolved colors and sizes stay on the target.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sogou.mobile.sreader.R;

public class CatalogBookMarkView_ViewBinding<T extends CatalogBookMarkView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener it installed.
   */
  private View catalogBtnView;

  private View bookMarkBtnView;

  @UiThread
  public CatalogBookMarkView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_catalog, "field 'mCatalogBtn' and method 'onClick'");
    target.mCatalogBtn = Utils.castView(view, R.id.btn_catalog, "field 'mCatalogBtn'", Button.class);
    catalogBtnView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a double
    // tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bookmark, "field 'mBookMarkBtn' and method 'onClick'");
    target.mBookMarkBtn = Utils.castView(view, R.id.btn_bookmark, "field 'mBookMarkBtn'", Button.class);
    bookMarkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPage'", NonSwipeableViewPager.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Passing the theme lets Utils.getColor resolve theme-dependent color resources.
    Resources.Theme theme = context.getTheme();
    target.mPaidColor = Utils.getColor(res, theme, R.color.catalog_paid_color);
    target.mNeedPayColor = Utils.getColor(res, theme, R.color.catalog_need_pay_color);
    target.mReadColor = Utils.getColor(res, theme, R.color.catalog_read_color);
    target.mItemHeight = res.getDimensionPixelSize(R.dimen.catalog_item_height);
    target.mTextSize = res.getDimensionPixelSize(R.dimen.catalog_text_size);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view-typed fields are cleared; mPaidColor and the other resource values remain set
    // on the target.
    target.mCatalogBtn = null;
    target.mBookMarkBtn = null;
    target.mViewPage = null;

    catalogBtnView.setOnClickListener(null);
    catalogBtnView = null;
    bookMarkBtnView.setOnClickListener(null);
    bookMarkBtnView = null;

    this.target = null;
  }
}
