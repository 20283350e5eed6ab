/*
 * Parses the response into the activity's couponBean and sets the commission views in three cases.
 * If tb_auth is 0, the row is hidden and the button reads "分享赚". Otherwise the level in the
 * response decides, as in PddCouponCallback. On error, code 1003 makes the activity step back
 * through historyGoods: it reloads the previous goods, or closes when none are left.
 */
package com.talmelin.androidapp.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.gson.Gson;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.CouponBean;
import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;

class TbCouponCallback implements ApiCallback {
    final GoodsParticularsActivity activity;

    TbCouponCallback(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("高效转链onSuccess   " + response);
        Gson gson = new Gson();
        activity.couponBean = gson.fromJson(response, CouponBean.class);
        // tb_auth is checked first, so when it is 0 the level is never read.
        if (activity.couponBean.getData().getTb_auth() == 0) {
            activity.statusCommissionLayout.setVisibility(View.GONE);
            activity.commissionView.setText("分享赚");
        } else {
            // This level comes from the response's data, not from the stored user data.
            if (activity.couponBean.getData().getUser_level() < 1) {
                activity.statusCommissionLayout.setVisibility(View.GONE);
                activity.commissionView.setText("分享");
            } else {
                activity.vipCommissionView.setText("VIP金卡佣金：¥" + activity.couponBean.getData().getVip_commission());
                activity.shopperCommissionView.setText("VIP铂金卡佣金：¥" + activity.couponBean.getData().getShopper_commission());
                if (activity.couponBean.getData().getUser_level() == 1) {
                    activity.commissionView.setText("分享赚¥" + activity.couponBean.getData().getVip_commission());
                    // setFlags replaces all paint flags, so anti-aliasing is kept by adding it
                    // back.
                    activity.shopperCommissionView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    activity.shopperCommissionView.setTextColor(Color.parseColor("#989494"));
                    activity.vipCommissionView.setTextColor(activity.getResources().getColor(R.color.common_red));
                } else {
                    activity.commissionView.setText("分享赚¥" + activity.couponBean.getData().getShopper_commission());
                    activity.vipCommissionView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    activity.vipCommissionView.setTextColor(Color.parseColor("#989494"));
                    activity.shopperCommissionView.setTextColor(activity.getResources().getColor(R.color.common_red));
                }
                activity.statusCommissionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String errorInfo) {
        LogUtil.log("高效转链onFail   " + errorInfo);
        // ResponseParser takes a numeric code out of the error text. Only 1003 changes anything,
        // and other codes are only logged.
        int code = ResponseParser.getCode(errorInfo);
        LogUtil.log("code   " + code);
        if (code == 1003) {
            LogUtil.log("finish");
            // remove takes out the first equal entry. With history [A, B, C] and C current, C
            // goes, B becomes current and is removed too, leaving [A], and initData reloads B.
            activity.historyGoods.remove(activity.goods);
            if (activity.historyGoods.size() > 0) {
                activity.goods = activity.historyGoods.get(activity.historyGoods.size() - 1);
                activity.historyGoods.remove(activity.goods);
                activity.picList = new ArrayList<String
                        >();
                activity.initData();
                activity.scrollView.scrollTo(0, 0);
            } else {
                // With no earlier goods left, the screen closes.
                activity.finish();
            }
        }
    }
}
