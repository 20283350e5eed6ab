/*
 * Turns the hot-keyword reply into tappable labels in SeekActivity's hotLayout. The JSON is parsed
 * with Gson into HotKeysBean, and each keyword is inflated from search_label_tv and given a
 * SeekHotKeyClickListener. Failures and errors leave the layout as it is.
 */
package com.talmelin.androidapp.activity;

import android.widget.TextView;

import com.google.gson.Gson;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.HotKeysBean;
import com.talmelin.androidapp.util.ApiCallback;

import java.util.List;

class SeekHotKeysCallback implements ApiCallback
{
	final SeekActivity activity;

	SeekHotKeysCallback(SeekActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data)
	{
		Gson gson = new Gson();
		HotKeysBean mBean = gson.fromJson(data, HotKeysBean.class);
		// Null when the reply has no data.
		List<String> keys = mBean.getData();
		// A null or empty list adds nothing.
		if (keys != null && keys.size() > 0)
		{
			for (int i = 0; i < keys.size(); ++i)
			{
				// attachToRoot is false, so the label takes hotLayout's layout params but is added
				// explicitly below.
				TextView label = (TextView) activity.inflater.inflate(
						R.layout.search_label_tv, activity.hotLayout, false);
				label.setText(keys.get(i));
				// Each label captures its own keyword for its click listener.
				String keyword = label.getText().toString();
				// this is passed so the listener can reach the activity through owner.activity.
				label.setOnClickListener(new SeekHotKeyClickListener(this, keyword));
				// Labels are appended and hotLayout is not cleared here, so each success adds to
				// what is already shown.
				activity.hotLayout.addView(label);
			}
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
