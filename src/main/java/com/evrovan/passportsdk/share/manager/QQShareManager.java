/*
 * Wraps the Tencent SDK for QQ and Qzone sharing as a lazily created singleton. share checks the
 * network and the activity, then stores the caller's listener and a new QQShareListener in static
 * fields. It dispatches on shareType to a helper that fills a Bundle and calls shareToQQ or
 * shareToQzone. The SDK result arrives later through onActivityResultData, which the host must
 * call from onActivityResult, and QQShareListener forwards it to the stored listener. destroy
 * releases the SDK object and clears every static field, so the next getInstance builds a new
 * manager.
 */
package com.evrovan.passportsdk.share.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.PassportConstant;
import com.evrovan.passportsdk.share.entity.BaseShareObject;
import com.evrovan.passportsdk.share.entity.QQShareObject;
import com.evrovan.passportsdk.util.NetworkUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @className: QQShareManager
 * 
 * @description:QQ分享功能类
 * 
 */

public class QQShareManager implements IShareManager {

	/******************************** 私有方法 ***********************************/
	private QQShareManager(Context context, String appid) {
		// The application context is used for the network check and the toasts, so the singleton
		// does not hold the caller's Activity.
		this.context = context.getApplicationContext();
		// The Tencent object is bound to the appid of the first getInstance call.
		mTencent = Tencent.createInstance(appid, this.context);
	}

	/******************************* 成员变量 ***********************************/
	private Context context;
	public Tencent mTencent;        // QQ操作对象
	private ShareType shareType;
	
	/******************************* 静态变量 ***********************************/
	private static QQShareManager instance;
	/**
	 * These are static so the static onActivityResultData and the static nested listener can reach
	 * them. Each share overwrites them, so only the latest share's listener gets a result.
	 */
	private static IResponseUIListener listener;
	private static IUiListener uiListener;

	/******************************** 公有方法 ***********************************/

	/**
	 * 获取实例
	 */
	public static synchronized IShareManager getInstance(Context context,
			String appid) {
		// Later appids are ignored until destroy clears instance.
		if (instance == null) {
			instance = new QQShareManager(context, appid);
		}
		return instance;
	}

	/**
	 * 在主activity的onActivityResult中调用
	 */
	public static void onActivityResultData(int requestCode, int resultCode, Intent data, IResponseUIListener listener) {
		// A listener stored by share takes priority over the one passed here. The argument is used
		// only when nothing is stored, for example after destroy.
		if(QQShareManager.listener == null){
			QQShareManager.listener = listener;
		}
		if(uiListener == null){
			uiListener = new QQShareListener();
		}
		// The SDK decodes the result and calls uiListener, which reports to the static listener.
		Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
	}
	/**
	 * 销毁QQShareManager
	 */
	@Override
	public void destroy() {
		context = null;
		listener = null;
		mTencent.releaseResource();
		mTencent = null;
		uiListener = null;
		// instance is cleared last, so the next getInstance creates a fresh Tencent object.
		instance = null;
	}

	@Override
	public void share(BaseShareObject obj, IResponseUIListener queryListener) {
		// With no network only queryListener is told, and the static listener and uiListener keep
		// their previous values.
		if(!NetworkUtil.isNetworkAvailable(context)){
			queryListener.onFail(PassportConstant.ERR_CODE_NO_NETWORK, "网络不可用");
		}else{
			// obj must be a QQShareObject, because any other subtype throws ClassCastException
			// here.
			QQShareObject qqObj = (QQShareObject) obj;
			if(qqObj.activity != null){
				// Both fields are set before dispatch because the helpers' catch blocks and
				// QQShareListener report through the static listener.
				listener = queryListener;
				uiListener = new QQShareListener();
				shareType = qqObj.shareType;
				// A null or non-QQ shareType matches no branch, so nothing is sent and no callback
				// fires.
				if (qqObj.shareType == ShareType.SHARE_TO_QQ_TYPE_IMAGE_TEXT) {
					shareImageTextToQQ(qqObj);
				} else if (qqObj.shareType == ShareType.SHARE_TO_QQ_TYPE_IMAGE) {
					shareImageToQQ(qqObj);
				} else if (qqObj.shareType == ShareType.SHARE_TO_QQ_TYPE_AUDIO) {
					shareAudioToQQ(qqObj);
				} else if (qqObj.shareType == ShareType.SHARE_TO_QQ_TYPE_APP) {
					shareAppToQQ(qqObj);
				} else if (qqObj.shareType == ShareType.SHARE_TO_QZONE_TYPE_IMAGE_TEXT) {
					shareImageTextToQzone(qqObj);
				} else if (qqObj.shareType == ShareType.SHARE_TO_QZONE_TYPE_APP) {
					shareAppToQzone(qqObj);
				}
			}else {
				queryListener.onFail(PassportConstant.ERR_CODE_QQ_PARAM_ERR, "BaseShareObject中activity不能为空");
			}
		}
	}

	/**
	 * 分享图文到QQ
	 */
	private void shareImageTextToQQ(QQShareObject qqObj) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", qqObj.title);
		params.putString("summary", qqObj.summary);
		params.putString("targetUrl", qqObj.targetUrl);
		params.putString("imageUrl", qqObj.imageUrl);
		params.putInt("cflag", 2);

