/*
 * Wraps PayloadCodec output in an EncryptProtocol.enc protobuf message that carries the key, the
 * original data length and the encoded bytes, and unwraps it again. Each failure is logged and
 * returns null.
 */
package sreader.sogou.mobile.base.athena;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.evrovan.protobuf.EncryptProtocol;

import sreader.sogou.mobile.base.util.ByteArrayUtils;
import sreader.sogou.mobile.base.util.Logger;

public class CloudPayloadCodec {
    private final static String TAG = "CloudDataHelper";

    /**
     * Empty data makes PayloadCodec return null, so data.length is reached only for non-empty
     * input. Len records the length before compression and encryption.
     */
    public static byte[] encodeWithKey(final byte[] data, final int key) {
        final byte[] encryptedData = PayloadCodec.encode(data, key);
        if (ByteArrayUtils.isEmpty(encryptedData)) {
            Logger.warn(TAG, "encrpty data failed !");
            return null;
        }

        final EncryptProtocol.enc.Builder builder = EncryptProtocol.enc.newBuilder();
        builder.setKey(key);
        builder.setLen(data.length);
        builder.setContent(ByteString.copyFrom(encryptedData));
        return builder.build().toByteArray();
    }

    public static byte[] decodePayload(final byte[] cloudEncodedData) {
        if (ByteArrayUtils.isEmpty(cloudEncodedData)) {
            Logger.warn(TAG, "input data is null !");
            return null;
        }

        EncryptProtocol.enc enconfig = null;
        try {
            // A parse error is swallowed and leaves enconfig null, which the check below turns
            // into a null result.
            enconfig = EncryptProtocol.enc.parseFrom(cloudEncodedData);
        } catch (InvalidProtocolBufferException e) { /* Ignore*/}
        if (enconfig == null) {
            Logger.error(TAG, "parse data failed !");
            return null;
        }
        final int key = enconfig.getKey();
        final ByteString content = enconfig.getContent();
        if (content == null) {
            Logger.warn(TAG, "parse data null !");
            return null;
        }

        // The key stored in the message is used for decryption; the len field is not read.
        return PayloadCodec.decode(content.toByteArray(), key);
    }
}
