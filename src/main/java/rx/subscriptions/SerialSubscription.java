/*
 * Keeps at most one live subscription. Each set swaps in the new one with a compare-and-set loop
 * on an immutable State, then cancels the one it replaced. When unsubscribe wins its swap, it
 * cancels the held subscription, and every later set cancels its argument instead of storing it.
 */
package rx.subscriptions;

import com.dodola.rocoo.Hack;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

public final class SerialSubscription implements Subscription {
    /**
     * Starts open and holds Subscriptions.empty(), so the first set has a placeholder to replace
     * and get never returns null.
     */
    final AtomicReference<State> state = new AtomicReference<State>(new State(false, Subscriptions.empty()));

    public SerialSubscription() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return state.get().isUnsubscribed;
    }

    @Override
    public void unsubscribe() {
        State oldState, newState;
        // The loop retries when a concurrent set or unsubscribe changed the state first. The
        // cancel runs after the loop, only in the thread whose swap succeeded.
        AtomicReference<State> localState = state;
        do {
            oldState = localState.get();
            if (oldState.isUnsubscribed) {
                return;
            }
            newState = oldState.unsubscribe();
        } while (!localState.compareAndSet(oldState, newState));
        oldState.subscription.unsubscribe();
    }

    public void set(Subscription subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        State oldState, newState;
        AtomicReference<State> localState = state;
        do {
            oldState = localState.get();
            // Already closed, so the new subscription is cancelled at once and never stored.
            if (oldState.isUnsubscribed) {
                subscription.unsubscribe();
                return;
            }
            newState = oldState.set(subscription);
        } while (!localState.compareAndSet(oldState, newState));
        // The old one is cancelled only after the swap succeeds. For example, set(a) then set(b)
        // stores b and cancels a, while the first set only cancels the empty placeholder.
        oldState.subscription.unsubscribe();
    }

    public Subscription get() {
        return state.get().subscription;
    }

    /**
     * Immutable, so the flag and the subscription change together in one compareAndSet.
     */
    private final static class State {
        final Subscription subscription;
        final boolean isUnsubscribed;

        State(boolean isUnsubscribed, Subscription subscription) {
            this.isUnsubscribed = isUnsubscribed;
            this.subscription = subscription;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        State unsubscribe() {
            return new State(true, subscription);
        }

        State set(Subscription subscription) {
            return new State(isUnsubscribed, subscription);
        }
    }
}
