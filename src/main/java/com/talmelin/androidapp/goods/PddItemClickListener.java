/*
 * Opens the goods detail screen for a tapped item in SearchGoodsPager, which holds
 * PddCommonGoodsBean items. The item is looked up by adapter position in the list passed at
 * construction.
 */
package com.talmelin.androidapp.goods;

import android.content.Intent;
import android.os.Bundle;

import com.talmelin.androidapp.activity.GoodsParticularsActivity;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;
import com.talmelin.androidapp.pdd.adapter.GoodsAdapter;

import java.util.List;

/**
 * 商品点击事件, 跳转商品详情页
 */
class PddItemClickListener implements GoodsAdapter.GoodsClickListener {
    final SearchGoodsPager pddFragment;
    final List goodsList;

    PddItemClickListener(SearchGoodsPager pddFragment, List goodsList) {
        this.pddFragment = pddFragment;
        this.goodsList = goodsList;
    }

    @Override
    public void onItemClick(int position) {
        // Each raw element is cast to PddCommonGoodsBean.DataBean and sent whole as a Serializable
        // under the same goods key that ActivityItemClickListener uses.
        PddCommonGoodsBean.DataBean goods = (PddCommonGoodsBean.DataBean) goodsList.get(position);
        Intent intent = new Intent(pddFragment.context, GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", goods);
        intent.putExtras(bundle);
        pddFragment.context.startActivity(intent);
    }

    /**
     * Video taps on these items do nothing.
     */
    @Override
    public void onVideoClick(int position) {

    }
}
