/*
 * Reads each given crash file fully into memory, wraps its bytes as a binary request body, and
 * sends all parts in one request along with the device UUID. When the request emits a result, each
 * file in the original array that still exists is deleted. Errors go to a handler that does
 * nothing, so a failed upload leaves the files on disk.
 */
package sreader.sogou.mobile.base.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.RequestBodyBuilder;

public class CrashFileUploader {
    /**
     * The file name fills the %s, so a.log gives the map key report[]"; filename="a.log. Every
     * part shares the report[] field name, and the file name is what keeps the map keys apart.
     */
    static String FILE_PART_FORMAT = "report[]\"; filename=\"%s";

    /**
     * An open or read failure throws before any request is sent. An empty array sends a request
     * with no file parts.
     */
    public static void uploadCrashFiles(final File[] files) throws FileNotFoundException, IOException {
        byte[] tempbuf = new byte[1024];

        final Map<String, RequestBody> parts = new HashMap<String, RequestBody>();

        int offset = 0;
        for (File file : files) {
            FileInputStream fis = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(fis);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            try {
                // Copies in chunks of up to 1024 bytes until read returns -1 at end of file.
                while ((offset = bis.read(tempbuf)) != -1) {
                    baos.write(tempbuf, 0, offset);
                }
            } finally {
                // Closing the buffered stream also closes the FileInputStream it wraps.
                bis.close();
            }

            RequestBody filePart = RequestBodyBuilder.buildBinaryBody(baos.toByteArray());
            // Two files with the same name in different directories produce the same key, so the
            // later put replaces the earlier part.
            parts.put(String.format(FILE_PART_FORMAT, file.getName()), filePart);
        }

        // The request starts only when subscribe is called below, and this method returns without
        // waiting for it.
        ClientFactory.getRawStrService().sendCrashFiles(ScreenUtils.getDeviceUuid(), parts)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        deleteCrashFiles(((String)o));
                    }

                    // Uploaded files are removed once the server has accepted them
                    public void deleteCrashFiles(String s) {
                        for (File file : files) {
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadError(((Throwable)o));
                    }

                    public void onUploadError(Throwable throwable) {
                        //do nothing
                    }
                });
    }
}
