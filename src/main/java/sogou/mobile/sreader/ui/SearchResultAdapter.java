/*
 * Binds search results to rows: title, author with optional category, description, an
 * outside-source marker and a cover image. Text fields are parsed as HTML, and covers load through
 * Glide bound to the application context. setResults replaces the list with the results' page
 * list.
 */
package sogou.mobile.sreader.ui;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import sogou.mobile.sreader.R;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.network.SearchResultBean;
import sreader.sogou.mobile.network.SearchResultItem;

public class SearchResultAdapter extends BaseQuickAdapter {
    private RequestManager imageLoader;

    public SearchResultAdapter() {
        super(R.layout.layout_search_result_item, null);
        // Bound to the application context, so image loads are not tied to any one screen's
        // lifecycle.
        imageLoader = Glide.with(SRApp.getApplication());
    }

    public void setResults(SearchResultBean results) {
        if (results != null) {
            // Null results leave the current list unchanged.
            setNewData(results.getPageList());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every data item must be a SearchResultItem, or the cast fails.
        bindItem(helper, (SearchResultItem) item);
    }

    protected void bindItem(final BaseViewHolder helper, SearchResultItem item) {
        ((TextView) helper.getView(R.id.novel_title)).setText(Html.fromHtml(item.getBookName()));
        // Without a category the tag shows the author alone as plain text; otherwise "author /
        // category" is parsed as HTML.
        if (TextUtils.isEmpty(item.getCategoryName())) {
            ((TextView) helper.getView(R.id.novel_tag)).setText(item.getAuthorName());
        } else {
            ((TextView) helper.getView(R.id.novel_tag)).setText(Html.fromHtml(item.getAuthorName() + " / " + item.getCategoryName()));
        }
        if (!TextUtils.isEmpty(item.getDescription())) {
            ((TextView) helper.getView(R.id.novel_introduce)).setText(Html.fromHtml(item.getDescription()));
        } else {
            // a row without a description shows none, not the recycled row's
            ((TextView) helper.getView(R.id.novel_introduce)).setText("");
        }
        // INVISIBLE keeps the marker's space, so rows line up whether or not it is shown.
        if (item.isIsOutsite()) {
            helper.getView(R.id.pirate_tip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.pirate_tip).setVisibility(View.INVISIBLE);
        }
        // Stores the item as the tag of the novel_group view.
        helper.setTag(R.id.novel_group, item);
        // The default cover shows both while loading and when the load fails.
        imageLoader.load(item.getCoverUrl()).placeholder(R.drawable.novel_cover_default).error(R.drawable.novel_cover_default).into((ImageView) helper.getView(R.id.cover_bg));
    }
}
