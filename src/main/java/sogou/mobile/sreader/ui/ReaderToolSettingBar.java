/*
 * A settings panel for the reader: once inflated, it binds its child views, builds five theme
 * background colors from resources, and copies the current reader options (font size, page-turn
 * animation, keep-bright, theme) into the buttons' selected states. Every button click goes
 * through onSearchClick, which runs a named action on the FBReaderApp singleton, updates the
 * matching button and sends a pingback event. Brightness changes come from the seek bar listener
 * and the system-brightness button. Each show() call re-syncs the theme selection and brightness
 * before the bar appears, while hide() only animates. The show and hide animators are built on
 * first use and reused after that.
 */
package sogou.mobile.sreader.ui;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.options.ZLBooleanOption;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.core.view.ZLViewEnums;

import sogou.mobile.sreader.CrashHandler;
import sogou.mobile.sreader.R;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.util.ScreenUtils;

/**
 * 设置栏.
 *
 */
public class ReaderToolSettingBar extends LinearLayout {
    /**
     * Last state requested through toggle or setShown; toggle reads it together with the view's
     * visibility.
     */
    private boolean barShown;

    /**
     * Theme view that is currently marked and its index in colorThemeViews; they are null and -1
     * in night mode or when no theme color matches the background.
     */
    private ReaderThemeColorView selectedColorView;
    private int selectedThemeIndex = -1;
    /**
     * Set only by the page-mode clicks in onSearchClick; the value it holds is never read back in
     * this class.
     */
    private ZLViewEnums.Animation pageAnimation;

    /**
     * Created on the first show or hide call and reused on later calls, so repeated calls do not
     * stack new animators.
     */
    private Animator showAnimator;
    private Animator hideAnimator;

    /**
     * Pixel height of the bar; the animators use it as the slide distance.
     */
    @BindDimen(R.dimen.read_toolbar_setting_height)
    int mSettingHeight;
    @BindView(R.id.current_font_size)
    TextView mFontSize;
    @BindView(R.id.page_mode_updown)
    Button mPageModeUpdown;
    @BindView(R.id.page_mode_override)
    Button mPageModeOverride;
    @BindView(R.id.page_mode_slide)
    Button mPageModeSlide;
    @BindView(R.id.setting_light_system)
    Button mLightModeSystem;
    @BindView(R.id.setting_keep_light)
    Button mBtnKeepLightMode;
    @BindView(R.id.setting_lingt_seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.color_theme_1)
    ReaderThemeColorView mColorTheme1;
    @BindView(R.id.color_theme_2)
    ReaderThemeColorView mColorTheme2;
    @BindView(R.id.color_theme_3)
    ReaderThemeColorView mColorTheme3;
    @BindView(R.id.color_theme_4)
    ReaderThemeColorView mColorTheme4;
    @BindView(R.id.color_theme_5)
    ReaderThemeColorView mColorTheme5;
    /**
     * Index order matters: the updown, override and slide buttons are indexes 0, 1 and 2 for
     * selectPageMode, and colorThemeViews[i] pairs with themeColors[i].
     */
    private Button[] pageModeButtons;
    private ReaderThemeColorView[] colorThemeViews;

    private int pageModeCount;
    private ZLColor[] themeColors;
    /**
     * Parallel to colorThemeViews: onFinishInflate loops over colorThemeViews.length entries of
     * this array, so both must hold the same number of entries.
     */
    private int[] themeColorResIds = new int[]{
            R.color.reader_theme_bg_color1,
            R.color.reader_theme_bg_color2,
            R.color.reader_theme_bg_color3,
            R.color.reader_theme_bg_color4,
            R.color.reader_theme_bg_color5
    };

    public ReaderToolSettingBar(Context context) {
        super(context);
    }

