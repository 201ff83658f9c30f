/*
 * Supplies the crypto Entity that encrypted streams are bound to.
 */
package sreader.sogou.mobile.base.prefs;

import com.facebook.crypto.Entity;

public interface EntityProvider {
    /** 获取加密实体的接口 */
    Entity getEntity();
}
