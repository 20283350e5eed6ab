package com.talmelin.androidapp.share;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.DayItemBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.List;

class DayCallback implements ApiCallback {
    final DayPager pager;
    /**
     * The page this request asked for.
     */
    final int page;

    DayCallback(DayPager pager, int page) {
        this.pager = pager;
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        // Judged by the page it asked for. A later page that is no longer the one wanted (a
        // refresh came since) is dropped; a first page always replaces the list.
        LogUtil.log("畅购圈数据   " + response);
        if (page > 1 && page != pager.page) return;
        try {
            Gson gson = new Gson();
            DayItemBean itemsShow = gson.fromJson(response,
                    DayItemBean.class);
            List<DayItemBean.DataBean> dayItems = itemsShow.getData();
            if (dayItems == null || dayItems.size() == 0) {
                // Undoes the load-more increment, e.g. an empty page 4 leaves page at 3, so the
                // next pull asks for 4 again.
                if (page > 1) pager.page--;
                pager.finishRefresh(pager.refreshLayout);
                return;
            }
            if (page == 1) {
                pager.dayItems = dayItems;
                pager.showItems(pager.dayItems);
            } else {
                // Appends to the list that was given to the adapter on page 1, then notifies the
                // adapter.
                pager.dayItems.addAll(dayItems);
                pager.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // A parse failure is logged and its page asked for again by the next load-more.
            // finishRefresh below still runs.
            LogUtil.log(e.toString());
            if (page > 1) pager.page--;
        }
        pager.finishRefresh(pager.refreshLayout);
    }

    /**
     * A transport failure. As on an error, the failed page is asked for again by the next
     * load-more.
     */
    @Override
    public void onFailure() {
        if (page > 1 && page == pager.page) pager.page--;
        pager.finishRefresh(pager.refreshLayout);
    }

    @Override
    public void onError(String response) {
        if (page > 1 && page == pager.page) pager.page--;
        pager.finishRefresh(pager.refreshLayout);
    }
}
