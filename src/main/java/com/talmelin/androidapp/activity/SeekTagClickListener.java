package com.talmelin.androidapp.activity;

import android.view.View;

import com.talmelin.androidapp.util2.LogUtil;

class SeekTagClickListener implements View.OnClickListener
{
	final SeekActivity activity;
	final String keyword;
	
	SeekTagClickListener(SeekActivity activity, String keyword)
	{
		super();
		this.activity = activity;
		this.keyword = keyword;
	}
	
	@Override
	public void onClick(View view)
	{
		LogUtil.log(keyword);
		// The box is filled first, then the search starts, as in SeekHotKeyClickListener.
		activity.searchEdit.setText(keyword);
		activity.startSearch();
	}
}
