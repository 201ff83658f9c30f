/*
 * Payload of HttpService.getPayResult describing one deal: its id, type, payment channel, state,
 * promo amount, product text and account id. Gson fills the fields, and the getters and setters
 * are plain accessors.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

public class PayResultData {

    /**
     * Fixed payState-style value of 100. Nothing in this class compares against it.
     */
    public static final int PAY_SUCCESS = 100;

    /**
     * Fields are package-private, so Gson fills them by reflection, and code in the same package
     * can read them without the getters.
     */
    long dealId;
    int dealType;
    int moneyPromo;
    String passportId;
    int payState;
    int paygate;
    String paygateName;
    String productContent;

    public PayResultData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getDealId() {
        return dealId;
    }

    public void setDealId(long dealId) {
        this.dealId = dealId;
    }

    public int getDealType() {
        return dealType;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public int getMoneyPromo() {
        return moneyPromo;
    }

    public void setMoneyPromo(int moneyPromo) {
        this.moneyPromo = moneyPromo;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public int getPaygate() {
        return paygate;
    }

    public void setPaygate(int paygate) {
        this.paygate = paygate;
    }

    public String getPaygateName() {
        return paygateName;
    }

    public void setPaygateName(String paygateName) {
        this.paygateName = paygateName;
    }

    public String getProductContent() {
        return productContent;
    }

    public void setProductContent(String productContent) {
        this.productContent = productContent;
    }

    @Override
    public String toString() {
        // Quotes each string field in single quotes, and a null string prints as 'null'. For
        // example, dealId 5 with every other field unset gives PayResultData{dealId=5, dealType=0,
        // moneyPromo=0, passportId='null', ...}.
        return "PayResultData{" +
                "dealId=" + dealId +
                ", dealType=" + dealType +
                ", moneyPromo=" + moneyPromo +
                ", passportId='" + passportId + '\'' +
                ", payState=" + payState +
                ", paygate=" + paygate +
                ", paygateName='" + paygateName + '\'' +
                ", productContent='" + productContent + '\'' +
                '}';
    }
}
