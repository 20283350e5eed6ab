/*
 * Handles the withdrawal reply for RedPacketInfoActivity. On code 0 it shows the server's message
 * and zeroes the balance held and shown locally. Failures and errors are ignored.
 */
package com.talmelin.androidapp.activity;

import android.widget.Toast;

import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;

class RedPacketWithdrawCallback implements ApiCallback
{
	final RedPacketInfoActivity activity;

	RedPacketWithdrawCallback(RedPacketInfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data)
	{
		// Only code 0 is handled; any other code shows nothing.
		if (ResponseParser.getCode(data) == 0)
		{
			Toast.makeText(activity.context, ResponseParser.getMsg(data),
					Toast.LENGTH_SHORT).show();
			// Zeroes the cached balance and its text without reloading. This needs moneyBean from
			// RedPacketMoneyCallback.
			activity.moneyBean.getData().setValid_money(0.0);
			// The text is set to ¥0 directly rather than formatted from the zeroed valid_money.
			activity.depositBalanceText.setText("¥0");
		}
	}
	
	@Override
	public void onFailure()
	{
	}
	
	@Override
	public void onError(String error)
	{
	}
}
