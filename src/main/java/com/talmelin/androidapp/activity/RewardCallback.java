package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.adapter.RewardListAdapter;
import com.talmelin.androidapp.bean.RewardBean;
import com.talmelin.androidapp.util.ApiCallback;

import java.util.ArrayList;
import java.util.List;

class RewardCallback implements ApiCallback
{
	final RewardActivity activity;

	RewardCallback(RewardActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data)
	{
		Gson gson = new Gson();
		RewardBean mBean = gson.fromJson(data, RewardBean.class);
		// Data must be present. The totals update even when the detail list is empty.
		RewardBean.DataBean dataBean = mBean.getData();
		activity.totalCountText
				.setText("累计邀请：" + dataBean.getTotal_count() + "位");
		activity.totalMoneyText
				.setText("有效累计奖励金：¥" + dataBean.getTotal_money());
		List<RewardBean.DataBean.DetailBean> detailList = dataBean.getDetail();
		if (detailList != null && detailList.size() > 0)
		{
			// Page 1, or a later page before any adapter exists, replaces the list and adapter;
			// later pages append to details.
			if (activity.page == 1 || activity.adapter == null)
			{
				activity.details = detailList;
				activity.adapter = new RewardListAdapter(activity.context,
						activity.type, activity.details);
				activity.recyclerView.setAdapter(activity.adapter);
			}
			else
			{
				if (activity.details == null)
				{
					activity.details = new ArrayList<>();
				}
				activity.details.addAll(detailList);
				activity.adapter.setRewardList(activity.details);
			}
		}
		else
		{
			// An empty later page steps page back so the next load-more asks for it again. An
			// empty page 1 keeps the old list.
			if (activity.page > 1)
				activity.page--;
		}
		// The status listener is set again after every success, on whichever adapter exists.
		if (activity.adapter != null)
			activity.adapter.setListener(new RewardTipListener(this));
		activity.finishLoading();
	}

	/**
	 * ApiClient calls onFailure when the request fails in transport; like onError it steps page
	 * back, so the next load-more asks for the failed page again.
	 */
	@Override
	public void onFailure()
	{
		onError(null);
	}

	@Override
	public void onError(String error)
	{
		activity.page--;
		activity.finishLoading();
	}
}
