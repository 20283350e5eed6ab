package com.talmelin.androidapp.activity;

class RewardRefreshListener implements com.scwang.smartrefresh.layout.d.d
{
	final RewardActivity activity;
	
	RewardRefreshListener(RewardActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void a_(com.scwang.smartrefresh.layout.a.l refreshLayout)
	{
		// Page 1 makes RewardCallback replace the list and adapter.
		activity.page = 1;
		activity.loadRewards();
	}
}
