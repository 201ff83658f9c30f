/*
 * Fills the item view's fields: three text views found by ID, plus two drawables and four colors
 * loaded from resources through the source view's context and theme. Lookups throw when a view is
 * missing or has the wrong type. unbind nulls only the three text view fields, leaving the
 * drawable and color fields as loaded, and refuses to run twice.
 */
package sogou.mobile.sreader.bookshelf;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.R;

public class SignInItemView_ViewBinding<T extends SignInItemView> implements Unbinder {
  protected T target;

  @UiThread
  public SignInItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.signinDate = Utils.findRequiredViewAsType(source, R.id.signin_date, "field 'signinDate'", TextView.class);
    target.readerMoneyCount = Utils.findRequiredViewAsType(source, R.id.reader_money_count, "field 'readerMoneyCount'", TextView.class);
    target.readerMoneyText = Utils.findRequiredViewAsType(source, R.id.reader_money_text, "field 'readerMoneyText'", TextView.class);

    // Resources and theme come from the source view, so theme-dependent drawables and colors
    // resolve against the view's own theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mSignedBg = Utils.getDrawable(res, theme, R.drawable.signin_checked);
    target.mUnSignedBg = Utils.getDrawable(res, theme, R.drawable.signin_uncheck);
    target.mSignedMoneyColor = Utils.getColor(res, theme, R.color.catalog_read_color);
    target.mUnSignedMoneyColor = Utils.getColor(res, theme, R.color.catalog_need_pay_color);
    target.mSignedDayColor = Utils.getColor(res, theme, R.color.catalog_paid_color);
    target.mUnSignedDayColor = Utils.getColor(res, theme, R.color.toolbar_txt_normal);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signinDate = null;
    target.readerMoneyCount = null;
    target.readerMoneyText = null;

    this.target = null;
  }
}
