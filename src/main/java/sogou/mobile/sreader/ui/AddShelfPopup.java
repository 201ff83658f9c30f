/*
 * Shows a bottom panel with cancel and submit buttons over a background view, sliding the panel in
 * and out and fading the background. show places the popup through the base class and then either
 * runs the enter animation or resets both views. Touches outside the panel, any key while showing,
 * and either button all go through dismiss, which refuses to start while a dismissal or either
 * animation is under way and ends in finishDismiss. The animate flag given to show is kept for
 * touch and key dismissals, while button taps always animate.
 */
package sogou.mobile.sreader.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import sogou.mobile.sreader.R;
import sreader.sogou.mobile.base.ui.PopupLayout;
import sreader.sogou.mobile.base.util.ScreenUtils;

public class AddShelfPopup extends PopupLayout implements View.OnClickListener{
    /**
     * Backdrop view whose alpha the show and hide animators move between 0 and 1.
     */
    private View background;
    private RelativeLayout contentLayout;
    private DialogInterface.OnCancelListener cancelListener;

    // panel的高
    private int height = 0;
    // 屏幕高
    private int screenHeight = 0;

    /**
     * Set when a dismissal starts and cleared only in finishDismiss, so taps or keys that arrive
     * during the hide animation cannot start a second one.
     */
    private boolean dismissing = false;
    /**
     * Last animate flag passed to show; outside touches and key presses dismiss with the same
     * choice.
     */
    private boolean animateDismiss = false;

    /**
     * callback
     */
    public AddShelfActionListener listener;
    /**
     * Receives the tapped button view; setOnItemClick replaces any earlier listener.
     */
    public interface AddShelfActionListener {
        void onCancel(View anchor);
        void onSubmit(View anchor);
    }

    public void setOnItemClick(AddShelfActionListener listener) {
        this.listener = listener;
    }

    public AddShelfPopup(Context context) {
        super(context);
        // Fixed panel height of 114 dp; the same pixel value is the slide distance, so the panel
        // moves exactly from just below its resting place to rest and back.
        height = ScreenUtils.dpToPx(context, 114);
        screenHeight = ScreenUtils.getScreenHeight(context);
        init();
        initContentView(context);
    }

    private void init() {
        //背景
        background = new View(getContext());
        background.setBackgroundResource(R.drawable.pop_background);
        addView(background);
    }

    private void initContentView(Context context) {
        contentLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_add_shelf_popup, null);

        contentLayout.findViewById(R.id.cancel).setOnClickListener(this);
        contentLayout.findViewById(R.id.submit).setOnClickListener(this);

        // Width wraps the content, while height is pinned to the computed pixel height so it
        // matches the slide distance.
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));

        setContentView(contentLayout);
    }

    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    /**
     * 展示popup
     */
    public void show(FrameLayout parent, int gravity, int offset, boolean animate) {
        super.showAt(parent, gravity, offset);
        if(animate){
            animateIn();
        } else {
            // An earlier animated dismiss left the panel slid out and the background faded.
            contentLayout.setTranslationY(0);
            background.setAlpha(1.0f);
        }
        animateDismiss = animate;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // Adding 0.5 before the cast rounds positive touch coordinates to the nearest pixel.
        int x = (int) (event.getX() + 0.5f);
        int y = (int) (event.getY() + 0.5f);

        // 点击内容区域以外时关闭
        // The panel's hit rect is in this popup's own coordinates, as the touch is.
        Rect contentRect = new Rect();
        getContentView().getHitRect(contentRect);
        // Touches outside the panel dismiss and are consumed, so nothing beneath reacts; touches
        // inside reach the buttons.
        if (!contentRect.contains(x, y)) {
            dismiss(animateDismiss);
        } else {
            return super.dispatchTouchEvent(event);
        }
        return true;
    }

    /**
     * 显示时拦截按键事件并关闭popup
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {

        boolean isConsumed = false;
        // Every key, not only back, closes the popup while it is showing and is consumed.
        if(isShowing()){
            isConsumed = true;
            dismiss(animateDismiss);
        }
        else{
            isConsumed = super.dispatchKeyEvent(event);
        }
        return isConsumed;
    }

    /**
     * 公共的dismiss接口
     */
    public boolean dismiss(boolean animate){
        // Returns false and does nothing while a dismissal is pending or either animator has
        // started; for example, a tap outside during the 400 ms entrance is ignored.
        if(dismissing || isRunning(showAnimator) || isRunning(hideAnimator)) {
            return false;
        }
        dismissing = true;
        if(animate){
            animateOut();
        }
        else{
            finishDismiss();
        }

        return true;
    }

    private boolean isRunning(Animator animator) {
        // isStarted is already true during a start delay, so the guard in dismiss also covers that
        // waiting period.
        return animator != null && animator.isStarted();
    }

    private boolean finishDismiss() {
        super.dismiss();
        // Fires after every completed dismissal, including ones begun by submit, with a null
        // dialog argument.
        if(cancelListener != null){
            cancelListener.onCancel(null);
        }
        // Cleared last, so dismiss stays blocked until removal and the callback have both run.
        dismissing = false;
        return true;
    }

    private AnimatorSet showAnimator = null;
    private AnimatorSet hideAnimator = null;

    private void animateIn() {
        // Placed off-screen before start so the first frame does not flash the panel at rest.
        contentLayout.setTranslationY(height);
        // Built on first use and reused for later shows.
        if(showAnimator == null) {
            showAnimator = new AnimatorSet();

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(background, "alpha", 0.0f, 1.0f);
            alphaAnimator.setDuration(200);
            // The backdrop waits for the 200 ms slide to finish and then fades in over 200 ms, so
            // the whole entrance takes about 400 ms.
            alphaAnimator.setStartDelay(200);

            ObjectAnimator yAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", height, 0);
            yAnimator.setDuration(200);

            showAnimator.playTogether(alphaAnimator, yAnimator);
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The alpha animator applies no value during its 200 ms delay, so the backdrop
                    // is zeroed here to keep it from showing fully opaque meanwhile.
                    background.setAlpha(0.0f);
                }
            });
            showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        showAnimator.start();
    }

    private void animateOut() {
        if(hideAnimator == null) {
            hideAnimator = new AnimatorSet();

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(background, "alpha", 1.0f, 0.0f);
            alphaAnimator.setDuration(200);
            // Mirrors the entrance: the panel slides away first, then the backdrop fades over the
            // next 200 ms.
            alphaAnimator.setStartDelay(200);

            ObjectAnimator yAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", 0, height);
            yAnimator.setDuration(200);

            hideAnimator.playTogether(alphaAnimator, yAnimator);
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs when the whole set ends, about 400 ms in; only then is the popup
                    // removed and dismissing cleared.
                    finishDismiss();
                }
            });
            hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        hideAnimator.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.cancel:
                // The listener is called whether or not this dismiss was accepted, so a tap during
                // an animation still reports the action.
                dismiss(true);
                if (listener != null) {
                    listener.onCancel(view);
                }
                break;
            case R.id.submit:
                dismiss(true);
                if (listener != null) {
                    listener.onSubmit(view);
                }
                break;
        }
    }
}
