/*
 * Builds a vertical menu from parallel arrays of text and icon resource ids, inflating the given
 * item layout once per entry with one-pixel dividers between entries, over a separate background
 * view. show places it through showAt and, when animated, slides the items up into place while
 * fading the background in. A touch outside the content's hit rect, or any key event while
 * showing, calls dismissPopup. That call is refused while a dismissal is pending or either
 * animation runs; the animated path finishes in the hide animator's end callback, which calls the
 * base dismiss, notifies the cancel listener and clears closing. Item clicks report the item's
 * index.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import sogou.mobile.sreader.R;

import sreader.sogou.mobile.base.ui.PopupLayout;
import sreader.sogou.mobile.base.util.ScreenUtils;

/**
 * 弹出菜单
 */
public class PopupMenuView extends PopupLayout {
    private LinearLayout itemContainer;
    private View backgroundView;
    private int[] itemTexts;
    private int[] itemIcons;
    private int itemLayoutRes;
    /**
     * Starts as 47 dp and is converted to pixels in the constructor, so it holds pixels from then
     * on.
     */
    private int itemHeight = 47;
    private int itemWidth;
    /**
     * Combined height of all items plus their dividers, used as the offset the items slide from
     * and to.
     */
    private int slideDistance;
    private DialogInterface.OnCancelListener cancelListener;
    private PopupItemClickListener itemClickListener;

    /**
     * Set by dismissPopup and cleared only in finishDismiss, so repeated dismiss requests during
     * an animated close are refused.
     */
    private boolean closing = false;
    private AnimatorSet showAnimator = null;
    private AnimatorSet hideAnimator = null;

    /**
     * Copied from show's animate argument and passed as the animate flag of dismissPopup on
     * outside touches and key events.
     */
    private boolean dismissOnOutsideTouch = false;

    /**
     * itemIcons needs at least as many entries as itemTexts, since initItems reads both at the
     * same index.
     */
    public PopupMenuView(Context context, int[] itemTexts2, int[] itemIcons2, int itemLayoutRes2) {
        super(context);
        itemHeight = ScreenUtils.dpToPx(context, itemHeight);
        itemWidth = ScreenUtils.getScreenWidth(context);
        itemTexts = itemTexts2;
        itemIcons = itemIcons2;
        itemLayoutRes = itemLayoutRes2;
        // For example, with itemHeight 141 px and three items this is 3 * 141 + 2 = 425: three
        // rows and two one-pixel dividers.
        slideDistance = itemTexts.length * itemHeight + itemTexts.length-1;

        init();
        initItems(context);
    }

    private void init() {
        backgroundView = new View(getContext());
        backgroundView.setBackgroundResource(R.drawable.pop_background);
        addView(backgroundView);
    }

