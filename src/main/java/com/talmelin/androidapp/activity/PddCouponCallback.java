/*
 * Parses the response into the activity's pddCoupon and then sets the commission views from the
 * level in the stored user data. Below level 1 the commission row is hidden and the button reads
 * only "分享". At level 1 vipCommissionView is highlighted and shopperCommissionView struck through;
 * at any higher level it is the reverse. The button then shows the amount the user earns. Failure
 * and error leave the views unchanged.
 */
package com.talmelin.androidapp.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.PddCoupon;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

class PddCouponCallback implements ApiCallback {
    final GoodsParticularsActivity activity;

    PddCouponCallback(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("高效转链onSuccess   " + response);
        Gson gson = new Gson();
        // 2. 通过Gson的fromJson方法解析字符串
        activity.pddCoupon = gson.fromJson(response, PddCoupon.class);

        // The level here comes from the stored user data, not from the response, as it does for
        // the Taobao coupon. Without user data (logged out) it reads as below 1.
        if (activity.userData == null || activity.userData.getUser_level() < 1) {
            activity.statusCommissionLayout.setVisibility(View.GONE);
            activity.commissionView.setText("分享");
        } else {
            // Both amounts are written before one is chosen, and the response must carry a data
            // block because getData() is not checked.
            activity.vipCommissionView.setText("VIP金卡佣金：¥" + activity.pddCoupon.getData().getVip_commission());
            activity.shopperCommissionView.setText("VIP铂金卡佣金：¥" + activity.pddCoupon.getData().getShopper_commission());
            if (activity.userData == null) {
                activity.reloadUserInfo();
            }
            // Level 1 earns the vip commission, and any higher level earns the shopper commission;
            // for example, level 2 puts the shopper amount on the button.
            if (activity.userData.getUser_level() == 1) {
                activity.commissionView.setText("分享赚¥" + activity.pddCoupon.getData().getVip_commission());
                // setFlags replaces every paint flag, so anti-aliasing is set again together with
                // the strike-through.
                activity.shopperCommissionView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                activity.shopperCommissionView.setTextColor(Color.parseColor("#989494"));
                activity.vipCommissionView.setTextColor(Color.parseColor("#ff1b3c"));
            } else {
                activity.commissionView.setText("分享赚¥" + activity.pddCoupon.getData().getShopper_commission());
                activity.vipCommissionView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                activity.vipCommissionView.setTextColor(Color.parseColor("#989494"));
                activity.shopperCommissionView.setTextColor(Color.parseColor("#ff1b3c"));
            }
            activity.statusCommissionLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError(String errorInfo) {
        LogUtil.log("高效转链onFail   " + errorInfo);
    }
}
