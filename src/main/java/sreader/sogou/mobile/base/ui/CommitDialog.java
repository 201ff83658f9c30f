/*
 * Shows a modal confirm pop-up built either from a caller's view sized through ScreenUtils.dpToPx,
 * or from a stock layout with a title and one or two buttons. Button taps go to a
 * CommitDialogListener and do not hide the pop-up. A key press while showing, or a direct
 * cancel(), hides it and notifies the OnCancelListener. show passes the dialog to the reader
 * service's setKeyOwner after the base show. The cancelling flag stops a cancel listener that
 * calls cancel() again from hiding a second time.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ReaderServiceHolder;
import sreader.sogou.mobile.base.util.ScreenUtils;

public class CommitDialog extends BasePopUpView implements View.OnClickListener{

    /**
     * Receives button taps; the parent argument is the tapped button view itself, not the dialog.
     */
    public interface CommitDialogListener {
        void onCancelClicked(View parent);
        void onSubmitClicked(View parent);
    }
    /**
     * These three are set only by the text-array constructor and stay null after the custom-view
     * constructor, so the title, color and click methods apply only to the stock layout.
     */
    private TextView cancelButton;
    private TextView submitButton;
    private TextView titleView;
    /**
     * True while a cancel runs, so a nested cancel() made from inside the cancel listener returns
     * false instead of hiding twice.
     */
    private boolean cancelling = false;
    private DialogInterface.OnCancelListener cancelListener;
    private CommitDialogListener itemListener ;

    /**
     * 自定义对话框组成项
     * @param context
     * @param contentView
     * @param listener
     * @param width
     * @param height
     */
    public CommitDialog(Context context, ViewGroup contentView, DialogInterface.OnCancelListener listener, int width, int height) {
        super(context);
        int realWidth = ScreenUtils.dpToPx(context, width);
        int realHeight = ScreenUtils.dpToPx(context, height);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(realWidth, realHeight));
        setContentView(contentView);
        // Can be replaced later through setOnCancelListener.
        this.cancelListener = listener;
    }
    
    /**
     * 默认两按钮对话框
     * @param context
     * @param textArray
     */
    public CommitDialog(Context context,int[] textArray) {
        super(context);
       ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_commit_dialog_layout, null);
       // The stock layout fills whatever space the base pop-up gives it, unlike the fixed size of
       // the custom-view constructor.
       contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
       setContentView(contentView);
        
        titleView = (TextView) contentView.findViewById(R.id.commit_title);
        cancelButton = (TextView) contentView.findViewById(R.id.cancel_btn);
        submitButton = (TextView) contentView.findViewById(R.id.submit_btn);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Three resource ids mean title, cancel label and submit label. Any other length reads
        // only entries 0 and 1, as title and submit label, hides the cancel button and its
        // divider, and gives the submit button weight 2; e.g. {titleId, okId} gives a
        // single-button dialog.
        if(textArray.length == 3) {
            titleView.setText(textArray[0]);
            cancelButton.setText(textArray[1]);
            submitButton.setText(textArray[2]);
        } else {
            titleView.setText(textArray[0]);
            cancelButton.setVisibility(View.GONE);
            contentView.findViewById(R.id.divide_line).setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
            params.weight = 2;
            submitButton.setText(textArray[1]);
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    public void setOnItemListener(CommitDialogListener listener) {
        this.itemListener = listener;
    }
    
    public void setTitleText(String str){
        titleView.setText(str);
    }
    
    /**
     * color is a color resource id resolved through getResources().getColor, not an ARGB value;
     * the same holds for setSubmitColor.
     */
    public void setCancelColor(int color){
        int colorValue = getResources().getColor(color);
        cancelButton.setTextColor(colorValue);
    }
    
    public void setSubmitColor(int color){
        int colorValue = getResources().getColor(color);
        submitButton.setTextColor(colorValue);
    }
    
    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is reported consumed, so taps neither close the dialog nor reach views
        // beneath it.
        return true;
    }

    @Override
    public void show(FrameLayout parent, int leftMargin, int bottomMargin, int animatorStyle) {
        super.show(parent, leftMargin, bottomMargin, animatorStyle);
        ReaderServiceHolder.getService().setKeyOwner(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key, on down or up, cancels while showing and is consumed; once hidden, keys go to
        // the base handler.
        if (isShowing()) {
            cancel();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    
    
    
    /**
     * Returns false only when a cancel is already in progress; otherwise hides, notifies and
     * returns true.
     */
    public boolean cancel() {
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
            // The listener receives null as its DialogInterface, so it must not use that argument.
            cancelListener.onCancel(null);
        }
        
        // Cleared only after the listener returns, which is what makes a re-entrant cancel() from
        // onCancel a no-op.
        cancelling = false;
        return true;
    }
    
    @Override
    public void onClick(View v) {
        // Taps are ignored when no listener is set, and neither button closes the dialog by
        // itself; the listener has to call cancel() for that.
        if(itemListener != null) {
            switch(v.getId()) {
                case R.id.cancel_btn:
                    itemListener.onCancelClicked(v);
                    break;
                case R.id.submit_btn:
                    itemListener.onSubmitClicked(v);
                    break;
            }
        }
    }
}
