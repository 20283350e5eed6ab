/*
 * Message centre screen with two tabs over a ViewPager. A CommonNavigator built on
 * MessageTabAdapter draws the tab titles in the MagicIndicator. MessagePagerAdapter supplies the
 * pages, and MessagePageChangeListener receives the pager's page changes. The finish button closes
 * the screen.
 */
package com.talmelin.androidapp.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.talmelin.androidapp.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 消息中心: one MessagePager per tab; tab index + 1 is the message type the pager requests.
 */
public class MessageActivity extends BaseActivity {

    /**
     * Titles and pages pair up by index (MessageTabAdapter and MessagePagerAdapter both count
     * this list).
     */
    List<String> tabs = new ArrayList<>();
    MagicIndicator indicator;
    ViewPager pager;
    private ImageView finishView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The titles go in before MessageTabAdapter is set on the navigator below, so the
        // navigator is built with both tabs. Adding a title here adds a tab and a page.
        tabs.add("系统消息");
        tabs.add("活动消息");
        finishView = (ImageView) findViewById(R.id.activity_message_finish);
        indicator = (MagicIndicator) findViewById(R.id.activity_message_magic_indicator);
        pager = (ViewPager) findViewById(R.id.activity_message_vp);
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new MessageTabAdapter(this));
        indicator.setNavigator(navigator);
    }

    @Override
    protected void initData() {
        // The pager adapter is set after initViews has filled tabs, so the pages line up with the
        // titles.
        pager.setAdapter(new MessagePagerAdapter(this));
        pager.addOnPageChangeListener(new MessagePageChangeListener(this));
    }

    @Override
    protected void bindListeners() {
        finishView.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_message_finish:
                finish();
                break;
        }
    }
}
