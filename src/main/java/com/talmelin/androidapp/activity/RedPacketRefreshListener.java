/*
 * On pull-down refresh, resets the visible tab's page counter to 1 and reloads its first page. Tab
 * 0 uses currentPage with packet type 1, and other tabs use pendingPage with type 0, matching
 * RedPacketLoadMoreListener.
 */
package com.talmelin.androidapp.activity;

class RedPacketRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener
{
	final RedPacketInfoActivity activity;
	
	RedPacketRefreshListener(RedPacketInfoActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout)
	{
		if (activity.tabType == 0)
		{
			activity.currentPage = 1;
			activity.loadDetails(1, activity.currentPage, true);
		}
		else
		{
			activity.pendingPage = 1;
			activity.loadDetails(0, activity.pendingPage, true);
		}
	}
}
