/*
 * Defines the contract for compressing and decompressing a byte array, where either method returns
 * null on failure. The static create factory maps a ZipType to a new concrete compressor. Outside
 * this package it is the only way to get the deflate variant, because that class is
 * package-private.
 */
package sreader.sogou.mobile.base.compress;

/**
 * 数据zip压缩解压缩实现类，需要指定需要压缩的方法
 */
public abstract class ZipCompressor {
	
  // 压缩手段,不同的手段，有着不同的压缩速度，压缩率
  public static enum ZipType {
    DEFLATE, GZIP
  };

  /**
   * Each call returns a new instance, and a null type throws NullPointerException instead of
   * returning null.
   */
  public static ZipCompressor create(ZipType type) {

    if (type == null) {
      throw new NullPointerException("null argument");
    }

    ZipCompressor compressor = null;

    switch (type) {
    case DEFLATE:
      compressor = new DeflateCompressor();
      break;

    case GZIP:
      compressor = new GzipCompressor();
      break;

    // This branch is reached only if a constant is added to ZipType without a matching case here.
    default:
      throw new IllegalArgumentException("unkown zip type");
    }

    return compressor;

  }

  /**
   * 对数据进行压缩，如果失败会返回null
   * 
   * @param data
   *          需要压缩的数据
   * @return 返回压缩过后的数据
   */
  public abstract byte[] compress(byte[] data);

  /**
   * 对数据进行解压缩，如果失败，返回null
   * 
   * @param data
   *          需要解压缩的数据
   * @return 返回解压缩后的数据
   */
  public abstract byte[] decompress(byte[] data);

}
