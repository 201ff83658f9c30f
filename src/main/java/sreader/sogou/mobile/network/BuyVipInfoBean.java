/*
 * Holds the options for a purchase: the passportId, the available payment channels and the
 * purchasable plans, all as public fields with no accessors.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

import java.util.List;

public class BuyVipInfoBean{

    public String passportId;
    public List<PayGateBean> paygateList;// 支付方式
    public List<Product> productList;// 套餐

    public BuyVipInfoBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Each plan keeps its promotional and original price and day count side by side;
     * discountPercent is stored as given, not derived from them.
     */
    public class Product {
        public String product;
        public long moneyPromo;
        public long moneyOriginal;
        public int dayPromo;
        public int dayOriginal;

        public int discountPercent;

        public Product() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
