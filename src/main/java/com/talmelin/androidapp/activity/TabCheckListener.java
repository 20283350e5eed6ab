package com.talmelin.androidapp.activity;

import android.view.View;
import android.widget.RadioGroup;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final RedPacketInfoActivity activity;
	
	TabCheckListener(RedPacketInfoActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// 获取选中单选框
		View view = group.findViewById(checkedId);
		// 获取下标值
		activity.tabType = group.indexOfChild(view);
		// Tab 0 shows packet type 1, paged by currentPage. Tab 1 shows type 0, paged by pendingPage.
		// Switching tabs always restarts at page 1.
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
