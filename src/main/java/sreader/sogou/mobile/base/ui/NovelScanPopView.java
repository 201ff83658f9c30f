/*
 * Modal popup shown during a book-file scan. It plays a loading animation with a cancel button,
 * and when the scan finishes it swaps to a finished title and a submit button. As a ScanListener
 * it gets the scan start and finish callbacks that switch the buttons. Button clicks go to an
 * OnScanActionListener and then dismiss. While shown it takes every touch and, as key owner in the
 * reader service, every key; any key dismisses it. dismiss stops the animation, hides through the
 * base class and notifies the cancel listener.
 */
package sreader.sogou.mobile.base.ui;

import android.app.Activity;
import android.chromium.R;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ReaderServiceHolder;
import sogou.mobile.sreader.otherActivity.ScanFileInfo;
import sogou.mobile.sreader.otherActivity.ScanListener;

public class NovelScanPopView extends BasePopUpView implements
        View.OnClickListener, ScanListener {

    @BindView(R.id.cancel_btn)
    TextView mCancelBtn;
    @BindView(R.id.submit_btn)
    TextView mSubmitBtn;
    @BindView(R.id.commit_title)
    TextView mTitleView;
    @BindView(R.id.loading_img)
    ImageView mLoadingImg;

    private AnimationDrawable loadingAnimation;

    @BindString(R.string.novel_scan_finish)
    String mFinishStr;

    private OnScanActionListener itemListener;

    public void setOnItemListener(OnScanActionListener onItemListener) {
        this.itemListener = onItemListener;
    }

    /**
     * 正在取消蒙层的展示
     */
    private boolean dismissing = false;

    /**
     * Uses the default scan dialog layout.
     */
    public NovelScanPopView(Context context) {
        this(context, R.layout.layout_novelscan_dialog_layout);
        // Hotfix class reference; never executed
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected ViewGroup rootView;
    /**
     * The constructor replaces this default with the id it receives.
     */
    private int layoutResId = R.layout.layout_novelscan_dialog_layout;

    protected DialogInterface.OnCancelListener cancelListener;

    public interface OnScanActionListener {
        void onCancelClick(View view);

        void onSubmitClick(View view);
    }

    public final void setOnCancelListener(
            DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Rejects ids of zero or less. The layout must contain the four bound ids, and its loading
     * image must hold an AnimationDrawable or the cast fails.
     */
    public NovelScanPopView(Context context, int layoutResId) {
        super(context);
        if (layoutResId <= 0) {
            throw new RuntimeException("invalid res id ");
        }
        this.layoutResId = layoutResId;
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(
              this.layoutResId, null);
        ButterKnife.bind(this, rootView);
        LayoutParams layoutParams = new LayoutParams(
              LayoutParams.MATCH_PARENT,
              LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        setContentView(rootView);
        mCancelBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        loadingAnimation = (AnimationDrawable) mLoadingImg.getDrawable();

    }

    /**
     * Consumes all touches so views under the popup don't react.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void show(FrameLayout parent, int gravity, final int xMargin,
            final int yMargin) {
        super.show(parent, gravity, xMargin, yMargin);
        // Registers as key owner after showing; the base hide clears it again.
        ReaderServiceHolder.getService().setKeyOwner(this);
        if (null != loadingAnimation) {
            loadingAnimation.start();
        }
    }

    /**
     * Fills the activity's decor view, which must be a FrameLayout, and centres the content with
     * zero margins.
     */
    public void show(Activity activity) {
        show((FrameLayout) activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Any key while showing dismisses the popup and is consumed; when hidden, keys dispatch as
     * usual.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = true;
        if (isShowing()) {
            dismiss();            
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    /**
     * Returns false while a dismissal is in progress. The flag stays set until after the cancel
     * listener runs, so a dismiss called from that listener is ignored.
     */
    public boolean dismiss() {
        if (dismissing) {
            return false;
        }
        if (null != loadingAnimation && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        dismissing = true;
        onDismissed();
        return true;
    }

    private boolean onDismissed() {
        super.hide();
        if (cancelListener != null) {
            cancelListener.onCancel(null);
        }
        dismissing = false;
        return true;
    }

    /**
     * Does nothing without an item listener. With one, either button reports its click and then
     * dismisses the popup.
     */
    @Override
    public void onClick(View v) {
        if (null != itemListener) {
            switch (v.getId()) {
                case R.id.cancel_btn:
                    itemListener.onCancelClick(v);
                    break;
                case R.id.submit_btn:
                    itemListener.onSubmitClick(v);
                    break;
                default:
                    break;
            }

            dismiss();
        }
    }

    @Override
    public void onScanStart() {
        // While scanning, only the cancel button is visible.
        mSubmitBtn.setVisibility(View.GONE);
        mCancelBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemFound(long position, ScanFileInfo bookInfo) {
        // 不用实现
    }

    @Override
    public void onScanReset() {
        // 不用实现
    }

    @Override
    public void onScanFinish() {
        // The finished state shows only the submit button and the finished title; the animation is
        // stopped and the loading image hidden.
        mSubmitBtn.setVisibility(View.VISIBLE);
        mCancelBtn.setVisibility(View.GONE);
        mTitleView.setText(mFinishStr);
        if (null != loadingAnimation && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        mLoadingImg.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScanInterrupt() {
    }
}
