/*
 * Opens the detail screen for a tapped item in SollectActivity's FavoriteAdapter list. The item is
 * converted into one of two serializable bean types according to its type field, then put in a
 * bundle under "goods". GoodsParticularsActivity is started for a result with request code 7.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talmelin.androidapp.adapter.FavoriteAdapter;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.bean.GoodsDataBean;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;

import java.util.ArrayList;
import java.util.List;

class SollectItemClickListener implements FavoriteAdapter.OnItemClickListener{

    final SollectActivity activity;
    /**
     * Raw list. Every element must be a GoodsDataBean, or the cast in onItemClick throws
     * ClassCastException.
     */
    final List goods;
    SollectItemClickListener(SollectActivity activity, List goods){

        this.activity = activity;
        this.goods = goods;
    }
    @Override
    public void onItemClick(int position) {
        Intent intent;
        GoodsDataBean goodsBean = (GoodsDataBean) goods.get(position);
        intent = new Intent(activity.context,GoodsParticularsActivity.class);
        Bundle bundle = new Bundle();
        if(goodsBean.getType().equals("")){
            // Both prices are stored as strings and parsed to float here. A null or non-numeric
            // price throws before the activity starts.
            bundle.putSerializable("goods",new PddCommonGoodsBean.DataBean(goodsBean.getId(),goodsBean.getShort_title(),
                    goodsBean.getPic_url(),goodsBean.getCoupon_money(),Float.parseFloat(goodsBean.getOrg_price()),
                    Float.parseFloat(goodsBean.getNow_price()),goodsBean.getSales_num(),goodsBean.getCommission(),null));
        }else{
            List<CommonGoodsBean.DataBean> ls = new ArrayList<>();
            ls.add(new CommonGoodsBean.DataBean(goodsBean.getId(),goodsBean.getNum_iid(),goodsBean.getNow_price(),
                    goodsBean.getOrg_price(),goodsBean.getPic_url(),goodsBean.getShort_title(),
                    goodsBean.getSales_num(),goodsBean.getCoupon_money(),goodsBean.getType(),goodsBean.getMovie_url(),
                    goodsBean.getCommission()));
            // The single entry is wrapped in a CommonGoodsBean and read back at index 0, so the
            // bundle holds the DataBean just built.
            CommonGoodsBean commonGoodsBean = new CommonGoodsBean();
            commonGoodsBean.setData(ls);
            bundle.putSerializable("goods", commonGoodsBean.getData().get(0));
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 7);
    }
}
