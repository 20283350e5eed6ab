/*
 * Supplies the show fragment's ViewPager with one page per title: page 0 is built by DayPager and
 * every other page by ShowPager, each created fresh, initialised and added to the container.
 */
package com.talmelin.androidapp.fragment.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talmelin.androidapp.activity.BaseActivity;
import com.talmelin.androidapp.share.DayPager;
import com.talmelin.androidapp.share.ShowPager;

class ShowPagerAdapter extends PagerAdapter {
    private final ShowFragment showFragment;
    /**
     * Holds the view most recently created in instantiateItem; each call overwrites it.
     */
    private View currentView;

    ShowPagerAdapter(ShowFragment me) {
        showFragment = me;
    }

    @Override
    public int getCount() {
        return showFragment.titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every page be rebuilt whenever the adapter is notified of
        // a data change.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position == 0) {
            // DayPager takes a BaseActivity, so the host activity must be one or this cast throws
            // ClassCastException.
            DayPager pager = new DayPager(showFragment.context, (BaseActivity) showFragment.getActivity());
            currentView = pager.createView();
            pager.initView();
        } else {
            ShowPager pager = new ShowPager(showFragment.context, showFragment.getActivity());
            currentView = pager.createView();
            pager.initView();
        }
        container.addView(currentView);
        return currentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
