/*
 * Unchecked exception that carries a message; WebSuccessAction throws it for response codes below
 * -1.
 */
package sreader.sogou.mobile.network;

public class ResponseCodeError extends RuntimeException {

    public ResponseCodeError(String msg) {
        super(msg);
    }

}
