/*
 * Builds the OrdersActivity pages. Each position gets a new OrderPager made from the activity's
 * current isAll, dateFilter and selectedTab values, and its view serves as both the page and its
 * key object. Because getItemPosition always returns POSITION_NONE, ViewPager treats every page as
 * gone whenever the adapter's data changes and recreates it with the latest filter values.
 */
package com.talmelin.androidapp.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talmelin.androidapp.ui.order.OrderPager;

class OrdersPagerAdapter extends PagerAdapter {
    /**
     * Holds only the page created most recently, since each instantiateItem call overwrites it.
     */
    View view;
    final OrdersActivity activity;

    OrdersPagerAdapter(OrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.titles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //直接刷新数据
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        OrderPager orderPager = new OrderPager(activity.context, activity.isAll, activity.dateFilter, activity.selectedTab, position, 1);
        view = orderPager.createView();
        orderPager.initView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
