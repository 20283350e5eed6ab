/*
 * Relays a recommended-goods click from the nested horizontal list to the home adapter's listener
 * as onGoodsClick, passing the position as given and ignoring the click when no listener is set.
 */
package com.talmelin.androidapp.adapter;

//百货抢购商品的点击监听器
class MainRecommendItemListener implements RecommendGoodsAdapter.OnRecommendItemClickListener {
    final MainFragmentAdapter adapter;

    MainRecommendItemListener(MainFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        if(adapter.listener != null)adapter.listener.onGoodsClick(position);
    }
}
