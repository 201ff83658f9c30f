/*
 * Wires the read-history screen's title_subhead view so each debounced click calls the activity's
 * onClick. This sits on top of the bindings made by the common title binding, and unbind removes
 * the listener again.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ui.CommonTitleActivity_ViewBinding;

public class ReadHistoryActivity_ViewBinding<T extends ReadHistoryActivity> extends CommonTitleActivity_ViewBinding<T> {
  private View titleSubheadView;

@UiThread
  public ReadHistoryActivity_ViewBinding(final T target, View source) {
    super(target, source);

    if(Boolean.FALSE) System.out.println(Hack.class);

    titleSubheadView = Utils.findRequiredView(source, R.id.title_subhead, "method 'onClick'");
    titleSubheadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // The parent unbind runs first, then the listener is cleared so the view no longer reaches the
    // target through it.
    titleSubheadView.setOnClickListener(null);
    titleSubheadView = null;
  }
}
