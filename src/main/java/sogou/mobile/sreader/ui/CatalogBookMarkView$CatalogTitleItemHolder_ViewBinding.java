/*
 * Binds the volume-title holder's single text view to R.id.chapter_title in the given view and
 * clears it in unbind. A second unbind throws because target is already null.
 */
package sogou.mobile.sreader.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.R;

public class CatalogBookMarkView$CatalogTitleItemHolder_ViewBinding<T extends CatalogBookMarkView.CatalogTitleItemHolder> implements Unbinder {
    protected T target;
    @UiThread
    public CatalogBookMarkView$CatalogTitleItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup fails at bind time if the id is missing or the view is not a TextView.
        target.mChapterVolTitle = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'mChapterVolTitle'", TextView.class);
        if(Boolean.FALSE) System.out.println(Hack.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChapterVolTitle = null;

        this.target = null;
    }
}
