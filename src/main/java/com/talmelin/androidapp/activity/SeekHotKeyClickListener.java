/*
 * Click handler for one hot-keyword label that SeekHotKeysCallback creates; it logs the keyword,
 * puts it into SeekActivity's search box and starts the search.
 */
package com.talmelin.androidapp.activity;

import android.view.View;

import com.talmelin.androidapp.util2.LogUtil;

class SeekHotKeyClickListener implements View.OnClickListener
{
	final SeekHotKeysCallback owner;
	final String keyword;
	
	SeekHotKeyClickListener(SeekHotKeysCallback owner, String keyword)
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
