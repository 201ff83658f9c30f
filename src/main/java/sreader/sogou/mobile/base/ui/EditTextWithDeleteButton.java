/*
 * EditText with a delete icon at its right end that clears the text when tapped. A text watcher
 * swaps between two icons on every edit, one for empty text and one otherwise. onTouchEvent checks
 * whether a finger lift lands in a strip at the right edge; if so it clears the text and notifies
 * an optional OnDelListener.
 */
package sreader.sogou.mobile.base.ui;

import android.chromium.R;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dodola.rocoo.Hack;

/**
 * 带删除按钮的文本框
 */
public class EditTextWithDeleteButton extends EditText {
    private Context context;
    private Drawable normalDrawable;
    private Drawable pressedDrawable;

    public EditTextWithDeleteButton(Context context) {
        super(context);
        this.context = context;
        initViews();
        // Hotfix class reference; never executed
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public EditTextWithDeleteButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public EditTextWithDeleteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * All three constructors end here. Both drawables must be loaded before the watcher or
     * updateDrawable runs. The final call sets the icon for any text already present.
     */
    private void initViews() {
        normalDrawable = context.getResources().getDrawable(
                R.drawable.ic_edittext_del_normal);
        pressedDrawable = context.getResources().getDrawable(
                R.drawable.ic_edittext_del_press);
        addTextChangedListener(new TextWatcher() {
            {
                // Hotfix class reference; never executed
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDrawable();
            }
        });
        updateDrawable();
    }

    /**
     * Length 0 shows the normal icon and any text shows the pressed one. Each icon is sized to its
     * own intrinsic dimensions.
     */
    private void updateDrawable() {
        if (length() < 1) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, normalDrawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, pressedDrawable, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pressedDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int eventX = (int) event.getRawX();
            int eventY = (int) event.getRawY();
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            // The hit area runs from 50 px left of the right padding to the right edge. With a
            // visible right of 700 and padding 20, x from 630 up to 699 clears the text.
            rect.left = rect.right - getPaddingRight() - 50;
            if (rect.contains(eventX, eventY)) {
                // Clearing also fires the watcher, which switches back to the normal icon. The
                // listener is called even when the text was already empty.
                setText("");
                if (null != delListener) {
                    delListener.onClear(EditTextWithDeleteButton.this);
                }
            }
        }
        // The event is still passed on, so normal cursor and focus handling runs after a clear
        // too.
        return super.onTouchEvent(event);
    }

    private OnDelListener delListener;

    public void setOnDelListener(OnDelListener delListener) {
        this.delListener = delListener;
    }

    public interface OnDelListener {
        public void onClear(View v);
    }

}
