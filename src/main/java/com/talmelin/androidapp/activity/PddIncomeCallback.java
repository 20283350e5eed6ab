/*
 * Writes the second income response into the earnings screen's pdd-prefixed TextViews. These cover
 * settled and estimated sums for last month and this month, plus today's own and team estimates
 * and order counts. Money gets a ¥ prefix. The failure and error callbacks leave the views
 * unchanged.
 */
package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.PddIncomeBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

class PddIncomeCallback implements ApiCallback {
    final EarningsActivity activity;

    PddIncomeCallback(EarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String json) {
        LogUtil.debug("拼多多会员收益   " + json);
        // Every line calls getData() again, so the response must carry a data object or the first
        // setText throws.
        PddIncomeBean bean = new Gson().fromJson(json, PddIncomeBean.class);
        this.activity.pddAccountPrice.setText("¥" + bean.getData().getPdd_last_month_settle());
        this.activity.pddUltimoEstimatePrice.setText("¥" + bean.getData().getPdd_last_month_pre());
        this.activity.pddEstimatePrices.setText("¥" + bean.getData().getPdd_cur_month_settle());
        this.activity.pddEstimatePrice.setText("¥" + bean.getData().getPdd_cur_month_pre());
        this.activity.pddNewMeEarning.setText("¥" + bean.getData().getPdd_today_own_pre());
        this.activity.pddNewTeamEarning.setText("¥" + bean.getData().getPdd_today_team_pre());
        this.activity.pddNewMePayNum.setText(bean.getData().getPdd_today_own_orders() + "");
        this.activity.pddNewTeamPayNum.setText(bean.getData().getPdd_today_team_orders() + "");
    }

    @Override
    public void onError(String message) {
    }
}
