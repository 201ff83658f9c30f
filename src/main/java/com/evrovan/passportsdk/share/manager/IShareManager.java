package com.evrovan.passportsdk.share.manager;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.share.entity.BaseShareObject;

/**
 * 
 * @className: IShareManager
 * 
 * @description:分享功能接口:开放平台分享接口主要分QQ，QQ空间，微信，新浪微博
 * 
 */
public interface IShareManager {
	/******************************** 自定义枚举 ***********************************/
	public static enum ShareType { 
		//腾讯
        SHARE_TO_QQ_TYPE_IMAGE_TEXT,   //QQ的图文分享
        SHARE_TO_QQ_TYPE_IMAGE,        //QQ的纯图片分享
        SHARE_TO_QQ_TYPE_AUDIO,        //QQ的纯音乐分享
        SHARE_TO_QQ_TYPE_APP,          //QQ的应用分享
        SHARE_TO_QZONE_TYPE_IMAGE_TEXT,//QQ空间的图文分享
        SHARE_TO_QZONE_TYPE_APP,       //QQ空间的应用分享
        
        //微信
        SHARE_TO_WECHAT_TYPE_TEXT,     //文本消息分享
        SHARE_TO_WECHAT_TYPE_IMAGE,    //图文分享
        SHARE_TO_WECHAT_TYPE_MUSIC,    //音乐分享
        SHARE_TO_WECHAT_TYPE_VIDEO,    //影片分享
        SHARE_TO_WECHAT_TYPE_WEBPAGE,  //网页分享
        SHARE_TO_WECHAT_TYPE_APP,      //应用分享
        SHARE_TO_WECHAT_TYPE_EMOJI,    //表情分享

        //微博
        SHARE_TO_WEIBO_TYPE_TEXT,      //微博的文字分享
        SHARE_TO_WEIBO_TYPE_IMAGE,     //微博的图文分享
        SHARE_TO_WEIBO_TYPE_MUSIC,     //微博的音乐分享
        SHARE_TO_WEIBO_TYPE_VIDEO,     //微博的影片分享
        SHARE_TO_WEIBO_TYPE_WEBPAGE    //微博的网页分享
    }
	public static enum ShareRet {
		SHARE_START,  // 分享开始
		SHARE_SUCEE,  // 分享成功
		SHARE_CANCEL, // 取消分享
		SHARE_FAIL,   // 分享失败
	}
	/******************************** 公有方法 ***********************************/
	public void share(BaseShareObject obj, IResponseUIListener listener);
	
	
	/**
	 * 销毁分享管理类
	 */
	public void destroy();
}
