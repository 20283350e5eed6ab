/*
 * Builds one FansPager page for each of FansActivity's tab titles. Each page gets its position,
 * the activity's selectedLevel filter and the user's level, which is 0 without user data. The
 * filter listeners set this adapter on the pager again, and getItemPosition returns POSITION_NONE,
 * so pages are rebuilt with the newly chosen selectedLevel.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talmelin.androidapp.pager.FansPager;

//content
class FansPagerAdapter extends PagerAdapter {
    /**
     * The page built last; every instantiateItem call overwrites it.
     */
    View currentView;
    final FansActivity activity;

    FansPagerAdapter(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // selectedLevel is read when each page is built, so a page already on screen keeps the
        // level it was created with.
        FansPager pager = new FansPager(activity.context, position, activity.selectedLevel, activity.userData != null ? activity.userData.getUser_level() : 0);
        currentView = pager.createView();
        pager.initView();
        container.addView(currentView);
        return currentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
