/*
 * Implements an in-window popup: a RelativeLayout overlay that is added into a host FrameLayout,
 * places one content view inside itself and takes the back key while shown. showInLayout attaches
 * it and registers it as key owner with the reader service. dismiss detaches it and clears that
 * registration, so the two calls are meant to be paired. Subclasses set the content view before
 * showing and override onBackPressed to react to back.
 */
package sreader.sogou.mobile.netreader.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import sogou.mobile.sreader.ReaderServiceHolder;

import sreader.sogou.mobile.base.util.ScreenUtils;

public class BasePopupView extends RelativeLayout implements View.OnTouchListener {

    protected boolean showing;

    private View contentView;

    protected BasePopupView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnTouchListener(this);
        setFocusable(true);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setContentView(int resId) {
        contentView = inflate(getContext(), resId, null);
    }

    protected View getContentView() {
        return contentView;
    }
    
    // Adds this view to the given layout and places the content view by gravity and offsets.
    public void showInLayout(FrameLayout contentLayout, int gravity, int xOffset, int yOffset) {
        // Without a content view nothing is attached or registered, and showing stays false.
        if (contentView == null) {
            return;
        }
        showing = true;
        // Detaching from any earlier parent first lets the same popup be shown again, since
        // addView rejects a child that already has a parent.
        ScreenUtils.removeFromParent(BasePopupView.this);
        contentLayout.addView(BasePopupView.this);
        ScreenUtils.removeFromParent(contentView);
        // Only the content's width and height are taken from its own params; its position is set
        // below through margins.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(contentView.getLayoutParams());
        Rect containerRect = new Rect();
        contentLayout.getGlobalVisibleRect(containerRect);
        // Moving the container to the origin makes the margins relative to the container's
        // top-left corner rather than the screen. With a 1080 by 1920 container, BOTTOM gravity, a
        // content height of 126 and a yOffset of 234, the top margin becomes 1920 - 126 - 234 =
        // 1560, and the left margin is xOffset.
        containerRect.offsetTo(0, 0);
        Rect resultRect = new Rect();
        Gravity.apply(gravity, lp.width, lp.height, containerRect, xOffset, yOffset, resultRect);
        lp.leftMargin = resultRect.left;
        lp.topMargin = resultRect.top;
        addView(contentView, lp);
        ReaderServiceHolder.getService().setKeyOwner(this);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down action is consumed while showing; its up action and all other
        // keys go on to the normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isShowing()) {
                onBackPressed();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void onBackPressed() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public void dismiss() {
        showing = false;
        ScreenUtils.removeFromParent(BasePopupView.this);
        ReaderServiceHolder.getService().clearKeyOwner(this);
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event, so touches that reach this overlay are consumed and do not
        // fall through to the views below it.
        super.onTouchEvent(event);
        return true;
    }
}
