/*
 * Downloads an APK in 1000-byte HTTP Range requests into a file in the APK download cache
 * directory, named after the URL. startDownload resumes from the offset and length that
 * VersionConfig persisted. Each chunk is written at its offset, progress is saved, and the
 * subscriber requests the next chunk recursively until offset plus chunk size reaches the stored
 * length. The started flag blocks a second chain on the same instance and is cleared only when a
 * request fails.
 */
package sreader.sogou.mobile.base.update;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLDecoder;

import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sreader.sogou.mobile.base.cache.CacheManager;
import sreader.sogou.mobile.base.cache.CacheType;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.network.ClientFactory;

public class PackageDownloader {
	private String url = null;
	private Context context = null;
	private boolean started = false;

	public PackageDownloader(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	/**
	 * Returns null when URLUtil yields an empty file name for the URL.
	 */
	public static File getTargetFile(String url) {
		String apkName = PackageDownloader.getFileName(url);
		File targetfile = null;
		if (!TextUtils.isEmpty(apkName)) {
			File downloadPath = getApkDownloadDir();
			targetfile = new File(downloadPath, apkName);
		}
		return targetfile;
	}

	private static File getApkDownloadDir() {
		String path = CacheManager.getPathFor(CacheType.APK_DOWNLOAD);
		File apkPath = new File(path);
		return apkPath;
	}

	public boolean startDownload() {
		if (started) {
			Logger.verbose("NewPackageDownloader", "download already started!");
			return false;
		}
		// After VersionConfig.saveNewVersion the offset is 0 and the length is the server-reported
		// size; with no size stored the length is -1, which selects an open-ended range.
		DownloadProgress progress = VersionConfig.loadDownloadProgress(context);

		File targetFile = getTargetFile(url);
		downloadChunk(targetFile, progress);

		return true;
	}

	private void downloadChunk(final File file, final DownloadProgress progress) {
		started = true;
		String byteRange;
		// Example: with length 2500 and offset 2000, 2000+1000 > 2500 gives "bytes=2000-" for the
		// tail; with offset 1000 the range is "bytes=1000-1999", an inclusive end, so exactly 1000
		// bytes.
		if (progress.length == -1){
			byteRange = "bytes=" + progress.offset + "-";
		}else{
			if (progress.offset + DownloadProgress.CHUNK_SIZE > progress.length) {
				byteRange = "bytes=" + progress.offset + "-";
			} else {
				byteRange = "bytes=" + progress.offset + "-" + (progress.offset + DownloadProgress.CHUNK_SIZE - 1);
			}
		}
		ClientFactory.getReaderBytesDefaultService()
						.downloadAPK(url, byteRange).
						subscribeOn(Schedulers.io()).
						observeOn(Schedulers.io()).
						map(new Func1<byte[], Boolean>() {
							@Override
							public Boolean call(byte[] bytes) {
								// An empty body maps to false, which ends the chain without saving
								// progress or marking completion.
								if (bytes.length > 0) {
									try {
										writeChunk(bytes, file, progress);
										return true;
									} catch (IOException e) {
										Exceptions.propagate(e);
										return false;
									}
								} else {
									return false;
								}
							}
						}).subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean aBoolean) {
						if (aBoolean) {
							// Saves the offset of the chunk just written, so a resumed download
							// fetches that chunk again. Example: with length 2500 and offset 2000,
							// 3000 >= 2500 sets state 2; with offset 1000, 2000 < 2500 recurses at
							// offset 2000.
							if (progress.length > 0) {
								VersionConfig.saveDownloadProgress(context, progress);
								if (progress.offset + DownloadProgress.CHUNK_SIZE >= progress.length) {
									progress.state = 2;// 下载完成
									VersionConfig.saveDownloadProgress(context, progress);
								} else {
									DownloadProgress next = progress.nextChunk();
									downloadChunk(file, next);
								}
							} else {
								progress.state = 2;
								VersionConfig.saveDownloadProgress(context, progress);
							}
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						Logger.warn("NewPackageDownloader", "download failed: " + throwable);
						started = false;
					}
				});
	}

	/**
	 * The "rwd" mode writes file content to storage synchronously, and seeking past the current
	 * end extends the file, so each chunk lands at its own offset.
	 */
	public void writeChunk(byte[] postTestLetterKey, File file,
			DownloadProgress progress) throws IOException {
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "rwd");
			// 写到文件中该分段的偏移位置
			raf.seek(progress.offset);
			raf.write(postTestLetterKey, 0, postTestLetterKey.length);
		} finally {
			if (raf != null) {
				raf.close();
			}
		}
	}

	public static void cleanDownloadFiles() {
		Logger.warn("NewPackageDownloader", "clean files in wifi download!!");
		CacheManager.clearType(CacheType.APK_DOWNLOAD);
	}

	/**
	 * guessFileName picks a name from the URL, and percent-escapes are then decoded as UTF-8; if
	 * decoding throws, the undecoded name is returned.
	 */
	public static String getFileName(String url) {
		String mDownloadFileName = URLUtil.guessFileName(url, null, null);
		try {
			mDownloadFileName = URLDecoder.decode(mDownloadFileName, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.verbose("NewPackageDownloader", "getFileName: "+ mDownloadFileName);
		return mDownloadFileName;
	}
}
