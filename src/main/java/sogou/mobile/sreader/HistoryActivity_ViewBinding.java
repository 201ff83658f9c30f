/*
 * Fills HistoryActivity's three bound view fields from the inflated view tree after the parent
 * binding has set up its own fields, and clears them again on unbind.
 */
package sogou.mobile.sreader;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ui.CommonTitleActivity_ViewBinding;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> extends CommonTitleActivity_ViewBinding<T> {
    @UiThread
    public HistoryActivity_ViewBinding(T target, View source) {
        super(target, source);
        // findRequiredViewAsType fails with the quoted field description if the view is missing or
        // is not of the given type.
        target.mHistoryListView = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'mHistoryListView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitle'", TextView.class);
        target.mSubHead = Utils.findRequiredViewAsType(source, R.id.title_subhead, "field 'mSubHead'", TextView.class);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void unbind() {
        // The target is kept in a local taken before super.unbind runs, so the fields below can
        // still be cleared on it.
        T target = this.target;
        super.unbind();

        target.mHistoryListView = null;
        target.mTitle = null;
        target.mSubHead = null;
    }
}
