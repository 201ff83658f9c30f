/*
 * Static entry points that post points-center calls to the reader service's main handler. Callers
 * on any thread can use them, and the work runs later on the thread that handler serves.
 */
package sogou.mobile.sreader;

import com.dodola.rocoo.Hack;

public class IntegralCenterMethods {
    public IntegralCenterMethods() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * taskId is final so the Runnable can capture it. The method returns at once, and the request
     * still goes through IntegralCenterManager's SRApp.isApp check when it runs.
     */
    public static void requestTaskAward(final int taskId) {
        ReaderServiceHolder.getService().getMainHandler().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                IntegralCenterManager.getInstance().requestTaskAward(taskId);
            }
        });
    }
    /**
     * Same hand-off as requestTaskAward: the pingback is sent later on the main handler's thread,
     * and only when SRApp.isApp is false.
     */
    public static void sendPingBackAwakeNovelSDKUser(){
        ReaderServiceHolder.getService().getMainHandler().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                IntegralCenterManager.getInstance().sendPingBackAwakeNovelSDKUser();
            }
        });
    }
}
