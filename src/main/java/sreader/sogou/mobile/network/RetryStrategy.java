/*
 * Retry policy for RxJava 1 retryWhen. It pairs each error from the source with an attempt number.
 * For each attempt it returns either a timer, which resubscribes after a growing delay, or the
 * error itself, which stops retrying. Only ConnectException, SocketTimeoutException and
 * TimeoutException are retried, for at most count attempts.
 */
package sreader.sogou.mobile.network;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class RetryStrategy implements Func1<Observable<? extends Throwable>, Observable<?>> {

    /**
     * The defaults give 5 retries; the first waits 5000 ms and each later retry waits 5000 ms
     * longer.
     */
    private int count = 5;
    private long reTryDelay = 5000;
    private long increaseDelay = 5000;

    public RetryStrategy() {
        // 最多重试5次,没增次重试延迟5秒
    }

    public RetryStrategy(int count, long increaseDelay, long reTryDelay) {
        // 重试次数,每次增加的重试延迟,初始重试延迟
        this.count = count;
        this.increaseDelay = increaseDelay;
        this.reTryDelay = reTryDelay;
    }

    /**
     * Passes 0 as the increase, so every retry waits the same reTryDelay.
     */
    public RetryStrategy(int count, long reTryDelay) {
        // 重试次数,初始重试延迟
        this(count, 0, reTryDelay);
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        return observable
                .zipWith(Observable.range(1, count + 1), new Func2<Throwable, Integer, Wrapper>() {

                    @Override
                    public Wrapper call(Throwable throwable, Integer integer) {
                        return new Wrapper(integer, throwable);
                    }
                }).flatMap(new Func1<Wrapper, Observable<?>>() {
                    @Override
                    public Observable<?> call(Wrapper wrapper) {

                        // Attempt count+1 fails the index check and falls through to
                        // Observable.error. The original error then reaches the subscriber instead
                        // of a silent completion.
                        if ((wrapper.throwable instanceof ConnectException
                                || wrapper.throwable instanceof SocketTimeoutException
                                || wrapper.throwable instanceof TimeoutException)
                                && wrapper.index < count + 1) { //如果超出重试次数也抛出错误，否则默认是会进入onCompleted
                            return Observable.timer(
                                    reTryDelay + (wrapper.index - 1) * increaseDelay,
                                    TimeUnit.MILLISECONDS);
                        }

                        return Observable.error(wrapper.throwable);
                    }
                });
    }

    private class Wrapper{
        private int index;
        private Throwable throwable;

        public Wrapper(int index, Throwable throwable) {
            this.index = index;
            this.throwable = throwable;
        }
    }

}
