/*
 * Opens detail screens for tapped recommended goods. A goods tap logs an analytics event and
 * starts GoodsParticularsActivity with the bean serialized under the key goods. A video tap starts
 * VideoActivity with that item's movie URL.
 */
package com.talmelin.androidapp.fragment.main;

import android.content.Intent;
import android.os.Bundle;

import com.talmelin.androidapp.activity.GoodsParticularsActivity;
import com.talmelin.androidapp.activity.VideoActivity;
import com.talmelin.androidapp.adapter.GoodsAdapter.OnGoodsClickListener;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Positions index fragment.recommendGoods, so they must match the list last passed to
 * updateData.
 */
class HomeGoodsClickListener implements OnGoodsClickListener {
    final HomeFragment fragment;
    HomeGoodsClickListener(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(int position) {
        MobclickAgent.onEvent(fragment.context, "home_goods", AppInfoUtil.getMetaData(fragment.context, "UMENG_CHANNEL"));
        CommonGoodsBean.DataBean bean = fragment.recommendGoods.get(position);
        Intent intent = new Intent(fragment.context, GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", bean);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    @Override
    public void onVideoClick(int position) {
        // Logs no analytics event and starts through fragment.context rather than the fragment.
        Intent intent = new Intent(fragment.context, VideoActivity.class);
        intent.putExtra("video_url", fragment.recommendGoods.get(position).getMovie_url());
        fragment.context.startActivity(intent);
    }
}
