/*
 * Binds SettingActivity's views after its parent binding runs. It looks up the logout button, the
 * rating row and the parent frame into the activity's fields, and attaches a click listener to
 * seven views that all forward to the activity's onClick. Each clickable view is also kept in a
 * private field, so unbind can detach its listener and drop the reference along with the
 * activity's three view fields. The constructor must run before unbind, which dereferences those
 * fields.
 */
package sogou.mobile.sreader;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sogou.mobile.sreader.ui.CommonTitleActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends CommonTitleActivity_ViewBinding<T> {
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws when the id is missing from source, and this description goes into
    // the message.
    view = Utils.findRequiredView(source, R.id.logou_btn, "field 'mLogoutBtn' and method 'onClick'");
    target.mLogoutBtn = Utils.castView(view, R.id.logou_btn, "field 'mLogoutBtn'", Button.class);
    logoutButtonView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not start the same dialog or action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_layout, "field 'mScoreLayout' and method 'onClick'");
    target.mScoreLayout = Utils.castView(view, R.id.score_layout, "field 'mScoreLayout'", LinearLayout.class);
    scoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The parent frame is only typed and stored; it gets no listener, so unbind has no view to
    // detach for it.
    target.mParentView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mParentView'", FrameLayout.class);
    // From here on the views are bound for clicks only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.auto_buy_setting, "method 'onClick'");
    autoBuySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_read_history, "method 'onClick'");
    clearReadHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_read_progress, "method 'onClick'");
    clearReadProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_read_bookmark, "method 'onClick'");
    clearReadBookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_download_history, "method 'onClick'");
    clearDownloadHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the activity's fields can still be cleared after super.unbind has run.
    T target = this.target;

    super.unbind();

    target.mLogoutBtn = null;
    target.mScoreLayout = null;
    target.mParentView = null;

    // Detaching the listeners drops their references to the activity.
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
    scoreLayoutView.setOnClickListener(null);
    scoreLayoutView = null;
    autoBuySettingView.setOnClickListener(null);
    autoBuySettingView = null;
    clearReadHistoryView.setOnClickListener(null);
    clearReadHistoryView = null;
    clearReadProgressView.setOnClickListener(null);
    clearReadProgressView = null;
    clearReadBookmarkView.setOnClickListener(null);
    clearReadBookmarkView = null;
    clearDownloadHistoryView.setOnClickListener(null);
    clearDownloadHistoryView = null;
  }

  private View logoutButtonView;
  private View scoreLayoutView;
  private View autoBuySettingView;
  private View clearReadHistoryView;
  private View clearReadProgressView;
  private View clearReadBookmarkView;
  private View clearDownloadHistoryView;
}
