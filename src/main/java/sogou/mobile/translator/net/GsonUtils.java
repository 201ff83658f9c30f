/*
 * Thin wrappers that create a new Gson on each call: toJson2 serializes with an explicit class,
 * and fromJson returns null instead of throwing when the JSON is malformed.
 */
package sogou.mobile.translator.net;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {
    public static <T> String toJson2(T type, Class<T> classOf) {
        Gson gson = new Gson();
        return gson.toJson(type, classOf);
    }

    public static <T> T fromJson(String json, Class<T> classOf) {
        Gson gson = new Gson();
        T result = null;
        try {
            result = gson.fromJson(json, classOf);
        } catch (JsonSyntaxException ignored) {}
        return result;
    }
}
