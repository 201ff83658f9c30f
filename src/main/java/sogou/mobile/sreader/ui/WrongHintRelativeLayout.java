/*
 * Relative layout with the same shake behavior: it jitters sideways for 300 ms and is marked
 * selected while the shake runs. The shake animation is created on the first call, kept as the
 * view's animation and restarted on each later call.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class WrongHintRelativeLayout extends RelativeLayout {

    public WrongHintRelativeLayout(Context context) {
        super(context);
    }

    public WrongHintRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void shake() {
        if (getAnimation() == null) {
            Animation shakeAnimation = createShakeAnimation(3);
            shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setSelected(true);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setSelected(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            setAnimation(shakeAnimation);
        }
        // A call during a running shake restarts the stored animation instead of adding a second
        // one.
        startAnimation(getAnimation());
    }

    private Animation createShakeAnimation(int wave) {
        // Horizontal only; the sine from the cycle interpolator scales this 10 px end into a swing
        // from -10 to +10 px, three times within 300 ms.
        Animation shake = new TranslateAnimation(0, 10, 0, 0);
        // 在动画时长内往复 wave 次
        shake.setInterpolator(new CycleInterpolator((float) wave));
        shake.setDuration(300);
        return shake;
    }
}
