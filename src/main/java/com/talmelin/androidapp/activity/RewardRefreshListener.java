/*
 * On pull-down refresh, resets page to 1 and reloads rewards, so RewardCallback replaces the list
 * and adapter instead of appending.
 */
package com.talmelin.androidapp.activity;

class RewardRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener
{
	final RewardActivity activity;
	
	RewardRefreshListener(RewardActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout)
	{
		activity.page = 1;
		activity.loadRewards();
	}
}
