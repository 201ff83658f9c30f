/*
 * The five share destinations that the dispatcher, the manager factory and the dialog switch on.
 */
package sreader.sogou.mobile.base.share;

public enum SharePlatform {
    QQ, QQ_ZONE, WEIBO, WECHAT, WECHAT_CIRCLE
}
