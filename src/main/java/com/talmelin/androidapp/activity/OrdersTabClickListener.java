/*
 * Click handler for one title in the orders tab strip. Through the adapter's activity field, it
 * moves the ViewPager to the position it was created with.
 */
package com.talmelin.androidapp.activity;

import android.view.View;

class OrdersTabClickListener implements View.OnClickListener {
    final OrdersTitleAdapter adapter;
    final int position;

    OrdersTabClickListener(OrdersTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.viewPager.setCurrentItem(position);
    }
}
