/*
 * Abstract sync entry point: create returns the network-backed SyncTaskImpl, and sync passes its
 * keys to doSync unchanged.
 */
package sreader.sogou.mobile.base.athena;

public abstract class SyncTask {

    public static SyncTask create() {
        return new SyncTaskImpl();
    }

    /**
     * 同步阻断接口，请在线程中调用
     */
    public boolean sync(final ConfigKey... keys) {
        return doSync(keys);
    }

    protected abstract boolean doSync(final ConfigKey... keys);
}
