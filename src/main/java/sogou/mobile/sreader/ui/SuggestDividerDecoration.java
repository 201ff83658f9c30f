/*
 * Draws a divider drawable beneath each visible RecyclerView child: getItemOffsets reserves the
 * drawable's intrinsic height below every item, and onDraw paints the drawable into that gap. Each
 * divider spans the parent's width inside its padding, narrowed by the child's horizontal margins.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import sogou.mobile.sreader.R;

class SuggestDividerDecoration extends RecyclerView.ItemDecoration {
    Drawable divider;

    public SuggestDividerDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.shape_search_suggest_divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, including the last, gets the gap.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Only attached children are visited, so dividers are drawn just for rows currently laid
        // out.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For example, a child ending at 120 with no bottom margin and a 2 px drawable gets a
            // divider from 120 to 122.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left + params.leftMargin, top, right - params.rightMargin, bottom);
            divider.draw(c);
        }
    }
}
