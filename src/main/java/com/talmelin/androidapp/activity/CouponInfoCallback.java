/*
 * Handles the coupon lookup reply for a GoodsWebActivity and picks the bottom panel from two
 * integer fields in the reply's data. When tb_auth is 0 it only stores the parsed coupon info and
 * asks the activity to try its auth dialog. Otherwise status 1, 2 or 3 picks the coupon view, the
 * no-coupon view or the no-commission view. Failure and error callbacks do nothing, so the panels
 * keep whatever state they had.
 */
package com.talmelin.androidapp.activity;

import android.view.View;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.CouponInfoBean;
import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;

class CouponInfoCallback implements ApiCallback {
    final GoodsWebActivity activity;

    CouponInfoCallback(GoodsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String response) {
        int tbAuth = ResponseParser.getDataInt(response, "tb_auth");
        if (tbAuth == 0) {
            activity.couponInfo = new Gson().fromJson(response, CouponInfoBean.class);
            activity.tryShowAuthDialog();
        } else {
            int status = ResponseParser.getDataInt(response, "status");
            if (status == 1) {
                activity.couponInfo = new Gson().fromJson(response, CouponInfoBean.class);
                CouponInfoBean.DataBean data = activity.couponInfo.getData();
                // The share label includes the commission only for a user whose user_level is
                // above 0. When userData is null it reads plain 分享.
                activity.shareView.setText(activity.userData != null && activity.userData.getUser_level() > 0 ? "分享赚¥" + data.getCommission() : "分享");
                activity.getCouponView.setText("领" + data.getCoupon_money() + "元优惠券");
                activity.couponUrlsLayout.setVisibility(View.GONE);
                activity.showCommissionLayout.setVisibility(View.VISIBLE);
            } else if (status == 2) {
                activity.couponInfo = new Gson().fromJson(response, CouponInfoBean.class);
                CouponInfoBean.DataBean data = activity.couponInfo.getData();
                activity.shareView.setText(activity.userData != null && activity.userData.getUser_level() > 0 ? "分享赚¥" + data.getCommission() : "分享");
                activity.getCouponView.setText("暂无优惠券");
                activity.couponUrlsLayout.setVisibility(View.GONE);
                activity.showCommissionLayout.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                // Status 3 leaves couponInfo and shareView unchanged. Any status other than 1, 2
                // or 3 changes nothing at all.
                activity.couponUrlsLayout.setVisibility(View.GONE);
                activity.noCommissionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String response) {
    }
}
