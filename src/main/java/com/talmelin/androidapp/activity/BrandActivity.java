/*
 * Brand goods screen: a title, a banner image loaded with Picasso, and four sort tabs over a
 * ViewPager. Intent extras are read in getLayoutId, which BaseActivity.onCreate calls before the
 * other hooks, so brandId, title and imageUrl are ready for initViews and initData. Login events
 * from the app event bus rerun initData, which reloads the image and resets the pager adapter and
 * navigator.
 */
package com.talmelin.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util.AppEventBus;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class BrandActivity extends BaseActivity {

	MagicIndicator magicIndicator;
	ViewPager viewPager;
	ImageView sortTopView, sortBottomView;
	private ImageView brandImageView;
	private TextView titleView;
	private ImageView finishView;
	Context brandContext;

	private String title;
	private String imageUrl;
	int brandId;

	List<String> tabTitles = new ArrayList<>();

	/**
	 * Starts at -1, outside the 0–3 index range of the four tab titles.
	 */
	int selectedTab = -1;
	boolean sortReversed = false;

	private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;

	private AppEventBus busHelper;

	@Override
	protected int getLayoutId() {
		brandContext = this;
		Intent intent = getIntent();
		// A missing brand_id defaults to 0; title and img are null when absent.
		brandId = intent.getIntExtra("brand_id", 0);
		title = intent.getStringExtra("title");
		imageUrl = intent.getStringExtra("img");
		return R.layout.activity_brand;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {

		busHelper = AppEventBus.getInstance();
		// Pairs with unregister in onDestroy so the bus stops delivering events to a closed
		// activity.
		busHelper.register(this);

		tabTitles.add("综合");
		tabTitles.add("销量");
		tabTitles.add("超优惠");
		tabTitles.add("券后价");

		magicIndicator = (MagicIndicator) findViewById(R.id.main_magic_indicator);
		viewPager = (ViewPager) findViewById(R.id.fragment_main_vp);
		titleView = (TextView) findViewById(R.id.activity_brand_title);
		sortTopView = (ImageView) findViewById(R.id.activity_brand_sort_top);
		brandImageView = (ImageView) findViewById(R.id.activity_brand_iv);
		finishView = (ImageView) findViewById(R.id.activity_brand_finish);
		sortBottomView = (ImageView) findViewById(R.id.activity_brand_sort_bottom);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		busHelper.unregister(this);
	}

	@com.squareup.otto.Subscribe
	public void setContent(final String eventName) {
		if(eventName.equals("removeLogin")) {
			initData();
		} else if(eventName.equals("login")) {
			LogUtil.log("brandactivity " + eventName);
			reloadUserInfo();
			initData();
		}
	}

	@Override
	protected void initData() {
		titleView.setText(title);
		// Picasso loads asynchronously, so the image may appear after the rest of the page.
		com.squareup.picasso.Picasso.get().load(imageUrl).into(brandImageView);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);

		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setAdjustMode(true);
		navigatorAdapter = new TitleNavigatorAdapter(this);
		commonNavigator.setAdapter(navigatorAdapter);
		magicIndicator.setNavigator(commonNavigator);
	}

	/**
	 * Though declared below initData, these field initializers run at construction, before
	 * onCreate, so initData never sees them null.
	 */
	PagerAdapter pagerAdapter = new BrandPagerAdapter(this);

	ViewPager.OnPageChangeListener pageChangeListener = new BrandPageChangeListener(this);

	@Override
	protected void bindListeners() {
		finishView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the back image is handled; BaseActivity.onClick and its login check are not called.
		switch (view.getId()) {
			case R.id.activity_brand_finish: {
				finish();
				break;
			}
		}
	}

	@Override
	protected boolean isLightStatusBar() {
		return true;
	}
}
