/*
 * Full-screen FrameLayout that starts hidden and hosts one content view, placed by gravity and
 * margins when shown. A subclass supplies the content through setContentView. show then attaches
 * the popup to a parent, makes it visible and positions the content. hide reverses this and
 * releases the key ownership held in the reader service. Visibility is the only showing state.
 */
package sreader.sogou.mobile.base.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ReaderServiceHolder;
import sreader.sogou.mobile.base.util.ViewHelper;

public class BasePopUpView extends FrameLayout {

    /**
     * Null until setContentView runs; while null, show does nothing.
     */
    protected ViewGroup contentView;

    /**
     * Starts GONE so isShowing stays false until show. It is focusable so it can receive key
     * events while shown.
     */
    private void initPopup() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setVisibility(GONE);
    }

    public BasePopUpView(Context context) {
        super(context);
        initPopup();
        // Hotfix class reference; never executed
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean isShowing() {
        return this.getVisibility() == VISIBLE;
    }

    protected void setContentView(ViewGroup contentView) {
        this.contentView = contentView;
    }

    protected void setContentView(int layoutId) {
        contentView = (ViewGroup) inflate(getContext(), layoutId, null);
    }

    protected View getContentView() {
        return contentView;
    }

    /**
     * The popup is added to parent only when it has no parent yet, so repeated calls don't add it
     * twice. With BOTTOM|RIGHT, xMargin 10 and yMargin 20, the content gets bottomMargin 20 and
     * rightMargin 10. Any vertical gravity other than TOP, CENTER included, uses the bottom
     * margin, and any horizontal gravity other than LEFT uses the right.
     */
    public void show(FrameLayout parent, int gravity, final int xMargin,
            final int yMargin) {
        if (contentView != null) {
            this.setVisibility(VISIBLE);
            if (this.getParent() == null) {
                parent.addView(this);
            }

            // Copies width and height from the content's current params; margins and gravity are
            // then set on the copy.
            FrameLayout.LayoutParams pop_lp = new LayoutParams(contentView.getLayoutParams());
            int x = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int y = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (y == Gravity.TOP) {
                pop_lp.topMargin = yMargin;
            } else {
                pop_lp.bottomMargin = yMargin;
            }

            if (x == Gravity.LEFT) {
                pop_lp.leftMargin = xMargin;
            } else {
                pop_lp.rightMargin = xMargin;
            }
            pop_lp.gravity = gravity;
            contentView.setLayoutParams(pop_lp);

            if (contentView.getParent() != this) {
                this.addView(contentView);
            }
        }
    }

    /**
     * Returns false with no side effects when already hidden.
     */
    public boolean hide() {
        if (isShowing()) {
            this.setVisibility(GONE);
            ViewHelper.removeFromParent(this);
            ReaderServiceHolder.getService().clearKeyOwner(this);
            return true;
        } else {
            return false;
        }
    }
}
