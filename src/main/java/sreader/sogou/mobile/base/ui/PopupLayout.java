/*
 * Hosts one content view in a full-size overlay that is added to a caller's FrameLayout, pinning
 * that content to the overlay's bottom edge. showAt detaches both the overlay and the content from
 * earlier parents before adding them again, so it can be called repeatedly. dismiss detaches only
 * the overlay and leaves the content inside it. The showing flag backs isShowing, which gates the
 * back-key hook, and touches that reach the overlay are consumed.
 */
package sreader.sogou.mobile.base.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dodola.rocoo.Hack;

import sreader.sogou.mobile.base.util.ViewHelper;

public class PopupLayout extends RelativeLayout implements View.OnTouchListener {
    /**
     * Must carry layout params before showAt, because their width and height are copied into the
     * RelativeLayout params there.
     */
    private View contentView;
    private boolean showing;

    protected PopupLayout(Context context) {
        super(context);
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void init() {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        setOnTouchListener(this);
        setFocusable(true);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setContentView(int id) {
        contentView = inflate(getContext(), id, null);
    }

    protected View getContentView() {
        return contentView;
    }
    
    /**
     * Does nothing, and leaves showing false, when no content view is set. The margins inset the
     * overlay inside the container; e.g. bottomMargin 100 leaves the container's bottom 100 px
     * uncovered, and the content sits just above that strip.
     */
    public void showAt(FrameLayout container, int leftMargin, int bottomMargin) {
        if (contentView != null) {
            ViewHelper.removeFromParent(this);

            showing = true;
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            
            flp.leftMargin = leftMargin;
            flp.bottomMargin = bottomMargin;
            container.addView(this, flp);
            // The content may still be a child of this overlay from an earlier show; it is
            // detached first because addView rejects a view that already has a parent.
            ViewHelper.removeFromParent(contentView);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(contentView.getLayoutParams());
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(contentView, rlp);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a back-key down while showing is taken; the matching up and all other keys go
        // through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
            onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Empty hook for subclasses; the back key is consumed even when this does nothing.
     */
    public void onBackPressed() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the touch continue on to onTouchEvent.
        return false;
    }

    public void dismiss() {
        showing = false;
        ViewHelper.removeFromParent(this);
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handling still runs, but the event is always reported consumed so touches on
        // the overlay do not fall through to views beneath.
        super.onTouchEvent(event);
        return true;
    }
}
