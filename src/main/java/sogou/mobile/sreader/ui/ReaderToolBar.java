/*
 * A bottom reading toolbar with chapter, catalog, day/night and settings buttons plus a progress
 * slider, all driving the shared FBReaderApp instance. After inflation ButterKnife fills the
 * annotated fields, and then setupViews prepares the mode button and the slider listener. toggle,
 * show and hide slide the bar in and out with two lazily built animators that end each other, so
 * only one runs at a time. Each show calls syncWithReader to match the slider and mode button to
 * the reader's current page and color profile, and each button click runs a named reader action
 * and sends a stat event.
 */
package sogou.mobile.sreader.ui;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.text.view.ZLTextView;

import sogou.mobile.sreader.R;

import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;

public class ReaderToolBar extends LinearLayout {
    /**
     * toggle sets this when it shows the bar and clears it when it hides the bar; show, hide and
     * setBarVisible never change it.
     */
    private boolean mShown = false;

    @BindView(R.id.reader_tool_prechapter)
    TextView mPreChapter;

    @BindView(R.id.reader_tool_nextchapter)
    TextView mNextChapter;

    @BindView(R.id.reader_tool_catalog)
    TextView mCatalog;

    @BindView(R.id.reader_tool_mode)
    TextView mMode;

    @BindView(R.id.reader_tool_setting)
    TextView mSetting;

    @BindView(R.id.reader_tool_seekbar)
    SeekBar mSeekbar;

    @BindDimen(R.dimen.read_toolbar_normal_height)
    int mNormalHeight;

    @BindDrawable(R.drawable.selector_reader_toolbar_day_mode)
    Drawable dayModeDrawable;

    @BindDrawable(R.drawable.selector_reader_toolbar_night_mode)
    Drawable nightModeDrawable;

    /**
     * Each animator is built on first use by show or hide and reused afterwards.
     */
    private Animator mShowAnimator = null;
    private Animator mHideAnimator = null;

