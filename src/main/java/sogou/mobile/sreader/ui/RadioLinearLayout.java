/*
 * A LinearLayout whose children form a single-choice group; tapping the selected child again
 * clears the choice. addItem stores an increasing index under tag_key and the caller's value under
 * tag_value. Every click toggles the selection and then notifies the observer by adding the string
 * "tag".
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import sogou.mobile.sreader.R;

import sreader.sogou.mobile.base.util.ReactiveCollection;

public class RadioLinearLayout<T> extends LinearLayout implements View.OnClickListener {
    private ReactiveCollection<String> observer;
    /**
     * -1 means nothing is selected; any other value is an index taken from a child's tag_key.
     */
    private int selectedPosition = -1;
    private int tagIndex = 0;

    public RadioLinearLayout(Context context) {
        super(context);
    }

    public RadioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObserver(ReactiveCollection<String> observer) {
        this.observer = observer;
    }

    public void addItem(View item, ViewGroup.LayoutParams params, T tag) {
        super.addView(item, params);
        // onClick passes this stored index to getChildAt, so it matches the child position only
        // while every child comes in through addItem.
        item.setTag(R.string.tag_key, tagIndex++);
        item.setTag(R.string.tag_value, tag);
        item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (selectedPosition != -1) {
            //之前有选择，取消它
            getChildAt(selectedPosition).setSelected(false);
        }
        int position = (int) v.getTag(R.string.tag_key);
        View item = getChildAt(position);
        // A tap on the selected child leaves it deselected, since the step above already cleared
        // it, and resets the selection to -1.
        if (position != selectedPosition) {
            item.setSelected(true);
            selectedPosition = position;
        } else {
            selectedPosition = -1;
        }
        observer.add("tag");
    }

    public int getSelectPosition() {
        return selectedPosition;
    }

    public void clearSelection() {
        if (selectedPosition != -1) {
            //之前有选择，取消它
            getChildAt(selectedPosition).setSelected(false);
            selectedPosition = -1;
        }
    }
}
