/*
 * Static helpers that wrap bytes, a string, a JSON object or a JSON array in an OkHttp request
 * body. Every variant except the JSONObject one is typed as form-urlencoded.
 */
package sreader.sogou.mobile.network;

import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestBodyBuilder {

    public static final MediaType urlEncodeType = MediaType.parse("application/x-www-form-urlencoded");

    public static RequestBody buildBinaryBody(byte[] content) {

        return RequestBody.create(urlEncodeType, content);
    }

    public static RequestBody buildBinaryBody(String content) {
        // getBytes() with no argument encodes with the platform default charset, so the body bytes
        // depend on that charset.
        return RequestBody.create(urlEncodeType, content.getBytes());
    }

    public static RequestBody buildJsonBody(JSONObject jsonObject) {

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

    }

    public static RequestBody buildJsonBody(JSONArray jsonArray) {

        // The array's JSON text is URL-encoded before sending, so [1,2] goes out as %5B1%2C2%5D.
        String content = URLEncoder.encode(jsonArray.toString());
        return RequestBody.create(urlEncodeType, content);

    }
}
