/*
 * Handles the commission-records response for CommissionActivity. It parses the JSON with Gson,
 * writes the formatted total to priceView, and gives the detail list to a new
 * CommissionDetailAdapter on recyclerView. It then labels allView either as all records or as the
 * chosen month. The error and failure callbacks are empty, so on those paths every view keeps its
 * previous content.
 */
package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.adapter.CommissionDetailAdapter;
import com.talmelin.androidapp.bean.EndCommissionBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.NumberFormatUtil;

import java.util.List;

class CommissionCallback implements ApiCallback {
    final CommissionActivity activity;
    final boolean showAll;
    final String month;

    CommissionCallback(CommissionActivity activity, boolean showAll, String month) {
        this.activity = activity;
        this.showAll = showAll;
        this.month = month;
    }

    @Override
    public void onSuccess(String response) {
        EndCommissionBean endCommissionBean = new Gson().fromJson(response, EndCommissionBean.class);
        EndCommissionBean.DataBean dataBean = endCommissionBean.getData();
        activity.priceView.setText("¥" + NumberFormatUtil.formatFloat(dataBean.getTotal_money()));
        List<EndCommissionBean.DataBean.DetailBean> detailBeanList = dataBean.getDetail();
        activity.recyclerView.setAdapter(new CommissionDetailAdapter(activity.context, detailBeanList));
        // When showAll is true the method returns before month is read, so month may be null in
        // that case.
        if (showAll) {
            activity.allView.setText("全部");
            return;
        }
        // month must contain a "-". The text after the first "-" gets the 月 suffix, so "7-3"
        // becomes "3月". A month with no "-" throws ArrayIndexOutOfBoundsException here.
        String[] monthL = month.split("-");
        activity.allView.setText(monthL[1] + "月");
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFailure() {

    }
}
