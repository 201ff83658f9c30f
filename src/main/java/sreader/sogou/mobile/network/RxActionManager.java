/*
 * Keeps Rx subscriptions under a tag, so callers can drop one, cancel one or cancel all.
 */
package sreader.sogou.mobile.network;

import rx.Subscription;

public interface RxActionManager<T> {

    public void add(T tag, Subscription subscription);

    public void remove(T tag);

    public void cancel(T tag);

    public void cancelAll();
}
