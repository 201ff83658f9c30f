/*
 * Starts a WeChat payment from a ChargeBean and later hands WeChat's answer to the caller's
 * callback. pay parses the JSON parameters into a WeChatPayBean, checks that WeChat is installed,
 * registers the app id and sends a PayReq. The callback waits in a static slot until onPayResult
 * delivers the result code.
 */
package sreader.sogou.mobile.pay;

import android.app.Activity;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import sreader.sogou.mobile.base.session.ThirdPartyConfig;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.network.ChargeBean;
import sreader.sogou.mobile.network.WeChatPayBean;

public class WeChatPayProcessor<E extends ChargeBean> extends PayProcessor<E> {

    private static final String TAG = WeChatPayProcessor.class.getSimpleName();
    private Activity activity;
    /** The callback of the payment WeChat is handling; its answer arrives in WXPayEntryActivity. */
    private static PayCallback pending;

    public WeChatPayProcessor(Activity activity, PayCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void pay(ChargeBean payParams) {
        try {
            Gson gson = new Gson();

            WeChatPayBean bean = gson.fromJson(payParams.payParams, WeChatPayBean.class);

            IWXAPI msgApi1 = WXAPIFactory.createWXAPI(activity, null);
            if (!msgApi1.isWXAppInstalled()) {
                ToastHelper.showToast("请检查是否安装了微信");
                // Without WeChat, no request is sent and the payment is reported as cancelled, not
                // failed.
                callback.onCancel();
            } else {
                // Copies the server-supplied app id into the static ThirdPartyConfig field before
                // the same id is registered and put in the request.
                ThirdPartyConfig.WECHAT_APP_ID_2 = bean.getAppid();
                Logger.error("Pay", "WeChat Pay Info:\n" + bean);
                msgApi1.registerApp(bean.getAppid());
                PayReq request1 = new PayReq();
                request1.appId = bean.getAppid();
                request1.packageValue = bean.getPackageX();
                request1.partnerId = bean.getPartnerid();
                request1.prepayId = bean.getPrepayid();
                request1.timeStamp = bean.getTimestamp();
                request1.nonceStr = bean.getNoncestr();
                request1.sign = bean.getSign();
                // Set before sendReq so the answer can find it. Only one payment is held at a
                // time: starting another before the answer arrives replaces this callback.
                pending = callback;
                msgApi1.sendReq(request1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /** Hands WeChat's answer (BaseResp.ErrCode) to the callback of the payment it answers. */
    public static void onPayResult(int errCode) {
        PayCallback callback = pending;
        // The slot is taken and cleared first, so a repeated answer, or one that arrives when
        // nothing is pending, is ignored.
        pending = null;
        if (callback == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            callback.onSuccess();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            callback.onFailure();
        }
    }
}
