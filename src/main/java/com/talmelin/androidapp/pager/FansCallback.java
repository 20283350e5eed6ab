/*
 * Handles one page of the fans list for FansPager. It writes the three member counts into the
 * header texts, then replaces or extends the pager's list depending on the pager's current page.
 * Unlike the search callbacks, it reads pager.page when the response arrives rather than capturing
 * it, and it steps the page back when a later page comes back empty.
 */
package com.talmelin.androidapp.pager;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.FansListBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

class FansCallback implements ApiCallback {
    final FansPager pager;

    FansCallback(FansPager fansPager) {
        this.pager =fansPager;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("粉丝列表" + response);
        // The data object must be present, since its counts are read before any emptiness check.
        FansListBean.DataBean dataList = new Gson().fromJson(response, FansListBean.class).getData();
        pager.fansText.setText("会员："+dataList.getNormal_vip_count()+"位");
        pager.vipText.setText("VIP金卡："+dataList.getVip_count()+"位");
        pager.shopperText.setText("VIP铂金卡："+dataList.getShopper_count()+"位");
        List<FansListBean.DataBean.DetailBean> list = dataList.getDetail();
        boolean hasData = list != null && list.size() > 0;
        // Read before the rollback below: only an empty page after the first means no more data.
        boolean noMoreData = !hasData && pager.page > 1;
        if (hasData) {
            // page is read now, so a refresh that reset it to 1 while this response was in flight
            // makes this response replace the list.
            if (pager.page == 1) {
                pager.fansList = list;
                pager.setupAdapter(pager.fansList);
            } else {
                if (pager.fansList == null) {
                    pager.fansList = new ArrayList<>();
                }
                pager.fansList.addAll(list);
                if (pager.adapter != null)
                    pager.adapter.setFansList(pager.fansList);
            }
        } else {
            // Rolling back lets the next pull-up ask for the same page again. An empty page 3 sets
            // page to 2, and the next load-more increments it back to 3.
            if (pager.page > 1) {
                pager.page--;
            }
        }
        // For example, an empty page 2 gives noMoreData true even though page is now 1.
        pager.finishLoading(pager.refreshLayout, noMoreData);
    }

    @Override
    public void onFailure() {
        // onFailure and onError both finish with the no-more-data flag set.
        pager.finishLoading(pager.refreshLayout, true);
    }

    @Override
    public void onError(String error) {
        pager.finishLoading(pager.refreshLayout, true);
    }
}
