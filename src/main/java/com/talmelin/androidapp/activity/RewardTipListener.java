package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.RewardListAdapter;
import com.talmelin.androidapp.view.TipDialog;

class RewardTipListener implements RewardListAdapter.OnStatusClickListener
{
	final RewardCallback owner;
	
	RewardTipListener(RewardCallback owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public void onStatusClick()
	{
		// Type 1 gets the first message and every other type the second. The dialog is stored in
		// tipDialog so RewardTipCountdownTask, started here, dismisses it two seconds later.
		owner.activity.tipDialog = new TipDialog(owner.activity.context, R.style.dialog)
				.setMessage(owner.activity.type == 1 ?  "当前用户单笔付款金额未达到15元或订单未结算"
						:"升级为VIP铂金卡后VIP铂金卡奖励可提现");
		owner.activity.tipDialog.show();
		owner.activity.handler.postDelayed(owner.activity.task, 1000);
	}
}
