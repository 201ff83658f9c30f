/*
 * Keeps a group of child subscriptions in a set that is created on first use and guarded by this
 * object's lock. A volatile flag lets add, remove, clear and unsubscribe return early without
 * locking once the group is closed, and each method checks the flag again under the lock. Any
 * child that has to be cancelled is cancelled after the lock is released. unsubscribe closes the
 * group for good and cancels every held child. clear cancels the children but keeps the group
 * open, so later adds are stored again.
 */
package rx.subscriptions;

import com.dodola.rocoo.Hack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.exceptions.Exceptions;

public final class CompositeSubscription implements Subscription {

    /**
     * Null until the first add or the varargs constructor, and set back to null by clear and
     * unsubscribe, so every reader checks for null under the lock.
     */
    private Set<Subscription> subscriptions;
    /**
     * Read without the lock as a fast path, written only inside the synchronized block, and never
     * set back to false once it is true.
     */
    private volatile boolean unsubscribed;

    public CompositeSubscription() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CompositeSubscription(final Subscription... subscriptions) {
        this.subscriptions = new HashSet<Subscription>(Arrays.asList(subscriptions));
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    public void add(final Subscription s) {
        // A child that is already cancelled is dropped and never stored.
        if (s.isUnsubscribed()) {
            return;
        }
        // When the group is already closed, control falls through to the line below, so a child
        // added late is cancelled at once instead of being kept.
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        subscriptions = new HashSet<Subscription>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    public void remove(final Subscription s) {
        if (unsubscribed) {
            return;
        }
        boolean unsubscribe = false;
        synchronized (this) {
            if (unsubscribed || subscriptions == null) {
                return;
            }
            // Only a child that was actually held gets cancelled, so removing one twice, or one
            // never added, does nothing.
            unsubscribe = subscriptions.remove(s);
        }
        if (unsubscribe) {
            // if we removed successfully we then need to call unsubscribe on it (outside of the lock)
            s.unsubscribe();
        }
    }

    public void clear() {
        if (unsubscribed) {
            return;
        }
        Set<Subscription> subs = null;
        synchronized (this) {
            if (unsubscribed || subscriptions == null) {
                return;
            } else {
                // Detach the set under the lock and cancel its members outside it; the group stays
                // open, and the next add creates a fresh set.
                subs = subscriptions;
                subscriptions = null;
            }
        }
        unsubscribeFromAll(subs);
    }

    @Override
    public void unsubscribe() {
        if (unsubscribed) {
            return;
        }
        Set<Subscription> subs = null;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            // The flag and the set are swapped under the same lock, so an add racing with this
            // call either lands in the detached set or sees the flag and cancels its own child.
            unsubscribed = true;
            subs = subscriptions;
            subscriptions = null;
        }
        // we will only get here once
        unsubscribeFromAll(subs);
    }

    private static void unsubscribeFromAll(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        // Every child is tried even when one throws; the collected errors are handed to
        // Exceptions.throwIfAny only after the loop.
        List<Throwable> es = null;
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        Exceptions.throwIfAny(es);
    }

    public boolean hasSubscriptions() {
        // Returns false quickly once the group is closed; otherwise it checks under the lock,
        // because clear may have nulled the set.
        if (unsubscribed) {
            return false;
        }
        synchronized (this) {
            return !unsubscribed && subscriptions != null && !subscriptions.isEmpty();
        }
    }
}
