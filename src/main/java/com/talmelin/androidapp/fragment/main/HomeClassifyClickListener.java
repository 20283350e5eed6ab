/*
 * Opens the goods screen for a tapped classification. It logs an analytics event, reads the item
 * from the list captured at construction, and starts AreaGoodsActivity with the category id,
 * status 0 and the item's name as title.
 */
package com.talmelin.androidapp.fragment.main;

import android.content.Intent;

import com.talmelin.androidapp.activity.AreaGoodsActivity;
import com.talmelin.androidapp.adapter.ClassifyListAdapter.ClassifyItemListener;
import com.talmelin.androidapp.bean.ClassifyBean;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class HomeClassifyClickListener implements ClassifyItemListener {
    final HomeFragment fragment;
    /**
     * A raw List whose entries are cast to ClassifyBean.DataBean on use. Positions index it
     * directly, so it must be the same list the ClassifyListAdapter shows.
     */
    final List classifyList;
    HomeClassifyClickListener(HomeFragment fragment,List cList){
        this.fragment=fragment;
        classifyList=cList;
    }

    @Override
    public void onItemClick(int position) {
        MobclickAgent.onEvent(fragment.context,"home_classify", AppInfoUtil.getMetaData(fragment.context,"UMENG_CHANNEL"));
        ClassifyBean.DataBean bean = (ClassifyBean.DataBean) classifyList.get(position);
        LogUtil.log(bean.toString());
        Intent intent = new Intent(fragment.context, AreaGoodsActivity.class);
        // The id is sent as a string, so cate_id 12 becomes "12".
        intent.putExtra("cate_id", bean.getCate_id() + "");
        intent.putExtra("status", 0);
        intent.putExtra("title", bean.getName());
        fragment.startActivity(intent);
    }
}
