/*
 * Loads the poster that belongs to the page the user lands on in the invite pager; scroll progress
 * and scroll-state changes are ignored.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.ViewPager;

import com.talmelin.androidapp.util2.LogUtil;

class PosterPageChangeListener implements ViewPager.OnPageChangeListener {
    final InviteCallback parent;

    PosterPageChangeListener(InviteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.debug("position" + position);
        // The page index is used directly as an index into imagePaths, whose order matches the
        // cards. For example, selecting page 2 loads the third poster path.
        this.parent.activity.loadPoster(this.parent.activity.imagePaths.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
