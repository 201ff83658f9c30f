/*
 * Entry point for sharing. It returns one process-wide factory, refused until SogouPlus reports it
 * is initialized, which creates a per-platform IShareManager from an AppidObject and a
 * ProviderType. Hosts also pass their activity results through the static onActivityResultData,
 * which routes them by request code to the static Weibo or QQ handlers. Those handlers then call
 * the listener the caller supplied.
 */
package com.evrovan.passportsdk.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.share.entity.AppidObject;
import com.evrovan.passportsdk.share.manager.IShareManager;
import com.evrovan.passportsdk.share.manager.QQShareManager;
import com.evrovan.passportsdk.share.manager.WeChatShareManager;
import com.evrovan.passportsdk.share.manager.WeiboShareManager;
import com.evrovan.plus.SogouPlus;

/**
 * 
 * @className: ShareManagerFactory
 * 
 * @description:分享功能工厂类
 * 
 */
public class ShareManagerFactory {

	/******************************** 自定义枚举 **********************************/
	/**
	 * 分享平台类型
	 * 
	 */
	public static enum ProviderType {
		QQ, WEIBO, WECHAT;
	}

	/******************************** 公有方法 ***********************************/

	/**
	 * 获取实例
	 */
	public static synchronized ShareManagerFactory getInstance(Context context) {
		// The init check runs on every call, so even an existing instance is not returned before
		// initialization.
		if (!SogouPlus.hasInitialized()) {
			throw new RuntimeException("passport sdk not initialized yet");
		}

		if (instance == null) {
			// Only the first caller's context is used, and the context passed on later calls is
			// ignored.
			instance = new ShareManagerFactory(context);
		}
		return instance;
	}
	
	public static void onActivityResultData(int requestCode, int resultCode, Intent intent, IResponseUIListener listener){			
			// The request codes are matched as literal values. Any other code is ignored, and the
			// listener is not called.
			if (requestCode == 60011) {
				WeiboShareManager.onActivityResultData(resultCode,intent,listener);
			}
			else if(requestCode == 10103 || requestCode == 10104){
				QQShareManager.onActivityResultData(requestCode,resultCode,intent,listener);
			}
	}

	/******************************** 构造方法 ***********************************/

	private ShareManagerFactory() {
	}

	public ShareManagerFactory(Context context) {
		// The factory holds only the application context, so the passed Activity is not kept.
		appContext = context.getApplicationContext();
	}

	/******************************* 成员变量 ***********************************/
	private Context appContext;
	
	/******************************* 静态变量 ***********************************/
	private static ShareManagerFactory instance;

	/**
	 * 创建对应类型的分享管理类
	 * 
	 * @param obj
	 *            第三方appid信息
	 * @param type
	 *            请看ShareManagerFactory.ProviderType
	 * @return
	 */
	public IShareManager createShareManager(AppidObject obj, ProviderType type) {
		IShareManager ret = null;
		// A null obj gives null for every type.
		if(obj != null){
			// QQ and WeChat need a non-empty appid or the result is null, while Weibo gets the
			// whole object with no appid check.
			if (type == ProviderType.QQ && !TextUtils.isEmpty(obj.appid)) {
				// QQShareManager is itself a singleton, so an appid given after the first creation
				// has no effect.
				ret = QQShareManager.getInstance(appContext, obj.appid);
			} else if (type == ProviderType.WECHAT && !TextUtils.isEmpty(obj.appid)) {
				ret = WeChatShareManager.getInstance(appContext, obj.appid);
			} else if (type == ProviderType.WEIBO) {
				ret = WeiboShareManager.getInstance(appContext, obj);
			}
		}
		return ret;
	}
}
