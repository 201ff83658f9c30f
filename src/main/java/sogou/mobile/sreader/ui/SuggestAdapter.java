/*
 * Shows suggestion strings one per row, putting each string in word_text and also storing it as
 * the novel_group view's tag. Load-more is turned off, and setSuggestions replaces the whole list.
 */
package sogou.mobile.sreader.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sogou.mobile.sreader.R;

public class SuggestAdapter extends BaseQuickAdapter {


    public SuggestAdapter() {
        super(R.layout.layout_search_suggest_item, null);
        setEnableLoadMore(false);
    }


    public void setSuggestions(List<String> suggestions) {
        setNewData(suggestions);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every data item must be a String, or the cast fails.
        bindSuggest(helper, (String) item);
    }

    protected void bindSuggest(final BaseViewHolder helper, String suggest) {
        helper.setText(R.id.word_text, suggest);
        helper.setTag(R.id.novel_group, suggest);
    }
}
