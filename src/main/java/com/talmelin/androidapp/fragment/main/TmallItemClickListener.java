/*
 * Opens the tapped Tmall product in the goods web page using its URL and title.
 */
package com.talmelin.androidapp.fragment.main;

import com.talmelin.androidapp.adapter.SubBeanAdapter;
import com.talmelin.androidapp.bean.SubBean;

import java.util.List;

//设置Tmall商品列表的点击事件
class TmallItemClickListener implements SubBeanAdapter.OnItemClickListener {
    final TmallFragment fragment;
    final List items;

    TmallItemClickListener(TmallFragment fragment, List items) {
        this.fragment = fragment;
        // Same list as tmallAdapter's, so adapter positions index into it; entries must be
        // SubBean.
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        fragment.openGoodsWeb(((SubBean) items.get(position)).getUrl(),
                ((SubBean) items.get(position)).getTitle());
    }
}
