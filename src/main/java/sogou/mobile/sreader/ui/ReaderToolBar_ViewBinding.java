/*
 * Connects a ReaderToolBar to its inflated layout. The constructor finds the five button views and
 * the slider by id, stores them in the target's fields, and routes every button click to the
 * target's onSearchClick. It also loads the two mode drawables and the toolbar height from
 * resources. ReaderToolBar.onFinishInflate relies on these fields being filled before setupViews
 * runs. unbind clears the fields and the button listeners, and it throws if called a second time.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.R;

public class ReaderToolBar_ViewBinding<T extends ReaderToolBar> implements Unbinder {
  protected T target;

  /**
   * Only the clickable views are kept, so unbind can clear their listeners; the slider gets no
   * listener here.
   */
  private View viewPreChapter;

  private View viewNextChapter;

  private View viewCatalog;

  private View viewMode;

  private View viewSetting;

  @UiThread
  public ReaderToolBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reader_tool_prechapter, "field 'mPreChapter' and method 'onSearchClick'");
    target.mPreChapter = Utils.castView(view, R.id.reader_tool_prechapter, "field 'mPreChapter'", TextView.class);
    viewPreChapter = view;
    // All five listeners call the same onSearchClick, which dispatches on the clicked view's id.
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
    view = Utils.findRequiredView(source, R.id.reader_tool_nextchapter, "field 'mNextChapter' and method 'onSearchClick'");
    target.mNextChapter = Utils.castView(view, R.id.reader_tool_nextchapter, "field 'mNextChapter'", TextView.class);
    viewNextChapter = view;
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
    view = Utils.findRequiredView(source, R.id.reader_tool_catalog, "field 'mCatalog' and method 'onSearchClick'");
    target.mCatalog = Utils.castView(view, R.id.reader_tool_catalog, "field 'mCatalog'", TextView.class);
    viewCatalog = view;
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
    view = Utils.findRequiredView(source, R.id.reader_tool_mode, "field 'mMode' and method 'onSearchClick'");
    target.mMode = Utils.castView(view, R.id.reader_tool_mode, "field 'mMode'", TextView.class);
    viewMode = view;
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
    view = Utils.findRequiredView(source, R.id.reader_tool_setting, "field 'mSetting' and method 'onSearchClick'");
    target.mSetting = Utils.castView(view, R.id.reader_tool_setting, "field 'mSetting'", TextView.class);
    viewSetting = view;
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
    // The view is found and cast in one call, which fails with an exception when the id is missing
    // or the view is not a SeekBar.
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.reader_tool_seekbar, "field 'mSeekbar'", SeekBar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The context's theme is passed so that theme attributes inside the selector drawables resolve
    // against the view's theme.
    Resources.Theme theme = context.getTheme();
    target.dayModeDrawable = Utils.getDrawable(res, theme, R.drawable.selector_reader_toolbar_day_mode);
    target.nightModeDrawable = Utils.getDrawable(res, theme, R.drawable.selector_reader_toolbar_night_mode);
    // The height is stored in pixels, and show and hide pass it to ViewAnimations.
    target.mNormalHeight = res.getDimensionPixelSize(R.dimen.read_toolbar_normal_height);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target's fields are cleared before the listeners, so the target stops holding the views,
    // and clearing the listeners drops the references the anonymous listeners keep to target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPreChapter = null;
    target.mNextChapter = null;
    target.mCatalog = null;
    target.mMode = null;
    target.mSetting = null;
    target.mSeekbar = null;

    viewPreChapter.setOnClickListener(null);
    viewPreChapter = null;
    viewNextChapter.setOnClickListener(null);
    viewNextChapter = null;
    viewCatalog.setOnClickListener(null);
    viewCatalog = null;
    viewMode.setOnClickListener(null);
    viewMode = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;

    this.target = null;
  }
}
