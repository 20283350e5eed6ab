package com.talmelin.androidapp.activity;

import android.view.View;

import com.talmelin.androidapp.util2.LogUtil;

class HotKeyClickListener2 implements View.OnClickListener
{
	final HotKeysCallback2 owner;
	final String keyword;
	
	HotKeyClickListener2(HotKeysCallback2 owner, String keyword)
	{
		super();
		this.owner = owner;
		this.keyword = keyword;
	}
	
	@Override
	public void onClick(View view)
	{
		LogUtil.log(keyword);
		// Fills the search box before startSearch, the same steps as SeekTagClickListener, reached
		// through the callback.
		owner.activity.searchEdit.setText(keyword);
		owner.activity.startSearch();
	}
}
