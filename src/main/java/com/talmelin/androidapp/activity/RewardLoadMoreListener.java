/*
 * On pull-up, increments the activity's page and loads rewards for it. RewardCallback steps page
 * back when the request fails or returns no entries, so a retry asks for the same page.
 */
package com.talmelin.androidapp.activity;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;

class RewardLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
{
	final RewardActivity activity;
	
	RewardLoadMoreListener(RewardActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout)
	{
		LogUtil.log("上拉加载");
		activity.page++;
		activity.loadRewards();
	}
}
