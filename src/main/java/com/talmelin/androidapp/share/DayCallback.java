package com.talmelin.androidapp.share;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.DayItemBean;
import com.talmelin.androidapp.util.ShareCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.List;

class DayCallback implements ShareCallback {
    final DayPager pager;

    DayCallback(DayPager pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(String response) {
        // Judges the reply by pager.page at arrival time, so the value depends on any refresh or
        // load-more issued since.
        LogUtil.log("畅购圈数据   " + response);
        try {
            Gson gson = new Gson();
            DayItemBean itemsShow = gson.fromJson(response,
                    DayItemBean.class);
            List<DayItemBean.DataBean> dayItems = itemsShow.getData();
            if (dayItems == null || dayItems.size() == 0) {
                // Undoes the load-more increment, e.g. an empty page 4 leaves page at 3, so the
                // next pull asks for 4 again.
                if (pager.page > 1) pager.page--;
                pager.finishRefresh(pager.refreshLayout);
                return;
            }
            if (pager.page == 1) {
                pager.dayItems = dayItems;
                pager.showItems(pager.dayItems);
            } else {
                // Appends to the list that was given to the adapter on page 1, then notifies the
                // adapter.
                pager.dayItems.addAll(dayItems);
                pager.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // A parse failure or other exception is only logged. finishRefresh below still runs.
            LogUtil.log(e.toString());
        }
        pager.finishRefresh(pager.refreshLayout);
    }

    @Override
    public void onStart() {
        pager.finishRefresh(pager.refreshLayout);
    }

    @Override
    public void onError(String response) {
        pager.finishRefresh(pager.refreshLayout);
    }
}
