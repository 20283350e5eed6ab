package com.talmelin.androidapp.activity;

/**
 * Each call to a_ reloads the rewards through loadRewards.
 */
class FansRewardRefreshListener  implements com.scwang.smartrefresh.layout.d.d {
    final FansRewardActivity activity;

    FansRewardRefreshListener(FansRewardActivity activity){
        this.activity=activity;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.l refreshlayout) {
        activity.loadRewards();
    }
}
