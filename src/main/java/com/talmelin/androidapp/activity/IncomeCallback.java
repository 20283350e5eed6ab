/*
 * Fills the earnings screen from the income API response. The JSON is parsed with Gson into
 * IncomeBean, and each field of its data block is written into one TextView. Money values get a ¥
 * prefix and order counts are shown as plain numbers. The failure and error callbacks are empty,
 * so the views keep their previous text.
 */
package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.IncomeBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

class IncomeCallback implements ApiCallback {
    final EarningsActivity activity;

    IncomeCallback(EarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String json) {
        LogUtil.debug("收益" + json);
        // This needs the response to parse and to carry a data object; a null data would throw on
        // the first getter below.
        IncomeBean.DataBean data = new Gson().fromJson(json, IncomeBean.class).getData();
        this.activity.depositBalance.setText("¥" + data.getRemain_money());
        this.activity.estimatePrices.setText("¥" + data.getCur_month_settle());
        this.activity.closeAccountText.setText("累计结算收益:¥" + data.getTotal_money());
        this.activity.estimatePrice.setText("¥" + data.getCur_month_pre());
        this.activity.accountPrice.setText("¥" + data.getLast_month_settle());
        this.activity.ultimoEstimatePrice.setText("¥" + data.getLast_month_pre());
        this.activity.newMeEarning.setText("¥" + data.getToday_own_pre());
        // Concatenating with an empty string turns the order count into a String for setText.
        this.activity.newMePayNum.setText(data.getToday_own_orders() + "");
        this.activity.newTeamEarning.setText("¥" + data.getToday_team_pre());
        this.activity.newTeamPayNum.setText(data.getToday_team_orders() + "");
        this.activity.sharePrice.setText("¥" + data.getInvite_new_reward());
        this.activity.shopkeeperPrice.setText("¥" + data.getInvite_shopper_reward());
        this.activity.teamPrice.setText("¥" + data.getTeam_reward());
    }

    @Override
    public void onError(String message) {
    }
}
