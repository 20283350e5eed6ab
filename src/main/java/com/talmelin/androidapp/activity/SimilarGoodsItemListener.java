/*
 * Handles a tap in the similar-goods list of GoodsParticularsActivity by writing the tapped entry
 * into the activity's shared fields and calling initData, so one activity instance moves through
 * goods without opening new screens.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.adapter.GoodsParticularsAdapter;
import com.talmelin.androidapp.bean.CommonGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a similar item in place: it becomes the current goods and is put at the end of
 * historyGoods, so the back key returns to the goods shown before.
 */
class SimilarGoodsItemListener implements GoodsParticularsAdapter.OnGoodsItemClickListener {
    final GoodsParticularsActivity activity;
    final List data;

    SimilarGoodsItemListener(GoodsParticularsActivity activity, List data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onItemClick(int i) {
        activity.goods = (CommonGoodsBean.DataBean) data.get(i);
        activity.historyGoods.add((CommonGoodsBean.DataBean) data.get(i));
        // The new goods starts from an empty picture list, not from the previous goods' list.
        activity.picList = new ArrayList<>();
        activity.initData();
        // Scrolling back to the top after initData makes the newly shown goods start at its
        // header.
        activity.scrollView.scrollTo(0, 0);
    }
}
