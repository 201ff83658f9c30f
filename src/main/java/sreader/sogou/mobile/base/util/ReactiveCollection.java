/*
 * Holds a collection and sends each added or removed item to subscribers of an Rx PublishSubject.
 * Subscribers receive only items emitted after they subscribe. Both add and remove emit the bare
 * item, so the emission alone doesn't tell which happened, and an emission happens even when the
 * collection did not change.
 */
package sreader.sogou.mobile.base.util;

import com.dodola.rocoo.Hack;

import java.util.Collection;
import java.util.HashSet;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ReactiveCollection<T> {
    protected final Collection<T> items;
    protected final PublishSubject<T> subject;

    public ReactiveCollection() {
        // A HashSet ignores duplicate adds, yet add still emits the item.
        this.items = new HashSet<>();
        this.subject = PublishSubject.create();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ReactiveCollection(Collection<T> items) {
        // The given collection is used as is, so outside changes to it emit nothing.
        this.items = items;
        this.subject = PublishSubject.create();
    }

    public void add(T t) {
        items.add(t);
        subject.onNext(t);
    }

    public void remove(T t) {
        items.remove(t);
        subject.onNext(t);
    }

    public Observable<T> asObservable() {
        return subject;
    }

    public Collection<T> getItems() {
        return items;
    }
}
