/*
 * Shows a full-size modal pop-up that plays a frame animation taken from its inflated layout. show
 * starts the animation after the base show and passes the pop-up to the reader service's
 * setKeyOwner. cancel stops the animation, hides the pop-up and tells the OnCancelListener.
 * Touches are swallowed, so a key press or a direct cancel() closes it.
 */
package sreader.sogou.mobile.base.ui;

import android.chromium.R;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ReaderServiceHolder;

public class LoadingDialog extends BasePopUpView {
    
    private AnimationDrawable loadingAnimation;
    private boolean cancelling = false;
    private DialogInterface.OnCancelListener cancelListener;

    public LoadingDialog(Context context) {
        super(context);
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_normal_loading, null);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(contentView);
        
        // The loading_img ImageView's drawable must be an AnimationDrawable or this cast throws; a
        // null drawable leaves the field null, which show and cancel both check.
        loadingAnimation = ((AnimationDrawable) ((ImageView)contentView.findViewById(R.id.loading_img)).getDrawable());
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swallows every touch so a tap can neither close the pop-up nor reach views beneath it.
        return true;
    }

    @Override
    public void show(FrameLayout parent, int leftMargin, int bottomMargin, int animatorStyle) {
        super.show(parent, leftMargin, bottomMargin, animatorStyle);
        ReaderServiceHolder.getService().setKeyOwner(this);
        if(loadingAnimation != null) {
            loadingAnimation.start();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key, down or up, cancels while showing and is consumed.
        if (isShowing()) {
            cancel();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    
    
    
    public boolean cancel() {
        // Returns false when a cancel is already running, so a cancel listener that calls cancel()
        // again does nothing.
        if (cancelling) {
            return false;
        } else {
            cancelling = true;
            // Stopped here and started again by show, so the animation runs only while the pop-up
            // is up.
            if(loadingAnimation != null) {
                loadingAnimation.stop();
            }
            return finishCancel();
        }
    }
    private boolean finishCancel() {
        super.hide();
        if (cancelListener != null) {
            // The listener is given null as the DialogInterface.
            cancelListener.onCancel(null);
        }
        
        cancelling = false;
        return true;
    }
}
