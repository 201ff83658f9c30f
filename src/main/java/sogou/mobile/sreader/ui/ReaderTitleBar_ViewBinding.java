/*
 * Connects a ReaderTitleBar to its inflated layout. The constructor looks up four required child
 * views by id, stores them in the target's fields, attaches click listeners that forward to the
 * target, and reads the title bar height from resources. The back and more views forward to
 * onNormalClick, while the bookmark and buy views forward to onSearchClick. unbind reverses the
 * constructor by clearing the target's fields and the listeners, and it may run only once, because
 * the cleared target makes a second call throw.
 */
package sogou.mobile.sreader.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.R;

public class ReaderTitleBar_ViewBinding<T extends ReaderTitleBar> implements Unbinder {
  protected T target;

  /**
   * The found views are kept here so unbind can remove their listeners after the target's own
   * fields have been cleared.
   */
  private View viewBack;

  private View viewBookMark;

  private View viewMore;

  private View viewBuy;

  @UiThread
  public ReaderTitleBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception whose message includes this description when the id
    // is absent from source, so a layout lacking any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.reader_title_back, "field 'mBack' and method 'onNormalClick'");
    target.mBack = Utils.castView(view, R.id.reader_title_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onNormalClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_title_bookmark, "field 'mBookMark' and method 'onSearchClick'");
    target.mBookMark = Utils.castView(view, R.id.reader_title_bookmark, "field 'mBookMark'", ImageView.class);
    viewBookMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_title_more, "field 'mMore' and method 'onNormalClick'");
    target.mMore = Utils.castView(view, R.id.reader_title_more, "field 'mMore'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onNormalClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_title_buy, "field 'mBuyBtn' and method 'onSearchClick'");
    target.mBuyBtn = Utils.castView(view, R.id.reader_title_buy, "field 'mBuyBtn'", Button.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    Resources res = source.getResources();
    // The dimension resource is converted to whole pixels for the current display density.
    target.titlebarHeight = res.getDimensionPixelSize(R.dimen.titlebar_height);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A non-null target marks a live binding, so null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mBookMark = null;
    target.mMore = null;
    target.mBuyBtn = null;

    // Removing the listeners drops the references the anonymous listeners hold to target, so the
    // views no longer call into it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBookMark.setOnClickListener(null);
    viewBookMark = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;

    this.target = null;
  }
}
