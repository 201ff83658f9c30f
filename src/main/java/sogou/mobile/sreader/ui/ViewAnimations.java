/*
 * Static builders for view animations: vertical slide, uniform scale, alpha and rotation, plus
 * scale combined with a fade. Each single builder returns an unstarted animator that makes the
 * view visible and sets it to the first value when the animation starts, optionally sets it GONE
 * at the end, and then attaches the caller's listener after its own. The combined builders play a
 * scale and a fixed fade together in one set.
 */
package sogou.mobile.sreader.ui;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class ViewAnimations {
    /**
     * Default delay and duration in milliseconds for callers.
     */
    public static final int DEFAULT_DELAY = 200;
    public static final int DEFAULT_DURATION = 200;

    /**
     * Starts without delay, keeps the view visible at the end and adds no extra listener.
     */
    public static ObjectAnimator slideYAnimator(final View view, float start, float end,
                                                int duration) {
        return slideYFull(view, start, end, duration, 0, false, null);
    }

    public static ObjectAnimator slideYDelayed(final View view, float start, float end,
                                               int duration, int delay, boolean hideOnEnd) {
        return slideYFull(view, start, end, duration, delay, hideOnEnd, null);
    }

    public static ObjectAnimator slideYFull(final View view, final float start,
                                            final float end, int duration, int delay,
                                            final boolean hideOnEnd,
                                            AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", start, end);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility and the start offset are set together, so a hidden view appears at
                // its starting position rather than where it was left.
                view.setVisibility(View.VISIBLE);
                view.setTranslationY(start);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only visibility changes; translationY stays at end.
                if (hideOnEnd)
                    view.setVisibility(View.GONE);
            }
        });

        if (listener != null)
            animator.addListener(listener);

        return animator;
    }

    public static Animator scaleAnimator(final View view, int duration, final boolean hideOnEnd,
                                         AnimatorListener listener, final float... values) {
        // A ValueAnimator lets one value drive scaleX and scaleY together; for example, values
        // 0.5f and 1f grow the view evenly from half size.
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
                // values must hold at least one element, since it is read here when the animation
                // starts.
                view.setScaleX(values[0]);
                view.setScaleY(values[0]);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (hideOnEnd)
                    view.setVisibility(View.GONE);
            }
        });

        if (listener != null)
            animator.addListener(listener);

        return animator;
    }

    public static ObjectAnimator alphaAnimator(final View view, int duration, int delay,
                                               final boolean hideOnEnd, AnimatorListener listener,
                                               final float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", values);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
                // As with scale, the first of values is applied at start, so values cannot be
                // empty.
                view.setAlpha(values[0]);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (hideOnEnd)
                    view.setVisibility(View.GONE);
            }
        });

        if (listener != null)
            animator.addListener(listener);

        return animator;
    }

    public static Animator scaleFadeIn(View view, int scaleDuration, int alphaDuration, int delay,
                                       boolean hideOnEnd, AnimatorListener listener,
                                       float... scaleValues) {
        // hideOnEnd and listener go only to the scale, and delay only to the fade, so scaling
        // starts at once while the fade from 0 to 1 may wait.
        Animator scaleAnimator = scaleAnimator(view, scaleDuration, hideOnEnd, listener,
                scaleValues);
        ObjectAnimator alphaAnimator = alphaAnimator(view, alphaDuration, delay, false, null, 0.0f,
                1.0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleAnimator, alphaAnimator);
        return set;
    }

    public static Animator scaleFadeOut(View view, int scaleDuration, int alphaDuration, int delay,
                                        boolean hideOnEnd, AnimatorListener listener,
                                        float... scaleValues) {
        Animator scaleAnimator = scaleAnimator(view, scaleDuration, hideOnEnd, listener,
                scaleValues);
        // The fade from 1 to 0 never hides the view itself; GONE comes only from the scale
        // animator's hideOnEnd when the scale ends, which can be before or after the fade ends.
        ObjectAnimator alphaAnimator = alphaAnimator(view, alphaDuration, delay, false, null, 1.0f,
                0.0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleAnimator, alphaAnimator);
        return set;
    }

    public static ObjectAnimator rotationAnimator(final View view, int duration, int delay,
                                                  final boolean hideOnEnd, AnimatorListener listener,
                                                  final float... values) {
        // Angles are in degrees; for example, values 0f and 180f turn the view half a circle.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", values);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
                view.setRotation(values[0]);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (hideOnEnd)
                    view.setVisibility(View.GONE);
            }
        });

        if (listener != null)
            animator.addListener(listener);

        return animator;
    }
}
