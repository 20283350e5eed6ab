/*
 * Supplies the pages of AreaGoodsActivity's ViewPager, one for each entry in the activity's
 * tabTitles, and reads the activity's fields again each time a page is built. instantiateItem
 * picks a pager class from typeMode and then from status. It passes that pager the user id, or "0"
 * when there is no user data, along with the adjusted position, then calls createView and the
 * pager's init method and adds the view to the container. Because getItemPosition returns
 * POSITION_NONE, the ViewPager rebuilds every page after notifyDataSetChanged, so new activity
 * field values take effect.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talmelin.androidapp.goods.ActivityGoodsPager;
import com.talmelin.androidapp.goods.BannerGoodsPager;
import com.talmelin.androidapp.goods.TodayGoodsPager;
import com.talmelin.androidapp.goods.CategoryGoodsPager;
import com.talmelin.androidapp.pdd.pager.PddGoodsView;

class AreaGoodsPagerAdapter extends PagerAdapter {
    final AreaGoodsActivity activity;
    /**
     * Holds only the view from the latest instantiateItem call; it is overwritten for every page
     * and is also the key returned.
     */
    private View view;

    AreaGoodsPagerAdapter(AreaGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key object is its own View, so an identity check is enough.
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Once reversed, page 3 loads the data for index 4. For example, tabs 0, 1, 2, 3 load 0, 1,
        // 2, 4, while pages after 3 keep their own index.
        if (activity.sortReversed && position == 3) {
            position++;
        }
        // typeMode wins over status: when it is true, status is never read.
        if (activity.typeMode) {
            // The user id is sent as a string, and a null userData maps to "0" rather than
            // failing.
            ActivityGoodsPager activityGoodsPager = new ActivityGoodsPager(activity.areaContext, activity.userData == null ? "0" : "" + activity.userData.getUser_id(), activity.type, position, 1);
            view = activityGoodsPager.createView();
            activityGoodsPager.initViews();
            container.addView(view);
        } else {
            // status 0, 3 and 4 each have their own pager, and every other value falls to the
            // banner pager. The status 4 pager gets optId in place of a user id.
            if (activity.status == 0) {
                CategoryGoodsPager categoryGoodsPager = new CategoryGoodsPager(activity.areaContext, activity.userData == null ? "0" : "" + activity.userData.getUser_id(), activity.cateId, position, 1);
                view = categoryGoodsPager.createView();
                categoryGoodsPager.initView();
                container.addView(view);

            } else if (activity.status == 3) {
                TodayGoodsPager todayGoodsPager = new TodayGoodsPager(activity.areaContext, activity.userData == null ? "0" : "" + activity.userData.getUser_id(), position, 1);
                view = todayGoodsPager.createView();
                todayGoodsPager.initView();
                container.addView(view);
            } else if (activity.status == 4) {
                PddGoodsView pddGoodsView = new PddGoodsView(activity.areaContext, activity.optId, position, 1);
                view = pddGoodsView.createView();
                pddGoodsView.initView();
                container.addView(view);
            } else {
                BannerGoodsPager bannerGoodsPager = new BannerGoodsPager(activity.areaContext, activity.userData == null ? "0" : "" + activity.userData.getUser_id(), activity.bannerId, position, 1);
                view = bannerGoodsPager.createView();
                bannerGoodsPager.initViews();
                container.addView(view);
            }
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is always the View returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
