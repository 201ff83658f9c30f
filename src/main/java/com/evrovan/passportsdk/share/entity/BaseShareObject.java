package com.evrovan.passportsdk.share.entity;

/**
 * 基本分享对象
 */
public class BaseShareObject {
}
