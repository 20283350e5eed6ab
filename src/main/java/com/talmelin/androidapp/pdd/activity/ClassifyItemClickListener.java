/*
 * Turns a tap on a category cell into an analytics event, then launches AreaGoodsActivity with
 * that category's id and name and a fixed status of 4.
 */
package com.talmelin.androidapp.pdd.activity;

import android.content.Intent;

import com.talmelin.androidapp.activity.AreaGoodsActivity;
import com.talmelin.androidapp.bean.PddClassifyBean;
import com.talmelin.androidapp.pdd.adapter.ClassifyAdapter;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class ClassifyItemClickListener implements ClassifyAdapter.ClassifyClickListener {
    final PDDMainActivity activity;
    /**
     * This is the same list that was handed to ClassifyAdapter, so an adapter position indexes the
     * category that row shows.
     */
    final  List list;
    ClassifyItemClickListener(PDDMainActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(int position) {
        MobclickAgent.onEvent(activity.context, "home_classify", AppInfoUtil.getMetaData(activity.context, "UMENG_CHANNEL"));
        PddClassifyBean.DataBean item = (PddClassifyBean.DataBean) list.get(position);
        LogUtil.log(item.toString());
        Intent intent = new Intent(activity.context, AreaGoodsActivity.class);
        // The id is sent as a String, built by concatenating it with an empty string.
        intent.putExtra("opt_id", item.getOpt_id() + "");
        intent.putExtra("status", 4);
        intent.putExtra("title", item.getName());
        activity.startActivity(intent);
    }

}
