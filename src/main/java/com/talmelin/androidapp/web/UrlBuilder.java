/*
 * Builds the query-string URLs of four H5 pages: each joins the host from host(context) with a
 * fixed path and the token and version, which pass through Uri.encode so characters such as & or
 * spaces cannot break the query. The host is read from preferences on every call, so a changed
 * "url" value applies to the next URL built.
 */
package com.talmelin.androidapp.web;

import android.content.Context;
import android.net.Uri;

import com.talmelin.androidapp.util2.PrefsUtil;

/**
 * H5 pages of the "我的" screen, on the backend host.
 */
public class UrlBuilder {

    /**
     * Shopper upgrade page (opened under the title 福利社) for the user's level.
     */
    public static String getShopperUrl(Context context, int userLevel, String token, String versionName) {
        return host(context) + "h5/shopper?user_level=" + userLevel + "&token=" + Uri.encode(token) + "&version=" + Uri.encode(versionName);
    }

    /**
     * 联系客服 / 在线客服 page.
     */
    public static String getServiceUrl(Context context, String versionName, String token) {
        return host(context) + "h5/service?token=" + Uri.encode(token) + "&version=" + Uri.encode(versionName);
    }

    /**
     * 新手攻略 page.
     */
    public static String getRookieUrl(Context context, String versionName, String token) {
        return host(context) + "h5/rookie?token=" + Uri.encode(token) + "&version=" + Uri.encode(versionName);
    }

    /**
     * 常见问题 page. Unlike the others it takes the token before the version.
     */
    public static String getFaqUrl(Context context, String token, String versionName) {
        return host(context) + "h5/faq?token=" + Uri.encode(token) + "&version=" + Uri.encode(versionName);
    }

    private static String host(Context context) {
        // The stored "url" preference, falling back to config.UrlBuilder.BASE_URL; it must end
        // with a slash, because each path is appended directly, as in host + "h5/faq".
        return (String) PrefsUtil.getValue(context, "url", com.talmelin.androidapp.config.UrlBuilder.BASE_URL);
    }
}
