/*
 * Shows order lists under four status tabs, using a ViewPager, a MagicIndicator title bar and a
 * RadioGroup, plus a bottom date picker for filtering. The pager, title, radio and picker handlers
 * are separate classes built with this activity. initViews fills the titles and wires the pager
 * and indicator. initData then attaches the radio listener and checks the first tab.
 */
package com.talmelin.androidapp.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.view.BottomPickerDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class OrdersActivity extends BaseActivity {

    int selectedTab;
    MagicIndicator indicator;
    ViewPager viewPager;
    private RadioGroup tabGroup;
    private ImageView calendarSelectImage;
    private ImageView finishImage;
    /**
     * Initial filter state: isAll is 1 and no date text is set.
     */
    int isAll = 1;
    String dateFilter = "";
    List<String> titles = new ArrayList<>();
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * -1 until initData sets it to 0 for the first tab.
     */
    int selectedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Four tab titles, in display order.
        titles.add("全部");
        titles.add("已付款");
        titles.add("已结算");
        titles.add("已失效");
        calendarSelectImage = (ImageView) findViewById(R.id.activity_orders_calendar_select);
        finishImage = (ImageView) findViewById(R.id.activity_orders_finish);
        indicator = (MagicIndicator) findViewById(R.id.activity_orders_magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.activity_orders_vp);
        tabGroup = (RadioGroup) findViewById(R.id.activity_orders_rg);
        // pageChangeListener is a field initializer. It is already assigned when initViews runs,
        // since field initializers run during construction.
        viewPager.addOnPageChangeListener(pageChangeListener);
        // init indicator
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width instead of making
        // them scroll.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new OrdersTitleAdapter(this);
        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);
    }

    @Override
    protected void initData() {
        selectedPosition = 0;
        // The listener is attached before the first button is checked, so that check can go
        // through tabCheckListener.
        tabGroup.setOnCheckedChangeListener(tabCheckListener);
        ((RadioButton) (tabGroup.getChildAt(0))).setChecked(true);
    }

    @Override
    protected void bindListeners() {
        calendarSelectImage.setOnClickListener(this);
        finishImage.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * These are created at construction time. Moving them after use in initViews would register
     * null.
     */
    private RadioGroup.OnCheckedChangeListener tabCheckListener = new OrdersRadioListener(this);
    PagerAdapter pagerAdapter = new OrdersPagerAdapter(this);
    ViewPager.OnPageChangeListener pageChangeListener = new OrdersPageChangeListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_orders_finish:
                finish();
                break;
            case R.id.activity_orders_calendar_select:
                BottomPickerDialog bottomPickerDialog = new BottomPickerDialog(this);
                // Picker mode 1, shown at the bottom of the screen; the picked value goes to
                // OrderFilterListener.
                bottomPickerDialog.setPickerMode(1);
                bottomPickerDialog.setGravity(Gravity.BOTTOM);
                bottomPickerDialog.setOnPickListener(new OrderFilterListener(this));
                bottomPickerDialog.showPicker();
                break;
        }
    }
}
