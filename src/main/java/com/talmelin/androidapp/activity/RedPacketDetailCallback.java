package com.talmelin.androidapp.activity;

import android.view.View;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.talmelin.androidapp.adapter.RedPacketDetailAdapter;
import com.talmelin.androidapp.bean.RedPacketDetailBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

/**
 * Handles one detail page for a packet type. Type 0 fills the filtered list and the text of tab 1.
 * Type 1 fills the detail list and the text of tab 0.
 */
class RedPacketDetailCallback implements ApiCallback
{
	final RedPacketInfoActivity activity;
	final int packetType;
	final boolean refresh;
	final int page;
	
	RedPacketDetailCallback(RedPacketInfoActivity activity, int packetType, boolean refresh, int page)
	{
		super();
		this.activity = activity;
		this.packetType = packetType;
		this.refresh = refresh;
		this.page = page;
	}
	
	@Override
	public void onSuccess(String data)
	{
		Gson gson = new Gson();
		RedPacketDetailBean detailBean = gson.fromJson(data, RedPacketDetailBean.class);
		// Null data, or any other packetType, falls through to the final branch.
		if (packetType == 0 && detailBean.getData() != null)
		{
			// For type 0 the list changes only on refresh, but the tab total updates either way.
			if (refresh)
			{
				if (page == 1)
				{
					LogUtil.log("未激活红包明细" + data);
					activity.filteredDetails = detailBean.getData().getDetail();
					activity.filteredAdapter = new RedPacketDetailAdapter(activity.context, activity.filteredDetails);
					activity.recyclerView.setAdapter(activity.filteredAdapter);
				}
				else
				{
					// Pages after 1 expect filteredDetails and filteredAdapter to exist from an
					// earlier page-1 load.
					activity.filteredDetails.addAll(detailBean.getData().getDetail());
					activity.filteredAdapter.setDetailList(activity.filteredDetails);
				}
				
				activity.recyclerView.setVisibility(View.VISIBLE);
			}
			
			RadioButton tab = (RadioButton) activity.tabGroup.getChildAt(1);
			tab.setText("¥" + detailBean.getData().getTotal_money() + "\n待激活金额");
		}
		else if (packetType == 1 && detailBean.getData() != null)
		{
			if (page == 1)
			{
				LogUtil.log("激活红包明细" + data);
				activity.detailList = detailBean.getData().getDetail();
				activity.detailAdapter = new RedPacketDetailAdapter(activity.context, activity.detailList);
				activity.recyclerView.setAdapter(activity.detailAdapter);
			}
			else
			{
				activity.detailList.addAll(detailBean.getData().getDetail());
				activity.detailAdapter.setDetailList(activity.detailList);
			}
			
			RadioButton tab = (RadioButton) activity.tabGroup.getChildAt(0);
			tab.setText("¥" + detailBean.getData().getTotal_money() + "\n成功邀请金额");
			activity.recyclerView.setVisibility(View.VISIBLE);
		}
		else
		{
			// Steps the page counter back so the next load-more asks for the same page again.
			// pendingPage is the page number for type 0, currentPage the one for type 1.
			if (packetType == 0)
			{
				activity.pendingPage--;
			}
			else
			{
				activity.currentPage--;
			}
			if (page == 1 && refresh)
			{
				activity.recyclerView.setVisibility(View.GONE);
			}
		}
		// Runs on success and on failure (onFailure, onError) alike.
		activity.finishLoading();
	}
	
	/**
	 * ApiClient calls onFailure when the request fails in transport; like onError it steps the page
	 * counter back, so the next load-more asks for the failed page again.
	 */
	@Override
	public void onFailure()
	{
		onError(null);
	}
	
	@Override
	public void onError(String error)
	{
		if (packetType == 0)
		{
			activity.pendingPage--;
		}
		else
		{
			activity.currentPage--;
		}
		activity.finishLoading();
	}
}
