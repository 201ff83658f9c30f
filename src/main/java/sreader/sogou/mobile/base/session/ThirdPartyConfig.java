/*
 * Constant app identifiers, secrets and share keys for the QQ and WeChat integrations, plus the
 * package names of those two apps.
 */
package sreader.sogou.mobile.base.session;

public class ThirdPartyConfig {
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_ID_2 = "YOUR_QQ_APP_ID_2";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_SECRET = "YOUR_WECHAT_SECRET";

    /**
     * The only non-final field here, so it can be reassigned at runtime.
     */
    public static String WECHAT_APP_ID_2 = "YOUR_WECHAT_APP_ID_2";
    public static final String WECHAT_SECRET_2 = "YOUR_WECHAT_SECRET_2";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";


    public static final String QQ_SHARE_ID = "YOUR_CLIENT_ID";
    public static final String QQ_SHARE_ID_2 = "YOUR_CLIENT_ID";
    public static final String SHARE_KEY = "YOUR_SHARE_KEY";

}
