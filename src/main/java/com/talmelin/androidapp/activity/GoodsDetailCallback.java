/*
 * Handles the goods-detail reply for a GoodsParticularsActivity. A sourceType of -1, or a data id
 * of -1, parses the reply as a TaobaoGoodsDetail and only refreshes the banner pictures. Otherwise
 * it parses a GoodsDetailBean, fills the title, price, sales and recommendation views, then
 * rebuilds the banner. On an error reply it deletes the current goods from local storage; for code
 * 1001 it also steps back to the previous goods in historyGoods, or closes the activity when none
 * is left.
 */
package com.talmelin.androidapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.GoodsDetailBean;
import com.talmelin.androidapp.bean.TaobaoGoodsDetail;
import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LocalDataStore;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;

class GoodsDetailCallback implements ApiCallback {
    final GoodsParticularsActivity activity;
    final String sourceType;

    GoodsDetailCallback(GoodsParticularsActivity activity, String sourceType) {
        this.activity = activity;
        this.sourceType = sourceType;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("商品详情" + response);
        // sourceType is parsed as an int on every success, so it must hold a decimal number.
        // Either -1 check selects the reduced parse.
        if (Integer.parseInt(sourceType) == -1 || ResponseParser.getDataInt(response, "id") == -1) {
            TaobaoGoodsDetail taobaoGoodsDetail = new Gson().fromJson(response, TaobaoGoodsDetail.class);
            if (taobaoGoodsDetail.getData() != null) {
                activity.picList = taobaoGoodsDetail.getData().getPic_list();
                activity.setupBanner();
            }
        } else {
            GoodsDetailBean detailBean = new Gson().fromJson(response, GoodsDetailBean.class);
            activity.goodsDetail = detailBean.getData();
            // When data parses to null, every view keeps its previous content and the banner is
            // not rebuilt.
            if (activity.goodsDetail != null) {
                activity.titleTv.setText(activity.goodsDetail.getShort_title());
                activity.couponPriceTv.setText("券 ¥" + activity.goodsDetail.getCoupon_money());
                activity.newPriceTv.setText("¥ " + activity.formatPrice(activity.goodsDetail.getNow_price()));
                // shop_type "C" picks the first label and any other value picks the second.
                // shop_type must be non-null here.
                activity.oldPriceTv.setText((activity.goodsDetail.getShop_type().equals("C") ? "淘宝" : "天猫") + "价 ¥" + activity.formatPrice(activity.goodsDetail.getOrg_price()));
                activity.salesTv.setText("月销量 " + activity.goodsDetail.getSales_num());

                activity.picList = activity.goodsDetail.getPic_list();
                activity.setupBanner();

                if (!TextUtils.isEmpty(activity.goodsDetail.getRecommend_reason())) {
                    activity.recommendLayout.setVisibility(View.VISIBLE);
                    activity.recommendTv.setText(activity.goodsDetail.getRecommend_reason());
                } else {
                    activity.recommendLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onError(String response) {
        LogUtil.log("商品详情onFail" + response);
        int code = ResponseParser.getCode(response);
        if (activity.goods != null) {
            LocalDataStore.deleteGoodsByNumIid(activity.goods.getNum_iid());

            if (code == 1001) {
                LogUtil.log("finish");
                // The current goods is dropped, then the last remaining history entry becomes
                // current and is also taken out of the list. Example: history [A, B, C] with C
                // current becomes [A, B], then B is current and history is [A].
                activity.historyGoods.remove(activity.goods);

                if (activity.historyGoods.size() > 0) {
                    activity.goods = activity.historyGoods.get(activity.historyGoods.size() - 1);
                    activity.historyGoods.remove(activity.goods);
                    // picList is reset to an empty list before initData, so the next load starts
                    // its banner with no pictures.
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
