/*
 * Opens the tapped EC product in the goods web page using its URL and title.
 */
package com.talmelin.androidapp.fragment.main;

import com.talmelin.androidapp.adapter.SubBeanAdapter;
import com.talmelin.androidapp.bean.SubBean;

import java.util.List;

//设置ec商品列表的点击事件
class TmallEcItemClickListener implements SubBeanAdapter.OnItemClickListener {
    final TmallFragment fragment;
    private final List items;

    TmallEcItemClickListener(TmallFragment fragment, List items) {
        this.fragment = fragment;
        // Same list passed to ecAdapter, so adapter positions index into it directly.
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        // Entries are cast to SubBean; position must be within the list.
        fragment.openGoodsWeb(((SubBean) items.get(position)).getUrl(),
                ((SubBean) items.get(position)).getTitle());
    }
}
