/*
 * Downloads a TrueType font once through the shared signed bytes service and saves it under
 * BookUtil.ttfPath(). A preference flag records success, so later calls return at once; until it
 * is set, each call deletes any existing file and downloads again. The request and the file write
 * both run on RxJava's io scheduler, and downloadTTF returns before they finish.
 */
package sreader.sogou.mobile.network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.geometerplus.fbreader.book.BookUtil;

import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sreader.sogou.mobile.base.prefs.AppPrefs;

public class FontsDownLoader {
    public static final String FZLTH_NAME = "fzlthjw.ttf";
    public static void downloadTTF(){
        // Only a successful earlier write sets this flag, so a failed or empty download is retried
        // on the next call.
        if(AppPrefs.isFzlthReady())
            return ;

        String dirPath = BookUtil.ttfPath();
        File file = new File(dirPath);
        if(!file.exists())
            file.mkdirs();

        // The name is appended directly, so ttfPath() must end with a path separator.
        String ttfPath = dirPath+FZLTH_NAME;
        final File ttfFile = new File(ttfPath);
        // A file left by an earlier attempt is removed before the new download is written.
        if(ttfFile.exists())
            ttfFile.delete();
        ClientFactory.getReaderBytesDefaultService()
                .downFZLTHttf("http://download.example/typeface/fzlthjw.ttf")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<byte[], Boolean>() {

                    /**
                     * 保存文件。
                     * @param bytes
                     * @return true 下载成功
                     */
                    @Override
                    public Boolean call(byte[] bytes) {
                        // An empty body counts as failure and writes nothing.
                        if(bytes.length <= 0)
                            return false;
                        try {
                            FileOutputStream fos = new FileOutputStream(ttfFile);
                            try {
                                fos.write(bytes);
                            } finally {
                                // Closed in finally, so the stream is released even when write
                                // throws.
                                fos.close();
                            }
                            return true;
                        } catch (IOException e) {
                            Exceptions.propagate(e);
                        }
                        return false;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(aBoolean){
                            AppPrefs.markFzlthReady();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }
}
