/*
 * Callback that reports either success or the Throwable an operation failed with.
 */
package sogou.mobile.sreader;

public interface ResultCallback {
    public void onSuccess();
    public void onError(Throwable throwable);
}
