/*
 * Implements every CollectionListener callback with an empty body, so a subclass overrides only
 * the callbacks it needs.
 */
package sreader.sogou.mobile.base.util;

import com.dodola.rocoo.Hack;

import java.util.Collection;

public class CollectionListenerAdapter<E>
        implements ObservableCollection.CollectionListener<E> {
    public CollectionListenerAdapter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void afterAdd(E item) {
    }

    @Override
    public void afterAddAll(Collection<? extends E> items) {
    }

    @Override
    public void afterDel(boolean isEmpty){

    }

    @Override
    public void afterDelAll(Collection<?> items) {
    }
}
