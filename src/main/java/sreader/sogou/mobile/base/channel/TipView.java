/*
 * An ImageView subclass with no added behaviour. The two constructors cover creation from code and
 * inflation from an XML layout.
 */
package sreader.sogou.mobile.base.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TipView extends ImageView {
    public TipView(Context context) {
        super(context);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
