/*
 * Plain field bag for WeChat shares. shareType picks the message kind, and the grouped fields
 * below supply the content for the text, image, music, media, emoji and app cases.
 */
package com.evrovan.passportsdk.share.entity;

import android.graphics.Bitmap;

import com.evrovan.passportsdk.share.manager.IShareManager;

public class WeChatShareObject extends BaseShareObject{
	//微信共用Parames
	public IShareManager.ShareType shareType;
	public boolean scene;

	//场景1：文本分享
	public String text;
	
	//场景2：图文分享
	public Bitmap imageBmp;
	
	//场景3：音乐分享
	public String title;
	public String description;
	public byte[] thumbByte;
	public String musicUrl;
	public String emojiPath;
	public byte[] emojiData;
	public String videoUrl;
	public String webpageUrl;
	public String imageLocalPath;
	
	//场景4：应用分享:额外参数
	public byte[] appFileData;
	public String appLocalFilePath;
	public String extInfo;
}
