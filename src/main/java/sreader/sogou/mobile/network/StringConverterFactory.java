/*
 * Retrofit converter factory for String bodies in both directions: responses are read whole into a
 * String, and requests are sent as UTF-8 plain text. Any other type returns null, so Retrofit
 * falls through to later factories.
 */
package sreader.sogou.mobile.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Reads and writes String bodies as plain text. */
public final class StringConverterFactory extends Converter.Factory {
    /**
     * The charset parameter makes OkHttp encode request strings as UTF-8.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                try {
                    // string() reads the whole body into memory, decoding with the response's
                    // charset or UTF-8 when none is given.
                    return value.string();
                } finally {
                    // Closing in finally releases the body even when reading it fails.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only exactly String matches; parameters typed as CharSequence or Object go to other
        // factories.
        if (type != String.class) {
            return null;
        }
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) {
                return RequestBody.create(TEXT, value);
            }
        };
    }
}
