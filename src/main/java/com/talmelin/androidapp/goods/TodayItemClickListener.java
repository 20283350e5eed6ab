/*
 * Opens a detail or video screen when an item in the goods grid is tapped. It reads the tapped
 * bean by adapter position from the list it was built with and starts the activity from the
 * pager's context.
 */
package com.talmelin.androidapp.goods;

import android.content.Intent;
import android.os.Bundle;

import com.talmelin.androidapp.activity.GoodsParticularsActivity;
import com.talmelin.androidapp.activity.VideoActivity;
import com.talmelin.androidapp.adapter.GoodsAdapter;
import com.talmelin.androidapp.bean.CommonGoodsBean;

import java.util.List;

/**
 * 商品点击事件, 跳转商品详情页
 */
class TodayItemClickListener implements GoodsAdapter.OnGoodsClickListener {
    /**
     * Only the pager's context is used, both to build the intents and to start the activities.
     */
    final TodayGoodsPager fragment;
    /**
     * Adapter positions index into this list, so it must match what the adapter shows.
     */
    final List goodsList;

    TodayItemClickListener(TodayGoodsPager fragment, List goodsList) {
        this.fragment = fragment;
        this.goodsList = goodsList;
    }

    @Override
    public void onItemClick(int position) {
        // goodsList is a raw List, so each read is cast to DataBean, and a position past its end
        // throws from get.
        CommonGoodsBean.DataBean goods = (CommonGoodsBean.DataBean) goodsList.get(position);
        Intent intent = new Intent(fragment.context, GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();
        // Stored under the key "goods"; the bean must stay Serializable for putSerializable to
        // accept it.
        bundle.putSerializable("goods", goods);
        intent.putExtras(bundle);
        fragment.context.startActivity(intent);
    }

    @Override
    public void onVideoClick(int position) {
        // This path uses no Bundle: the URL goes straight onto the intent as a string extra.
        Intent intent = new Intent(fragment.context, VideoActivity.class);
        // Only the movie URL is passed on, under the key "video_url".
        intent.putExtra("video_url", ((CommonGoodsBean.DataBean) goodsList.get(position)).getMovie_url());
        fragment.context.startActivity(intent);
    }
}
