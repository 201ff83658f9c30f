/*
 * Base for payment processors: holds a required callback and builds a concrete processor from a
 * numeric pay type.
 */
package sreader.sogou.mobile.pay;

import android.app.Activity;

public abstract class PayProcessor<E> {

    protected PayCallback callback;

    protected PayProcessor(PayCallback callback) {
        this.callback = callback;
        if (this.callback == null)
            throw new RuntimeException("PayCallBack must not be null");
    }

    public abstract void pay(E payParams);

    /**
     * Code 22228 gives a WeChat processor and 1118 an Alipay one; any other code throws, so the
     * result is never null.
     */
    public static PayProcessor create(Activity activity, int payType,
            PayCallback callback) throws RuntimeException {
        PayProcessor result = null;
        switch (payType) {
            case 22228:
                result = new WeChatPayProcessor(activity, callback);
                break;
            case 1118:
                result = new AliPayProcessor(activity, callback);
                break;
            default:
                throw new RuntimeException("Unkown Pay Type");
        }
        return result;
    }
}
