/*
 * Static helpers for collections that accept null: positional lookup, adding or removing the
 * elements of an array, copying a bounded prefix, and emptiness and membership checks that treat
 * null as empty.
 */
package sreader.sogou.mobile.base.util;

import com.dodola.rocoo.Hack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils {

    public CollectionUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the element at pos in iteration order, or null when the collection is null or pos is
     * not below its size. A non-List is first copied into an ArrayList. A negative pos throws
     * inside get, is caught, and also yields null.
     */
    public static <T> T getItem(Collection<T> collection, int pos) {
        T result = null;
        if (collection != null) {
            try {
                if (collection.size() > pos) {
                    if (collection instanceof List) {
                        result = ((List<T>) collection).get(pos);
                    } else {
                        List<T> temp = new ArrayList<T>();
                        temp.addAll(collection);
                        result = temp.get(pos);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static <T> void addAll(Collection<T> collection, T[] data) {
        if (collection == null || data == null || data.length == 0) {
            return;
        }

        for (T item : data) {
            collection.add(item);
        }
    }

    public static <T> int removeAll(Collection<T> collection, T[] data) {
        int count = 0;
        if (collection == null || data == null || data.length == 0) {
            // -1 marks null or empty input and differs from 0, which means no element matched.
            return -1;
        }

        for (T item : data) {
            if (collection.remove(item)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Calls dest.add on the first limit elements of src in iteration order, e.g. src [a, b, c]
     * with limit 2 adds a then b; a null argument or a limit of zero or less returns dest
     * unchanged.
     */
    public static <T> Collection<T> addFirst(Collection<T> dest, Collection<T> src, int limit) {
        if (dest == null || src == null || limit <= 0) {
            return dest;
        }

        int count = Math.min(limit, src.size());
        Iterator<T> it = src.iterator();
        while (count-- > 0) {
            dest.add(it.next());
        }

        return dest;
    }

    public static <T> boolean isEmpty(Collection<T> collection) {

        return (collection == null || collection.size() == 0);
    }
    
    public static <T> boolean contains(Collection<T> collection , T data){
        // A null data value returns false without asking the collection.
        if(isEmpty(collection) || data == null){
            return false;
        }
        return collection.contains(data);   
    }
}