    public ReaderToolSettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must come before the arrays are built, because they read the bound fields;
        // refreshSettings needs both.
        ButterKnife.bind(this);
        pageModeButtons = new Button[]{mPageModeUpdown, mPageModeOverride, mPageModeSlide};
        pageModeCount = pageModeButtons.length;
        colorThemeViews = new ReaderThemeColorView[]{mColorTheme1, mColorTheme2, mColorTheme3,
                mColorTheme4, mColorTheme5};
        themeColors = new ZLColor[colorThemeViews.length];
        for (int i = 0; i < themeColors.length; i++) {
            // Each resource color becomes a ZLColor that syncThemeSelection compares with the
            // profile background.
            themeColors[i] = new ZLColor(getContext().getResources().getColor(themeColorResIds[i]));
        }
        refreshSettings();
    }

    private void refreshSettings() {
        final FBReaderApp app = FBReaderApp.Instance();
        ZLIntegerRangeOption currentfontSize = app.mFBReader.ViewOptions.getTextStyleCollection().getBaseStyle().FontSizeOption;
        // The int is concatenated with "" because setText(int) would treat the number as a
        // resource id.
        mFontSize.setText("" + currentfontSize.getValue());

        ZLViewEnums.Animation animation = app.mFBReader.PageTurningOptions.Animation.getValue();
        // The animation maps to buttons as updown to index 0, slide to index 1 (override button)
        // and shift to index 2 (slide button).
        switch (animation) {
            case updown:
                selectPageMode(0);
                break;
            case slide:
                selectPageMode(1);
                break;
            case shift:
                selectPageMode(2);
                break;
            default:
                // Any other animation marks the middle button.
                selectPageMode(1);
                break;
        }

        ZLBooleanOption keepScreenBright = app.mFBReader.getZLibrary().KeepScreenBright;
        mBtnKeepLightMode.setSelected(keepScreenBright.getValue());

        // The listener is installed here, and only user drags call "setBright". Calls to
        // setProgress from code, as in refreshBrightness and the system-brightness click, report
        // fromUser as false and so do not re-apply brightness.
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    final FBReaderApp reader = FBReaderApp.Instance();
                    reader.runAction("setBright", progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar immediately clears the system-brightness look on the button.
                mLightModeSystem.setSelected(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, following the system brightness is turned off in the stored option.
                // The button was already cleared when the touch started.
                app.mFBReader.getZLibrary().FOLLOWSYSBRIGHT.setValue(false);
                PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_LIGHT_DRAG);
            }
        });
        // Night mode is recognized only by the color profile name "defaultDark".
        boolean nightMode = app.mFBReader.ViewOptions.ColorProfileName.getValue().equals("defaultDark");
        syncThemeSelection(nightMode);
    }

    // In night mode no theme color is marked; otherwise mark the one matching the current background.
    private void syncThemeSelection(boolean nightMode) {
        if (nightMode) {
            selectedThemeIndex = -1;
            if (null != selectedColorView) {
                selectedColorView.deselect();
            }
            selectedColorView = null;
        } else {
            // The current background is matched against the five theme colors. For example, a
            // background equal to the third color gives sel = 2.
            ZLColor bg = FBReaderApp.Instance().mFBReader.ViewOptions.getColorProfile().BackgroundOption.getValue();
            int sel = -1;
            for (int i = 0; i < themeColors.length; i++) {
                if (themeColors[i].equals(bg)) {
                    sel = i;
                    break;
                }
            }
            // When the match is unchanged, the method skips the deselect and reselect. This also
            // covers sel = -1 when nothing was marked before.
            if (sel == selectedThemeIndex) return;
            if (null != selectedColorView) {
                selectedColorView.deselect();
            }
            selectedThemeIndex = sel;
            selectedColorView = null;
            if (sel != -1) {
                selectedColorView = colorThemeViews[selectedThemeIndex];
                selectedColorView.select();
            }
        }
    }

    private void applyColorTheme(View v) {
        // A click on the view that is already marked does nothing, so the "day" action is not
        // re-run.
        if (selectedColorView != v) {
            if (selectedColorView != null) {
                selectedColorView.deselect();
            }
            int sel = -1;
            // The clicked view is matched by identity. Its index selects the color passed to the
            // "day" action.
            for (int i = 0; i < colorThemeViews.length; i++) {
                if (colorThemeViews[i] == v) {
                    sel = i;
                    break;
                }
            }
            if (sel != -1) {
                ZLColor color = themeColors[sel];
                final FBReaderApp reader = FBReaderApp.Instance();
                reader.runAction("day", color);
                PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_EYE_CLICK);
                selectedThemeIndex = sel;
                selectedColorView = colorThemeViews[sel];
                selectedColorView.select();
            }
        }
    }

    /**
     * Called from show(). It re-marks the theme, then places the seek bar at the system brightness
     * percent when following the system, or at the widget's own brightness otherwise.
     */
    private void refreshBrightness() {
        FBReaderApp app = FBReaderApp.Instance();
        boolean nightMode = app.mFBReader.ViewOptions.ColorProfileName.getValue().equals("defaultDark");
        syncThemeSelection(nightMode);
        boolean followSys = app.mFBReader.getZLibrary().FOLLOWSYSBRIGHT.getValue();
        mLightModeSystem.setSelected(followSys);
        int brightness = followSys ? ScreenUtils.getScreenBrightnessPercent() : app.getViewWidget().getScreenBrightness();
        mSeekbar.setProgress(brightness);
    }

    /**
     * An index outside 0 to pageModeCount-1 leaves every page-mode button unselected.
     */
    private void selectPageMode(int selected) {
        for (int i = 0; i < pageModeCount; i++) {
            if (selected == i) {
                pageModeButtons[i].setSelected(true);
            } else {
                pageModeButtons[i].setSelected(false);
            }
        }
    }

    public boolean isBarVisible() {
        return this.getVisibility() == VISIBLE;
    }

    @OnClick({
            R.id.font_down, R.id.font_up, R.id.line_padding_down, R.id.line_padding_up,
            R.id.color_theme_1, R.id.color_theme_2, R.id.color_theme_3, R.id.color_theme_4, R.id.color_theme_5,
            R.id.setting_light_system, R.id.setting_keep_light,
            R.id.page_mode_updown, R.id.page_mode_override, R.id.page_mode_slide
    })
    void onSearchClick(View v) {
        // Any exception is reported to CrashHandler instead of propagating. The rest of that case
        // is skipped, so the button state may not match the action.
        try {
            FBReaderApp app = FBReaderApp.Instance();
            switch (v.getId()) {
                case R.id.font_down:
                    app.runAction("decreaseFont");
                    // The size is read back after the action, so the label shows the option's real
                    // value; at a range limit it simply stays the same.
                    ZLIntegerRangeOption currentFontSize = app.mFBReader.ViewOptions.getTextStyleCollection().getBaseStyle().FontSizeOption;
                    mFontSize.setText("" + currentFontSize.getValue());
                    PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_SIZE_SMALL_CLICK);
                    break;
                case R.id.font_up:
                    app.runAction("increaseFont");
                    ZLIntegerRangeOption currentFontSizeIncrease = app.mFBReader.ViewOptions.getTextStyleCollection().getBaseStyle().FontSizeOption;
                    mFontSize.setText("" + currentFontSizeIncrease.getValue());
                    PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_SIZE_BIG_CLICK);
                    break;
                case R.id.line_padding_down:
                    app.runAction("decreaseSpacing");
                    PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_GAP_SMALL_CLICK);
                    break;
                case R.id.line_padding_up:
                    app.runAction("increaseSpacing");
                    PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_GAP_BIG_CLICK);
                    break;
                case R.id.color_theme_1:
                case R.id.color_theme_2:
                case R.id.color_theme_3:
                case R.id.color_theme_4:
                case R.id.color_theme_5:
                    applyColorTheme(v);
                    break;
                case R.id.setting_light_system:
                    // The brightness for the new state is computed first. With the button off,
                    // brightnessFor(true) returns the system percent; that value goes to
                    // "followsysBright" and then to the seek bar before the button flips.
                    boolean selected = mLightModeSystem.isSelected();
                    int brightness = brightnessFor(!selected);
                    app.runAction("followsysBright", brightness);
                    mSeekbar.setProgress(brightness);
                    mLightModeSystem.setSelected(!selected);
                    break;
                case R.id.setting_keep_light:
                    app.runAction("keep_bright");
                    // Flips the button locally rather than re-reading KeepScreenBright, so it
                    // relies on "keep_bright" toggling that option.
                    mBtnKeepLightMode.setSelected(!mBtnKeepLightMode.isSelected());
                    PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_LONG_BRIGHT_CLICK);
                    break;
                case R.id.page_mode_updown:
                    pageAnimation = ZLViewEnums.Animation.updown;
                    // The updown mode passes false as the third argument, while the two other
                    // modes pass true.
                    app.runAction("pageMode", pageAnimation.getStyle(), false);
                    selectPageMode(0);
                    PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_FLIP_EFFECT_CLICK);
                    break;
                case R.id.page_mode_override:
                    pageAnimation = ZLViewEnums.Animation.slide;
                    app.runAction("pageMode", pageAnimation.getStyle(), true);
                    selectPageMode(1);
                    PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_FLIP_EFFECT_CLICK);
                    break;
                case R.id.page_mode_slide:
                    pageAnimation = ZLViewEnums.Animation.shift;
                    app.runAction("pageMode", pageAnimation.getStyle(), true);
                    selectPageMode(2);
                    PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_FLIP_EFFECT_CLICK);
                    break;
            }
        } catch (Exception e) {
            CrashHandler.getInstance().report(e);
        }
    }

    private int brightnessFor(boolean followSys) {
        // Same choice as in refreshBrightness, made for the state given as the argument.
        return followSys ? ScreenUtils.getScreenBrightnessPercent() : FBReaderApp.Instance().getViewWidget().getScreenBrightness();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void toggle() {
        // The bar shows only when it is neither flagged as shown nor visible. It hides whenever it
        // is visible, whatever the flag says, so a flagged but invisible bar ignores toggle.
        if (!barShown && this.getVisibility() != View.VISIBLE) {
            show();
            barShown = true;
        } else if (this.getVisibility() == View.VISIBLE) {
            hide();
            barShown = false;
        }
    }

    /**
     * Changes visibility without animation. INVISIBLE keeps the bar's layout space, unlike GONE.
     */
    public void setShown(boolean shown) {
        barShown = shown;
        if (shown && getVisibility() != View.VISIBLE) {
            this.setVisibility(View.VISIBLE);
        } else if (!shown && getVisibility() == View.VISIBLE) {
            this.setVisibility(View.INVISIBLE);
        }
    }

    public void show() {
        if (showAnimator != null) {
            // An animator that is already running is not restarted.
            if (!showAnimator.isStarted()) {
                showAnimator.start();
            }
        } else {
            // The show and hide animators pass mSettingHeight and 0 in opposite order.
            showAnimator = ViewAnimations.slideYDelayed(this, mSettingHeight, 0.0F, 200, 200, false);
            showAnimator.start();
        }
        // Runs on every call, even when the animation is already running, so the brightness and
        // theme state are fresh each time the bar opens.
        refreshBrightness();
    }

    public void hide() {
        if (hideAnimator != null) {
            if (!hideAnimator.isStarted()) {
                hideAnimator.start();
            }
        } else {
            hideAnimator = ViewAnimations.slideYDelayed(this, 0.0F, mSettingHeight, 200, 0, true);
            hideAnimator.start();
        }
    }

}
