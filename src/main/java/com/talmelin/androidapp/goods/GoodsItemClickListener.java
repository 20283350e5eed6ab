/*
 * Routes taps in a category goods grid. An item tap sends the bean at that position to the detail
 * screen, and a video tap sends its movie URL to the video screen. Both start from the owning
 * CategoryGoodsPager's context and read from the list that pager handed over.
 */
package com.talmelin.androidapp.goods;

import android.content.Intent;
import android.os.Bundle;

import com.talmelin.androidapp.activity.GoodsParticularsActivity;
import com.talmelin.androidapp.activity.VideoActivity;
import com.talmelin.androidapp.adapter.GoodsAdapter;
import com.talmelin.androidapp.bean.CommonGoodsBean;

import java.util.List;

class GoodsItemClickListener implements GoodsAdapter.OnGoodsClickListener{
    final CategoryGoodsPager owner ;
    final List goodsList;

    GoodsItemClickListener(CategoryGoodsPager pager,List list) {
        owner =pager;
        goodsList =list;
    }

    @Override
    public void onItemClick(int position) {
        // get throws IndexOutOfBoundsException if the adapter reports a position past the list, so
        // the list must track what the adapter shows.
        CommonGoodsBean.DataBean dataBean = (CommonGoodsBean.DataBean) goodsList.get(position);
        Intent intent = new Intent(owner.context, GoodsParticularsActivity.class);
        Bundle bundle =new Bundle();
        bundle.putSerializable("goods", dataBean);
        intent.putExtras(bundle);
        owner.context.startActivity(intent);
    }

    @Override
    public void onVideoClick(int position) {
        Intent intent = new Intent(owner.context, VideoActivity.class);
        intent.putExtra("video_url", ((CommonGoodsBean.DataBean) goodsList.get(position)).getMovie_url());
        owner.context.startActivity(intent);
    }
}
