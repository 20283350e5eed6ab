/*
 * Handles the red-packet message reply for TestsActivity. On success the JSON is parsed with Gson
 * into RedPacketBean, and bannerView gets a ScrollSpeedLinearLayoutManger and a MessageAdapter
 * over the messages, is made visible and is started. A failed or errored request hides the banner.
 */
package com.talmelin.androidapp.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.talmelin.androidapp.adapter.MessageAdapter;
import com.talmelin.androidapp.bean.RedPacketBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.ScrollSpeedLinearLayoutManger;

class RedPacketMessagesCallback implements ApiCallback{

    final TestsActivity activity;

    RedPacketMessagesCallback(TestsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {

        // The raw response is logged before it is parsed.
        LogUtil.log(""+response);
        RedPacketBean redPacketBean = new Gson().fromJson(response, RedPacketBean.class);

        // Every success builds a new layout manager and adapter, replacing those set by an earlier
        // reply.
        LinearLayoutManager layoutManager = new ScrollSpeedLinearLayoutManger(activity.context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        activity.bannerView.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that item changes do not change its own size, so it skips
        // remeasuring for them.
        activity.bannerView.setHasFixedSize(true);
        activity.bannerView.setItemAnimator(new DefaultItemAnimator());
        activity.bannerView.setAdapter(new MessageAdapter(redPacketBean.getData().getMsg(), activity.context));
        // An earlier failed request (onFailure, onError) hid the banner
        activity.bannerView.setVisibility(View.VISIBLE);
        activity.bannerView.start();
    }

    @Override
    public void onFailure() {
        activity.bannerView.setVisibility(View.GONE);
    }

    @Override
    public void onError(String response) {
        activity.bannerView.setVisibility(View.GONE);
    }
}
