/*
 * Binds SReaderBook items into shelf grid cells: each book gets its cover, title, update marker
 * and read percentage, and a PLUS item becomes an add-book tile. Remote covers load through Glide
 * into a SimpleTarget whose handle is kept in the cover view's tag, so a recycled cell can cancel
 * its earlier request before it is bound again. Selection state is split across the editMode flag,
 * the allSelected flag and bookSetHolder, which the click listeners and the selection methods all
 * read and write. Taps and long presses are passed to the registered OnItemEventListener with the
 * book's index in getData(), or -1 and null for the add tile.
 */
package sogou.mobile.sreader.bookshelf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dodola.rocoo.Hack;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Set;

import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;

import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ui.MaskFrameLayout;

import sreader.sogou.mobile.base.SRApp;

/**
 * 书架网格视图的适配器
 */
class BookshelfGridAdapter extends BaseQuickAdapter<SReaderBook, BaseViewHolder> implements SignInAdapterApi<SReaderBook> {
    //  是否是编辑模式
    private boolean editMode = false;
    //  holder的全选状态
    public boolean allSelected = false;

    //  cover宽高
    private final int coverWidth, coverHeight;
    //  阅读进度显示格式
    private DecimalFormat progressFormat;
    //  阅读进度显示，已读颜色
    private final int readTextColor;
    //  阅读进度显示，未读颜色
    private final int unreadTextColor;
    //  添加条目背景色
    private final int addBgColor;

    /**
     * Receives taps and long presses from bound cells; it may be null, and then taps outside edit
     * mode and all long presses do nothing.
     */
    private SignInAdapterApi.OnItemEventListener itemClickListener;

    @Override
    protected void convert(BaseViewHolder holder, SReaderBook item) {
        // Every bind, fresh or recycled, goes through bindBook, so each branch there has to set
        // every view it depends on or the previous book's state stays visible.
        bindBook(holder, item);
    }

