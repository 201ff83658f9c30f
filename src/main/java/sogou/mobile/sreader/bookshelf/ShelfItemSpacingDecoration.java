/*
 * Adds vertical offsets to shelf grid cells in a RecyclerView. Adapter position 0, the header,
 * gets none; positions 1 to 3 get topSpacing above; every other position gets bottomSpacing below.
 */
package sogou.mobile.sreader.bookshelf;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dodola.rocoo.Hack;

class ShelfItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int topSpacing;
    private int bottomSpacing;

    /**
     * @param topSpacing 顶部间距
     * @param bottomSpacing 底部间距
     */
    public ShelfItemSpacingDecoration(int spacing, int topSpacing, int bottomSpacing) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a view being removed this can be NO_POSITION (-1), which is not 0 and not above 3,
        // so that view gets both top and bottom spacing.
        int position = parent.getChildAdapterPosition(view);
        // 第0项（header）不加间距
        if (position != 0) {
            // 只需要前3个
            if (position <= 3) {
                outRect.top = topSpacing;
            } else {
                outRect.top = 0;
            }
            outRect.bottom = bottomSpacing;
        }
    }
}
