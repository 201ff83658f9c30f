/*
 * Binds the bookmark row holder's five view fields to child views of the given row, looking each
 * one up by id and casting it to the field's type, and clears them again in unbind. The
 * constructor fills the fields. unbind works once: it nulls target, so a second call throws
 * IllegalStateException.
 */
package sogou.mobile.sreader.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.R;

public class CatalogBookMarkView$BookMarkItemHolder_ViewBinding<T extends CatalogBookMarkView.BookMarkItemHolder> implements Unbinder {
    protected T target;
    @UiThread
    public CatalogBookMarkView$BookMarkItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing or the view
        // has another type, so a layout change shows up when the row holder is created.
        target.mChapterName = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'mChapterName'", TextView.class);
        target.mAddTime = Utils.findRequiredViewAsType(source, R.id.add_time, "field 'mAddTime'", TextView.class);
        target.mAddText = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'mAddText'", TextView.class);
        target.mDelImg = Utils.findRequiredViewAsType(source, R.id.del_icon, "field 'mDelImg'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.bookmark_item_layout, "field 'layout'", ViewGroup.class);
        if(Boolean.FALSE) System.out.println(Hack.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChapterName = null;
        target.mAddTime = null;
        target.mAddText = null;
        target.mDelImg = null;
        target.layout = null;

        this.target = null;
    }
}
