/*
 * Binds a ShelfHeadView to its inflated layout. The constructor finds each required view by id and
 * casts it into the matching field. It attaches debounced click handlers that call onClick, a
 * long-click handler on the cover that calls onLongClick, and reads the drawable and dimension
 * fields from resources. unbind reverses this by clearing the fields and listeners, and it works
 * only once per binding.
 */
package sogou.mobile.sreader.bookshelf;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ui.MaskFrameLayout;

public class ShelfHeadView_ViewBinding<T extends ShelfHeadView> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listeners attached to these views.
   */
  private View recommendBgView;
  private View signInView;
  private View exchangeView;

  @UiThread
  public ShelfHeadView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so every
    // listed view must exist.
    view = Utils.findRequiredView(source, R.id.recommend_bg, "field 'mRecommendBookBg', method 'onClick', and method 'onLongClick'");
    target.mRecommendBookBg = Utils.castView(view, R.id.recommend_bg, "field 'mRecommendBookBg'", MaskFrameLayout.class);
    recommendBgView = view;
    // Debounced, so a quick burst of taps does not reach onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Returns onLongClick's result so Android knows whether the press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    target.mRecommendText = Utils.findRequiredViewAsType(source, R.id.process_text, "field 'mRecommendText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signin_btn, "field 'mSignBtn' and method 'onClick'");
    target.mSignBtn = Utils.castView(view, R.id.signin_btn, "field 'mSignBtn'", TextView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTips = Utils.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.pirateTip = Utils.findRequiredViewAsType(source, R.id.pirate_tip, "field 'pirateTip'", ImageView.class);
    target.mTopRl = Utils.findRequiredViewAsType(source, R.id.head_top_rl, "field 'mTopRl'", RelativeLayout.class);
    target.mIntegralRl = Utils.findRequiredViewAsType(source, R.id.browser_integral_rl, "field 'mIntegralRl'", RelativeLayout.class);
    target.mIntegralTv = Utils.findRequiredViewAsType(source, R.id.browser_integral_tv, "field 'mIntegralTv'", TextView.class);
    // The exchange entry has no field; only its view is kept so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.exchange_readbean, "method 'onClick'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from the source view's context and theme after the views are bound; initView then uses
    // bg.
    target.bg = Utils.getDrawable(res, context.getTheme(), R.drawable.bg_shelf_head_view);
    target.topBookWidth = res.getDimensionPixelSize(R.dimen.shelf_top_book_width);
    target.topBookHeight = res.getDimensionPixelSize(R.dimen.shelf_top_book_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fields are cleared before the listeners are removed. A second call throws because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecommendBookBg = null;
    target.mRecommendText = null;
    target.mSignBtn = null;
    target.headTips = null;
    target.pirateTip = null;
    target.mTopRl = null;
    target.mIntegralRl = null;
    target.mIntegralTv = null;

    recommendBgView.setOnClickListener(null);
    recommendBgView.setOnLongClickListener(null);
    recommendBgView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;

    this.target = null;
  }
}
