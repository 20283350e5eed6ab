/*
 * Turns the super-product response into the fragment's content: it stores the parsed SuperBean,
 * fills the Tmall and EC grids, builds the two navigators and shows the first sub-category of each
 * imported section. Failure and error do nothing, leaving the grids empty.
 */
package com.talmelin.androidapp.fragment.main;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.SubBean;
import com.talmelin.androidapp.bean.SuperBean;
import com.talmelin.androidapp.util.ApiCallback;

import java.util.List;

class TmallDataCallback implements ApiCallback {
    final TmallFragment fragment;

    TmallDataCallback(TmallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String result) {
        // Must be assigned first, because setupBrandList reads fragment.superBean.
        fragment.superBean = new Gson().fromJson(result, SuperBean.class);

        List<SuperBean.DataBean> superBeans = fragment.superBean.getData();
        //获取Tmall部分数据和ec部分数据
        List<SubBean> tmallGoods = superBeans.get(0).getBrands();
        // The data list needs at least four sections in fixed order: 0 Tmall, 1 EC, 2 imported
        // brands, 3 imported supermarket; fewer throws IndexOutOfBoundsException.
        List<SubBean> ecGoods = superBeans.get(1).getBrands();
        fragment.setupProductLists(tmallGoods, ecGoods);

        //获取进口品牌和进口超市的数据
        List<SuperBean.DataBean.subBean> superBrands = (superBeans.get(2)).getSub_cates();
        List<SuperBean.DataBean.subBean> superSupermarkets = (superBeans.get(3)).getSub_cates();
        //配置进口品牌和进口超市的navigator
        fragment.setupNavigators(superBrands, superSupermarkets);

        //设置进口品牌和进口超市商品列表的adapter
        fragment.setupBrandList(fragment.brandRecycler, 2, 0);
        // Passing sub-category 0 needs each imported section to have at least one sub-category.
        fragment.setupBrandList(fragment.supermarketRecycler, 3, 0);
    }

    @Override
    public void onError(String msg) {

    }

}
