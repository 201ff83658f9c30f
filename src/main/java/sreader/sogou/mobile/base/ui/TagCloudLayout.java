/*
 * Lays out one child view per adapter item from left to right, and starts a new row when the next
 * child would pass the right padding. Setting an adapter registers a data-set observer, so every
 * change rebuilds all children through bindTags. Each child gets a click handler that reports its
 * position and the adapter's tag. onMeasure decides which children stay visible and the total
 * height. onLayout repeats the same row-breaking walk over the visible children to place them, so
 * the two methods must keep the same break rule and spacing.
 */
package sreader.sogou.mobile.base.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows an adapter's tags left to right, wrapping onto new rows, with the spacing and the row limit
 * of its TagCloudConfiguration. A tap on a tag tells the click listener its position and tag.
 */
public class TagCloudLayout extends ViewGroup {
    /** Told which tag was tapped. */
    public interface TagClickListener<T> {
        void onTagClick(int position, T tag);
    }

    private final TagCloudConfiguration config;
    private TagAdapter adapter;
    private TagClickListener<String> listener;
    /**
     * Rebuilds the children on every data change of the current adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindTags();
        }
    };

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = new TagCloudConfiguration(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        // Unregistering from the previous adapter keeps its changes from rebuilding this layout's
        // children.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        bindTags();
    }

    public void setItemClickListener(TagClickListener<String> listener) {
        this.listener = listener;
    }

    /**
     * Drops all children and creates fresh ones from the adapter, passing no convertView, so views
     * are never reused; position is copied into a final local so each click handler reports its
     * own index.
     */
    private void bindTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(i, null, this);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The tag is read from the adapter at click time, so it reflects the
                        // adapter's data for that position when the tap happens.
                        listener.onTagClick(position, adapter.getTag(position));
                    }
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int rows = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A break happens only when the child would overflow and the row already holds
            // something, so a child wider than the whole space still gets placed alone on a row
            // instead of forcing an empty one.
            if (x + w > maxRight && x > getPaddingLeft()) {
                // With wrapping off, once the rows reach getMaxLines each overflowing child is
                // hidden; e.g. with maxLines 2, a child that would start a third row becomes GONE,
                // and onLayout then skips it.
                if (!config.isWrapEnabled() && rows >= config.getMaxLines()) {
                    child.setVisibility(GONE);
                    continue;
                }
                rows++;
                x = getPaddingLeft();
                y += rowHeight + config.getVerticalSpacing();
                rowHeight = 0;
            }
            // Setting VISIBLE again undoes a GONE left by an earlier measure pass when more width
            // is available now.
            child.setVisibility(VISIBLE);
            // Spacing is added after each child, so the trailing gap counts toward the next
            // child's overflow test but never toward the height.
            x += w + config.getHorizontalSpacing();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Height is the last row's top plus its tallest child and the bottom padding; the width is
        // taken as the spec's size whatever its mode.
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge is relative to this view, from the width its parent gave it.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (x + w > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + config.getVerticalSpacing();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + config.getHorizontalSpacing();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
