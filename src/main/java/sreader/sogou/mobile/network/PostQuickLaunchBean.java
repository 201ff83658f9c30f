package sreader.sogou.mobile.network;

/** The body of a quick-launch request: the entries the client already has. */
public class PostQuickLaunchBean {
    public String version;
}
