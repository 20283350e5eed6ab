/*
 * Loads the next page of red-packet details for the visible tab on pull-up. Tab 0 advances
 * currentPage and loads packet type 1; the other tab advances pendingPage and loads type 0. The
 * counter is raised before the request, and RedPacketDetailCallback lowers it again when the
 * response fails or has no data.
 */
package com.talmelin.androidapp.activity;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;

class RedPacketLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
{
	final RedPacketInfoActivity activity;
	
	RedPacketLoadMoreListener(RedPacketInfoActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout)
	{
		LogUtil.log("上拉加载");
		if (activity.tabType == 0)
		{
			activity.currentPage++;
			activity.loadDetails(1, activity.currentPage, true);
		}
		else
		{
			activity.pendingPage++;
			activity.loadDetails(0, activity.pendingPage, true);
		}
	}
}
