/*
 * Turns taps on the home adapter's sections into navigation, reading the lists that the home
 * callbacks store on HomeFragment: areaList, advertBean, banners, activityBuyList and goodsList.
 * Several branches first log an analytics event carrying the UMENG_CHANNEL meta value. Each branch
 * then either calls the fragment's openLink or openAreaGoods helper or starts an activity with
 * extras. Item type codes pick the destination; in onBannerClick and onActivityClick, a type with
 * no matching branch does nothing.
 */
package com.talmelin.androidapp.fragment.main;

import android.content.Intent;
import android.os.Bundle;

import com.talmelin.androidapp.activity.AreaGoodsActivity;
import com.talmelin.androidapp.activity.GoodsParticularsActivity;
import com.talmelin.androidapp.activity.GoodsWebActivity;
import com.talmelin.androidapp.activity.HighCommissionActivity;
import com.talmelin.androidapp.activity.LoginActivity;
import com.talmelin.androidapp.activity.TestsActivity;
import com.talmelin.androidapp.activity.WebActivity;
import com.talmelin.androidapp.adapter.MainFragmentAdapter.OnMainClickListener;
import com.talmelin.androidapp.bean.ActivityBuyBean;
import com.talmelin.androidapp.bean.BannerBean;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.pdd.activity.PDDMainActivity;
import com.talmelin.androidapp.util.AppUtils;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.api.UrlBuilder;
import com.umeng.analytics.MobclickAgent;

