/*
 * Reacts to taps in the Pinduoduo goods grid. An item tap puts the tapped DataBean into a Bundle
 * and opens GoodsParticularsActivity from the pager's context, and a video tap does nothing.
 */
package com.talmelin.androidapp.pdd.pager;

import android.content.Intent;
import android.os.Bundle;

import com.talmelin.androidapp.activity.GoodsParticularsActivity;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;
import com.talmelin.androidapp.pdd.adapter.GoodsAdapter;

import java.util.List;

/**
 * 商品点击事件, 跳转商品详情页. Positions index the list this listener was built with.
 */
class PddGoodsItemListener implements GoodsAdapter.GoodsClickListener {
    final PddGoodsView pager;
    /**
     * A raw List, so each read is cast to DataBean, and a position past its end throws from get.
     */
    final List goodsList;

    PddGoodsItemListener(PddGoodsView pager, List goodsList) {
        this.pager = pager;
        this.goodsList = goodsList;
    }

    @Override
    public void onItemClick(int position) {
        PddCommonGoodsBean.DataBean goods = (PddCommonGoodsBean.DataBean) goodsList.get(position);
        Intent intent = new Intent(pager.context, GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();
        // This is the same "goods" key that TodayItemClickListener uses, so
        // GoodsParticularsActivity can receive beans of either type under it.
        bundle.putSerializable("goods", goods);
        intent.putExtras(bundle);
        pager.context.startActivity(intent);
    }

    /**
     * Pinduoduo goods have no video.
     */
    @Override
    public void onVideoClick(int position) {

    }
}
