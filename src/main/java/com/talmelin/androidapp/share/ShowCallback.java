package com.talmelin.androidapp.share;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.ShowShowBean;
import com.talmelin.androidapp.util.ShareCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.List;

/**
 * Reads pager.page when the reply arrives, not when the request was sent.
 */
class ShowCallback implements ShareCallback {
    final ShowPager pager;

    ShowCallback(ShowPager pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("畅购圈数据   " + response);
        try {
            Gson gson = new Gson();
            ShowShowBean showBean = gson.fromJson(response,
                    ShowShowBean.class);
            List<ShowShowBean.DataBean> shows = showBean.getData();
            if (shows == null || shows.size() == 0) {
                // Undoes the load-more increment, e.g. an empty page 3 leaves page at 2, so the
                // next pull asks for 3 again.
                if (pager.page > 1) pager.page--;
                pager.finishRefresh(pager.refreshLayout);
                return;
            }
            if (pager.page == 1) {
                pager.shows = shows;
                pager.showShows(pager.shows);
            } else {
                // Appends to the list that was given to the adapter on page 1, then notifies the
                // adapter.
                pager.shows.addAll(shows);
                pager.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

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
