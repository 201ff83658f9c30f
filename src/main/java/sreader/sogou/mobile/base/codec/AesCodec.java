/*
 * AES in CBC mode with PKCS5 padding, using a key and IV pair picked from a fixed table by index.
 * The public methods check the index and delegate to private helpers. The result is null for empty
 * input, an out-of-range index or any cipher failure, never an exception. String overloads convert
 * text with the platform default charset.
 */
package sreader.sogou.mobile.base.codec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sreader.sogou.mobile.base.util.ByteArrayUtils;

final class AesCodec extends Codec {
    /**
     * Each row holds a key then an IV, and the index selects the row. With two rows, only indexes
     * 0 and 1 are valid.
     */
    private static final String KEYS[][] = { // key, iv
    { "SECRET_KEY_PLACEHOLDER", "SECRET_IV_PLACEHOLDER" },
            { "SECRET_KEY_PLACEHOLDER", "SECRET_IV_PLACEHOLDER" },
    };

    AesCodec() {
    }

    private byte[] encryptWithKey(byte[] value, String key, String iv) {
        byte[] ret = null;
        if (!ByteArrayUtils.isEmpty(value)) {
            try {
                // The key bytes must be 16, 24 or 32 long and the IV bytes 16. Otherwise init
                // throws and the result is null.
                SecretKeySpec newKey = new SecretKeySpec(key.getBytes(), "AES");
                IvParameterSpec param = new IvParameterSpec(iv.getBytes());
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                c.init(Cipher.ENCRYPT_MODE, newKey, param);
                ret = c.doFinal(value);
            } catch (Exception e) {
            }
        }
        return ret;
    }

    private byte[] decryptWithKey(byte[] value, String key, String iv) {
        byte[] ret = null;
        if (!ByteArrayUtils.isEmpty(value)) {
            try {
                SecretKeySpec newKey = new SecretKeySpec(key.getBytes(), "AES");
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, newKey, new IvParameterSpec(iv.getBytes()));
                ret = c.doFinal(value);
            } catch (Exception e) {
                // A wrong key or corrupt padding ends here: the stack trace is printed and null is
                // returned. The encrypt side fails silently.
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public byte[] encrypt(byte[] value, int index) {
    	byte[] ret = null; // output
        // An index of 2 or of -1 returns null without touching the cipher.
        if (index >= 0 && index < KEYS.length) {
            ret = encryptWithKey(value, KEYS[index][0], KEYS[index][1]);
        }
        return ret;
    }

    @Override
    public byte[] encrypt(String src, int index) {
    	return encrypt(src.getBytes(), index);
    }
    
    @Override
    public byte[] decrypt(byte[] value, int index) {
    	byte[] ret = null;
        if (index >= 0 && index < KEYS.length){
            ret = decryptWithKey(value, KEYS[index][0], KEYS[index][1]);
        }
        return ret;
    }

    @Override
    public byte[] decrypt(String src, int index) {
    	return decrypt(src.getBytes(), index);
    }
}
