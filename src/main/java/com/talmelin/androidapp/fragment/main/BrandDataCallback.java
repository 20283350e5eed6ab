/*
 * Parses a brand-list reply and merges it into the owning BrandFragment's paging state. For page
 * 1, fragment.brands is replaced with the filtered brands and shown. For later pages, the filtered
 * brands are appended and the whole list goes to the adapter. An empty or missing reply lowers
 * fragment.page instead, and every outcome ends with finishRefresh.
 */
package com.talmelin.androidapp.fragment.main;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.BrandBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.List;

class BrandDataCallback implements ApiCallback {
    final BrandFragment fragment;
    BrandDataCallback(BrandFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("获取品牌列表" + response);
        try {
            Gson gson = new Gson();
            BrandBean brandBean = gson.fromJson(response, BrandBean.class);
            List<BrandBean.DataBean> brands = brandBean.getData();
            if (brands != null && brands.size() > 0) {
                if (fragment.page == 1) {
                    fragment.brands = fragment.filterBrands(brands);
                    fragment.showBrands(fragment.brands);
                } else {
                    List<BrandBean.DataBean> filterBrands = fragment.filterBrands(brands);
                    for (BrandBean.DataBean brand : filterBrands) {
                        LogUtil.log(brand.toString());
                    }
                    fragment.brands.addAll(filterBrands);
                    fragment.adapter.setBrands(fragment.brands);
                }
            } else {
                // Lowers the page only when it is above 1. For example, an empty reply while page
                // is 3 sets it to 2, and page 1 stays 1.
                if (fragment.page > 1) {
                    fragment.page--;
                }
            }
        } catch (Exception ignored) {
        }
        // This sits outside the try block, so the refresh indicator stops even when parsing throws
        // and the exception is swallowed.
        fragment.finishRefresh(fragment.refreshLayout);
    }

    @Override
    public void onFailure() {
        fragment.finishRefresh(fragment.refreshLayout);
    }

    @Override
    public void onError(String error) {
        fragment.finishRefresh(fragment.refreshLayout);
        LogUtil.log("获取品牌列表失败" + error);
    }
}
