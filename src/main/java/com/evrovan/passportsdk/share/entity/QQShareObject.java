/*
 * Input for QQShareManager.share: shareType picks the request, activity must be non-null, and each
 * type reads a subset of fields.
 */
package com.evrovan.passportsdk.share.entity;

import android.app.Activity;

import com.evrovan.passportsdk.share.manager.IShareManager;

public class QQShareObject extends BaseShareObject
{
	//QQ
    public String title;
    public String summary;
    public String targetUrl;
    public String imageUrl;
    public String audioUrl;
    public Activity activity;
    public IShareManager.ShareType shareType;
}
