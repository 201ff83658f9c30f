/*
 * Shows a full-size modal hint pop-up from a fixed layout with one OK button. A tap on that button
 * goes to the NovelHintListener. A key press while showing cancels the pop-up, and cancel hides it
 * and calls the OnCancelListener with a null DialogInterface. show passes the pop-up to the reader
 * service's setKeyOwner after the base show.
 */
package sreader.sogou.mobile.base.ui;

import android.chromium.R;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ReaderServiceHolder;

public class NovelHintDialog extends BasePopUpView implements View.OnClickListener {

    /**
     * onClick below dispatches only the OK button, to onOkClicked, passing the button view as
     * parent.
     */
    public interface NovelHintListener {
        void onCancelClicked(View parent);

        void onOkClicked(View parent);
    }

    private TextView okButton;
    private boolean cancelling = false;
    private DialogInterface.OnCancelListener cancelListener;
    private NovelHintListener itemListener;

    public NovelHintDialog(Context context) {
        super(context);
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.dialog_novel_on_first_page_of_browser, null);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(contentView);

        // The layout must contain btn_ok, since the listener is attached to it unconditionally.
        okButton = (TextView) contentView.findViewById(R.id.btn_ok);

        okButton.setOnClickListener(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setOnItemListener(NovelHintListener listener) {
        this.itemListener = listener;
    }

    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch so only a key press or cancel() can close the hint.
        return true;
    }

    @Override
    public void show(FrameLayout parent, int leftMargin, int bottomMargin, int animatorStyle) {
        super.show(parent, leftMargin, bottomMargin, animatorStyle);
        ReaderServiceHolder.getService().setKeyOwner(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key, down or up, cancels while showing and is consumed; after hiding, keys reach the
        // base handler.
        if (isShowing()) {
            cancel();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean cancel() {
        // The flag blocks a second hide when the cancel listener calls cancel() again.
        if (cancelling) {
            return false;
        } else {
            cancelling = true;
            return finishCancel();
        }
    }

    private boolean finishCancel() {
        super.hide();
        if (cancelListener != null) {
            cancelListener.onCancel(null);
        }

        cancelling = false;
        return true;
    }

    @Override
    public void onClick(View v) {
        // The OK tap does not close the hint; the listener must call cancel() for that.
        if (itemListener != null) {
            switch (v.getId()) {
            case R.id.btn_ok:
                itemListener.onOkClicked(v);
                break;
            }
        }
    }
}