		try {
			mTencent.shareToQQ(qqObj.activity, params, uiListener);
		} catch (Exception e) {
			Toast.makeText(context, "启动手机QQ失败!", Toast.LENGTH_SHORT).show();
			listener.onFail(PassportConstant.ERR_CODE_QQ_PARAM_ERR, "启动手机QQ失败!");
			e.printStackTrace();
		}
	}
	/**
	 * 分享纯图片
	 */
	private void shareImageToQQ(QQShareObject qqObj) {
		Bundle params = new Bundle();
		// A null or empty imageUrl fails before the SDK is called. Otherwise the value is sent
		// under the imageLocalUrl key.
		if(TextUtils.isEmpty(qqObj.imageUrl)){
			listener.onFail(PassportConstant.ERR_CODE_QQ_PARAM_ERR, "图片路径错误");
		}else{
			params.putInt("req_type", 5);
			params.putString("imageLocalUrl", qqObj.imageUrl);
			params.putInt("cflag", 2);

			try {
				mTencent.shareToQQ(qqObj.activity, params, uiListener);
			} catch (Exception e) {
				Toast.makeText(context, "启动手机QQ失败!", Toast.LENGTH_SHORT).show();
				listener.onFail(PassportConstant.ERR_CODE_QQ_PARAM_ERR, "启动手机QQ失败!");
				e.printStackTrace();
			}
		}
	}
	/**
	 * 分享纯音乐
	 */
	private void shareAudioToQQ(QQShareObject qqObj) {

		Bundle params = new Bundle();
		params.putInt("req_type", 2);
		params.putString("title",
				qqObj.title);
		params.putString("targetUrl",
				qqObj.targetUrl);
		params.putString("summary",
				qqObj.summary);
		params.putString("imageUrl",
				qqObj.imageUrl);
		params.putString("audio_url",
				qqObj.audioUrl);
		params.putInt("cflag", 2);

		try {
			mTencent.shareToQQ(qqObj.activity, params, uiListener);
		} catch (Exception e) {
			Toast.makeText(context, "启动手机QQ失败!", Toast.LENGTH_SHORT).show();
			listener.onFail(PassportConstant.ERR_CODE_QQ_PARAM_ERR, "启动手机QQ失败!");
			e.printStackTrace();
		}
	}
	
	/**
	 * 分享应用
	 */
	private void shareAppToQQ(QQShareObject qqObj) {

		Bundle params = new Bundle();
		params.putInt("req_type", 6);

		// 标题
		params.putString("title",
				qqObj.title);
		// 摘要
		params.putString("summary",
				qqObj.summary);
		// 分享图片
		params.putString("imageUrl",
				qqObj.imageUrl);
		
		params.putInt("cflag", 2);

		try {
			mTencent.shareToQQ(qqObj.activity, params, uiListener);
		} catch (Exception e) {
			Toast.makeText(context, "启动手机QQ失败!", Toast.LENGTH_SHORT).show();
			listener.onFail(PassportConstant.ERR_CODE_QQ_PARAM_ERR, "启动手机QQ失败!");
			e.printStackTrace();
		}
	}
	
	/**
	 * 分享图文到QQ空间
	 */
	private void shareImageTextToQzone(QQShareObject qqObj) {
		Bundle params = new Bundle();
		params.putString("title", qqObj.title);
		params.putString("summary",
				qqObj.summary);
		params.putString("targetUrl",
				qqObj.targetUrl);

		// Qzone takes a list, so the single imageUrl is wrapped in it. For example, one URL gives
		// a list of size 1, and a null URL gives a list holding null.
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(qqObj.imageUrl);
		params.putStringArrayList("imageUrl", imageUrls);
		params.putInt("req_type", 1);

		try {
			mTencent.shareToQzone(qqObj.activity, params, uiListener);
		} catch (Exception e) {
			Toast.makeText(context, "启动手机QQ失败!", Toast.LENGTH_SHORT).show();
			listener.onFail(PassportConstant.ERR_CODE_QQ_PARAM_ERR, "启动手机QQ失败!");
			e.printStackTrace();
		}
	}
	/**
	 * 分享应用到QQ空间
	 */
	private void shareAppToQzone(QQShareObject qqObj) {
		Bundle params = new Bundle();
		// 标题
		params.putString("title", qqObj.title);
		// 摘要
		params.putString("summary",qqObj.summary);
		ArrayList<String> imageUrls = new ArrayList<String>();
		// 预览图
		imageUrls.add(qqObj.imageUrl);
		params.putStringArrayList("imageUrl", imageUrls);
		params.putInt("req_type", 6);
		try {
			mTencent.shareToQzone(qqObj.activity, params, uiListener);
		} catch (Exception e) {
			Toast.makeText(context, "启动手机QQ失败!", Toast.LENGTH_SHORT).show();
			listener.onFail(PassportConstant.ERR_CODE_QQ_PARAM_ERR, "启动手机QQ失败!");
			e.printStackTrace();
		}
	}

	/**
	 * 自定义QQ监听
	 * 
	 */
	private static class QQShareListener implements IUiListener {
		@Override
		public void onCancel() {
			// A cancel is reported through onFail with ERR_CODE_USER_SHARE_CANCEL, not through a
			// separate callback.
			listener.onFail(PassportConstant.ERR_CODE_USER_SHARE_CANCEL, "用户取消");
		}

		@Override
		public void onComplete(Object response) {
			// The SDK response is discarded, and success is always reported as {"ret":
			// ERR_CODE_USER_SHARE_SUCC}.
			JSONObject jo = new JSONObject();
			try {
				jo.put("ret", PassportConstant.ERR_CODE_USER_SHARE_SUCC);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			listener.onSuccess(jo);
		}

		@Override
		public void onError(UiError ab) {
			// The SDK's error code and message are passed through unchanged.
			listener.onFail(ab.errorCode, ab.errorMessage);
		}
	}
}
