/*
 * Holds a fixed offset and length for a ranged APK download plus a mutable state flag; nextChunk
 * gives the following 1000-byte window with the same length and state.
 */
package sreader.sogou.mobile.base.update;

public class DownloadProgress {
	/**下载长度*/
	public final long length;
	/**偏移量*/
	public final long offset;

	public static final int CHUNK_SIZE = 1000;
	/**0-未开始下载,2-下载完成*/
	public int state;
	public DownloadProgress(long length, int state, long offset) {
		super();
		this.state = state;
		this.offset = offset;
		this.length = length;
	}
	/**
	 * 下载的文件更新升级包，这里是供分段下载需求
	 */
	public DownloadProgress nextChunk(){
		return new DownloadProgress(length, state, offset + CHUNK_SIZE);
	}
}
