/*
 * Plain field bag for Weibo shares. shareType picks text, image, music, video or webpage, activity
 * hosts the share, and duration starts at 10 unless the caller changes it.
 */
package com.evrovan.passportsdk.share.entity;

import android.app.Activity;
import android.graphics.Bitmap;

import com.evrovan.passportsdk.share.manager.IShareManager;

public class WeiboShareObject extends BaseShareObject {

	public Activity activity;
	public Bitmap imageBmp;
	public String imagePath;          //本地图片分享的路径
	public String title;
	public String description;
	public int duration=10;
	public String dataUrl;  
	public String defaultText;
	public String dataHdUrl;		 //数据地址
	public String text;
	public String musicUrl;
	public String videoUrl;
	public String webpageUrl;
	public Bitmap thumbBmp;
	
	public IShareManager.ShareType shareType;
}
