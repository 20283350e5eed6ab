/*
 * Shows three photo categories in a ViewPager under a MagicIndicator tab bar. The pager adapter
 * and page listener are field initialisers that take this activity, and the tab titles come from
 * NavigatorTitleAdapter with taps handled by PhotoIndicatorListener. initViews links pager,
 * listener and navigator, while initData and bindListeners do nothing.
 */
package com.talmelin.androidapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.NavigatorTitleAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ShowPhotoActivity extends BaseActivity {


    MagicIndicator indicator;
    ViewPager viewPager;

    List<String> titles = new ArrayList<>();

    Context activityContext;

    @Override
    protected int getLayoutId() {
        // activityContext is only assigned here, so the title adapter built in initViews relies on
        // getLayoutId having run first.
        activityContext = ShowPhotoActivity.this;
        return R.layout.activity_show_photo;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Three tabs: best-selling picks, fan-building posts and official events.
        titles.add("爆款推荐");
        titles.add("圈粉鸡汤");
        titles.add("官方活动");
        indicator = (MagicIndicator) findViewById(R.id.activity_show_photo_magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.activity_show_photo_vp);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageListener);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        adapter = new NavigatorTitleAdapter(titles, ShowPhotoActivity.this.activityContext);
        // Tapping a title goes to PhotoIndicatorListener, which holds this activity and so can
        // reach the pager.
        adapter.setOnTitleClickListener(new PhotoIndicatorListener(this));
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);
    }

    @Override
    protected void initData() {

    }

    PagerAdapter pagerAdapter = new PhotoPagerAdapter(this);
    private NavigatorTitleAdapter adapter;

    ViewPager.OnPageChangeListener pageListener = new PhotoPageChangeListener(this);

    @Override
    protected void bindListeners() {

    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

}
