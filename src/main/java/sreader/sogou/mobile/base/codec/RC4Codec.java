/*
 * RC4 stream cipher keyed by one string from a fixed table, chosen by the method index. Encrypt
 * and decrypt both run crypt, because XOR with the same keystream undoes itself. The S-box is
 * rebuilt on every call, so no state carries over between calls.
 */
package sreader.sogou.mobile.base.codec;

final class RC4Codec extends Codec {
    private static final String[] KEYS = { "SECRET_KEY_PLACEHOLDER",
                                           "SECRET_IV_PLACEHOLDER",};

    RC4Codec() {
    }

    @Override
    public byte[] encrypt(byte[] src, int method) {
    	return crypt(src, method);
    }
    
    @Override
    public byte[] encrypt(String src, int method) {
    	return encrypt(src.getBytes(), method);
    }
    
    @Override
    public byte[] decrypt(byte[] src, int method) {
    	return crypt(src, method);
    }
    
    @Override
    public byte[] decrypt(String src, int method) {
    	return decrypt(src.getBytes(), method);
    }
    
    private byte[] crypt(byte[] src, int method) {
        byte[] ret = null;
        // Null or empty input gives null.
        if (src == null || src.length == 0)
            return ret;

        // Only indexes 0 and 1 select a key; any other value gives null.
        if (method < 0 || method >= KEYS.length)
            return ret;

        ret = rc4Process(src, KEYS[method]);
        return ret;
    }

    private byte[] rc4Process(byte[] src, String key) {
        byte[] S_Box = initSBox(key);

        byte[] ret = new byte[src.length];
        // Keystream generation. Masking keeps i and j within 0..255, so when i reaches 256, i &
        // 0xFF wraps it to 0.
        for (int j = 0, i = 0, n = 0; n < src.length; n++) {
            i++;
            i &= 0xFF;
            // & 0xFF turns the signed byte into 0..255; byte -1 becomes 255.
            j += (S_Box[i] & 0xFF);
            j &= 0xFF;

            byte t = S_Box[i];
            S_Box[i] = S_Box[j];
            S_Box[j] = t;

            int temp = (S_Box[i] & 0xFF) + (S_Box[j] & 0xFF);
            temp &= 0xFF;
            // k is sign-extended, but the later cast to byte keeps only the low 8 bits, so the XOR
            // result is unchanged.
            int k = S_Box[temp];

            ret[n] = (byte) (src[n] ^ k);
        }

        return ret;
    }

    /**
     * Key scheduling: starts from the identity permutation, then swaps driven by the key bytes.
     * keyIndex wraps, so a 3-byte key is used in the order 0,1,2,0,1,...
     */
    private static byte[] initSBox(String key) {
        int j = 0;
        byte[] keyBytes = key.getBytes();
        byte[] sBox = new byte[256];
        for (int i = 0; i < 256; i++) {
            // Values 128..255 are stored as negative bytes; every reader masks them back with
            // 0xFF.
            sBox[i] = (byte) i;
        }

        if (keyBytes != null && keyBytes.length != 0) {
            for (int i = 0, keyIndex = 0; i < 256; i++) {
                j += ((keyBytes[keyIndex] & 0xFF) + (sBox[i] & 0xFF));
                j &= 0xFF;
                byte t = sBox[i];
                sBox[i] = sBox[j];
                sBox[j] = t;
                keyIndex++;
                keyIndex %= keyBytes.length;
            }
        } else {
            sBox = null;
        }

        return sBox;
    }

}
