/*
 * Supplies reusable Rx Transformers, applied with compose, that fix both where an Observable's
 * upstream work runs and where its items are delivered. Each factory returns a new anonymous
 * Transformer whose call method chains subscribeOn and then observeOn. Upstream work therefore
 * runs on the first scheduler and downstream subscribers receive items on the second.
 */
package sreader.sogou.mobile.base.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThreadTransformers {
    /**
     * Work runs on the io scheduler, whose pool grows as needed for blocking calls, and results
     * arrive on the Android main thread.
     */
    public static <T> Observable.Transformer ioToMainThread() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> newThreadToMainThread() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // newThread creates a fresh thread for each subscription instead of drawing one
                // from a pool.
                return observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> computationToMainThread() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> immediateToMainThread() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // immediate runs the subscription on whichever thread calls subscribe, so only
                // delivery moves to the main thread.
                return observable.subscribeOn(Schedulers.immediate()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> newThreadToNewThread() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Subscription and delivery each get their own new thread, so downstream operators
                // never run on the thread doing the upstream work.
                return observable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> ioToComputation() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.computation());
            }
        };
    }
}
