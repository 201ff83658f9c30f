/*
 * Generic envelope that Gson fills from a JSON object with data, code and msg keys. The type of
 * data comes from the calling Retrofit method's return type.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;

public class JsonDataBaseResponse<T> {

    public static final int SUCCESS = 0;

    @SerializedName("data")
    T data;
    /**
     * Starts at -1, so a reply without a code key never equals SUCCESS.
     */
    @SerializedName("code")
    private int rc = -1;
    @SerializedName("msg")
    private String message;

    public JsonDataBaseResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public int getRC() {
        return rc;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
