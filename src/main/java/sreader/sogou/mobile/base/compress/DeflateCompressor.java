/*
 * Compresses and decompresses byte arrays as raw deflate data, writing through a deflate or
 * inflate stream into an in-memory buffer. Both the Deflater and the Inflater are built with
 * nowrap set, so there is no zlib header or checksum, and data from compress can only be read back
 * by an inflater also built with nowrap. Each method returns null for null or empty input or on an
 * IOException, and always ends its Deflater or Inflater in the finally block.
 */
package sreader.sogou.mobile.base.compress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterOutputStream;

import sreader.sogou.mobile.base.util.ByteArrayUtils;

/**
 * zip格式的实现类，提供deflate的压缩和解压缩方法
 */
final class DeflateCompressor extends ZipCompressor {

  DeflateCompressor() {
  }

  /**
   * 按照deflate的格式压缩内容
   * @param data 需要压缩数据
   * @return 压缩数据失败，返回null，否则返回压缩过后数据
   */
  @Override
  public byte[] compress(byte[] data) {
    byte[] output = null;
    if (ByteArrayUtils.isEmpty(data)) {
      return output;
    }

    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // Setting nowrap to true produces raw deflate output, which matches the Inflater(true) used in
    // decompress.
    Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
    DeflaterOutputStream outputStream = new DeflaterOutputStream(bos, deflater);
    try {
      outputStream.write(data);
      // 告诉压缩已经完成
      outputStream.finish();
      output = bos.toByteArray();
    } catch (IOException e) {
    } finally {
      try {
        outputStream.close();
      } catch (IOException e) {
      }
      // Calling end frees the native zlib memory, because closing the stream does not end a
      // Deflater that was passed in by the caller.
      deflater.end();
    }

    return output;
  }

  /**
   * 解压缩deflate的数据
   * @param data 需要解压的数据
   * @return 解压成功返回解压的数据，失败返回null
   */
  @Override
  public byte[] decompress(byte[] data) {
    byte[] output = null;

    if (ByteArrayUtils.isEmpty(data)) {
      return output;
    }

    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // Setting nowrap to true matches compress, so a zlib-wrapped or gzip input fails here and the
    // method returns null.
    Inflater inflater = new Inflater(true);
    InflaterOutputStream uncompressOutputStream = new InflaterOutputStream(bos, inflater);
    try {
      uncompressOutputStream.write(data);
      // 完成解压，写出剩余数据
      uncompressOutputStream.finish();
      // If the data is corrupt, write or finish throws an IOException and output stays null.
      output = bos.toByteArray();

    } catch (IOException e) {
    } finally {
      try {
        uncompressOutputStream.close();
      } catch (IOException e) {
      }
      inflater.end();
    }
    return output;
  }
}
