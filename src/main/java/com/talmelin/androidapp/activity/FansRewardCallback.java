package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.adapter.FansRewardAdapter;
import com.talmelin.androidapp.bean.FansRewardBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.view.EmptyStateHelper;

import java.util.List;

class FansRewardCallback implements ApiCallback {
    final FansRewardActivity activity;

    FansRewardCallback(FansRewardActivity activity){
        this.activity=activity;
    }
    /**
     * completeRefresh runs here and again when the request ends, so it can run twice for
     * one request.
     */
    @Override
    public void onFailure() {
        activity.completeRefresh();
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        // 1. 用Gson直接转换
        FansRewardBean result = gson.fromJson(response, FansRewardBean.class);
        // A null result skips the list and the second completeRefresh call.
        if (result != null) {
            List<FansRewardBean.DataBean> data = result.getData();
            // A null list and an empty list are handled alike and show the empty-state message.
            boolean isEmpty = (data == null || data.size() <= 0);
            if (!isEmpty) {
                EmptyStateHelper.hide(activity .contentLayout);
                // The list, the adapter and the RecyclerView are replaced as one, so the adapter
                // always wraps activity.rewardItems.
                activity.rewardItems = data;
                activity.rewardAdapter = new FansRewardAdapter(activity.context, activity.rewardItems);
                activity.recyclerView.setAdapter(activity.rewardAdapter);

            } else {
                EmptyStateHelper.show(activity.context, activity.contentLayout, "本月暂无团队奖励", null);
            }
            activity.completeRefresh();
        }
    }

    @Override
    public void onError(String errorInfo) {

        // On failure the old list and empty state stay unchanged; only completeRefresh runs.
        activity.completeRefresh();

    }
}
