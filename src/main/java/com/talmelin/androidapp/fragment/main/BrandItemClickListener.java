/*
 * Routes taps in the brand list to other screens, reading brand data from the owning
 * BrandFragment's brands list. A brand tap logs an analytics event with the UMENG_CHANNEL meta
 * value, then opens BrandActivity with the brand's id, title and image. A goods tap looks the
 * goods up by brand index, then goods index, and opens GoodsParticularsActivity with the bean
 * serialized in a bundle.
 */
package com.talmelin.androidapp.fragment.main;

import android.content.Intent;
import android.os.Bundle;

import com.talmelin.androidapp.activity.BrandActivity;
import com.talmelin.androidapp.activity.GoodsParticularsActivity;
import com.talmelin.androidapp.adapter.BrandAdapter;
import com.talmelin.androidapp.bean.BrandBean;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.umeng.analytics.MobclickAgent;

class BrandItemClickListener implements BrandAdapter.BrandItemListener {
    final BrandFragment fragment;
    BrandItemClickListener(BrandFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onBrandClick(int position) {
        LogUtil.log("跳转到品牌店铺"+position);
        //跳转到品牌店铺
        BrandBean.DataBean brand = fragment.brands.get(position);
        // -1 means no brand, so only ids above -1 open the brand shop.
        if(brand.getBrand_id()>-1) {
            MobclickAgent.onEvent(fragment.context, "brand_shopping", AppInfoUtil.getMetaData(fragment.context, "UMENG_CHANNEL"));
            Intent intent = new Intent(fragment.context, BrandActivity.class);
            intent.putExtra("brand_id", brand.getBrand_id());
            intent.putExtra("title", brand.getTitle());
            intent.putExtra("img", brand.getImg());
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onGoodsClick(int brand, int goods) {
        //跳转到商品详情
        LogUtil.log("品牌:" + brand + "   商品:" + goods);
        if (fragment.brands != null) {
            MobclickAgent.onEvent(fragment.context, "brand_goods", AppInfoUtil.getMetaData(fragment.context, "UMENG_CHANNEL"));
            // brand indexes fragment.brands and goods indexes that brand's getBrand_goods() list.
            // For example, (1, 2) is the third goods of the second brand.
            CommonGoodsBean.DataBean goodsBean = fragment.brands.get(brand).getBrand_goods().get(goods);
            Intent intent = new Intent(fragment.context, GoodsParticularsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods", goodsBean);
            intent.putExtras(bundle);
            // Started through fragment.context rather than the fragment, unlike onBrandClick.
            fragment.context.startActivity(intent);
        }
    }
}
