/*
 * Adds vertical spacing between bookshelf list rows, leaving the header at adapter position 0
 * without any offset and putting an extra top gap above the first book only.
 */
package sogou.mobile.sreader.bookshelf;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int firstItemTop;
    private int sideOffset;
    private int bottomOffset;

    public SpaceItemDecoration(int firstItemTop, int sideOffset, int bottomOffset) {
        this.firstItemTop = firstItemTop;
        this.sideOffset = sideOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views that have no adapter position, such as ones being removed, return a negative value
        // and get the default spacing.
        int viewPosition = parent.getChildAdapterPosition(view);
        switch (viewPosition) {
            case 0: //head
                break;
            case 1:
                // The first book, right below the header, gets firstItemTop above it; every
                // non-header row gets bottomOffset below.
                outRect.top = firstItemTop;
                outRect.bottom = bottomOffset;
                break;
            default:
                outRect.top = 0;
                outRect.bottom = bottomOffset;
                break;
        }
    }
}
