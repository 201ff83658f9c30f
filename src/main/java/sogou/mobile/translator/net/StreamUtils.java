/*
 * Reads an InputStream fully into memory, either as bytes or as text decoded with a named charset.
 * Neither method closes the stream, so the caller keeps ownership of it.
 */
package sogou.mobile.translator.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public static String readToString(InputStream inputStream, String charSet) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        try {
            // A null or empty charset falls back to utf-8. Any IOException, including one for an
            // unknown charset name, is printed and turned into an empty string.
            if (charSet == null || charSet.equals("")) {
                charSet = "utf-8";
            }
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            return outputStream.toString(charSet);
        } catch (final IOException e1) {
            e1.printStackTrace();
            return "";
        }
    }

    public static byte[] readToBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int length;
        // Unlike readToString, this method lets read errors propagate to the caller.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        return outputStream.toByteArray();
    }

}
