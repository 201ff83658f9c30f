/*
 * Wraps a delegate collection, forwards each Collection call to it, and reports changes to one
 * optional CollectionListener after the delegate has changed. add and addAll pass on the added
 * items, remove passes whether the collection is now empty, and clear and removeAll call
 * afterDelAll. retainAll, clearQuietly and removal through the iterator change the delegate
 * without any callback. The listener is raw-typed, so its element type is not checked against E.
 */
package sreader.sogou.mobile.base.util;

import android.support.annotation.NonNull;

import com.dodola.rocoo.Hack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ObservableCollection<E, T extends Collection> implements Collection<E> {
    /**
     * Only one listener is held; setListener replaces any earlier one.
     */
    private CollectionListener listener;

    public void setListener(CollectionListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    private T delegate;

    public ObservableCollection(T delegate) {
        this.delegate = delegate;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean add(final E item) {
        // The callback fires whatever add returns, e.g. adding an element that a Set delegate
        // already holds returns false but still calls afterAdd.
        boolean result = delegate.add(item);
        if (listener != null) {
            listener.afterAdd(item);
        }
        return result;
    }

    @Override
    public boolean addAll(final Collection<? extends E> collection) {
        boolean result = delegate.addAll(collection);
        if (listener != null) {
            listener.afterAddAll(collection);
        }
        return result;
    }

    @Override
    public void clear() {
        delegate.clear();
        if (listener != null) {
            // The listener receives this collection itself, which is already empty, rather than
            // the removed elements.
            listener.afterDelAll(this);
        }
    }

    public void clearQuietly() {
        // Empties the delegate without notifying the listener.
        delegate.clear();
    }

    @Override
    public boolean contains(Object object) {
        return delegate.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return delegate.containsAll(collection);
    }

    @Override
    public boolean equals(Object object) {
        // Equality and hash code are taken from the delegate.
        return delegate.equals(object);
    }


    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @NonNull
    @Override
    public Iterator<E> iterator() {
        // This is the delegate's own iterator, so its remove changes the delegate and fires no
        // callback.
        return delegate.iterator();
    }

    @Override
    public boolean remove(Object object) {
        boolean result = delegate.remove(object);
        if (listener != null) {
            // isEmpty is read after the removal, so it reports the collection's new state.
            listener.afterDel(this.isEmpty());
        }

        return result;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean result = delegate.removeAll(collection);
        if (listener != null) {
            listener.afterDelAll(collection);
        }

        return result;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        // No callback fires here, even when elements are removed.
        return delegate.retainAll(collection);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    public T getDelegate() {
        return delegate;
    }

    @NonNull
    @Override
    public Object[] toArray() {
        // Both toArray forms copy through toList, which iterates this collection into a new
        // ArrayList sized to size().
        return toList().toArray();
    }

    @NonNull
    @Override
    public <T> T[] toArray(T[] array) {
        // Here T is the method's own type parameter, which hides the class's delegate type T.
        return (T[]) toList().toArray(array);
    }

    private ArrayList<Object> toList() {
        ArrayList<Object> list = new ArrayList<Object>(size());
        for (E item : this) {
            list.add((Object) item);
        }
        return list;
    }

    public void dump() {
        Iterator<E> it = delegate.iterator();
        while (it.hasNext()) {
            // Each element is logged at ERROR under the tag "dump", followed by a separator line.
            Logger.error("dump", "" + it.next());
            Logger.error("dump", "\n-------------------------------------------------------------\n");
        }
    }

    /**
     * 增删数据项后进行回调
     */
    public interface CollectionListener<E> {
        /**
         * 集合中加入数据后会被调用
         *
         * @param item added item.
         */
        void afterAdd(E item);

        /**
         * 集合中加入数据后会被调用
         *
         * @param items added items.
         */
        void afterAddAll(Collection<? extends E> items);

        /**
         * 集合中删除数据后会被调用
         *
         * @param isEmpty whether the collection is empty after the removal.
         */
        void afterDel(boolean isEmpty);

        /**
         * 集合中删除数据后会被调用
         *
         * @param items delete items.
         */
        void afterDelAll(Collection<?> items);
    }
}
