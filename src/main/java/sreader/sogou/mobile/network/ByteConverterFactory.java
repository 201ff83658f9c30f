/*
 * Retrofit converter factory that passes byte[] bodies through as they are. Returning null for any
 * other type lets Retrofit try the next registered factory.
 */
package sreader.sogou.mobile.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Reads and writes byte[] bodies as they are. */
public final class ByteConverterFactory extends Converter.Factory {
    /**
     * Every byte[] request body goes out labeled with this content type.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public static ByteConverterFactory create() {
        return new ByteConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Matches only when the declared type is exactly byte[]; the reading itself is left to
        // ByteResponseBodyConverter.
        return type == byte[].class ? new ByteResponseBodyConverter() : null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != byte[].class) {
            return null;
        }
        return new Converter<byte[], RequestBody>() {
            @Override
            public RequestBody convert(byte[] value) {
                // The array becomes the request body as given, with no encoding step.
                return RequestBody.create(OCTET_STREAM, value);
            }
        };
    }
}
