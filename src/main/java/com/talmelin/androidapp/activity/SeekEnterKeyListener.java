/*
 * Starts a search in SeekActivity when Enter is released, hiding the soft keyboard first. Only the
 * key-up event triggers it, so one press gives one search, and returning false leaves the event to
 * the view's own handling.
 */
package com.talmelin.androidapp.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SeekEnterKeyListener implements View.OnKeyListener
{
	final SeekActivity activity;
	
	SeekEnterKeyListener(SeekActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
		{
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// 隐藏软键盘
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			activity.startSearch();
		}
		return false;
	}
}
