/*
 * Opens screens for taps on goods rows, reading the row by position from the list given at
 * construction. A row tap sends the DataBean as the Serializable extra "goods" to
 * GoodsParticularsActivity. A video tap sends its movie URL as "video_url" to VideoActivity. Both
 * start the activity through the pager's context.
 */
package com.talmelin.androidapp.goods;

import android.content.Intent;
import android.os.Bundle;

import com.talmelin.androidapp.activity.GoodsParticularsActivity;
import com.talmelin.androidapp.activity.VideoActivity;
import com.talmelin.androidapp.adapter.GoodsAdapter;
import com.talmelin.androidapp.bean.CommonGoodsBean;

import java.util.List;

class GoodsItemListener implements GoodsAdapter.OnGoodsClickListener {
    final BrandGoodsPager pager;
    /**
     * Raw list whose casts rely on it holding CommonGoodsBean.DataBean elements; positions index
     * into this same list object.
     */
    final List goodsList;

    GoodsItemListener(BrandGoodsPager pager, List goodsList) {
        this.pager = pager;
        this.goodsList = goodsList;
    }

    @Override
    public void onItemClick(int position) {
        CommonGoodsBean.DataBean goodBean = (CommonGoodsBean.DataBean) goodsList.get(position);
        Intent i = new Intent(pager.context, GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable
                ("goods", goodBean);
        i.putExtras(bundle);
        pager.context.startActivity(i);
    }

    @Override
    public void onVideoClick(int position) {
        Intent i = new Intent(pager.context, VideoActivity.class);
        CommonGoodsBean.DataBean item = (CommonGoodsBean.DataBean) goodsList.get(position);
        i.putExtra("video_url", item.getMovie_url());
        pager.context.startActivity(i);
    }
}
