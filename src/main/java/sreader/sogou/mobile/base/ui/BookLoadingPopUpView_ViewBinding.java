/*
 * Binds BookLoadingPopUpView's annotated fields. The constructor looks up the four views by id in
 * the source view and reads the legal-notice format string; unbind later clears the view fields.
 */
package sreader.sogou.mobile.base.ui;

import android.chromium.R;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

public class BookLoadingPopUpView_ViewBinding<T extends BookLoadingPopUpView> implements Unbinder {
  protected T target;

  @UiThread
  public BookLoadingPopUpView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view's class differs, so the layout
    // must contain all four ids with matching types.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'mLoadingView'", ImageView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'mBookName'", TextView.class);
    target.mBookAuthor = Utils.findRequiredViewAsType(source, R.id.book_author, "field 'mBookAuthor'", TextView.class);
    target.mBookLegal = Utils.findRequiredViewAsType(source, R.id.book_legal_notice, "field 'mBookLegal'", TextView.class);
    Resources res = source.getResources();
    target.mLegalFormat = res.getString(R.string.reader_legal_introduce);
    // Hotfix class reference; never executed
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view references are cleared; mLegalFormat keeps its string.
    target.mLoadingView = null;
    target.mBookName = null;
    target.mBookAuthor = null;
    target.mBookLegal = null;

    this.target = null;
  }
}
