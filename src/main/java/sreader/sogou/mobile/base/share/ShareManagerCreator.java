/*
 * Maps a SharePlatform to an SDK share manager configured with that platform's app credentials.
 * The two WeChat targets share one provider, as do the two QQ targets. ShareFragment calls it once
 * per button click.
 */
package sreader.sogou.mobile.base.share;

import com.evrovan.passportsdk.share.ShareManagerFactory;
import com.evrovan.passportsdk.share.entity.AppidObject;
import com.evrovan.passportsdk.share.manager.IShareManager;

import sreader.sogou.mobile.base.SRApp;

public class ShareManagerCreator {
    public static IShareManager createManager(SharePlatform platform) {
        IShareManager shareManager = null;
        switch (platform) {
            case WECHAT:
            case WECHAT_CIRCLE: {
                AppidObject appidObject = new AppidObject();
                // appid identifies this app to the WeChat SDK; Moments uses the same manager.
                appidObject.appid = "YOUR_WECHAT_APP_ID";
                shareManager = ShareManagerFactory.getInstance(SRApp.getApplication())
                        .createShareManager(appidObject, ShareManagerFactory.ProviderType.WECHAT);
                break;
            }
            case WEIBO: {
                AppidObject appidObject = new AppidObject();
                appidObject.appid = "YOUR_WEIBO_APP_ID";
                // Weibo also needs an OAuth redirect URL and a permission scope string, passed
                // unchanged to the SDK.
                appidObject.redirectUrl = "https://api.weibo.com/oauth2/default.html";
                appidObject.scope = "allemail,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                        "follow_app_official_microblog,invitation_write";
                shareManager = ShareManagerFactory.getInstance(SRApp.getApplication())
                        .createShareManager(appidObject, ShareManagerFactory.ProviderType.WEIBO);
                break;
            }
            case QQ:
            // QQ and QQ Zone share one manager; the shareType set in ShareDispatcher chooses
            // between them.
            case QQ_ZONE: {
                AppidObject appidObject = new AppidObject();
                appidObject.appid = "YOUR_QQ_APP_ID";
                shareManager = ShareManagerFactory.getInstance(SRApp.getApplication())
                        .createShareManager(appidObject, ShareManagerFactory.ProviderType.QQ);
                break;
            }
            // An unmatched platform returns null, and ShareFragment checks for null before
            // sharing.
            default:
                break;
        }
        return shareManager;
    }
}
