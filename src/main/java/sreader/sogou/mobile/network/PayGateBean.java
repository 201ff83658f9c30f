/*
 * One payment channel option: a numeric paygate code with a display name. The two constants are
 * fixed codes of the same kind as paygate.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

public class PayGateBean {

    public static final int ALIPAY_PAYGATE = 1118;
    public static final int WECHAT_PAYGATE = 22228;

    public int paygate;
    public String paygateName;

    public PayGateBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
