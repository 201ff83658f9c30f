/*
 * Retrofit response converter that parses a JSON body with the type adapter and also accepts
 * bodies that arrive wrapped in double quotes.
 */
package sreader.sogou.mobile.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class GsonResponseBodyConverter4Quote<T> implements Converter<ResponseBody, T>{

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter4Quote(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        byte[] bytes = value.bytes();
        try {
            // 去掉包裹整个结果的双引号
            if (bytes.length >= 2 && bytes[0] == '"') {
                return adapter.fromJson(new String(bytes, 1, bytes.length - 2, "UTF-8"));
            }
            else
                return adapter.fromJson(new String(bytes, "UTF-8"));

        } finally {
            // The body is closed in finally, even when parsing throws.
            value.close();
        }
    }
}
