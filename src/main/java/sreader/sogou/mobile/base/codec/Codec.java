package sreader.sogou.mobile.base.codec;

/**
 * 用于对数据进行简单编码的类
 * 
 */
public abstract class Codec {

    /**
     * 解码算法枚举
     */
    public static enum CodecType {
        AES, RC4, BASE64
    }

    public Codec() {
    }

    /**
     * 用来创建一个Codec实例
     * 
     * @param type
     *            要求使用的算法类型，必须从CodecType中选取
     * @return 与type对应的Codec实例
     * @throws java.lang.IllegalArgumentException
     *             如果type是非法的值
     * @throws java.lang.NullPointerException
     *             如果type为null
     */
    public static Codec create(CodecType type) {
        if (type == null) {
            throw new NullPointerException("null argument");
        }
        Codec codec;
        switch (type) {
        case AES:
            codec = new AesCodec();
            break;
        case RC4:
            codec = new RC4Codec();
            break;
        case BASE64:
            codec = new Base64Codec();
            break;
        default:
            throw new IllegalArgumentException("unkown compute method");
        }
        return codec;
    }

    /**
     * 加密一段字符串
     * 
     * @param src
     *            要加密的字符串
     * @param method
     *            使用的方法
     * @return 加密后的结果
     */
    public abstract byte[] encrypt(String src, int method);

    public abstract byte[] encrypt(byte[] src, int method);

    /**
     * 解密一段字符串
     * 
     * @param src
     *            要解密的字符串
     * @param method
     *            使用的方法
     * @return 解密后的结果
     */
    public abstract byte[] decrypt(String src, int method);

    /**
     * 解密一段数据
     * 
     * @param src
     *            要解密的数据
     * @param method
     *            使用的方法
     * @return 解密后的结果
     */
    public abstract byte[] decrypt(byte[] src, int method);
}
