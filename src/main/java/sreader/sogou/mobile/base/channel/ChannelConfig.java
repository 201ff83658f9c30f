/*
 * Compile-time switches. ChannelInfo reads DEBUG_TEST through reflection.
 */
package sreader.sogou.mobile.base.channel;

public class ChannelConfig {

    public static final boolean DEBUG_TEST = false;

    public static final boolean ENABLED_B = true;
    public static final boolean ENABLED_C = true;
    
}
