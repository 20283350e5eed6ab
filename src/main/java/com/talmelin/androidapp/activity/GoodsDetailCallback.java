package com.talmelin.androidapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.GoodsDetailBean;
import com.talmelin.androidapp.bean.TaobaoGoodsDetail;
import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ShareCallback;
import com.talmelin.androidapp.util2.LocalDataStore;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;

/**
 * Handles the goods-detail response for both response shapes and, on error code 1001, steps back
 * through historyGoods.
 */
class GoodsDetailCallback implements ShareCallback {
    final GoodsParticularsActivity activity;
    final String sourceType;

    GoodsDetailCallback(GoodsParticularsActivity activity, String sourceType) {
        this.activity = activity;
        this.sourceType = sourceType;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("商品详情" + response);
        // sourceType must parse as an int, or parseInt throws. If either value is -1, the response
        // is read in the TaobaoGoodsDetail shape, and only the banner is updated.
        if (Integer.parseInt(sourceType) == -1 || ResponseParser.getDataInt(response, "id") == -1) {
            TaobaoGoodsDetail taobaoGoodsDetail = new Gson().fromJson(response, TaobaoGoodsDetail.class);
            // When data is null, nothing changes, and the previous banner stays.
            if (taobaoGoodsDetail.getData() != null) {
                activity.picUrls = taobaoGoodsDetail.getData().getPic_list();
                activity.setupBanner();
            }
        } else {
            GoodsDetailBean detailBean = new Gson().fromJson(response, GoodsDetailBean.class);
            activity.detailData = detailBean.getData();
            if (activity.detailData != null) {
                activity.titleView.setText(activity.detailData.getShort_title());
                activity.couponPriceView.setText("券 ¥" + activity.detailData.getCoupon_money());
                activity.newPriceView.setText("¥ " + activity.formatPrice(activity.detailData.getNow_price()));
                // shop_type must be non-null. "C" gets the 淘宝 label, and any other value gets 天猫.
                activity.oldPriceView.setText((activity.detailData.getShop_type().equals("C") ? "淘宝" : "天猫") + "价 ¥" + activity.formatPrice(activity.detailData.getOrg_price()));
                activity.salesView.setText("月销量 " + activity.detailData.getSales_num());

                activity.picUrls = activity.detailData.getPic_list();
                activity.setupBanner();

                // An empty or null reason hides the whole recommend block.
                if (!TextUtils.isEmpty(activity.detailData.getRecommend_reason())) {
                    activity.recommendLayout.setVisibility(View.VISIBLE);
                    activity.recommendText.setText(activity.detailData.getRecommend_reason());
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
        if (activity.commonGoods != null) {
            // The local copy is deleted on every error, whatever the code. Only code 1001 also
            // changes the screen.
            LocalDataStore.deleteGoodsById(activity.commonGoods.getNum_iid());

            if (code == 1001) {
                LogUtil.log("finish");
                activity.historyGoods.remove(activity.commonGoods);

                if (activity.historyGoods.size() > 0) {
                    // The last history entry becomes current and is removed too, so each 1001
                    // shortens history by two entries: the failed one and the one now shown.
                    activity.commonGoods = activity.historyGoods.get(activity.historyGoods.size() - 1);
                    activity.historyGoods.remove(activity.commonGoods);
                    activity.picUrls = new ArrayList<>();
                    activity.initData();
                    activity.scrollView.scrollTo(0, 0);
                } else {
                    // With no history left, the screen closes.
                    activity.finish();
                }
            }
        }
    }
}
