/*
 * Binds a BookInfoActivity's views, click handlers and button texts on top of what the parent
 * title binding already sets up. The constructor finds two buttons and the share image. It sends
 * clicks on share, back and subhead to the activity's single onClick, then copies four strings
 * from resources into the activity. unbind reverses this: it clears the same activity fields and
 * removes the three listeners whose views it kept. The constructor is marked to run on the UI
 * thread.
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

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ui.CommonTitleActivity_ViewBinding;

public class BookInfoActivity_ViewBinding<T extends BookInfoActivity> extends CommonTitleActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove this view's click listener; the activity holds the same view
     * as mBtnShare.
     */
    private View shareView;

    private View backView;

    private View subheadView;

    @UiThread
    public BookInfoActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredViewAsType throws if the id is absent from source, so a layout without these
        // buttons fails here at bind time rather than later with a null field.
        target.mBtnAddToBookshelf = Utils.findRequiredViewAsType(source, R.id.btn_add_to_bookshelf, "field 'mBtnAddToBookshelf'", Button.class);
        target.mBtnRead = Utils.findRequiredViewAsType(source, R.id.btn_try_read, "field 'mBtnRead'", Button.class);
        // The share view needs both a field and a click handler, so it is found once as a plain
        // View and then cast to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'mBtnShare' and method 'onClick'");
        target.mBtnShare = Utils.castView(view, R.id.iv_title_share, "field 'mBtnShare'", ImageView.class);
        this.shareView = view;
        // DebouncingOnClickListener drops repeat clicks in quick succession and passes each
        // accepted click to the activity's onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }

            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }

            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.title_subhead, "method 'onClick'");
        this.subheadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }

            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        });

        // Strings are read from the source view's resources, so they follow its current
        // configuration; they give the add-to-shelf button's added and not-added texts and the
        // read button's try and continue texts.
        Resources res = source.getResources();
        target.existTip = res.getString(R.string.h5_book_info_btn_add_to_bookshelf_added);
        target.inExistTip = res.getString(R.string.h5_book_info_btn_add_to_bookshelf);
        target.tryReadTip = res.getString(R.string.h5_book_info_btn_try_read);
        target.continueReadTip = res.getString(R.string.h5_book_info_btn_continue_read);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void unbind() {
        // The local copy is taken before super.unbind(), so clearing the fields below does not
        // depend on what the parent leaves in this.target.
        BookInfoActivity target = (BookInfoActivity) this.target;
        super.unbind();
        target.mBtnAddToBookshelf = null;
        target.mBtnRead = null;
        target.mBtnShare = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.subheadView.setOnClickListener(null);
        this.subheadView = null;
    }
}
