/*
 * Relays a flash-sale item click from the nested grid to the home adapter's listener as
 * onActivityClick, passing the position unchanged and dropping the click when no listener is set.
 */
package com.talmelin.androidapp.adapter;

//限时抢购商品的点击监听器
class MainGridItemListener implements ActivityAdapter.ActivityClickListener {
    final MainFragmentAdapter adapter;

    MainGridItemListener(MainFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        if(adapter.listener != null)adapter.listener.onActivityClick(position);
    }
}
