/*
 * Holds one payment order as public fields: the passportId, order id, amount, product name and a
 * payment parameters string.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

public class ChargeBean {
    public String passportId;
    public String orderId;
    public long money;
    public String productName;
    public String payParams;

    public ChargeBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
