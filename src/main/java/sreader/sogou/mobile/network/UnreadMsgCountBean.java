package sreader.sogou.mobile.network;

/**
 * num is a public field. It stays 0 until it is set.
 */
public class UnreadMsgCountBean {

    public int num;
}
