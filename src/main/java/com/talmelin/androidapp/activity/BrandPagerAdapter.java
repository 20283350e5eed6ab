/*
 * Supplies BrandActivity's pager with one page per tab title. Each page is a freshly built
 * BrandGoodsPager view for the current brand and user.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talmelin.androidapp.goods.BrandGoodsPager;

class BrandPagerAdapter extends PagerAdapter{

    final BrandActivity activity;

    BrandPagerAdapter(BrandActivity activity){

        this.activity = activity;
    }
    @Override
    public int getCount() {
        return activity.tabTitles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged, so a
        // change in sortReversed or in the tab list takes effect.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int pagerPosition = position;
        // With sortReversed set, tab 3 loads pager position 4. For example, tabs 0, 1, 2 and 3
        // load positions 0, 1, 2 and 4.
        if(activity.sortReversed){
            if(position == 3){
                pagerPosition = 4;
            }
        }
        // A null user is sent as user id "0".
        BrandGoodsPager brandGoodsPager = new BrandGoodsPager(activity.brandContext, activity.userData==null?"0":(activity.userData.getUser_id()+""), activity.brandId+"",
                pagerPosition, 1);
        View rootView = brandGoodsPager.createView();
        brandGoodsPager.initViews();
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
