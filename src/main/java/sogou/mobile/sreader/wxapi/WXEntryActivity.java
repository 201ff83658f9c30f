package sogou.mobile.sreader.wxapi;

/**
 * Description: 默认WXEntryActivity
 * -----------------------------------------------------------------
 * PS: 此为微信授权等wxAPI回调页，授权回调处理默认实现在父类中，如有定制可重写
 * -----------------------------------------------------------------
 */
public class WXEntryActivity extends com.evrovan.passportsdk.activity.WXEntryActivity {

}
