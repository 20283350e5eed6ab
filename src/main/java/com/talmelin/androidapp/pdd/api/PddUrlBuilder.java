/*
 * Builds the full Pinduoduo endpoint URLs by joining a host read from preferences with a fixed
 * path. Each call looks the host up again, so a changed pref applies to the next URL built.
 */
package com.talmelin.androidapp.pdd.api;

import android.content.Context;

import com.talmelin.androidapp.api.UrlBuilder;
import com.talmelin.androidapp.util2.PrefsUtil;

/**
 * 拼多多接口地址, on the same host as api.UrlBuilder (the pref "url").
 */
public class PddUrlBuilder {

    /**
     * Falls back to UrlBuilder.apiHost when the pref is absent. The paths have no leading slash,
     * so the stored host must end with one.
     */
    private static String host(Context context) {
        return (String) PrefsUtil.getValue(context, "url", UrlBuilder.apiHost);
    }

    // 拼多多商品列表（PddCommonGoodsBean）
    public String getGoodsListUrl(Context context) { return host(context) + "api/pdd/goods"; }

    // 拼多多分类（PddClassifyBean）
    public String getCategoriesUrl(Context context) { return host(context) + "api/pdd/categories"; }

    // 分类商品（opt_id）
    public String getCategoryGoodsUrl(Context context) { return host(context) + "api/pdd/category_goods"; }

    // 券和推广链接（PddCoupon）
    public String getCouponUrl(Context context) { return host(context) + "api/pdd/coupon"; }

    // 商品详情（PddDetailGoodsBean）
    public String getGoodsDetailUrl(Context context) { return host(context) + "api/pdd/detail"; }
}
