/*
 * Contract for a list adapter that holds items of type T: data edits, header and footer display,
 * load-more paging states, selected items, and item click or long-click callbacks. The three
 * interface fields are implicitly public static final, so they are created once when the interface
 * is initialized and are shared by every implementation and caller.
 */
package sogou.mobile.sreader.bookshelf;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dodola.rocoo.Hack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.geometerplus.fbreader.book.SReaderBook;

import sreader.sogou.mobile.base.util.ObservableCollection;

public interface SignInAdapterApi<T> {

    /**
     * One observable holder wrapping one HashSet, shared by every caller, so additions from any
     * screen are seen by all.
     */
    ObservableCollection<SReaderBook,Set> bookSetHolder = new ObservableCollection<SReaderBook, Set>(new HashSet<>());
    /**
     * A single shared book instance, not one per adapter.
     */
    SReaderBook sharedBook = new SReaderBook();
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        return true;
    }

    List<T> getData();
    void replaceData(List<T> data);
    void addData(T data);
    void addData(int position,T data);
    void setData(int position, T data);
    void addData(List<T> data);
    void remove(int position);
    void setEnableLoadMore(boolean enable);
    void setHeaderFooterVisible(boolean visible);
    void setEmptyEnabled(boolean empty);
    void setAnimationEnabled(boolean enabled);
    void setFooterEnabled(boolean hasFooter);
    void setAutoLoadMoreSize(int preLoadNumber);
    void setFooterViewCount(int viewCount);
    /**
     * Load-more has three separate endings: complete (more may follow), end (no more data,
     * optionally hidden via the boolean overload) and fail.
     */
    void loadMoreComplete();
    void loadMoreEnd();
    void loadMoreEnd(boolean gone);
    void loadMoreFail();
    void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener);
    void setOnItemEventListener(SignInAdapterApi.OnItemEventListener onItemEventListener);
    void attachHeaderView(View header);
    void hideLoadMore();
    void resetLoadMore();
    boolean isLoading();
    int getHeaderCount();
    int getFooterCount();
    /**
     * Returned as a Set, so an item counts once however many times it is selected, as judged by
     * its equals.
     */
    Set<T> getSelectedItems();

    /**
     * Reports the view, its adapter position and the item at that position for both click kinds.
     */
    interface OnItemEventListener<T> {
        void onItemClick(View view, int position, T t);
        void onItemLongClick(View view, int position, T t);
    }
}