    private void initItems(Context context) {
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        int dividerColor = context.getResources().getColor(R.color.list_divider_color);
        int itemSize = itemTexts.length;
        View item;
        for(int i = 0; i < itemSize; i ++) {
            // Inflated with no parent, so the item's own layout params are replaced by lp when it
            // is added.
            item = LayoutInflater.from(context).inflate(itemLayoutRes, null);
            View divider = new View(context);
            divider.setBackgroundColor(dividerColor);
            LinearLayout.LayoutParams dLp = new LinearLayout.LayoutParams(itemWidth, 1);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            // The item layout must contain a TextView with id pop_item; the icon is drawn to the
            // left of its text.
            TextView tv = (TextView)item.findViewById(R.id.pop_item);
            tv.setText(itemTexts[i]);
            tv.setCompoundDrawablesWithIntrinsicBounds(itemIcons[i], 0, 0, 0);
            itemContainer.addView(item, lp);
            // Dividers go only between items, so n items get n - 1 dividers, which the container
            // height below accounts for.
            if(i != itemSize - 1) {
                itemContainer.addView(divider, dLp);
            }
            // Captures the loop index so each listener reports its own position.
            final int finalI = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnItemClick may be called after
                    // construction.
                    if(null != itemClickListener) {
                        itemClickListener.onItemClick(v, finalI);
                    }
                }
            });
        }

        // Same n rows plus n - 1 divider pixels as slideDistance.
        ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(itemWidth,
                itemHeight * itemSize + itemSize - 1);
        itemContainer.setLayoutParams(rlp);
        setContentView(itemContainer);
    }

    /**
     * Sets a listener to receive a callback when the popup is dismissed.
     */
    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    public void show(FrameLayout container, int x, int y, boolean animate) {
        super.showAt(container, x, y);

        if(animate) {
            startShowAnimation();
        }
        // Affects only later dismissals: animated shows get animated dismissals.
        dismissOnOutsideTouch = animate;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Intercept the dismiss event if we're touching outside of the Popup,
        // otherwise pass the touch on to our content view. Its hit rect is in our own
        // coordinates, as the touch is.
        int x = (int)(ev.getX() + 0.5f);
        int y = (int)(ev.getY() + 0.5f);
        Rect rect = new Rect();
        getContentView().getHitRect(rect);
        // A touch outside the items is consumed and never reaches the content, even when
        // dismissPopup refuses it.
        if (!rect.contains(x, y)) {
            dismissPopup(dismissOnOutsideTouch);
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent key) {
        // Every key event is consumed while showing, whatever the key or action.
        if (isShowing()) {
            dismissPopup(dismissOnOutsideTouch);
            return true;
        }
        return super.dispatchKeyEvent(key);
    }

    public boolean dismissPopup(boolean animate) {
        // A tap during the slide-in animation is also refused, since showAnimator is still
        // started.
        if (closing || isAnimating(showAnimator) || isAnimating(hideAnimator)) {
            // already closing or an animation is still running
            return false;
        }
        closing = true;
        if (animate) {
            startHideAnimation();
        } else {
            // The immediate path returns finishDismiss's result, which is always true.
            return finishDismiss();
        }
        // The animated path reports success before the popup is removed; removal happens when
        // hideAnimator ends.
        return true;
    }

    private boolean isAnimating(Animator animator) {
        // isStarted stays true from start() until the set ends, including any start delay.
        return animator != null && animator.isStarted();
    }

    private boolean finishDismiss() {
        super.dismiss();
        if(cancelListener != null) {
            // The listener receives null as its dialog argument and must not rely on it.
            cancelListener.onCancel(null);
        }
        // Cleared after the listener runs, so a dismissPopup call made from inside the listener is
        // refused.
        closing = false;
        return true;
    }

    private void startShowAnimation() {
        itemContainer.setTranslationY(slideDistance);
        // Built once and reused; slideDistance is fixed at construction, so the stored values stay
        // valid.
        if (showAnimator == null) {
            showAnimator = new AnimatorSet();
            ObjectAnimator bgFadeAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 0, 1);
            bgFadeAnimator.setDuration(200);
            // The fade begins only after the 200 ms slide, so the show takes about 400 ms.
            bgFadeAnimator.setStartDelay(200);
            ObjectAnimator slideDown = ObjectAnimator.ofFloat(itemContainer,
                    "translationY", slideDistance, 0);
            slideDown.setDuration(200);
            showAnimator.playTogether(bgFadeAnimator, slideDown);
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Hides the background during the fade's start delay, before the fade's own
                    // start value takes effect.
                    backgroundView.setAlpha(0f);
                }
            });
            showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        showAnimator.start();
    }

    private void startHideAnimation() {
        if (hideAnimator == null) {
            hideAnimator = new AnimatorSet();
            ObjectAnimator bgFadeAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 1, 0);
            bgFadeAnimator.setDuration(200);
            // On hide the items slide away first, then the background fades, so the popup stays up
            // for about 400 ms.
            bgFadeAnimator.setStartDelay(200);
            ObjectAnimator slideDown = ObjectAnimator.ofFloat(itemContainer,
                    "translationY", 0, slideDistance);
            slideDown.setDuration(200);
            hideAnimator.playTogether(bgFadeAnimator, slideDown);
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs once the whole set ends, after both the slide and the delayed fade.
                    finishDismiss();
                }
            });
            hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        hideAnimator.start();
    }

    public void setOnItemClick(PopupItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * pos is the zero-based index into the arrays given to the constructor.
     */
    public interface PopupItemClickListener {
        public void onItemClick(View itemView, int pos);
    }
}
