/*
 * Links the pull-to-refresh gesture to FansRewardActivity. The RefreshLayout argument is not used,
 * and ending the refresh is left to the reward request's callback.
 */
package com.talmelin.androidapp.activity;

/**
 * Each call to onRefresh reloads the rewards through loadRewards.
 */
class FansRewardRefreshListener  implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final FansRewardActivity activity;

    FansRewardRefreshListener(FansRewardActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        activity.loadRewards();
    }
}
