/*
 * Compresses and decompresses byte arrays in the gzip format entirely in memory, using
 * GZIPOutputStream and GZIPInputStream over byte-array streams. Both methods return null for null
 * or empty input, or when any exception is thrown. The exception's stack trace is printed and not
 * rethrown, so callers only see the null.
 */
package sreader.sogou.mobile.base.compress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipCompressor extends ZipCompressor {

	public GzipCompressor() {
	}

	/**
	 * gzip的compress实现方法
	 * 
	 * @param data
	 *            需要压缩的数组
	 * @return 如果失败，返回空，否则返回压缩后的数据
	 */
	@Override
	public byte[] compress(byte[] data) {
		byte[] output = null;
		if (data == null || data.length <= 0) {
			return output;
		}
		ByteArrayOutputStream out = null;
		GZIPOutputStream gout = null;
		try {
			out = new ByteArrayOutputStream();
			gout = new GZIPOutputStream(out);
			gout.write(data);
			// The stream is closed before out is read, so that the gzip trailer (CRC32 and length)
			// is written into out. Reading out earlier would give truncated data.
			gout.close();
			// ISO-8859-1 maps each of the 256 byte values to exactly one char and back, so this
			// round trip gives the same bytes as out.toByteArray().
			output = out.toString("ISO-8859-1").getBytes("ISO-8859-1");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (gout != null) {
				try {
					// On the exception path gout may still be open, and this close releases it.
					gout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return output;
	}

	/**
	 * gzip的decompress实现方法
	 * 
	 * @param data
	 *            需要解压缩的数组
	 * @return 如果失败，返回null，否则返回解压后的数据
	 */
	@Override
	public byte[] decompress(byte[] data) {
		byte[] output = null;

		if (data == null || data.length <= 0) {
			return output;
		}
		ByteArrayOutputStream out = null;
		ByteArrayInputStream in = null;
		GZIPInputStream ginzip = null;

		try {
			out = new ByteArrayOutputStream();
			in = new ByteArrayInputStream(data);
			ginzip = new GZIPInputStream(in);

			// The data is copied in 256-byte chunks until read returns -1. For example, 600
			// decompressed bytes are written as 256, 256 and then 88 bytes.
			byte[] buffer = new byte[256];
			int offset = -1;
			while ((offset = ginzip.read(buffer)) >= 0) {
				out.write(buffer, 0, offset);
			}
			// A non-gzip or truncated input throws before this line, so output stays null.
			output = out.toByteArray();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (ginzip != null) {
				try {
					ginzip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return output;
	}
}
