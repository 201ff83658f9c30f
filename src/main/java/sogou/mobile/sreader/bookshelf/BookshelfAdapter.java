/*
 * Binds bookshelf rows for a RecyclerView list whose position 0 is a header view, so book i sits
 * at adapter position i + 1. convert() fills each row from an SReaderBook, loads network covers
 * through Glide and wires click and long-click handlers that read the data index stored in the
 * row's tag. Edit mode, the select-all flag and the shared bookSetHolder selection set are changed
 * through the SignInAdapterApi methods below, and convert() and the click handlers read them back.
 * Rows for BookType.PLUS books show an add button instead of book details.
 */
package sogou.mobile.sreader.bookshelf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Set;

import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;

import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ui.MaskFrameLayout;

import sreader.sogou.mobile.base.SRApp;

/**
 * Several interface methods here do something other than their names suggest, so each one's
 * comment describes what its code actually changes.
 */
public class BookshelfAdapter extends BaseQuickAdapter<SReaderBook, BaseViewHolder> implements SignInAdapterApi<SReaderBook> {

    /**
     * When true, rows show checkboxes and a click toggles selection instead of opening the book.
     */
    private boolean editMode = false;
    /**
     * Select-all flag: while set, convert() draws every row as checked even if the book is not in
     * bookSetHolder.
     */
    private boolean allSelected = false;

    /**
     * Pixel size passed to each Glide SimpleTarget, so covers are decoded at list-cover size.
     */
    private final int coverWidth;
    private final int coverHeight;
    private final int readTextColor;
    private final int unreadTextColor;
    private final int addBgColor;

    //设置Item事件的监听
    private SignInAdapterApi.OnItemEventListener itemListener;

