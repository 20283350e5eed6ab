/*
 * Parses the classification reply into fragment.classifyList. Only when the list holds at least
 * one item is it handed to initClassify; failures and errors are ignored.
 */
package com.talmelin.androidapp.fragment.main;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.ClassifyBean;
import com.talmelin.androidapp.util.ApiCallback;

class HomeClassifyCallback implements ApiCallback {
    final HomeFragment fragment;
    HomeClassifyCallback(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(String response) {

        Gson gson = new Gson();
        ClassifyBean classifyBean = gson.fromJson(response, ClassifyBean.class);
        fragment.classifyList = classifyBean.getData();
        // An empty or missing list still replaces classifyList but skips initClassify.
        if (fragment.classifyList != null && fragment.classifyList.size() > 0) {
            fragment.initClassify(fragment.classifyList);
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onError(String error) {

    }
}
