/*
 * Runs an Alipay payment for a ChargeBean and reports the result through the PayCallback. pay
 * parses the bean's JSON parameters and builds a quoted key=value order string. It then calls the
 * SDK's PayTask on a new thread and posts the raw result string back as message 1 to a Handler
 * made in the constructor. That Handler parses the result and maps its status to one callback
 * method. buildParamString builds a similar string from an AliPayBean by reflecting over its
 * declared fields.
 */
package sreader.sogou.mobile.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Field;

import org.json.JSONObject;

import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.network.AliPayBean;
import sreader.sogou.mobile.network.ChargeBean;

public class AliPayProcessor<T extends ChargeBean> extends PayProcessor<T> {

    private static final String TAG = AliPayProcessor.class.getSimpleName();
    private Activity activity;
    private Handler handler;

    public AliPayProcessor(Activity activity, PayCallback callback) {
        super(callback);
        this.activity = activity;

        // new Handler() binds to the Looper of the thread running this constructor, so the
        // processor must be created on a thread that has one, such as the main thread; the
        // callbacks then run on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: {
                        // msg.obj is the string that PayTask.pay returned on the worker thread.
                        PayResult payResult = new PayResult((String) msg.obj);

                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        payResult.parse();

                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            AliPayProcessor.this.callback.onSuccess();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            AliPayProcessor.this.callback.onPending();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            AliPayProcessor.this.callback.onCancel();
                        } else {
                            // 其他值判断为支付失败
                            AliPayProcessor.this.callback.onFailure();
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void pay(ChargeBean payParams) {
        // If payParams is not valid JSON, the JSONObject constructor throws; the catch then
        // reports onFailure and no thread is started.
        try {
            // 生成订单信息
            JSONObject jo = new JSONObject(payParams.payParams);
            String orderInfo = buildOrderString(jo);

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.pay returns only once the payment flow has a result, so it runs off
                    // the calling thread and the handler carries the result back.
                    PayTask alipay = new PayTask(activity);
                    String params = orderInfo;
                    String result = alipay.pay(params);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * build the order info for pay, with sign_type="RSA" after the sign
     * and an optional it_b_pay at the end
     */
    public String buildOrderString(JSONObject joParams) {
        // Fields are appended in a fixed order, each as key="value" followed by &. For example,
        // partner P and seller S start the string as partner="P"&seller_id="S"&. Values are
        // inserted as they are, with no escaping of quotes or ampersands.
        StringBuffer sbParams = new StringBuffer();
        try {
            sbParams.append("partner=").append("\"")
                    .append(joParams.getString("partner")).append("\"&");
            sbParams.append("seller_id=").append("\"")
                    .append(joParams.getString("seller_id")).append("\"&");
            sbParams.append("out_trade_no=").append("\"")
                    .append(joParams.getString("out_trade_no")).append("\"&");
            sbParams.append("subject=").append("\"")
                    .append(joParams.getString("subject")).append("\"&");
            sbParams.append("body=").append("\"")
                    .append(joParams.getString("body")).append("\"&");
            sbParams.append("total_fee=").append("\"")
                    .append(joParams.getString("total_fee")).append("\"&");
            sbParams.append("notify_url=").append("\"")
                    .append(joParams.getString("notify_url")).append("\"&");
            sbParams.append("service=").append("\"")
                    .append(joParams.getString("service")).append("\"&");
            sbParams.append("payment_type=").append("\"")
                    .append(joParams.getString("payment_type")).append("\"&");
            sbParams.append("_input_charset=").append("\"")
                    .append(joParams.getString("_input_charset")).append("\"&");
            sbParams.append("sign=").append("\"")
                    .append(joParams.getString("sign")).append("\"&");
            sbParams.append("sign_type=").append("\"").append("RSA").append("\"");
              // The leading & separates it_b_pay from the sign_type pair, which has no trailing &
              // of its own.
              if (joParams.has("it_b_pay")) {
              sbParams.append("&").append("it_b_pay=").append("\"").append(joParams.getString("it_b_pay")).append("\"");
              }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, sbParams.toString());
        return sbParams.toString();
    }

    public String buildParamString(String payParams) throws RuntimeException {
        String result = null;
        Gson gson = new Gson();
        try {
            // A JSON syntax error becomes a RuntimeException with a fixed message, so callers
            // catch RuntimeException rather than JsonSyntaxException.
            AliPayBean bean = gson.fromJson(payParams, AliPayBean.class);
            Field[] fields = AliPayBean.class.getDeclaredFields();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < fields.length; i++) {
                fields[i].setAccessible(true);
                String fieldName = fields[i].getName();
                // The cast requires every declared field of AliPayBean to be a String; null or
                // empty values are skipped, so no pair of the form key="" is written.
                String value = (String) fields[i].get(bean);
                if (!TextUtils.isEmpty(value))
                    sb.append(fieldName + "=\"" + value + "\"&");
            }
            // Drops the & left by the last appended pair, for example turning a="1"&b="2"& into
            // a="1"&b="2".
            result = sb.substring(0, sb.length() - 1);
            Logger.debug(TAG, result);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw new RuntimeException("AliPay Server return Error Params");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException("AliPay Parse Error Params");
        }
        return result;
    }
}
