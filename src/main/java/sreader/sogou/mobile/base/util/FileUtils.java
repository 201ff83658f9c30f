/*
 * Copies a byte stream into a file in 8 KB chunks, truncating any existing file. The nested
 * finally blocks close the output and then the input even when reading or writing throws, and the
 * input is closed even if opening the file fails.
 */
package sreader.sogou.mobile.base.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /** Copies the stream into file, replacing it, and closes both. */
    public static void writeStreamToFile(InputStream in, File file) throws IOException {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 only at end of stream, which ends the loop.
                while ((n = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
