/*
 * Shows a list of tag strings as one button per row, with the newest tag first. The adapter uses
 * the caller's list as its only data. addTag moves or inserts a tag at the front and trims the
 * list, and each mutator calls notifyDataSetChanged so the bound view redraws. getView reuses rows
 * by caching the button in a ViewHolder kept as the row view's tag.
 */
package sreader.sogou.mobile.base.ui;

import android.chromium.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.dodola.rocoo.Hack;

import java.util.List;

public class TagAdapter extends BaseAdapter{

	private Context context;
	/**
	 * The list is used as given, not copied, so changes made through getTags or by the caller show
	 * in the adapter; clearTags and addTag need it to be mutable.
	 */
	private List<String> tags;

	public TagAdapter(Context context, List<String> tags) {
		this.context = context;
		this.tags = tags;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
    public void clearTags (){
    	tags.clear();
    	notifyDataSetChanged();
    }
    
    public void setTags(List<String> tags){
    	this.tags = tags;
    	notifyDataSetChanged();
    }
    
	public void addTag(String tag){
		// Removing an existing copy first keeps each tag once, e.g. [a, b, c] with addTag("b")
		// gives [b, a, c].
		if(tags.contains(tag)){
			tags.remove(tag);
		}
		
		tags.add(0, tag);
		// keep at most 15 tags
		if(tags.size()>15){
			// Clearing the subList view removes every element from index 15 to the end in the
			// backing list itself.
			tags.subList(15, tags.size()).clear();
		}
		notifyDataSetChanged();
	}

	public List<String> getTags() {
		return tags;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	public String getTag(int pos){
		return tags.get(pos);
	}
	@Override
	public Object getItem(int pos) {
		return getTag(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_tag_item, null);
			holder = new ViewHolder();
			holder.button = (Button) convertView
					.findViewById(R.id.tag_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String txt = getTag(pos);
		holder.button.setText(txt);
		// The text is also stored as the button's tag, so a click handler can read the tag string
		// from the view it receives.
		holder.button.setTag(txt);
		return convertView;
	}

	static class ViewHolder {
		Button button;

		ViewHolder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

}
