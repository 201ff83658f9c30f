/*
 * Binds the views of a NetSearchView layout into the target's fields, sends clicks on four of them
 * to the target's onClick, and undoes all of it in unbind. The constructor looks up each id in the
 * given source view and casts it where the field has a narrower type. It keeps the four clickable
 * views in private fields, so unbind can detach their listeners after the target's references are
 * cleared. unbind works only once: it sets target to null, and a second call throws.
 */
package sogou.mobile.sreader.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sogou.mobile.sreader.R;

import sreader.sogou.mobile.base.ui.EditTextWithDeleteButton;
import sreader.sogou.mobile.base.ui.TagCloudLayout;

/**
 * The class is generic over T, so a subclass of NetSearchView can use the same binding; the target
 * reference lives until unbind clears it.
 */
public class NetSearchView_ViewBinding<T extends NetSearchView> implements Unbinder {
  protected T target;

  /**
   * This field and the three below keep the clickable views apart from the target's fields,
   * because unbind nulls those fields before it removes the listeners.
   */
  private View backBtnView;

  private View searchBtnView;

  private View clearHistoryView;

  private View quickTopView;

  @UiThread
  public NetSearchView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.search_title_layout, "field 'mTitleLayout'", LinearLayout.class);
    // view is reused for each clickable id: it is fetched untyped, cast into the target field,
    // stored for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.title_back, "field 'mBackBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mSearchEdit'", EditTextWithDeleteButton.class);
    view = Utils.findRequiredView(source, R.id.search_start, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.search_start, "field 'mSearchBtn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyViewGroup = Utils.findRequiredViewAsType(source, R.id.search_empty_view, "field 'mEmptyViewGroup'", ScrollView.class);
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", TagCloudLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_history_btn, "field 'mClearHistoryBtn' and method 'onClick'");
    target.mClearHistoryBtn = Utils.castView(view, R.id.clear_history_btn, "field 'mClearHistoryBtn'", ImageView.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchSuggestListView = Utils.findRequiredViewAsType(source, R.id.search_suggest_list, "field 'mSearchSuggestListView'", RecyclerView.class);
    target.mSearchResultListView = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchResultListView'", RecyclerView.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", TagCloudLayout.class);
    // mDivideLine is bound as a plain View, so no cast or type check applies to it.
    target.mDivideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'mDivideLine'");
    target.mHistoryTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'mHistoryTitle'", ViewGroup.class);
    target.mSearchTagsView = Utils.findRequiredViewAsType(source, R.id.search_tags, "field 'mSearchTagsView'", SearchTagsView.class);
    target.mSearchResultLayout = Utils.findRequiredViewAsType(source, R.id.search_result_layout, "field 'mSearchResultLayout'", LinearLayout.class);
    target.noResultTip = Utils.findRequiredViewAsType(source, R.id.no_result_tip, "field 'noResultTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quick_top, "field 'mQuick2Top' and method 'onClick'");
    target.mQuick2Top = Utils.castView(view, R.id.quick_top, "field 'mQuick2Top'", ImageView.class);
    quickTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the null check and all the clearing work on one reference;
    // this.target becomes null only at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.mBackBtn = null;
    target.mSearchEdit = null;
    target.mSearchBtn = null;
    target.mEmptyViewGroup = null;
    target.mTagLayout = null;
    target.mClearHistoryBtn = null;
    target.mSearchSuggestListView = null;
    target.mSearchResultListView = null;
    target.mHistoryLayout = null;
    target.mDivideLine = null;
    target.mHistoryTitle = null;
    target.mSearchTagsView = null;
    target.mSearchResultLayout = null;
    target.noResultTip = null;
    target.mQuick2Top = null;

    // Removing the listeners stops the retained views from calling back into a target whose fields
    // are already null.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    quickTopView.setOnClickListener(null);
    quickTopView = null;

    this.target = null;
  }
}
