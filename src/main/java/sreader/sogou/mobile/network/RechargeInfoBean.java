/*
 * Recharge offer payload: the remaining balance as text, the purchasable products and the
 * available payment channels.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

import java.util.List;

public class RechargeInfoBean {

    public String remainRP;
    public List<Product> productList;
    public List<PayGateBean> paygateList;

    public RechargeInfoBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Product is an inner class, not a static one, so creating one with new requires an enclosing
     * RechargeInfoBean instance.
     */
    public class Product{

        public String product;
        public long moneyOriginal;
        public long moneyPromo;
        public int rpOriginal;
        public int rpPromo;
        public int discountPercent;

        public Product() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
