/*
 * Turns the description pages in TbDetailDescBean into image URLs for GoodsDetailImageAdapter.
 * Each page string that contains "img" is cut between its first ">" and the next "<". A piece
 * without "http" gets "http:" in front of it. detailLayout is shown only when at least one URL
 * results and is hidden otherwise. Any exception, such as a missing nested object, is printed and
 * leaves the layout as it was.
 */
package com.talmelin.androidapp.activity;

import android.view.View;

import com.google.gson.Gson;
import com.talmelin.androidapp.adapter.GoodsDetailImageAdapter;
import com.talmelin.androidapp.bean.TbDetailDescBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

class TbDetailImagesCallback implements ApiCallback {
    final GoodsParticularsActivity activity;

    TbDetailImagesCallback(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String response) {
        try {
            LogUtil.log("淘宝详情图片：" + response);
            Gson gson = new Gson();
            // 1. 用Gson直接转换
            TbDetailDescBean result = gson.fromJson(response, TbDetailDescBean.class);
            List<String> detailBeans = result.getData().getWdescContent().getPages();
            if (detailBeans != null && detailBeans.size() > 0) {
                List<String> imgList = new ArrayList<>();
                for (String beans : detailBeans) {
                    if (beans.contains("img")) {
                        //淘宝返回的图片，要判断下
                        int start = beans.indexOf(">") + 1;
                        int end = beans.indexOf("<", start);
                        String url = beans.substring(start, end);
                        // substring never returns null, and "http" also matches "https", so those
                        // are kept as they are.
                        if (url != null && url.contains("http")) {
                            imgList.add(url);
                        } else {
                            imgList.add("http:" + url);
                        }
                    }
                }

                // Pages without "img" are skipped, so a non-empty page list can still give no
                // images.
                if (imgList.size() > 0) {
                    activity.detailLayout.setVisibility(View.VISIBLE);

                    GoodsDetailImageAdapter detailImageAdapter = new GoodsDetailImageAdapter(activity.context, imgList);
                    activity.detailRv.setAdapter(detailImageAdapter);
                } else {
                    activity.detailLayout.setVisibility(View.GONE);
                }
            } else {
                activity.detailLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The failure is only printed, and detailLayout keeps its earlier visibility.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorInfo) {

    }
}
