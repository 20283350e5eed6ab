package com.talmelin.androidapp.share;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.ShowShowBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.List;

/**
 * Judges a reply by the page it asked for, not by pager.page when the reply arrives.
 */
class ShowCallback implements ApiCallback {
    final ShowPager pager;
    /**
     * The page this request asked for.
     */
    final int page;

    ShowCallback(ShowPager pager, int page) {
        this.pager = pager;
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("畅购圈数据   " + response);
        // A later page that is no longer the one wanted (a refresh came since) is dropped; a
        // first page always replaces the list.
        if (page > 1 && page != pager.page) return;
        try {
            Gson gson = new Gson();
            ShowShowBean showBean = gson.fromJson(response,
                    ShowShowBean.class);
            List<ShowShowBean.DataBean> shows = showBean.getData();
            if (shows == null || shows.size() == 0) {
                // Undoes the load-more increment, e.g. an empty page 3 leaves page at 2, so the
                // next pull asks for 3 again.
                if (page > 1) pager.page--;
                pager.finishRefresh(pager.refreshLayout);
                return;
            }
            if (page == 1) {
                pager.shows = shows;
                pager.showShows(pager.shows);
            } else {
                // Appends to the list that was given to the adapter on page 1, then notifies the
                // adapter.
                pager.shows.addAll(shows);
                pager.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // 解析失败：下次上拉重新请求这一页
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
