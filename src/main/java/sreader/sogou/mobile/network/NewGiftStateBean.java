/*
 * Gift status payload: state holds one of the three constants below and token is a string from the
 * same reply. Being Serializable, it can go through Java serialization.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class NewGiftStateBean implements Serializable {

    /**0：礼包待开启
     * 1：礼包已开启
     * 2：礼包已领取*/
    public static final int  STATE_UNOPEN = 0;
    public static final int  STATE_AVAILABLE = 1;
    public static final int  STATE_RECEIVED = 2;
    public int state;
    public String token;

    public NewGiftStateBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
