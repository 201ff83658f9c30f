/*
 * Shows an add-book toast: a fixed-size bar near the bottom of the current activity's content
 * frame that hides itself after displayDuration milliseconds or when its action text is tapped.
 * The host activity comes from the reader service, with a reflective lookup as fallback, and
 * showInActivity reuses the base class's showInLayout. The auto-hide fires on a java.util.Timer
 * thread, so it is posted back to the view's thread before dismiss changes the view tree.
 */
package sreader.sogou.mobile.netreader.popup;

import android.app.Activity;
import android.chromium.R;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import sogou.mobile.sreader.ReaderServiceHolder;

import sreader.sogou.mobile.base.util.ScreenUtils;

public class ToastPopupView extends BasePopupView {

    private Timer hideTimer;

    /**
     * Shared by all instances: the toast hides itself 3000 ms after it is shown.
     */
    private static long displayDuration = 3000;

    private ToastActionListener listener;

    public ToastPopupView(Context context) {
        super(context);
        initViews();
    }

    public void setmListener(ToastActionListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int width = ScreenUtils.dpToPx(getContext(), 190);
        int height = ScreenUtils.dpToPx(getContext(), 42);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.add_book_toast_layout, null);
        TextView addBookTextView = (TextView) contentView.findViewById(R.id.custom_toast_right);
        // The listener runs before dismiss, so it still sees the toast attached.
        addBookTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionClick();
                }
                dismiss();
            }
        });

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, height);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentView.setLayoutParams(rlp);
        setContentView(contentView);
        hideTimer = new Timer();
    }

    private Rect hitRect = new Rect();
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down event outside the content returns false, so the parent offers that gesture to the
        // views underneath instead of this full-screen overlay swallowing it.
        getContentView().getHitRect(hitRect);
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !hitRect.contains((int) ev.getX(), (int) ev.getY())) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    private Activity getActivity() {
        // Prefers the service's top activity; the reflective lookup runs only when that returns
        // null.
        Activity activity = ReaderServiceHolder.getService().getTopActivity();
        if (activity == null) {
            activity = getBrowserActivity();
        }
        return activity;
    }
    
    // The browser activity is looked up by reflection; null when it is not available.
    public static Activity getBrowserActivity() {
        Activity result = null;
        try {
            final Class<?> clazz = Class.forName("com.evrovan.novel.CallBrowserController");
            // The static method is invoked with a null receiver, and any failure, including a
            // missing class, is logged and yields null.
            result = (Activity) clazz.getMethod("getBrowserActivity").invoke(null);
        } catch (final Throwable e) {
            Log.e("ToastPopupView", "getBrowserActivity: ", e);
        }
        return result;
    }
    
    public void init(){
        Activity activity = getActivity();
        showInActivity(activity);
    }

    /**
     * With a null activity, window or content frame, nothing is shown and no timer is scheduled.
     */
    public void showInActivity(Activity activity) {
        FrameLayout contentLayout = findContentLayout(activity);
        if (contentLayout != null) {
            showInLayout(contentLayout, Gravity.BOTTOM, 0, ScreenUtils.dpToPx(getContext(), 78));
            // A cancelled java.util.Timer cannot schedule again, so the old one is cancelled,
            // which drops any pending hide from an earlier show, and a new one is created.
            hideTimer.cancel();
            hideTimer = new Timer();
            hideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    hideOnUiThread();
                }
            }, displayDuration);
        }
    }

    private void hideOnUiThread() {
        post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Cancelling here stops a pending auto-hide once the toast has been dismissed another way,
        // such as by the action tap; the next show creates a fresh timer.
        hideTimer.cancel();
        super.dismiss();
    }

    public static FrameLayout findContentLayout(Activity activity) {
        FrameLayout contentLayout = null;
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                contentLayout = (FrameLayout) window.findViewById(android.R.id.content);
            }
        }
        return contentLayout;
    }

    public interface ToastActionListener {
        void onActionClick();
    }
}
