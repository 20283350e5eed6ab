/*
 * Parses the category response with Gson and hands a non-empty category list to the activity's
 * showClassify. Failures and errors are only logged.
 */
package com.talmelin.androidapp.pdd.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.PddClassifyBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.List;

class ClassifyDataCallback implements ApiCallback {

    final PDDMainActivity activity;
    ClassifyDataCallback(PDDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        LogUtil.log("拼多多分类   "+body);

        PddClassifyBean bean = new Gson().fromJson(body, PddClassifyBean.class);
        List<PddClassifyBean.DataBean> data = bean.getData();
        // An empty or missing list leaves the category grid as it was, so a refresh that returns
        // nothing keeps the earlier categories on screen.
        if(data != null && data.size() > 0) {

            activity.showClassify(data);
        }

    }

    @Override
    public void onFailure() {
        LogUtil.log("拼多多分类   失败");
    }

    @Override
    public void onError(String msg) {
        LogUtil.log("拼多多分类onFail   " + msg);
    }
}
