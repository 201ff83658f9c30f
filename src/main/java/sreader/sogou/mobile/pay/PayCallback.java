/*
 * Receives the outcome of a payment, one method per kind of result.
 */
package sreader.sogou.mobile.pay;

public interface PayCallback {
    void onSuccess();

    void onPending();

    void onFailure();

    void onCancel();
}
