/*
 * Process-wide singleton that forwards points-center calls (task awards, point balance, sign-in
 * streak and status, read-bean exchange, a pingback) to TransferBrowserBridge. It also remembers
 * which page the user came in from. Calls that need an activity use the reader service's top
 * activity. The action calls are skipped when SRApp.isApp is true, while the three getters always
 * forward.
 */
package sogou.mobile.sreader;

import com.dodola.rocoo.Hack;

import sreader.sogou.mobile.base.SRApp;

public class IntegralCenterManager {
    private static volatile IntegralCenterManager mInstance = null;
    private int enterPage;

    /**
     * Creates the instance on the first call; the method lock and the null checks give every
     * caller the same object.
     */
    public static synchronized IntegralCenterManager getInstance() {
        if (mInstance == null) {
            synchronized (IntegralCenterManager.class) {
                if (mInstance == null) {
                    mInstance = new IntegralCenterManager();
                }
            }
        }
        return mInstance;
    }

    public IntegralCenterManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void requestTaskAward(int id) {
        // Award requests go to the bridge only when SRApp.isApp is false; otherwise the call does
        // nothing.
        if (!SRApp.isApp) {
            TransferBrowserBridge.requestTaskAward(ReaderServiceHolder.getService().getTopActivity(), id);
        }
    }

    public int getUserIntegral() {
        return TransferBrowserBridge.getUserIntegral();
    }

    public int getContinuSiginDays() {

        return TransferBrowserBridge.getContinuousSignDays();
    }

    public boolean isSiginedToday() {
        return TransferBrowserBridge.isSignedToday();
    }


    public void checkExChangeReadBean() {
        if (!SRApp.isApp) {
            TransferBrowserBridge.checkExchangeReadBean(ReaderServiceHolder.getService().getTopActivity());
        }
    }

    public void sendPingBackAwakeNovelSDKUser() {
        if (!SRApp.isApp) {
            TransferBrowserBridge.sendPingback("AwakeNovelSDKUser", "");
        }
    }

    /**
     * A plain field with no locking that reads 0 until setEnterPage is called.
     */
    public int getEnterPage() {
        return enterPage;
    }

    public void setEnterPage(int enterPage) {
        this.enterPage = enterPage;
    }
}