class HomeAdapterClickListener implements OnMainClickListener {
    final HomeFragment fragment;
    HomeAdapterClickListener(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onAreaClick(int position) {
        if (fragment.areaList != null) {
            MobclickAgent.onEvent(fragment.context, "home_area", AppInfoUtil.getMetaData(fragment.context, "UMENG_CHANNEL"));
            // The area type is turned into a string with + "", so type 3 passes "3", together with
            // the area name.
            fragment.openAreaGoods(fragment.areaList.get(position).getType() + "", fragment.areaList.get(position).getName());
        }
    }

    @Override
    public void onAdvertClick() {
        if (fragment.advertBean != null) {
            MobclickAgent.onEvent(fragment.context, "home_ad", AppInfoUtil.getMetaData(fragment.context, "UMENG_CHANNEL"));
            // Type 1 opens the advert URL through openLink with the last flag false. Any other
            // type opens TestsActivity titled after the advert.
            if (fragment.advertBean.getData().getType() == 1) {
                //跳转到链接
                fragment.openLink(fragment.advertBean.getData().getUrl(), fragment.advertBean.getData().getTitle(), false);
            } else {
                Intent intent = new Intent(fragment.context, TestsActivity.class);
                intent.putExtra("title", fragment.advertBean.getData().getTitle());
                fragment.startActivity(intent);
            }
        }
    }

    @Override
    public void onBannerClick(int position) {
        MobclickAgent.onEvent(fragment.context, "home_banner", AppInfoUtil.getMetaData(fragment.context, "UMENG_CHANNEL"));
        // Banner type 2 opens banner_url through openLink with the flag set to true. Type 1 opens
        // AreaGoodsActivity filtered by banner id. Other types are ignored.
        BannerBean.DataBean bannerBean = fragment.banners.get(position);
        if (bannerBean.getType() == 2) {
            fragment.openLink(bannerBean.getBanner_url(), bannerBean.getTitle(), true);
        } else if (bannerBean.getType() == 1) {
            Intent intent = new Intent(fragment.context, AreaGoodsActivity.class);
            // The id is sent as a string, so banner id 15 becomes "15". Status 2 marks a
            // banner-driven AreaGoodsActivity, next to 3 for activity type 1 and 0 for classify
            // taps.
            intent.putExtra("banner_id", bannerBean.getBanner_id() + "");
            intent.putExtra("status", 2);
            intent.putExtra("title", bannerBean.getTitle());
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onActivityClick(int position) {
        // Type codes 1 to 7 each select one destination. Only types 1 and 4 log an analytics
        // event.
        ActivityBuyBean.DataBean activityBean = fragment.activityBuyList.get(position);
        if (activityBean.getType() == 1) {
            MobclickAgent.onEvent(fragment.context, "home_todaynew", AppInfoUtil.getMetaData(fragment.context, "UMENG_CHANNEL"));
            Intent intent1 = new Intent(fragment.context, AreaGoodsActivity.class);
            intent1.putExtra("title", activityBean.getName());
            intent1.putExtra("status", 3);
            fragment.startActivity(intent1);
        } else if (activityBean.getType() == 2) {
            Intent intent1 = new Intent(fragment.context, WebActivity.class);
            // Types 2 and 3 build the web URL from the app version name and the stored token,
            // passing an empty string as the default when no token is saved. They start
            // WebActivity for a result with request code 3.
            intent1.putExtra("url", UrlBuilder.buildShopUrl(fragment.context, AppInfoUtil.getVersionName(fragment.context), (String) PrefsUtil.getValue(fragment.context, "token", "")));
            intent1.putExtra("title", activityBean.getName());
            fragment.startActivityForResult(intent1, 3);
        } else if (activityBean.getType() == 3) {
            Intent intent1 = new Intent(fragment.context, WebActivity.class);
            intent1.putExtra("url", UrlBuilder.buildCouponUrl(fragment.context, AppInfoUtil.getVersionName(fragment.context), (String) PrefsUtil.getValue(fragment.context, "token", "")));
            intent1.putExtra("title", activityBean.getName());
            fragment.startActivityForResult(intent1, 3);
        } else if (activityBean.getType() == 4) {///在线客服
            MobclickAgent.onEvent(fragment.context, "mine_service", AppInfoUtil.getMetaData(fragment.context, "UMENG_CHANNEL"));
            Intent intent1 = new Intent(fragment.context, WebActivity.class);
            // Uses the UrlBuilder from the web package rather than the api one imported above. It
            // starts with plain startActivity, so no result is returned.
            intent1.putExtra("url", com.talmelin.androidapp.web.UrlBuilder.getServiceUrl(fragment.context, AppInfoUtil.getVersionName(fragment.context), (String) PrefsUtil.getValue(fragment.context, "token", "")));
            intent1.putExtra("title", activityBean.getName());
            fragment.startActivity(intent1);
        } else if (activityBean.getType() == 5) {//拼多多
            Intent intent1 = new Intent(fragment.context, PDDMainActivity.class);
            fragment.startActivity(intent1);
        } else if (activityBean.getType() == 6) {//高佣榜
            // Type 6 requires a login. Without one, LoginActivity opens with index 0 in place of
            // HighCommissionActivity.
            if (AppUtils.isLoggedIn(fragment.context)) {
                Intent intent1 = new Intent(fragment.context, HighCommissionActivity.class);
                intent1.putExtra("title", activityBean.getName());
                fragment.startActivity(intent1);
            } else {
                Intent intent1 = new Intent(fragment.context, LoginActivity.class);
                intent1.putExtra("index", 0);
                fragment.startActivity(intent1);
            }
        } else if (activityBean.getType() == 7) {
            // Type 7 hands the item's own URL to GoodsWebActivity with type 2.
            Intent intent1 = new Intent(fragment.context, GoodsWebActivity.class);
            intent1.putExtra("url", activityBean.getUrl());
            intent1.putExtra("title", activityBean.getName());
            intent1.putExtra("type", 2);
            fragment.startActivity(intent1);
        }
    }

    @Override
    public void onGoodsClick(int position) {
        if (fragment.goodsList != null) {
            MobclickAgent.onEvent(fragment.context, "home_classify", AppInfoUtil.getMetaData(fragment.context, "UMENG_CHANNEL"));
            // Indexes goodsList, which HomeRecommendCallback fills, not recommendGoods, which
            // HomeGoodsClickListener uses.
            CommonGoodsBean.DataBean bean = fragment.goodsList.get(position);
            LogUtil.log(bean.toString());
            Intent intent = new Intent(fragment.context, GoodsParticularsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods", bean);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }
}
