/*
 * Encodes by DEFLATE-compressing and then AES-encrypting with an integer key, and decodes by
 * decrypting and then decompressing. The two orders must mirror each other or decode cannot undo
 * encode. An empty result at any step except the final decompression is logged and becomes null.
 */
package sreader.sogou.mobile.base.athena;

import sreader.sogou.mobile.base.codec.Codec;
import sreader.sogou.mobile.base.compress.ZipCompressor;
import sreader.sogou.mobile.base.util.ByteArrayUtils;
import sreader.sogou.mobile.base.util.Logger;

public class PayloadCodec {
    private final static String TAG = "DataHelper";

    public static byte[] encode(final byte[] rawData, final int key) {
        if (ByteArrayUtils.isEmpty(rawData)) {
            Logger.warn(TAG, "input data is null !");
            return null;
        }

        final ZipCompressor compressor = ZipCompressor.create(ZipCompressor.ZipType.DEFLATE);
        // Compression runs before encryption because encrypted bytes look random and would barely
        // shrink.
        final byte[] compressed = compressor.compress(rawData);
        if (ByteArrayUtils.isEmpty(compressed)) {
            Logger.warn(TAG, "compress data failed !");
            return null;
        }

        final Codec codec = Codec.create(Codec.CodecType.AES);
        final byte[] result = codec.encrypt(compressed, key);
        if (ByteArrayUtils.isEmpty(result)) {
            Logger.warn(TAG, "encrpty data failed !");
            return null;
        }
        return result;
    }

    public static byte[] decode(final byte[] encrypedData, final int key) {
        if (ByteArrayUtils.isEmpty(encrypedData)) {
            Logger.warn(TAG, "input data is null !");
            return null;
        }

        final Codec codec = Codec.create(Codec.CodecType.AES);
        // Decryption must come first, since the stored bytes are the encrypted compressed data.
        byte[] result = codec.decrypt(encrypedData, key);
        if (ByteArrayUtils.isEmpty(result)) {
            Logger.warn(TAG, "dencrpty data failed !");
            return null;
        }

        final ZipCompressor compressor = ZipCompressor.create(ZipCompressor.ZipType.DEFLATE);
        // The decompressed bytes are returned without an emptiness check.
        result = compressor.decompress(result);
        return result;
    }
}
