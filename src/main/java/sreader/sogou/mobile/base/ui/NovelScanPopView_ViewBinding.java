/*
 * Binds NovelScanPopView's annotated fields. The constructor finds the two buttons, the title and
 * the loading image by id in the source view and reads the finished-scan string; unbind clears the
 * view fields again.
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

public class NovelScanPopView_ViewBinding<T extends NovelScanPopView> implements Unbinder {
  protected T target;

  @UiThread
  public NovelScanPopView_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a mismatched view class makes the lookup throw, so the layout given to the
    // popup must define all four.
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.commit_title, "field 'mTitleView'", TextView.class);
    target.mLoadingImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'mLoadingImg'", ImageView.class);
    Resources res = source.getResources();
    target.mFinishStr = res.getString(R.string.novel_scan_finish);
    // Hotfix class reference; never executed
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // mFinishStr is left as it is; only the view references are dropped.
    target.mCancelBtn = null;
    target.mSubmitBtn = null;
    target.mTitleView = null;
    target.mLoadingImg = null;

    this.target = null;
  }
}
