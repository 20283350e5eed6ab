/*
 * Handles the detail reply for a PddDetailGoodsBean item in GoodsParticularsActivity. On success
 * it stores the parsed bean and fills the title, coupon, price and sales views. When gallery
 * pictures exist, they become both the detail image list and the banner. An error deletes the
 * item's local entry; for code 1001 it also moves to the previous goods in historyGoods, or closes
 * the activity when none is left.
 */
package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.adapter.GoodsDetailImageAdapter;
import com.talmelin.androidapp.bean.PddDetailGoodsBean;
import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LocalDataStore;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

class PddDetailCallback implements ApiCallback {
    final GoodsParticularsActivity activity;

    PddDetailCallback(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log(Integer.MAX_VALUE + "   商品详情" + response);
        activity.pddDetailGoods = new Gson().fromJson(response, PddDetailGoodsBean.class);

        // getData must be non-null on success. The text views are filled before any picture check.
        activity.titleTv.setText(activity.pddDetailGoods.getData().getGoods_name());
        activity.couponPriceTv.setText("券 ¥" + activity.pddDetailGoods.getData().getCoupon_discount()); // 券
        // Appending "" turns the numeric prices into strings for formatPrice.
        activity.newPriceTv.setText("¥ " + activity.formatPrice(activity.pddDetailGoods.getData().getNow_price() + "")); // 券后价
        activity.oldPriceTv.setText("原价 ¥" + activity.formatPrice(activity.pddDetailGoods.getData().getMin_group_price() + "")); // 原价
        activity.salesTv.setText("月销量 " + activity.pddDetailGoods.getData().getSold_quantity());

        List<String> pictures = activity.pddDetailGoods.getData().getGoods_gallery_urls();
        // With no gallery pictures, the image list and the banner keep their previous content.
        if (pictures != null && pictures.size() > 0) {
            GoodsDetailImageAdapter goodsDetailImageAdapter = new GoodsDetailImageAdapter(activity.context, pictures);
            activity.detailRv.setAdapter(goodsDetailImageAdapter);
            activity.picList = pictures;
            activity.setupBanner();
        }
    }

    @Override
    public void onError(String response) {
        LogUtil.log("商品详情" + response);
        if (activity.pddGoods != null) {
            // The local entry is keyed by goods_id and is deleted on every error. The code is read
            // only when pddGoods is set.
            LocalDataStore.deleteGoodsById(activity.pddGoods.getGoods_id());

            int code = ResponseParser.getCode(response);
            if (code == 1001) {
                LogUtil.log("finish");
                // The history step works on goods and historyGoods, the same way as for the other
                // detail type. Example: history [A, B] with B current ends with goods A and an
                // empty history.
                activity.historyGoods.remove(activity.goods);

                if (activity.historyGoods.size() > 0) {
                    activity.goods = activity.historyGoods.get(activity.historyGoods.size() - 1);
                    activity.historyGoods.remove(activity.goods);
                    activity.picList = new ArrayList<>();
                    activity.initData();
                    activity.scrollView.scrollTo(0, 0);
                } else {
                    activity.finish();
                }
            }
        }
    }
}
