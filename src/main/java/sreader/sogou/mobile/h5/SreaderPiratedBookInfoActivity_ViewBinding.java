/*
 * Butter Knife binding for SreaderPiratedBookInfoActivity: it looks up the two buttons and the
 * share icon, sends title_subhead clicks to target.onClick through a debouncing listener, and
 * loads the four label strings from resources. unbind clears the three view fields and detaches
 * that click listener.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sogou.mobile.sreader.ui.CommonTitleActivity_ViewBinding;

public class SreaderPiratedBookInfoActivity_ViewBinding<T extends SreaderPiratedBookInfoActivity> extends CommonTitleActivity_ViewBinding<T> {
    /**
     * Holds the title_subhead view so unbind can remove its listener.
     */
    private View readClickView;

    @UiThread
    public SreaderPiratedBookInfoActivity_ViewBinding(final T target, View source) {
        super(target, source);
        // findRequiredViewAsType fails with an exception naming the field if the view is missing
        // or of another type.
        target.mBtnAddToBookshelf = Utils.findRequiredViewAsType(source, R.id.btn_add_to_bookshelf, "field 'mBtnAddToBookshelf'", Button.class);
        target.mBtnRead = Utils.findRequiredViewAsType(source, R.id.btn_try_read, "field 'mBtnRead'", Button.class);
        target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.iv_title_share, "field 'mBtnShare'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.title_subhead, "method 'onClick'");
        readClickView = view;
        // The debouncing listener drops a click that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        Resources res = source.getResources();
        target.existTip = res.getString(R.string.h5_book_info_btn_add_to_bookshelf_added);
        target.inExistTip =res.getString(R.string.h5_book_info_btn_add_to_bookshelf);
        target.tryReadTip = res.getString(R.string.h5_net_book_info_btn_try_read);
        target.continueReadTip = res.getString(R.string.h5_book_info_btn_continue_read);
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind so its fields can still be cleared
        // afterwards.
        T target = this.target;
        super.unbind();
        target.mBtnAddToBookshelf = null;
        target.mBtnRead = null;
        target.mBtnShare = null;

        readClickView.setOnClickListener(null);
        readClickView = null;
    }
}
