/*
 * Holds the signed WeChat pay request parameters that come from the backend, exposed through
 * getters only.
 */
package sreader.sogou.mobile.network;

import com.google.gson.annotations.SerializedName;

/** The WeChat pay request the backend signed. */
public class WeChatPayBean {
    private String appid;
    /**
     * The key is package, a Java keyword, so the field uses another name and Gson maps it back
     * through this annotation.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String timestamp;
    private String noncestr;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getSign() {
        return sign;
    }
}
