/*
 * Process-wide registry that maps tags to Rx subscriptions in a ConcurrentHashMap, reached through
 * a lazily created singleton. add stores a subscription; remove forgets it without unsubscribing;
 * cancel forgets it and unsubscribes it if it is still active.
 */
package sreader.sogou.mobile.network;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Subscription;

import sreader.sogou.mobile.base.util.Logger;

public class RxActionManagerImpl implements RxActionManager<Object>{

    private static volatile RxActionManagerImpl instance = null;

    private ConcurrentHashMap<Object, Subscription> map;

    private RxActionManagerImpl() {
        this.map = new ConcurrentHashMap<>();
    }

    @Override
    public void add(Object tag, Subscription subscription) {
        Logger.error("RxActionManagerImpl", "add :" + tag);
        // Adding again with an equal tag replaces the earlier subscription, which is then no
        // longer tracked or cancellable here.
        map.put(tag, subscription);
    }

    @Override
    public void remove(Object tag) {
        Logger.error("RxActionManagerImpl", "remove :" + tag);
        map.remove(tag);
    }

    @Override
    public void cancel(Object tag) {

        // Removing first means only one caller gets the subscription back, so a tag is
        // unsubscribed at most once.
        Subscription subscription = map.remove(tag);
        if (subscription != null) {
            Logger.error("RxActionManagerImpl", "remove :" + tag + " subscription :" + !subscription.isUnsubscribed());
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    @Override
    public void cancelAll() {

        Set<Object> keyset = map.keySet();

        // ConcurrentHashMap's key set view tolerates the removals cancel makes while the loop
        // runs.
        for (Object key : keyset) {
            cancel(key);
        }
    }

    public static RxActionManager get() {

        if (instance == null) {

            synchronized (RxActionManagerImpl.class) {
                if (instance == null) {
                    instance = new RxActionManagerImpl();
                }
            }
        }

        return instance;
    }

    public static void release() {
        // Only clears the reference; subscriptions still in the map are left as they are.
        instance = null;
    }
}
