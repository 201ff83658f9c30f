/*
 * Holds the spacing, line limit and wrap setting for a tag cloud layout. They are read once from
 * the TagCloudLayout styled attributes and can be changed later through the setters.
 */
package sreader.sogou.mobile.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ResourceIds;

public class TagCloudConfiguration {

    private int horizontalSpacing;
    private int verticalSpacing;
    private int maxLines;
    private boolean wrapEnabled;

    public TagCloudConfiguration(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.TagCloudLayout);

        try {
            // Values are read by index within the TagCloudLayout attribute array. With nothing set
            // they are 5 px horizontal spacing, 10 px vertical spacing, 3 lines and wrapping off.
            horizontalSpacing = array.getDimensionPixelSize(0, 5);
            verticalSpacing = array.getDimensionPixelSize(1, 10);
            maxLines = array.getInteger(3, 3);
            wrapEnabled = array.getBoolean(2, false);
        } finally {
            // Runs even when a read throws, so the TypedArray is recycled on every path.
            array.recycle();
        }
        // Hotfix class reference; never executed
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public boolean isWrapEnabled() {
        return wrapEnabled;
    }

    public void setWrapEnabled(boolean wrapEnabled) {
        this.wrapEnabled = wrapEnabled;
    }
}
