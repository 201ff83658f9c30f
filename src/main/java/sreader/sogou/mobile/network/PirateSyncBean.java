/*
 * Reply of HttpService.syncPirateBooks, telling the client how to reconcile its off-site book
 * list. Full PirateBookBean entries come for added and updated books, and bare Long ids for
 * deleted and unupdated ones.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

import java.util.List;

public class PirateSyncBean {

    /**
     * Time stamp supplied by the server. Unlike NewShelfBean.timeStamp, it also has a setter.
     */
    private long serverTime;
    private List<PirateBookBean> added;
    /**
     * Ids only, so the caller must look up its local copies to remove them. A list absent from the
     * JSON stays null rather than empty.
     */
    private List<Long> deleted;
    /**
     * Ids the server reports without new data, kept apart from updated, which carries full
     * entries.
     */
    private List<Long> unupdated;
    private List<PirateBookBean> updated;

    public PirateSyncBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public List<PirateBookBean> getAdded() {
        return added;
    }

    public void setAdded(List<PirateBookBean> added) {
        this.added = added;
    }

    public List<Long> getDeleted() {
        return deleted;
    }

    public void setDeleted(List<Long> deleted) {
        this.deleted = deleted;
    }

    public List<Long> getUnupdated() {
        return unupdated;
    }

    public void setUnupdated(List<Long> unupdated) {
        this.unupdated = unupdated;
    }

    public List<PirateBookBean> getUpdated() {
        return updated;
    }

    public void setUpdated(List<PirateBookBean> updated) {
        this.updated = updated;
    }


}
