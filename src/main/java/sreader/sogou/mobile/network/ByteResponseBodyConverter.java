/*
 * A Retrofit converter that reads a whole OkHttp response body into a byte array. It closes the
 * body in a finally block, so the body is closed even when reading throws.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class ByteResponseBodyConverter implements Converter<ResponseBody, byte[]> {
    ByteResponseBodyConverter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public byte[] convert(ResponseBody value) throws IOException {
        try {
            return value.bytes();
        } finally {
            value.close();
        }
    }
}
