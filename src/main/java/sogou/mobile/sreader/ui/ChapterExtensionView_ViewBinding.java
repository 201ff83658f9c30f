/*
 * Binds a ChapterExtensionView to the views inside source. Each child is looked up by id, checked
 * against its expected type and stored in a field of the target. Five of these views get click
 * listeners that call target.onClick with the clicked view. Three theme-resolved colors and two
 * format strings are also loaded from resources onto the target. unbind undoes the view part: it
 * nulls the target's view fields, detaches the five listeners through references kept here, and
 * clears target, after which the binding cannot be used again.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.R;

public class ChapterExtensionView_ViewBinding<T extends ChapterExtensionView> implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to refuse a second call.
   */
  protected T target;

  /**
   * These five references point at the views given click listeners, so unbind can remove the
   * listeners without going through the target's fields.
   */
  private View buyView;

  private View autoBuyView;

  private View checkLayoutView;

  private View openMonthView;

  private View refreshView;

  /**
   * Must run on the main thread. Every lookup is required, so an id missing from source fails the
   * whole binding, and the quoted text names the field and method in the error.
   */
  @UiThread
  public ChapterExtensionView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mChapterTitle = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'mChapterTitle'", TextView.class);
    target.mChapterIntroduce = Utils.findRequiredViewAsType(source, R.id.chapter_introduce, "field 'mChapterIntroduce'", TextView.class);
    target.mPriceText = Utils.findRequiredViewAsType(source, R.id.chapter_price, "field 'mPriceText'", TextView.class);
    // A view with both a field and a handler is found once and then cast separately, so a wrong
    // type is reported against the field.
    view = Utils.findRequiredView(source, R.id.chapter_buy, "field 'mChapterButBtn' and method 'onClick'");
    target.mChapterButBtn = Utils.castView(view, R.id.chapter_buy, "field 'mChapterButBtn'", Button.class);
    buyView = view;
    // The debounced listener drops clicks, on this or any other debounced view, until a reset
    // posted on the first click has run. All five forward to the same target.onClick with the view
    // that was clicked.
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
    view = Utils.findRequiredView(source, R.id.checkbox_auto_buy, "field 'mAutoBuyCheckBox' and method 'onClick'");
    target.mAutoBuyCheckBox = Utils.castView(view, R.id.checkbox_auto_buy, "field 'mAutoBuyCheckBox'", CheckBox.class);
    autoBuyView = view;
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
    view = Utils.findRequiredView(source, R.id.checkbox_layout, "field 'mCheckLayout' and method 'onClick'");
    target.mCheckLayout = Utils.castView(view, R.id.checkbox_layout, "field 'mCheckLayout'", LinearLayout.class);
    checkLayoutView = view;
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
    view = Utils.findRequiredView(source, R.id.goto_open_month, "field 'mOpenMonth' and method 'onClick'");
    target.mOpenMonth = Utils.castView(view, R.id.goto_open_month, "field 'mOpenMonth'", TextView.class);
    openMonthView = view;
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
    // These are field-only views: no listener is set, so no reference is kept for unbind.
    target.mChapterLoadding = Utils.findRequiredViewAsType(source, R.id.chapter_loading, "field 'mChapterLoadding'", ImageView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn' and method 'onClick'");
    target.mRefreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'", Button.class);
    refreshView = view;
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
    // Colors are resolved through the context's theme, so theme-dependent color resources follow
    // the current theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mRemainRpColor = Utils.getColor(res, context.getTheme(), R.color.reader_remainrp_color);
    target.mPriceColor = Utils.getColor(res, context.getTheme(), R.color.reader_pay_color);
    target.mStrikeColor = Utils.getColor(res, context.getTheme(), R.color.reader_strike_color);
    target.priceFormat = res.getString(R.string.reader_price_info_format);
    target.priceNoDiscountFormat = res.getString(R.string.reader_price_info_format_no_discount);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Overrides must call super. The target is cleared last, so a second call hits the null check
   * and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view fields are nulled; the colors and strings set in the constructor stay on the
    // target.
    target.mContentLayout = null;
    target.mChapterTitle = null;
    target.mChapterIntroduce = null;
    target.mPriceText = null;
    target.mChapterButBtn = null;
    target.mAutoBuyCheckBox = null;
    target.mCheckLayout = null;
    target.mOpenMonth = null;
    target.mChapterLoadding = null;
    target.mErrorLayout = null;
    target.mRefreshBtn = null;

    buyView.setOnClickListener(null);
    buyView = null;
    autoBuyView.setOnClickListener(null);
    autoBuyView = null;
    checkLayoutView.setOnClickListener(null);
    checkLayoutView = null;
    openMonthView.setOnClickListener(null);
    openMonthView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;

    this.target = null;
  }
}
