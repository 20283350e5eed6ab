/*
 * Holds the id and secret pairs that MyApplication picks between by debugMode when calling
 * PlatformConfig.setWeixin.
 */
package com.talmelin.androidapp.util;

/**
 * 分享参数类
 */
public class WeChatConfig {

    public final static String DEBUG_APP_ID = "YOUR_WECHAT_APP_ID".trim();
    public final static String DEBUG_APP_SECRET = "YOUR_WECHAT_APP_SECRET".trim();

    public final static String APP_ID = "YOUR_WECHAT_APP_ID".trim();
    public final static String APP_SECRET = "YOUR_WECHAT_APP_SECRET".trim();
}
