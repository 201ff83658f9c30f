/*
 * One purchasable chapter product as listed by the server. Its cid, product and rpOriginal have
 * the same names and types as parameters of HttpService.buyChapterComfirm.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

public class ProductListBean {

    private long cid;
    /**
     * Integer percentage. Nothing here checks it against rpOriginal and rpPromo, so the values are
     * used as the server sends them.
     */
    private int discountPercent;
    private String product;
    private String productName;
    /**
     * Original and promotional amounts are ints, while RechargeInfoBean.Product keeps money values
     * as long.
     */
    private int rpOriginal;
    private int rpPromo;

    public ProductListBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getRpOriginal() {
        return rpOriginal;
    }

    public void setRpOriginal(int rpOriginal) {
        this.rpOriginal = rpOriginal;
    }

    public int getRpPromo() {
        return rpPromo;
    }

    public void setRpPromo(int rpPromo) {
        this.rpPromo = rpPromo;
    }
}
