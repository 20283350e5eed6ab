/*
 * Opens the tapped item of an imported brand or supermarket list in the goods web page, passing
 * its URL and title.
 */
package com.talmelin.androidapp.fragment.main;

import com.talmelin.androidapp.adapter.SubBeanAdapter;
import com.talmelin.androidapp.bean.SubBean;

import java.util.List;

class TmallBrandItemClickListener implements SubBeanAdapter.OnItemClickListener {
    private final TmallFragment fragment;
    private final List items;

    TmallBrandItemClickListener(TmallFragment me, List superBeans) {
        fragment = me;
        // Same list object given to the adapter, so adapter positions index into it directly.
        items = superBeans;
    }

    @Override
    public void onItemClick(int position) {
        // Entries must be SubBean or the cast fails; position must be within the list.
        fragment.openGoodsWeb(((SubBean) items.get(position)).getUrl(),
                ((SubBean) items.get(position)).getTitle());
    }
}
