/*
 * Turns a ShareBook into a platform-specific share object and hands it to the caller's
 * ShareCallback. QQ and QQ Zone objects are built at once and delivered before share returns,
 * using the cover URL as it is. For WeChat, WeChat Moments and Weibo the cover is first loaded as
 * a Bitmap through Glide. shareWithThumbnail then builds the object, and the callback fires only
 * once the load succeeds or fails. A failed load still produces an object, just without image
 * data, so the share goes ahead.
 */
package sreader.sogou.mobile.base.share;

import android.app.Activity;
import android.chromium.R;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evrovan.passportsdk.share.entity.BaseShareObject;
import com.evrovan.passportsdk.share.entity.QQShareObject;
import com.evrovan.passportsdk.share.entity.WeChatShareObject;
import com.evrovan.passportsdk.share.entity.WeiboShareObject;
import com.evrovan.passportsdk.share.manager.IShareManager;
import com.evrovan.passportsdk.util.BitmapUtil;

import sreader.sogou.mobile.base.SRApp;

public class ShareDispatcher {

    public static void share(final Activity activity, final SharePlatform platform, final ShareBook book,
                             final ShareCallback callback) {
        // TextUtils.isEmpty treats both null and "" as missing, so either falls back to the
        // default_description resource.
        final String desc = TextUtils.isEmpty(book.description) ?
                SRApp.getApplication().getString(R.string.default_description) : book.description;
        switch (platform) {
            case WECHAT:
            case WECHAT_CIRCLE:
            case WEIBO: {
                // The Glide load runs asynchronously, so for these three platforms the callback
                // fires after share has returned.
                Glide.with(SRApp.getApplication()).load(book.imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // A failed download passes a null bitmap, and shareWithThumbnail then
                        // leaves out every image field instead of abandoning the share.
                        shareWithThumbnail(activity, null, platform, book, callback);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        onBitmapReady(resource, glideAnimation);
                    }

                    // This is not a Glide override; onResourceReady forwards here, and both
                    // outcomes end in shareWithThumbnail.
                    public void onBitmapReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        shareWithThumbnail(activity, bitmap, platform, book, callback);
                    }
                });
                break;
            }
            case QQ: {
                QQShareObject shareObject = new QQShareObject();
                // The QQ SDK gets the remote imageUrl directly, so no bitmap is downloaded for QQ
                // or QQ Zone.
                shareObject.shareType = IShareManager.ShareType.SHARE_TO_QQ_TYPE_IMAGE_TEXT;
                shareObject.activity = activity;
                shareObject.title = book.title;
                shareObject.summary = desc;
                shareObject.targetUrl = buildBookUrl(book.bookId);
                shareObject.imageUrl = book.imageUrl;
                callback.onShare(shareObject, platform);
                break;
            }
            case QQ_ZONE: {
                QQShareObject shareObject = new QQShareObject();
                shareObject.shareType = IShareManager.ShareType.SHARE_TO_QZONE_TYPE_IMAGE_TEXT;
                shareObject.activity = activity;
                shareObject.title = book.title;
                shareObject.summary = desc;
                shareObject.targetUrl = buildBookUrl(book.bookId);
                shareObject.imageUrl = book.imageUrl;
                callback.onShare(shareObject, platform);
                break;
            }
            // Any other platform builds nothing and never calls the callback.
            default:
                break;
        }
    }

    /**
     * The URL is a fixed book-page prefix followed by the decimal id, so id 42 yields a URL ending
     * in /book/42.
     */
    private static String buildBookUrl(long id) {
        return "http://books.reader.example/book/" + String.valueOf(id);
    }

    private static void shareWithThumbnail(final Activity activity, Bitmap imageBmp, final SharePlatform platform, final ShareBook book, final ShareCallback callback) {
        // The description fallback is repeated here because this path is reached from the Glide
        // callbacks, not from the switch in share.
        String desc = TextUtils.isEmpty(book.description) ?
                SRApp.getApplication().getString(R.string.default_description) : book.description;
        // The thumbnail is a filtered 100x100 scale of the cover, whatever its aspect ratio; it is
        // null whenever the cover failed to load.
        Bitmap thumbBmp = imageBmp == null ? null : Bitmap.createScaledBitmap(imageBmp, 100, 100, true);
        switch (platform) {
            case WECHAT:
            case WECHAT_CIRCLE: {
                WeChatShareObject weChatWebpageData = new WeChatShareObject();
                weChatWebpageData.shareType = IShareManager.ShareType.SHARE_TO_WECHAT_TYPE_WEBPAGE;
                weChatWebpageData.title = book.title;
                weChatWebpageData.description = desc;
                // scene is true only for WECHAT_CIRCLE, which is how one object type serves both
                // chat and Moments.
                weChatWebpageData.scene = platform == SharePlatform.WECHAT_CIRCLE;
                weChatWebpageData.webpageUrl = buildBookUrl(book.bookId);
                if (thumbBmp != null) {
                    // WeChat gets the thumbnail as bytes, and thumbByte stays unset when no cover
                    // is available.
                    weChatWebpageData.thumbByte = BitmapUtil.bmpToByteArray(thumbBmp, false);
                }
                callback.onShare(weChatWebpageData, platform);
                break;
            }
            case WEIBO: {
                WeiboShareObject weiboWebpageData = new WeiboShareObject();
                weiboWebpageData.shareType = IShareManager.ShareType.SHARE_TO_WEIBO_TYPE_WEBPAGE;
                weiboWebpageData.activity = activity;
                weiboWebpageData.title = book.title;
                weiboWebpageData.description = desc;
                weiboWebpageData.webpageUrl = buildBookUrl(book.bookId);
                // Weibo gets both the full cover and the 100x100 thumbnail, or neither when the
                // download failed.
                if (imageBmp != null) {
                    weiboWebpageData.imageBmp = imageBmp;
                    weiboWebpageData.thumbBmp = thumbBmp;
                }
                callback.onShare(weiboWebpageData, platform);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The dispatcher echoes back the platform it was called with, alongside the built object.
     */
    public interface ShareCallback {
        void onShare(BaseShareObject shareObject, SharePlatform platform);
    }
}