    /**
     * Passes null as the initial data, and reads sizes and colours once from application resources
     * instead of per row.
     */
    public BookshelfAdapter() {
        super(R.layout.layout_list_novel, null);
        Resources resources = SRApp.getApplication().getResources();
        coverWidth = resources.getDimensionPixelSize(R.dimen.shelf_list_cover_width);
        coverHeight = resources.getDimensionPixelSize(R.dimen.shelf_list_cover_height);
        readTextColor = ContextCompat.getColor(SRApp.getApplication(), R.color.shelf_read_text_color);
        unreadTextColor = ContextCompat.getColor(SRApp.getApplication(), R.color.shelf_unread_text_color);
        addBgColor = ContextCompat.getColor(SRApp.getApplication(), R.color.shelf_addbg_color);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SReaderBook novel) {
        // Tags the cover view with the book it is now bound to, so Glide callbacks that finish
        // after the holder is recycled can tell they are stale.
        holder.getView(R.id.cover_bg).setTag(R.id.cover_bg, novel);
        if (novel.bookType != BookType.PLUS) {
            holder.getView(R.id.novel_title).setVisibility(View.VISIBLE);
            holder.getView(R.id.novel_tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.novel_checkbox).setVisibility(View.VISIBLE);
            holder.getView(R.id.add_ic).setVisibility(View.GONE);

            holder.setText(R.id.novel_title, novel.bookName);
            String author = novel.authorName;
            holder.setText(R.id.novel_tag, TextUtils.isEmpty(novel.tags) ? author : (author + " / " + novel.tags));

            TextView tv_process = holder.getView(R.id.novel_process);
            tv_process.setVisibility(View.VISIBLE);

            String strRecent = novel.readChapterName;
            // A negative readProgress means the book was never opened; otherwise the last chapter
            // name is shown.
            if (novel.readProgress < 0) {
                tv_process.setTextColor(unreadTextColor);
                tv_process.setText("未读");
            } else {
                tv_process.setTextColor(readTextColor);
                tv_process.setText("读到：" + novel.readChapterName);
            }

            // The update badge needs both a pending update and a bookType whose getType() is
            // positive; otherwise it is INVISIBLE, not GONE, so it keeps its layout space.
            if (novel.haveUpdate && novel.bookType.getType() > 0) {
                holder.getView(R.id.update_tip_layout).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.update_tip_layout).setVisibility(View.INVISIBLE);
            }

            // Subtracts one for the header at adapter position 0, e.g. adapter position 3 is
            // stored as data index 2 and later used with getData().get().
            holder.setTag(R.id.novel_group, holder.getAdapterPosition() - 1);
            switch (novel.bookType) {
                case NET:
                case PREBUILD:
                case RECOMMEND:
                case PLUS:
                    Glide.with(SRApp.getApplication()).load(novel.coverUrl).asBitmap().into(new SimpleTarget<Bitmap>(coverWidth, coverHeight) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                            // If the cover view has been rebound to another book since this
                            // request started, the bitmap is dropped.
                            if (holder.getView(R.id.cover_bg).getTag(R.id.cover_bg) != novel) return;
                            showCover(bitmap, glideAnimation);
                        }

                        public void showCover(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            final BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                            // View.setBackground exists from API 16; on older versions the cover
                            // background is left unchanged.
                            if (android.os.Build.VERSION.SDK_INT >= 16) {
                                holder.getView(R.id.cover_bg).setBackground(bitmapDrawable);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // Same staleness check before falling back to the default cover image.
                            if (holder.getView(R.id.cover_bg).getTag(R.id.cover_bg) != novel) return;
                            holder.getView(R.id.cover_bg).setBackgroundResource(R.drawable.novel_cover_default);
                        }
                    });
                    holder.getView(R.id.pirate_tip).setVisibility(View.GONE);
                    break;
                case PIRATE_INNER:
                case PIRATE_OUTER:
                    // Same cover loading as above, but these types also show the pirate tip below.
                    Glide.with(SRApp.getApplication()).load(novel.coverUrl).asBitmap().into(new SimpleTarget<Bitmap>(coverWidth, coverHeight) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                            if (holder.getView(R.id.cover_bg).getTag(R.id.cover_bg) != novel) return;
                            showCover(bitmap, glideAnimation);
                        }

                        public void showCover(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            final BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                            if (android.os.Build.VERSION.SDK_INT >= 16) {
                                holder.getView(R.id.cover_bg).setBackground(bitmapDrawable);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            if (holder.getView(R.id.cover_bg).getTag(R.id.cover_bg) != novel) return;
                            holder.getView(R.id.cover_bg).setBackgroundResource(R.drawable.novel_cover_default);
                        }
                    });
                    holder.getView(R.id.pirate_tip).setVisibility(View.VISIBLE);
                    break;
                // Local files get a fixed cover picked by format, and unknown local types reuse
                // the txt cover.
                case LOCAL_EPUB:
                    holder.getView(R.id.cover_bg).setBackgroundResource(R.drawable.ic_shelf_novel_cover_epub);
                    holder.getView(R.id.pirate_tip).setVisibility(View.GONE);
                    break;
                case LOCAL_PDF:
                    holder.getView(R.id.cover_bg).setBackgroundResource(R.drawable.ic_shelf_novel_cover_pdf);
                    holder.getView(R.id.pirate_tip).setVisibility(View.GONE);
                    break;
                case LOCAL_TXT:
                    holder.getView(R.id.cover_bg).setBackgroundResource(R.drawable.ic_shelf_novel_cover_txt);
                    holder.getView(R.id.pirate_tip).setVisibility(View.GONE);
                    break;
                case LOCAL_UNKOWN:
                    holder.getView(R.id.cover_bg).setBackgroundResource(R.drawable.ic_shelf_novel_cover_txt);
                    holder.getView(R.id.pirate_tip).setVisibility(View.GONE);
                    break;
            }
            if (editMode) {
                // A row is drawn checked with its mask shown when select-all is on or the book is
                // in bookSetHolder.
                if (!allSelected && !bookSetHolder.contains(novel)) {
                    holder.getView(R.id.novel_checkbox).setSelected(false);
                    ((MaskFrameLayout) holder.getView(R.id.cover_bg)).hideMask();
                } else {
                    holder.getView(R.id.novel_checkbox).setSelected(true);
                    ((MaskFrameLayout) holder.getView(R.id.cover_bg)).showMask();
                }
                holder.getView(R.id.novel_checkbox).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.novel_checkbox).setVisibility(View.GONE);
                ((MaskFrameLayout) holder.getView(R.id.cover_bg)).hideMask();
            }
            holder.getView(R.id.novel_group).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index comes from the tag set at bind time rather than from the click, so
                    // it matches the data list only while the list has not shifted since this row
                    // was last bound.
                    int position = (int) holder.getView(R.id.novel_group).getTag();
                    SReaderBook novel = getData().get(position);
                    if (editMode) { // 编辑状态
                        // Toggles this book in the selection; unchecking any book also clears the
                        // select-all flag.
                        if (bookSetHolder.contains(novel)) {
                            holder.getView(R.id.novel_checkbox).setSelected(false);
                            ((MaskFrameLayout) holder.getView(R.id.cover_bg)).hideMask();
                            bookSetHolder.remove(novel);
                            allSelected = false;
                        } else {
                            holder.getView(R.id.novel_checkbox).setSelected(true);
                            ((MaskFrameLayout) holder.getView(R.id.cover_bg)).showMask();
                            bookSetHolder.add(novel);
                        }
                    } else {
                        if (itemListener != null) {
                            itemListener.onItemClick(v, position, novel);
                        }
                    }
                }
            });

            holder.getView(R.id.novel_group).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemListener != null) {
                        int position = (int) holder.getView(R.id.novel_group).getTag();
                        SReaderBook novel = getData().get(position);
                        itemListener.onItemLongClick(v, position, novel);
                    }
                    // Always consumes the long press, so no plain click follows it even when no
                    // listener is set.
                    return true;
                }
            });

        } else {
            // Add row: hides the book details and shows the add icon on the addBgColor background.
            holder.getView(R.id.novel_process).setVisibility(View.GONE);
            holder.getView(R.id.update_tip_layout).setVisibility(View.GONE);
            holder.getView(R.id.novel_title).setVisibility(View.GONE);
            holder.getView(R.id.novel_tag).setVisibility(View.GONE);
            holder.getView(R.id.novel_checkbox).setVisibility(View.GONE);
            holder.getView(R.id.add_ic).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.add_ic, R.drawable.ic_shelf_add);
            holder.getView(R.id.cover_bg).setBackgroundColor(addBgColor);
            holder.getView(R.id.novel_group).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside edit mode the click is reported with position -1 and a null book.
                    if (!editMode) {    //排除编辑模式的干扰
                        if (itemListener != null) {
                            itemListener.onItemClick(v, -1, null);
                        }
                    }
                }
            });
            holder.getView(R.id.pirate_tip).setVisibility(View.GONE);
        }
    }

    @Override
    public void replaceData(List<SReaderBook> data) {
        // Clears the selection before the new list is set, so no book from the old list stays
        // selected.
        bookSetHolder.clear();
        setNewData(data);
    }

    @Override
    public void setAnimationEnabled(boolean enabled) {
        // Edit mode is the inverse of the flag passed in; the full refresh redraws every checkbox
        // and mask.
        editMode = !enabled;
        notifyDataSetChanged();
    }

    @Override
    public Set<SReaderBook> getSelectedItems() {
        // Removes SignInAdapterApi.sharedBook from the set that getDelegate() returns before
        // returning it, since select-all copies the whole data list, sharedBook included.
        Set<SReaderBook> selected = bookSetHolder.getDelegate();
        if (selected.contains(SignInAdapterApi.sharedBook)) {
            selected.remove(SignInAdapterApi.sharedBook);
        }
        return selected;
    }

    @Override
    public void setFooterEnabled(boolean enable) {
        // Select all or none: fills bookSetHolder with every data item or empties it, then
        // redraws.
        allSelected = enable;
        if (allSelected) {
            bookSetHolder.addAll(getData());
        } else {
            bookSetHolder.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void setHeaderFooterVisible(boolean enable) {
        // Sets edit mode directly and drops the selection; it does not refresh rows, so the caller
        // must.
        editMode = enable;
        bookSetHolder.clear();
    }

    @Override
    public void attachHeaderView(View v) {
        setHeaderView(v);
    }

    @Override
    public void setFooterViewCount(int count) {
        View footerView = LayoutInflater.from(SRApp.getApplication()).inflate(count, null);
        setHeaderView(footerView);
    }

    @Override
    public int getHeaderCount() {
        // Returns the number of data items, including sharedBook when it is in the list.
        return getData().size();
    }

    @Override
    public void resetLoadMore() {
        // Removes any existing sharedBook and appends it again, so the list holds one copy and it
        // is last.
        if (getData().contains(SignInAdapterApi.sharedBook)) {
            remove(getData().indexOf(SignInAdapterApi.sharedBook));
        }
        addData(SignInAdapterApi.sharedBook);
    }

    @Override
    public void hideLoadMore() {
        // Drops the selection and the select-all flag without redrawing rows.
        bookSetHolder.clear();
        allSelected = false;
    }

    @Override
    public void setEmptyEnabled(boolean enabled) {
        // Only sets the select-all flag; bookSetHolder is left unchanged and rows are not redrawn.
        allSelected = enabled;
    }

    @Override
    public int getFooterCount() {
        // Counts selected books, leaving out sharedBook: a set of 5 that includes it reports 4.
        return bookSetHolder.contains(SignInAdapterApi.sharedBook) ?
                bookSetHolder.size() - 1 :
                bookSetHolder.size();
    }

    @Override
    public void setOnItemEventListener(OnItemEventListener listener) {
        itemListener = listener;
    }
}
