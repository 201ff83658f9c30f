/*
 * Binds the chapter row holder's name text, lock icon and row layout to views in the given row by
 * id, and nulls them again in unbind. unbind works only once, because it clears target and a
 * second call then throws IllegalStateException.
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

public class CatalogBookMarkView$CatalogItemHolder_ViewBinding<T extends CatalogBookMarkView.CatalogItemHolder> implements Unbinder {
    protected T target;
    @UiThread
    public CatalogBookMarkView$CatalogItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text names the target field in the error raised when R.id.chapter_name is
        // absent or is not a TextView.
        target.mChpaterName = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'mChpaterName'", TextView.class);
        target.mChapterLock = Utils.findRequiredViewAsType(source, R.id.chapter_lock, "field 'mChapterLock'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.catalog_item_layout, "field 'layout'", ViewGroup.class);
        if(Boolean.FALSE) System.out.println(Hack.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChpaterName = null;
        target.mChapterLock = null;
        target.layout = null;

        this.target = null;
    }
}
