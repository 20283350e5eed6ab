/*
 * Opens the goods detail screen for a tapped grid row, passing the whole goods bean in a Bundle
 * under "goods". Video taps do nothing.
 */
package com.talmelin.androidapp.pdd.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talmelin.androidapp.activity.GoodsParticularsActivity;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;
import com.talmelin.androidapp.pdd.adapter.GoodsAdapter;

import java.util.List;

class PddGoodsClickListener implements GoodsAdapter.GoodsClickListener {
    final PDDMainActivity activity;
    /**
     * Shared with the adapter and goodsList, so positions on appended pages still resolve.
     */
    final  List list;
    PddGoodsClickListener(PDDMainActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(int position) {
        PddCommonGoodsBean.DataBean bean = (PddCommonGoodsBean.DataBean) list.get(position);
        Intent detailsIntent = new Intent(activity.context, GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable only accepts a Serializable, so the bean type must implement it for this
        // to compile.
        bundle.putSerializable("goods", bean);
        detailsIntent.putExtras(bundle);
        activity.context.startActivity(detailsIntent);
    }

    @Override
    public void onVideoClick(int position) {

    }
}
