/*
 * Turns a tap on a recommended item into a switch of the shown goods. The item becomes the
 * activity's goods and is added to historyGoods, then initData reloads the page and the view
 * scrolls to the top. TbCouponCallback walks historyGoods backwards.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.adapter.GoodsParticularsAdapter;
import com.talmelin.androidapp.bean.CommonGoodsBean;

import java.util.ArrayList;
import java.util.List;

class RecommendGoodsItemListener implements GoodsParticularsAdapter.OnGoodsItemClickListener {
    final RecommendGoodsCallback callback;
    /**
     * A raw list, cast to CommonGoodsBean.DataBean when read; the clicked index must be within its
     * size.
     */
    final List data;

    RecommendGoodsItemListener(RecommendGoodsCallback callback, List data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void onItemClick(int i) {
        callback.activity.goods = (CommonGoodsBean.DataBean) data.get(i);
        callback.activity.historyGoods.add((CommonGoodsBean.DataBean) data.get(i));
        // initData starts from an empty picList list, not from the previous goods' list.
        callback.activity.picList = new ArrayList<>();
        callback.activity.initData();
        callback.activity.scrollView.scrollTo(0, 0);
    }
}
