/*
 * Opens the detail or video screen for a tapped search result. The adapter reports a position, and
 * this listener looks up the bean at that position in its list and starts an activity on the
 * owning pager's context. When the first page loaded with items, this list is the same object that
 * later pages are appended to, so positions past the first page still resolve.
 */
package com.talmelin.androidapp.goods;

import android.content.Intent;
import android.os.Bundle;

import com.talmelin.androidapp.activity.GoodsParticularsActivity;
import com.talmelin.androidapp.activity.VideoActivity;
import com.talmelin.androidapp.adapter.GoodsAdapter;
import com.talmelin.androidapp.bean.CommonGoodsBean;

import java.util.List;

class GoodsClickListener implements GoodsAdapter.OnGoodsClickListener{
    final SearchGoodsPager owner ;
    final List goodsList;

    GoodsClickListener(SearchGoodsPager pager,List goodsList) {
        owner =pager;
        this.goodsList =goodsList;
    }

    @Override
    public void onItemClick(int position) {
        // The position must lie within the list. The raw element is cast to the common goods bean,
        // which travels to the detail screen as a Serializable under the key "goods".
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
        // Only the movie URL is passed, as the string extra "video_url".
        intent.putExtra("video_url", ((CommonGoodsBean.DataBean) goodsList.get(position)).getMovie_url());
        owner.context.startActivity(intent);
    }
}
