package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.RedPacketMoneyBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

class RedPacketMoneyCallback implements ApiCallback
{
	final RedPacketInfoActivity activity;

	RedPacketMoneyCallback(RedPacketInfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data)
	{
		LogUtil.log("红包余额" + data);
		Gson gson = new Gson();
		// Kept on the activity because RedPacketWithdrawCallback later zeroes its valid money. It must be
		// loaded before a withdrawal succeeds.
		activity.moneyBean = gson.fromJson(data, RedPacketMoneyBean.class);
		activity.depositBalanceText.setText(
				"¥" + activity.moneyBean.getData().getValid_money());
		activity.totalMoneyText
				.setText("累计红包金额：¥" + activity.moneyBean.getData().getTotal_money());
	}
	
	/**
	 * A failure leaves both texts as they were.
	 */
	@Override
	public void onFailure()
	{
	}
	
	@Override
	public void onError(String error)
	{
	}
}
