/*
 * Builds H5 page URLs by putting a path and a query after the current host read from prefs. Each
 * builder reads the host anew through host, so a host stored at start-up takes effect on the next
 * call.
 */
package com.talmelin.androidapp.config;

import android.content.Context;
import android.net.Uri;

import com.talmelin.androidapp.util2.PrefsUtil;

/**
 * The app's backend address and the H5 pages built on it.
 */
public class UrlBuilder {

    /**
     * The one setting for the backend: every API call and H5 page goes to this host unless the
     * start-up config (SplashConfigCallback) stores another one under the pref "url".
     */
    public static final String BASE_URL = "http://127.0.0.1:8077/";

    /**
     * Sent as the Referer of WeChat H5 pay pages (PaymentWebViewClient): the app's own site.
     */
    public static final String PAY_HOST = BASE_URL;

    /**
     * 福利社 page for the user's level.
     */
    public static String buildWelfareUrl(Context context, int userLevel, String token, String versionName) {
        // Token and version go through Uri.encode, so characters such as & or = inside them cannot
        // split the query; the int level needs no encoding.
        return host(context) + "h5/welfare?user_level=" + userLevel + "&token=" + Uri.encode(token) + "&version=" + Uri.encode(versionName);
    }

    /**
     * 活动规则 page of the red-packet activity.
     */
    public static String getActivityRuleUrl(Context context, String versionName, String token) {
        return host(context) + "h5/activity_rule?token=" + Uri.encode(token) + "&version=" + Uri.encode(versionName);
    }

    /**
     * 邀请有礼 page.
     */
    public static String getInviteUrl(Context context, String versionName, String token) {
        return host(context) + "h5/invite?token=" + Uri.encode(token) + "&version=" + Uri.encode(versionName);
    }

    // 当前接口域名：MyApplication 每次启动写入 BASE_URL，启动配置可替换
    private static String host(Context context) {
        // The stored value is cast to String, and paths are appended with no slash of their own,
        // so any host saved under "url" must be a String ending in "/".
        return (String) PrefsUtil.getValue(context, "url", BASE_URL);
    }
}