    public BookshelfGridAdapter() {
        // No initial data is passed; rows arrive later through replaceData, and every row uses the
        // grid novel layout.
        super(R.layout.layout_grid_novel, null);
        Resources r = SRApp.getApplication().getResources();
        // Cover size in pixels, read once here; the Glide targets below decode each cover to this
        // size.
        coverWidth = r.getDimensionPixelSize(R.dimen.shelf_grid_cover_width);
        coverHeight = r.getDimensionPixelSize(R.dimen.shelf_grid_cover_height);

        // At least one integer digit and exactly one decimal, rounded half-even, so 7.25 shows as
        // 7.2 and 0.04 as 0.0.
        progressFormat = new DecimalFormat("#0.0");

        readTextColor = ContextCompat.getColor(SRApp.getApplication(), R.color.shelf_read_text_color);
        unreadTextColor = ContextCompat.getColor(SRApp.getApplication(), R.color.shelf_unread_text_color);
        addBgColor = ContextCompat.getColor(SRApp.getApplication(), R.color.shelf_addbg_color);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 按书籍类型填充条目，PLUS类型显示为添加书籍的入口
     *
     * @param holder 条目holder
     * @param book   书籍
     */
    protected void bindBook(final BaseViewHolder holder, final SReaderBook book) {
        // Cancels any cover load still attached to this recycled cell, so a slow earlier request
        // cannot draw another book's cover over this one.
        clearCoverRequest(holder);
        //  显示阅读进度
        boolean showProgres = true;
        //  非添加条目，按照实际信息来填充
        if (book.bookType != BookType.PLUS) {
            //  隐藏加号
            holder.getView(R.id.novel_title).setVisibility(View.VISIBLE);
            holder.getView(R.id.add_ic).setVisibility(View.GONE);
            String chapterName = book.readChapterName;
            double progress = book.readProgress;
            String percent = "";
            //  阅读进度TextView
            TextView readProgress = (TextView) holder.getView(R.id.novel_read_progress);
            // The marker shows only when the book flags an update and its type code is positive;
            // INVISIBLE rather than GONE keeps the cell's size the same either way.
            if (book.haveUpdate && book.bookType.getType() > 0) {
                holder.getView(R.id.update_tip_layout).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.update_tip_layout).setVisibility(View.INVISIBLE);
            }
            holder.setText(R.id.novel_title, book.bookName);
            switch (book.bookType) {
                case NET:
                case PREBUILD:
                case RECOMMEND:
                case PLUS:
                    // The target returned by into() is stored in the cover view's tag under the
                    // view's own id, where clearCoverRequest finds it on the next bind. On success
                    // the decoded bitmap becomes the cover background, and on failure the bundled
                    // default cover is used.
                    holder.getView(R.id.cover_bg).setTag(R.id.cover_bg, Glide.with(SRApp.getApplication()).load(book.coverUrl).asBitmap().into(new SimpleTarget<Bitmap>(coverWidth, coverHeight) {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            applyCover(resource, glideAnimation);
                        }

                        private void applyCover(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            BitmapDrawable background = new BitmapDrawable(resource);
                            // On API levels below 16 a successful load leaves the cover background
                            // as it was, since setBackground is only called from level 16 on.
                            if (Build.VERSION.SDK_INT >= 16) {
                                holder.getView(R.id.cover_bg).setBackground(background);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            holder.getView(R.id.cover_bg).setBackgroundResource(R.drawable.novel_cover_default);
                        }
                    }));
                    holder.getView(R.id.pirate_tip).setVisibility(View.GONE);
                    break;
                case PIRATE_INNER:
                case PIRATE_OUTER:
                    // Same cover loading as the branch above, but these types also show the pirate
                    // tag and hide the read progress.
                    holder.getView(R.id.cover_bg).setTag(R.id.cover_bg, Glide.with(SRApp.getApplication()).load(book.coverUrl).asBitmap().into(new SimpleTarget<Bitmap>(coverWidth, coverHeight) {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            applyCover(resource, glideAnimation);
                        }

                        private void applyCover(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            BitmapDrawable background = new BitmapDrawable(resource);
                            if (Build.VERSION.SDK_INT >= 16) {
                                holder.getView(R.id.cover_bg).setBackground(background);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            holder.getView(R.id.cover_bg).setBackgroundResource(R.drawable.novel_cover_default);
                        }
                    }));

                    //  封面右上角添加加红标签
                    holder.getView(R.id.pirate_tip).setVisibility(View.VISIBLE);

                    //  盗版书不显示阅读进度
                    showProgres = false;
                    break;
                // Local files get a fixed cover per format and start no network request, so the
                // cover tag stays null; LOCAL_UNKOWN reuses the text cover.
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
                // Types not listed set no cover and no pirate tag here, and their progress text is
                // hidden.
                default:
                    //  其他类型不显示阅读进度
                    showProgres = false;
                    break;
            }
            //  显示阅读进度
            if (showProgres) {
                readProgress.setVisibility(View.VISIBLE);
                // A negative readProgress means unread; zero or more is shown as a percentage, so
                // 12.345 is printed as 12.3%.
                if (progress < 0) {
                    //  为负数则未读
                    readProgress.setTextColor(unreadTextColor);
                    readProgress.setText("未读");
                } else {
                    readProgress.setTextColor(readTextColor);
                    percent = progressFormat.format(book.readProgress);
                    readProgress.setText(percent + "%");
                }
            } else {
                readProgress.setVisibility(View.INVISIBLE);
            }

            //  隐藏加号
            holder.getView(R.id.add_ic).setVisibility(View.GONE);
            //  记录条目在数据中的位置（减去header）
            holder.setTag(R.id.item_layout, (holder.getAdapterPosition() - 1));

            //  编辑模式下显示选择状态
            if (editMode) {
                // A cell counts as selected when select-all is on or its book is in bookSetHolder;
                // both outcomes set the checkbox and the mask, so a recycled cell drops the
                // previous book's look.
                if (allSelected || bookSetHolder.contains(book)) {
                    //  选中状态
                    holder.getView(R.id.novel_checkbox).setSelected(true);
                    ((MaskFrameLayout) holder.getView(R.id.cover_bg)).showMask();
                } else {
                    //  未选中状态
                    holder.getView(R.id.novel_checkbox).setSelected(false);
                    ((MaskFrameLayout) holder.getView(R.id.cover_bg)).hideMask();
                }
                holder.getView(R.id.novel_checkbox).setVisibility(View.VISIBLE);
            } else {
                //  隐藏单选框
                holder.getView(R.id.novel_checkbox).setVisibility(View.GONE);
                ((MaskFrameLayout) holder.getView(R.id.cover_bg)).hideMask();
            }
            //  在这里为cover_bg设置监听事件
            holder.getView(R.id.cover_bg).setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View view) {
                    // The index comes from the tag set during bind, the adapter position minus one
                    // for the header, so adapter position 3 maps to getData() index 2.
                    int position = (int) holder.getView(R.id.item_layout).getTag();
                    SReaderBook item = getData().get(position);
                    if (editMode) {
                        // The toggle checks only bookSetHolder, which setFooterEnabled fills with
                        // every book when select-all turns on; checkbox and mask change in place
                        // without notifying the adapter.
                        if (bookSetHolder.contains(item)) {
                            //  选中状态改为非选中状态
                            holder.getView(R.id.novel_checkbox).setSelected(false);
                            ((MaskFrameLayout) holder.getView(R.id.cover_bg)).hideMask();
                            bookSetHolder.remove(item);
                        } else {
                            //  非选中状态改为选中状态
                            ((MaskFrameLayout) holder.getView(R.id.cover_bg)).showMask();
                            holder.getView(R.id.novel_checkbox).setSelected(true);
                            bookSetHolder.add(item);
                        }
                    } else {
                        // Outside edit mode the tap goes to the listener with the data index and
                        // the book.
                        if (itemClickListener != null) {
                            //正常模式
                            itemClickListener.onItemClick(view, position, item);
                        }
                    }
                }
            });
            //  此处设置适配器的onItemLongClick
            holder.getView(R.id.cover_bg).setOnLongClickListener(new View.OnLongClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public boolean onLongClick(View v) {
                    // Reads the same position tag as the tap handler and looks up the book before
                    // passing it on.
                    if (itemClickListener != null) {
                        int position = (int) holder.getView(R.id.item_layout).getTag();
                        if (getData() != null) {
                            SReaderBook item = getData().get(position);
                            itemClickListener.onItemLongClick(v, position, item);
                        }
                    }
                    // Returning true consumes the long press, so no tap follows it, even when no
                    // listener is set.
                    return true;
                }
            });
        } else {
            //  填充addView
            //隐藏书籍相关信息
            holder.getView(R.id.novel_read_progress).setVisibility(View.INVISIBLE);
            // The add tile hides the title, progress, update marker and checkbox and shows only
            // the plus icon on a flat color.
            holder.getView(R.id.update_tip_layout).setVisibility(View.GONE);
            holder.getView(R.id.novel_title).setVisibility(View.INVISIBLE);
            //  隐藏单选框
            holder.getView(R.id.novel_checkbox).setVisibility(View.GONE);

            //  加号icon
            holder.getView(R.id.add_ic).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.add_ic, R.drawable.ic_shelf_add);

            //  cover显示为背景色
            holder.getView(R.id.cover_bg).setBackgroundColor(addBgColor);
            //  在这里为cover_bg设置监听事件
            holder.getView(R.id.cover_bg).setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View view) {
                    // The add tile reports position -1 and a null book, so a listener must check
                    // for that before indexing data; taps are ignored in edit mode.
                    if (!editMode && itemClickListener != null) {
                        //  添加书籍
                        itemClickListener.onItemClick(view, -1, null);
                    }
                }
            });
            //  隐藏盗版书标签
            holder.getView(R.id.pirate_tip).setVisibility(View.GONE);
        }
    }

    /**
     * Reads the Glide target kept under the cover view's own id, cancels it with Glide.clear, then
     * empties the tag; a tag of any other kind, or none, is simply cleared.
     */
    private void clearCoverRequest(BaseViewHolder holder) {
        Object previous = holder.getView(R.id.cover_bg).getTag(R.id.cover_bg);
        if (previous instanceof Target) {
            Glide.clear((Target<?>) previous);
        }
        holder.getView(R.id.cover_bg).setTag(R.id.cover_bg, null);
    }

    @Override
    public void replaceData(List<SReaderBook> data) {
        // The selection is emptied before the new list is set, so books from the old list do not
        // stay selected.
        bookSetHolder.clear();
        setNewData(data);
    }

    @Override
    public void attachHeaderView(View header) {
        // The header takes adapter position 0, which is why bind subtracts one to get a data
        // index.
        setHeaderView(header);
    }

    @Override
    public void setFooterViewCount(int count) {
        LayoutInflater inflater = LayoutInflater.from(SRApp.getApplication());
        // count is used as a layout resource id, and the inflated view is installed with
        // setHeaderView.
        View footer = inflater.inflate(count, null);
        setHeaderView(footer);
    }

    @Override
    public void setAnimationEnabled(boolean enabled) {
        // Disabling animation turns on edit mode and enabling it turns edit mode off; the full
        // rebind shows or hides the checkboxes and masks on every cell.
        editMode = !enabled;
        notifyDataSetChanged();
    }

    @Override
    public Set<SReaderBook> getSelectedItems() {
        // sharedBook is dropped from the set returned by getDelegate() before it is handed out, so
        // callers get only real selections.
        Set<SReaderBook> bookSet = bookSetHolder.getDelegate();
        if (bookSet.contains(sharedBook)) {
            bookSet.remove(sharedBook);
        }
        return bookSet;
    }

    @Override
    public void setFooterEnabled(boolean enabled) {
        // Select-all copies every data entry into bookSetHolder, sharedBook too if it is in the
        // list; getSelectedItems and getFooterCount both leave it out.
        allSelected = enabled;
        if (allSelected) {
            bookSetHolder.addAll(getData());
        } else {
            bookSetHolder.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Sets edit mode and empties the selection without calling notifyDataSetChanged, so visible
     * cells change only on their next bind.
     */
    @Override
    public void setHeaderFooterVisible(boolean visible) {
        //  使用editmode仅用于全选选中效果的显示
        editMode = visible;
        //  清空已选中
        bookSetHolder.clear();
    }

    @Override
    public int getHeaderCount() {
        // Returns the number of data entries, sharedBook included when present.
        return getData().size();
    }

    @Override
    public void resetLoadMore() {
        // Moves sharedBook to the end of the data, removing any earlier copy so only one appears;
        // a list [A, S, B] becomes [A, B, S].
        if (getData().contains(sharedBook)) {
            remove(getData().indexOf(sharedBook));
        }
        addData(sharedBook);
    }

    @Override
    public void hideLoadMore() {
        // Clears the selection and select-all without a rebind.
        bookSetHolder.clear();
        allSelected = false;
    }

    @Override
    public void setEmptyEnabled(boolean enabled) {
        // Sets only the flag; bookSetHolder is left unchanged, unlike setFooterEnabled.
        allSelected = enabled;
    }

    @Override
    public int getFooterCount() {
        // Number of selected books without sharedBook: a holder of {A, B, sharedBook} gives 2.
        int count = bookSetHolder.size();
        if (bookSetHolder.contains(sharedBook)) {
            count--;
        }
        return count;
    }

    @Override
    public void setOnItemEventListener(OnItemEventListener listener) {
        this.itemClickListener = listener;
    }
}
