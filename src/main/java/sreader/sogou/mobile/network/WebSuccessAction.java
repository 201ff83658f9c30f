/*
 * Rx success callback that checks getRC before passing the response to onSuccess.
 */
package sreader.sogou.mobile.network;

import rx.functions.Action1;

public abstract class WebSuccessAction<T extends JsonDataBaseResponse> implements Action1<T> {

    @Override
    public void call(T t) {

        int responseCode = t.getRC();
        // Codes 0 and above succeed and -1 means a JSON parse error. Any other code, such as -2,
        // throws ResponseCodeError.
        if (responseCode >= 0) {
            onSuccess(t);
        } else if (responseCode == -1){
            throw new RuntimeException("Parse Json Data Error !!!");
        } else{
            throw new ResponseCodeError("Unkown Response Code");
        }
    }

    public abstract void onSuccess(T t);
}
