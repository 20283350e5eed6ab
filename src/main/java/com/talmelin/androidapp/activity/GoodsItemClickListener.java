/*
 * Opens an item tapped in a HighCommissionActivity's goods grid. A normal tap starts
 * GoodsParticularsActivity with the item as a serializable "goods" extra. A video tap starts
 * VideoActivity with the item's movie_url.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talmelin.androidapp.adapter.GoodsAdapter;
import com.talmelin.androidapp.bean.CommonGoodsBean;

import java.util.List;

class GoodsItemClickListener implements GoodsAdapter.OnGoodsClickListener {
    final HighCommissionActivity activity;
    final List<CommonGoodsBean.DataBean> goodsList;

    GoodsItemClickListener(HighCommissionActivity activity, List<CommonGoodsBean.DataBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    @Override
    public void onItemClick(int position) {
        // user_level 1 only gets a toast and no detail page; any other level, including 0, opens
        // the page. userData must be non-null.
        if (activity.userData.getUser_level() == 1) {
            Toast.makeText(activity.context, "请升级VIP铂金卡", Toast.LENGTH_SHORT).show();
        } else {
            // position indexes goodsList, the list given at construction, so that list must match
            // the adapter's rows.
            CommonGoodsBean.DataBean goods = goodsList.get(position);
            Intent intent = new Intent(activity.context, GoodsParticularsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods", goods);
            intent.putExtras(bundle);
            activity.context.startActivity(intent);
        }
    }

    @Override
    public void onVideoClick(int position) {
        Intent intent = new Intent(activity.context, VideoActivity.class);
        intent.putExtra("video_url", goodsList.get(position).getMovie_url());
        activity.context.startActivity(intent);
    }
}
