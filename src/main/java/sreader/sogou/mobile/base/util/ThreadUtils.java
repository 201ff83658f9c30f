/*
 * Runs work off the calling thread through two static executors shared by the whole process. A
 * single-thread scheduler runs tasks after a delay, and a thread pool runs tasks as soon as it
 * can. Each task sent to the pool sets its thread's priority just before it runs, with background
 * priority as the default.
 */
package sreader.sogou.mobile.base.util;

import android.os.Process;

import com.dodola.rocoo.Hack;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * With an unbounded LinkedBlockingQueue the pool never grows past its core size of 1, because
     * extra threads start only when the queue is full, so tasks run one at a time in submission
     * order.
     */
    private static ThreadPoolExecutor executor =
        new ThreadPoolExecutor(1, 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public ThreadUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static ScheduledFuture schedule(Runnable command, long delay) {
        // The delay is in milliseconds.
        return scheduler.schedule(command, delay, TimeUnit.MILLISECONDS);
    }

    public static void execute(final Runnable runnable) {
        executeWithPriority(runnable, Process.THREAD_PRIORITY_BACKGROUND);
    }

    public static void executeWithPriority(final Runnable runnable, final int priority) {
        if (runnable != null) {
            try {
                executor.execute(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void run() {
                        // The priority is set for each task because the pool thread is reused, and
                        // a later task may have changed it.
                        Process.setThreadPriority(priority);
                        runnable.run();
                    }
                });
            } catch (Exception e) {
                // If the executor rejects the task, the exception is printed and the task is
                // dropped.
                e.printStackTrace();
            }
        }
    }

}
