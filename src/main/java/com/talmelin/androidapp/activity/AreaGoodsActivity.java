/*
 * Lists goods in four tabbed pages under a title, with the intent's status deciding which single
 * id or type parameter is read. initViews registers with the app event bus and reads the extras,
 * and initData attaches the pager adapter, the page listener and a tab navigator. Login events
 * rerun initData so the pages are rebuilt for the current user. The adapter, listener and
 * navigator adapter are all built with this activity passed in.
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

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class AreaGoodsActivity extends BaseActivity {

	//status为1时的参数
	String type;
	//status为0时的类目id
	String cateId;
	//status为2时的banner id
	String bannerId;
	//status为4时的参数
	String optId;
	MagicIndicator magicIndicator;
	ViewPager viewPager;
	private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;
	Context areaContext;
	//页面类型，决定读取哪个参数
	int status;
	//status为1时为true
	boolean typeMode;
	ImageView topButton, bottomButton;
	private ImageView finishView;
	private TextView titleView;
	//title
	private String title;
	private AppEventBus busHelper;

	List<String> tabTitles = new ArrayList<>();

	/**
	 * Starts at -1, outside the 0–3 index range of the four tab titles.
	 */
	int selectedIndex = -1;
	boolean sortReversed = false;

	/**
	 * Field initializers run during construction, before onCreate, so these objects already exist
	 * when initData hands them to the pager.
	 */
	PagerAdapter pagerAdapter = new AreaGoodsPagerAdapter(this);

	ViewPager.OnPageChangeListener pageChangeListener = new AreaPageChangeListener(this);

	@Override
	protected int getLayoutId() {
		// BaseActivity.onCreate calls getLayoutId before initViews, so areaContext is set before
		// any other setup here.
		areaContext = this;
		return R.layout.activity_area_goods;
	}

	@com.squareup.otto.Subscribe
	public void setContent(final String eventName) {
		if(eventName.equals("removeLogin")) {
			initData();
		} else if(eventName.equals("login")) {
			reloadUserInfo();
			initData();
		}
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {

		busHelper = AppEventBus.getInstance();
		// Pairs with unregister in onDestroy; the bus holds registered objects, so both calls are
		// needed to stop delivery after the screen closes.
		busHelper.register(this);

		Intent intent = getIntent();
		// A missing status defaults to 0, the category case; for example status 2 reads only
		// banner_id, and a status of 3 or above 4 reads no parameter and leaves all four null.
		status = intent.getIntExtra("status", 0);
		title = intent.getStringExtra("title");
		typeMode = status == 1;
		if (typeMode) {
			type = intent.getStringExtra("type");
		} else if (status == 0) {
			cateId = intent.getStringExtra("cate_id");
		} else if (status == 2) {
			bannerId = intent.getStringExtra("banner_id");
		} else if (status == 4) {
			optId = intent.getStringExtra("opt_id");
		}

		// Insertion order fixes each tab's index, from 0 for the first title to 3 for the last.
		tabTitles.add("综合");
		tabTitles.add("销量");
		tabTitles.add("超优惠");
		tabTitles.add("券后价");

		magicIndicator = (MagicIndicator) findViewById(R.id.main_magic_indicator);
		viewPager = (ViewPager) findViewById(R.id.fragment_main_vp);
		topButton = (ImageView) findViewById(R.id.activity_area_goods_sort_top);
		bottomButton = (ImageView) findViewById(R.id.activity_area_goods_sort_bottom);
		finishView = (ImageView) findViewById(R.id.activity_area_goods_iv_finish);
		titleView = (TextView) findViewById(R.id.activity_area_goods_title);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		busHelper.unregister(this);
	}

	@Override
	protected void initData() {
		titleView.setText(title);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);

		CommonNavigator commonNavigator = new CommonNavigator(this);
		// Adjust mode spreads the four titles across the bar width instead of letting them scroll.
		commonNavigator.setAdjustMode(true);
		navigatorAdapter = new AreaGoodsTitleAdapter(this);
		commonNavigator.setAdapter(navigatorAdapter);
		magicIndicator.setNavigator(commonNavigator);
	}

	@Override
	protected void bindListeners() {
		finishView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Only the back image is handled; other clicks are not passed to BaseActivity.onClick,
			// so its login check does not run here.
			case R.id.activity_area_goods_iv_finish: {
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
