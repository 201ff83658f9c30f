/*
 * Item decoration that pads every RecyclerView item with dividerHeight above and below. For the
 * adapter position set through setHeaderPosition, it also reserves headerHeight above that item
 * and draws headerDrawable into the gap over the list.
 */
package sogou.mobile.sreader.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    int headerPosition = -1;
    int headerHeight;
    int dividerHeight;
    Drawable headerDrawable;

    public StickyHeaderDecoration(int dividerHeight, int headerHeight, Drawable drawable) {
        this.headerHeight = headerHeight;
        this.dividerHeight = dividerHeight;
        headerDrawable = drawable;
    }

    public void setHeaderPosition(int headerPosition) {
        this.headerPosition = headerPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets in left, top, right, bottom order. With a divider of 2 and a header of 40, the
        // header item gets a top of 42, and every item gets a bottom of 2.
        int rect[] = new int[]{0, dividerHeight, 0, dividerHeight};
        int index = parent.getChildAdapterPosition(view);
        if (index == headerPosition) {
            rect[1] = headerHeight + dividerHeight;
        }
        outRect.set(rect[0], rect[1], rect[2], rect[3]);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Only attached children are checked, so the header is drawn only while its item is laid
        // out. A child top of 500 gives a header from 458 to 498, just above the divider gap. The
        // bounds start at x 0 and span the width minus both paddings.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(child);
            if (index == headerPosition) {
                int top = child.getTop() - headerHeight - dividerHeight;
                headerDrawable.setBounds(0, top, right - left, top + headerHeight);
                headerDrawable.draw(c);
            }
        }
    }
}
