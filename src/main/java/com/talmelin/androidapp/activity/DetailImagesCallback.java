/*
 * Shows the goods detail images for GoodsParticularsActivity when the response has a non-empty
 * data list, binding those URLs to detailRv through GoodsDetailImageAdapter. Every other outcome
 * calls requestDetailImages again: failure, error, a thrown exception, or a null or empty list.
 * The request therefore repeats until a non-empty list arrives, and this class keeps no count of
 * attempts.
 */
package com.talmelin.androidapp.activity;

import android.view.View;

import com.google.gson.Gson;
import com.talmelin.androidapp.adapter.GoodsDetailImageAdapter;
import com.talmelin.androidapp.bean.DetailBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.List;

class DetailImagesCallback implements ApiCallback {
    final GoodsParticularsActivity activity;

    DetailImagesCallback(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.requestDetailImages();
    }

    @Override
    public void onSuccess(String response) {
        try {

            LogUtil.log("详情图片：" + response);
            Gson gson = new Gson();
            // 1. 用Gson直接转换
            DetailBean result = gson.fromJson(response, DetailBean.class);
            List<String> detailBeans = result.getData();
            if (detailBeans != null && detailBeans.size() > 0) {
                activity.detailLayout.setVisibility(View.VISIBLE);
                GoodsDetailImageAdapter detailImageAdapter = new GoodsDetailImageAdapter(activity.context, detailBeans);
                activity.detailRv.setAdapter(detailImageAdapter);
            } else {
                activity.requestDetailImages();
            }
        } catch (Exception e) {
            // A malformed body, or a null result that fails at getData, ends up here and starts
            // another request.
            activity.requestDetailImages();

        }
    }

    @Override
    public void onError(String errorInfo) {
        activity.requestDetailImages();
    }
}
