/*
 * Wraps a Looper so callers can queue one-shot tasks that run when its message queue next goes
 * idle, with any throwable from a task reported instead of thrown.
 */
package sogou.mobile.sreader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

public class IdleTaskHandler extends Handler {
    private MessageQueue messageQueue;
    
    public IdleTaskHandler(Looper lp) {
        super(lp);
        messageQueue = lp.getQueue();
    }
    
    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        
    }
    
    public void postIdle(final Runnable task) {
        if (messageQueue != null) {
            messageQueue.addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    try {
                        task.run();
                    } catch (Throwable tr) {
                        CrashHandler.getInstance().report(tr);
                    }
                    // Returning false removes this idle handler after one run, so each posted task
                    // runs once.
                    return false;
                }
            });
        }
    }
}
