/*
 * Receives WeChat SDK callbacks that arrive by intent. onCreate registers the app id from
 * ThirdPartyConfig and passes the launching intent to handleIntent, which calls back onReq or
 * onResp on this activity. onResp acts only on responses whose type is 5: it maps the error code
 * to a toast message, forwards the raw code to WeChatPayProcessor.onPayResult and closes the
 * screen one second later. Responses of any other type leave the activity open.
 */
package sogou.mobile.sreader.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import sreader.sogou.mobile.base.session.ThirdPartyConfig;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.pay.WeChatPayProcessor;

/**
 * Description:
 * -----------------------------------------------------------------
 * 微信支付结果回调页
 * -----------------------------------------------------------------
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Toast text that onResp sets from the response's error code.
     */
    String msg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before handleIntent, which reads the launching intent and calls back
        // into this activity's onReq or onResp.
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(this, null);

        wxAPI.registerApp(ThirdPartyConfig.WECHAT_APP_ID_2);
        wxAPI.handleIntent(getIntent(), this);

    }


    @Override
    public void onReq(BaseReq baseResp) {
        Log.e("zhangsan", "WXEntryActivityn onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only type 5 is handled here; for any other type nothing is shown and this method does
        // not finish the activity.
        int type = baseResp.getType();

        Log.e("zhangsan", "WXEntryActivityn onResp:" + type);
        if (type == 5){
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    msg = "支付成功";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    msg = "支付取消";
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    msg = "支付失败";
                    break;
            }
            ToastHelper.showToast(msg);
            // The processor receives the raw errCode, so it gets the same value whether or not one
            // of the three cases above matched.
            WeChatPayProcessor.onPayResult(baseResp.errCode);

            //延时关闭界面
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }
}