    public ReaderToolBar(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ReaderToolBar(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before setupViews, which reads mMode, mSeekbar and the mode drawables.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        final FBReaderApp reader = FBReaderApp.Instance();
        final String colorProfileName = reader.mFBReader.ViewOptions.ColorProfileName.getValue();
        // The mode button offers the opposite of the current profile: under defaultLight it shows
        // the night drawable and label, and otherwise the day ones.
        if ("defaultLight".equals(colorProfileName)) {
            mMode.setCompoundDrawablesWithIntrinsicBounds(null, nightModeDrawable, null, null);
            mMode.setText("夜间");
        } else {
            mMode.setCompoundDrawablesWithIntrinsicBounds(null, dayModeDrawable, null, null);
            mMode.setText("白天");
        }
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_PROBAR_GRAG);
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {

                // Only user drags navigate; programmatic setProgress calls from syncWithReader and
                // the chapter buttons also reach this callback, but they are ignored here.
                if(fromUser){
                    FBReaderApp app = FBReaderApp.Instance();
                    ZLTextView textView = app.getTextView();
                    ZLTextView.PagePosition pagePosition = textView.pagePosition();
                    // Progress is treated as a percentage of the page position total, using
                    // integer division; for example, Total 250 and progress 40 give 250*40/100 =
                    // 100.
                    int gotoPara = (pagePosition.Total * progress) / 100;
                    app.runAction("navigationto",gotoPara);
                }

            }
        });
    }

    public boolean isBarVisible(){
        return getVisibility() == View.VISIBLE;
    }

    @OnClick({R.id.reader_tool_prechapter, R.id.reader_tool_nextchapter, R.id.reader_tool_catalog, R.id.reader_tool_mode, R.id.reader_tool_setting})
    void onSearchClick(View v){

        FBReaderApp reader = FBReaderApp.Instance();

        switch (v.getId()){
            case R.id.reader_tool_prechapter:{
                reader.runAction("goAdjacentChapter", false);
                // After a chapter jump the slider is reset to the start.
                mSeekbar.setProgress(0);
                PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_LAST_CHAPTER_CLICK);
            }
            break;
            case R.id.reader_tool_nextchapter:{
                reader.runAction("goAdjacentChapter", true);
                mSeekbar.setProgress(0);
                PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_NEXT_CHAPTER_CLICK);
            }
            break;
            case R.id.reader_tool_catalog:{
                reader.runAction("show_catalog");
                PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_CATALOG_CLICK);
            }
            break;
            case R.id.reader_tool_mode:{
                final String colorProfileName = reader.mFBReader.ViewOptions.ColorProfileName.getValue();
                // Under defaultLight the reader is switched to night and the button now offers
                // day; otherwise the reader is switched to day and the button offers night.
                if ("defaultLight".equals(colorProfileName)) {
                    mMode.setCompoundDrawablesWithIntrinsicBounds(null, dayModeDrawable, null, null);
                    mMode.setText("白天");
                    reader.runAction("night");
                } else {
                    mMode.setCompoundDrawablesWithIntrinsicBounds(null, nightModeDrawable, null, null);
                    mMode.setText("夜间");
                    reader.runAction("day");
                }
                PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_SWITCH_DAYNIGHT_CLICK);
            }
            break;
            case R.id.reader_tool_setting:{
                reader.runAction("show_setting");
                PingbackSender.sendImmediately(StatEventNames.READER_FUNCTION_ON_SET_CLICK);
            }
            break;

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    public void toggle() {
        // If mShown is true while the bar is not visible, neither branch runs and the call does
        // nothing.
        if(!mShown && getVisibility() != View.VISIBLE){
            show();
            mShown = true;
            syncWithReader();
        } else if(getVisibility() == View.VISIBLE){
            hide();
            mShown = false;
        }
    }

    private void syncWithReader() {

       //SeekBar
       final FBReaderApp app = FBReaderApp.Instance();
       ZLTextView textView = app.getTextView();
       ZLTextView.PagePosition pagePosition = textView.pagePosition();
       // Total must be nonzero here; for Current 30 and Total 120, the slider is set to 3000/120 =
       // 25.
       int currProgress = (pagePosition.Current * 100) / pagePosition.Total;
       int currentProgressIn100 = mSeekbar.getProgress();
       // The slider is set only when the value changes, and because fromUser is false, the
       // listener does not navigate.
       if(currentProgressIn100 != currProgress){
           mSeekbar.setProgress(currProgress);
       }

       // days mode mark
       final String colorProfileName = app.mFBReader.ViewOptions.ColorProfileName.getValue();
       if("defaultLight".equals(colorProfileName)){
           mMode.setCompoundDrawablesWithIntrinsicBounds(null, nightModeDrawable, null, null);
           mMode.setText("夜间");
       } else {
           mMode.setCompoundDrawablesWithIntrinsicBounds(null, dayModeDrawable, null, null);
           mMode.setText("白天");
       }
   }

    /**
     * INVISIBLE keeps the bar's layout space, unlike GONE, and no animator is touched.
     */
    public void setBarVisible(boolean visible){
        // Set visibility without animation
        if(visible && getVisibility() != View.VISIBLE){
            setVisibility(View.VISIBLE);
        } else if(!visible && getVisibility() == View.VISIBLE){
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * end() jumps a running animator to its final values, so the returned visibility reflects
     * where the animation would have finished.
     */
    public boolean cancelAnimations(){
        if(mShowAnimator != null && mShowAnimator.isRunning()){
            mShowAnimator.end();
        }
        if(mHideAnimator != null && mHideAnimator.isRunning()){
            mHideAnimator.end();
        }
        return isBarVisible();

    }

    public void show(){
        if(mShowAnimator != null) {
            // A running hide is ended first so the two animators never drive the view at once, and
            // a show that has already started is not restarted.
            if(mHideAnimator != null && mHideAnimator.isRunning()) mHideAnimator.end();
            if(!mShowAnimator.isStarted()) mShowAnimator.start();
        } else {
            // The animator is created once and cached in mShowAnimator for later shows.
            mShowAnimator = ViewAnimations.slideYDelayed(this,mNormalHeight,0.0F,200,200,false);
            mShowAnimator.start();
        }

        // This runs on every show, so the slider and mode button match the reader even when show
        // is called directly rather than through toggle.
        syncWithReader();
    }

    public void hide(){
        if(mHideAnimator != null) {
            if(mShowAnimator != null && mShowAnimator.isRunning()) mShowAnimator.end();
            if(!mHideAnimator.isStarted()) mHideAnimator.start();
        } else {
            // On the first hide, a show that has started is ended before the hide animator is
            // built and started.
            if(mShowAnimator != null && mShowAnimator.isStarted()) mShowAnimator.end();
            mHideAnimator = ViewAnimations.slideYDelayed(this,0.0F,mNormalHeight,200,0,true);
            mHideAnimator.start();
        }
    }

}
