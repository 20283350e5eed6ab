/*
 * Supplies MessageActivity's ViewPager with one MessagePager view per tab. A fresh view is built
 * on each instantiateItem and removed from the container on destroy.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talmelin.androidapp.pager.MessagePager;

class MessagePagerAdapter extends PagerAdapter {
    View currentView;
    final MessageActivity activity;

    MessagePagerAdapter(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * POSITION_NONE makes the pager recreate every page on notifyDataSetChanged instead of reusing
     * the old views.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MessagePager messagePager = new MessagePager(activity.context, position);
        // currentView holds the last page built. That may be a neighbour the pager preloaded
        // rather than the page on screen.
        currentView = messagePager.createView();
        messagePager.initView();
        container.addView(currentView);
        return currentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
