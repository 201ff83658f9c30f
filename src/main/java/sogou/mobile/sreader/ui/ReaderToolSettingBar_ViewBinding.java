/*
 * Binds ReaderToolSettingBar to its layout in ButterKnife's form. The constructor finds each
 * required child of source by id, casts it into the target's field, and gives every clickable view
 * a debouncing listener that calls target.onSearchClick. Each clickable view is also kept in a
 * private field here, so unbind can remove its listener. The constructor then resolves
 * mSettingHeight from resources. unbind clears the target's fields and those listeners; it may run
 * only once.
 */
package sogou.mobile.sreader.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sogou.mobile.sreader.R;

/**
 * T lets a subclass of the bar reuse this binding.
 */
public class ReaderToolSettingBar_ViewBinding<T extends ReaderToolSettingBar> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can detach the listeners that the constructor attached.
   */
  private View fontDownView;

  private View pageModeUpdownView;

  private View pageModeOverrideView;

  private View pageModeSlideView;

  private View colorTheme3View;

  private View colorTheme4View;

  private View colorTheme5View;

  private View colorTheme1View;

  private View colorTheme2View;

  private View linePaddingDownView;

  private View fontUpView;

  private View lightModeSystemView;

  private View keepLightModeView;

  private View linePaddingUpView;

  @UiThread
  public ReaderToolSettingBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The font-size label and the seek bar are bound without a click listener, so they are not
    // routed to onSearchClick.
    target.mFontSize = Utils.findRequiredViewAsType(source, R.id.current_font_size, "field 'mFontSize'", TextView.class);
    // Each clickable view is looked up once and then used both for the field cast and for the
    // listener.
    view = Utils.findRequiredView(source, R.id.page_mode_updown, "field 'mPageModeUpdown' and method 'onSearchClick'");
    target.mPageModeUpdown = Utils.castView(view, R.id.page_mode_updown, "field 'mPageModeUpdown'", Button.class);
    pageModeUpdownView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one is fully
    // handled. Rapid taps on a font button therefore produce one size step each time the debounce
    // resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_mode_override, "field 'mPageModeOverride' and method 'onSearchClick'");
    target.mPageModeOverride = Utils.castView(view, R.id.page_mode_override, "field 'mPageModeOverride'", Button.class);
    pageModeOverrideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_mode_slide, "field 'mPageModeSlide' and method 'onSearchClick'");
    target.mPageModeSlide = Utils.castView(view, R.id.page_mode_slide, "field 'mPageModeSlide'", Button.class);
    pageModeSlideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_light_system, "field 'mLightModeSystem' and method 'onSearchClick'");
    target.mLightModeSystem = Utils.castView(view, R.id.setting_light_system, "field 'mLightModeSystem'", Button.class);
    lightModeSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_keep_light, "field 'mBtnKeepLightMode' and method 'onSearchClick'");
    target.mBtnKeepLightMode = Utils.castView(view, R.id.setting_keep_light, "field 'mBtnKeepLightMode'", Button.class);
    keepLightModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.setting_lingt_seekbar, "field 'mSeekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.color_theme_1, "field 'mColorTheme1' and method 'onSearchClick'");
    target.mColorTheme1 = Utils.castView(view, R.id.color_theme_1, "field 'mColorTheme1'", ReaderThemeColorView.class);
    colorTheme1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_theme_2, "field 'mColorTheme2' and method 'onSearchClick'");
    target.mColorTheme2 = Utils.castView(view, R.id.color_theme_2, "field 'mColorTheme2'", ReaderThemeColorView.class);
    colorTheme2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_theme_3, "field 'mColorTheme3' and method 'onSearchClick'");
    target.mColorTheme3 = Utils.castView(view, R.id.color_theme_3, "field 'mColorTheme3'", ReaderThemeColorView.class);
    colorTheme3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_theme_4, "field 'mColorTheme4' and method 'onSearchClick'");
    target.mColorTheme4 = Utils.castView(view, R.id.color_theme_4, "field 'mColorTheme4'", ReaderThemeColorView.class);
    colorTheme4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_theme_5, "field 'mColorTheme5' and method 'onSearchClick'");
    target.mColorTheme5 = Utils.castView(view, R.id.color_theme_5, "field 'mColorTheme5'", ReaderThemeColorView.class);
    colorTheme5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    // These four buttons have no field in the bar, only click handling, so the lookup result is
    // kept only for unbind.
    view = Utils.findRequiredView(source, R.id.font_down, "method 'onSearchClick'");
    fontDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_up, "method 'onSearchClick'");
    fontUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_padding_down, "method 'onSearchClick'");
    linePaddingDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_padding_up, "method 'onSearchClick'");
    linePaddingUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    Resources res = source.getResources();
    // getDimensionPixelSize rounds the dimension to whole pixels, which is the slide distance the
    // bar's animators use.
    target.mSettingHeight = res.getDimensionPixelSize(R.dimen.read_toolbar_setting_height);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the target's references to its views. Calls on them after this
    // would throw NullPointerException.
    target.mFontSize = null;
    target.mPageModeUpdown = null;
    target.mPageModeOverride = null;
    target.mPageModeSlide = null;
    target.mLightModeSystem = null;
    target.mBtnKeepLightMode = null;
    target.mSeekbar = null;
    target.mColorTheme1 = null;
    target.mColorTheme2 = null;
    target.mColorTheme3 = null;
    target.mColorTheme4 = null;
    target.mColorTheme5 = null;

    // Removing each listener breaks the view's reference to the anonymous listener, which holds
    // target, before the view field itself is cleared.
    pageModeUpdownView.setOnClickListener(null);
    pageModeUpdownView = null;
    pageModeOverrideView.setOnClickListener(null);
    pageModeOverrideView = null;
    pageModeSlideView.setOnClickListener(null);
    pageModeSlideView = null;
    lightModeSystemView.setOnClickListener(null);
    lightModeSystemView = null;
    keepLightModeView.setOnClickListener(null);
    keepLightModeView = null;
    colorTheme1View.setOnClickListener(null);
    colorTheme1View = null;
    colorTheme2View.setOnClickListener(null);
    colorTheme2View = null;
    colorTheme3View.setOnClickListener(null);
    colorTheme3View = null;
    colorTheme4View.setOnClickListener(null);
    colorTheme4View = null;
    colorTheme5View.setOnClickListener(null);
    colorTheme5View = null;
    fontDownView.setOnClickListener(null);
    fontDownView = null;
    fontUpView.setOnClickListener(null);
    fontUpView = null;
    linePaddingDownView.setOnClickListener(null);
    linePaddingDownView = null;
    linePaddingUpView.setOnClickListener(null);
    linePaddingUpView = null;

    // Cleared last, so the guard at the top of unbind sees it on any later call.
    this.target = null;
  }
}
