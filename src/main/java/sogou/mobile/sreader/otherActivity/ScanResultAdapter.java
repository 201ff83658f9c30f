/*
 * Feeds scan results into a list view, one row per ScanFileInfo. setData supplies both the list
 * and the inflater; until it is called the count is zero, so no row is drawn. Each checkbox
 * carries its ScanFileInfo as a tag and uses the adapter as its click listener, so a click toggles
 * the view, informs the optional listener and writes the new state back into the model that later
 * redraws read.
 */
package sogou.mobile.sreader.otherActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sogou.mobile.sreader.R;

public class ScanResultAdapter extends BaseAdapter implements View.OnClickListener {
    private List<ScanFileInfo> items;
    private LayoutInflater inflater;
    private Context context;
    private OnCheckChangedListener checkListener;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public void setData(Context ctx, List<ScanFileInfo> data) {
        items = data;
        context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call, and the child views are looked up again even for
        // a recycled row, because the holder is never stored on the view.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.scan_result_item,
                    null);
        }
        holder.typeIcon = (ImageView) convertView.findViewById(R.id.scan_novel_type_img);
        holder.titleView = (TextView) convertView.findViewById(R.id.scan_result_title);
        holder.sizeView = (TextView) convertView.findViewById(R.id.scan_novel_size);
        holder.checkBox = (ImageView) convertView.findViewById(R.id.scan_novel_checkbox);
        holder.checkBox.setOnClickListener(this);
        ScanFileInfo info = getItemAt(position);
        if (info != null) {
            holder.titleView.setText(info.getFileName());
            holder.sizeView.setText(info.getFileSize());
            holder.checkBox.setSelected(info.isSelected());
            // The tag links the checkbox back to this row's model, which onClick needs to keep the
            // toggle.
            holder.checkBox.setTag(info);
            // Compared case-sensitively; any type other than "pdf" or "epub", including "txt",
            // shows the txt icon.
            if (info.getFileType().equals("pdf")) {
                holder.typeIcon.setBackgroundResource(R.drawable.ic_scan_book_type_pdf);
            } else if (info.getFileType().equals("epub")) {
                holder.typeIcon.setBackgroundResource(R.drawable.ic_scan_book_type_epub);
            } else {
                holder.typeIcon.setBackgroundResource(R.drawable.ic_scan_book_type_txt);
            }
        }
        return convertView;
    }

    public ScanFileInfo getItemAt(int index) {
        // Negative or out-of-range indexes give null instead of throwing.
        return index >= 0 && index < getCount() ? items.get(index) : null;
    }


    private class ViewHolder {
        ImageView typeIcon;
        TextView titleView;
        TextView sizeView;
        ImageView checkBox;
    }

    public interface OnCheckChangedListener {
        void onCheckChanged(boolean isChecked);
    }

    public void setCheckListener(OnCheckChangedListener listener) {
        checkListener = listener;
    }

    @Override
    public void onClick(View v) {
        ImageView cb = (ImageView) v;
        // The view's own state is flipped first and passed to the listener. It is copied into the
        // ScanFileInfo only after the listener returns.
        cb.setSelected(!cb.isSelected());
        if (checkListener != null) {
            checkListener.onCheckChanged(cb.isSelected());
        }
        Object tag = v.getTag();
        if (tag != null && tag instanceof ScanFileInfo) {
            ScanFileInfo info = (ScanFileInfo) tag;
            info.setSelected(cb.isSelected());
        }
    }

}
