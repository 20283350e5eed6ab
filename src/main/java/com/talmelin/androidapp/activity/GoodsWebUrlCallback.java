/*
 * Stores the server's allowed URL list in a GoodsWebActivity, then has the activity recheck the
 * current page. When pageType is 1 and the newest urlHistory entry matches one of the allowed
 * entries, it requests coupon info at once.
 */
package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.SuperUrlBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

class GoodsWebUrlCallback implements ApiCallback {
    final GoodsWebActivity activity;

    GoodsWebUrlCallback(GoodsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log(response);
        activity.superUrl = new Gson().fromJson(response, SuperUrlBean.class);
        activity.allowedUrls = activity.superUrl.getData().getUrl_list();
        for (String url : activity.allowedUrls) {
            LogUtil.log(url + "====shouldOverrideUrlLoading====");
        }

        activity.checkCurrentPage();

        if (activity.pageType == 1) {
            // The pageType 1 branch needs urlHistory to hold at least one entry, because it reads
            // the last one.
            String last = activity.urlHistory.get(activity.urlHistory.size() - 1);
            LogUtil.log("eq   " + last);
            if (activity.containsAny(last, activity.allowedUrls)) {
                activity.requestCoupon();
            }
        }
    }

    @Override
    public void onError(String response) {
    }
}
