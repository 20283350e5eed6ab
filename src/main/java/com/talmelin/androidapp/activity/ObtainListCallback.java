/*
 * Fills ObtainListActivity's RecyclerView from each page reply. On success, failure and error
 * alike it calls completeRefreshAndLoad on refreshLayout, so the layout's refresh and load states
 * are ended whatever the outcome. Which fill branch runs depends on the activity's pageIndex,
 * which LoadMoreListener raises.
 */
package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.adapter.ObtainListAdapter;
import com.talmelin.androidapp.bean.ObtainListBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

class ObtainListCallback implements ApiCallback {
    final ObtainListActivity activity;

    ObtainListCallback(ObtainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("提现列表" + response);
        ObtainListBean data = new Gson().fromJson(response, ObtainListBean.class);
        // A later page is added after the records shown; page 1 replaces them.
        if (activity.pageIndex > 1 && activity.records != null) {
            activity.records.addAll(data.getData());
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            activity.records = data.getData();
            activity.recyclerView.setAdapter(new ObtainListAdapter(activity.context, activity.records));
        }
        activity.completeRefreshAndLoad(activity.refreshLayout);
    }

    @Override
    public void onFailure() {
        activity.completeRefreshAndLoad(activity.refreshLayout);
    }

    @Override
    public void onError(String response) {
        activity.completeRefreshAndLoad(activity.refreshLayout);
    }
}
