/*
 * Callback that receives a single string result.
 */
package sreader.sogou.mobile.h5;

public interface StringCallback {

    public void onResult(String result);

}
