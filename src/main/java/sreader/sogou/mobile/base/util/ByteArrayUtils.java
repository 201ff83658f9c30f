package sreader.sogou.mobile.base.util;

public final class ByteArrayUtils {
    private ByteArrayUtils() {
    }

    /** True for null or an array of length 0. */
    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }
}
