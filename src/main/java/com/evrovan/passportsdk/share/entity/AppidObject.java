/*
 * Platform app credentials; Weibo receives this whole object from the factory.
 */
package com.evrovan.passportsdk.share.entity;

public class AppidObject {
	public String appid;
	public String redirectUrl; // 微博需要提供这两个
	public String scope;
}
