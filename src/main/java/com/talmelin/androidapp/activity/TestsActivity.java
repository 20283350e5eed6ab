/*
 * Shows the red-packet event screen. It registers on the app event bus, loads the red-packet
 * marquee messages and shows the title passed in the intent. Clicks close the screen, open the
 * rule or invite web pages, open a red packet, or show red-packet details. The last two need a
 * logged-in user and otherwise open the login screen. The BaseActivity hooks set the order:
 * initViews registers on the bus and finds the views, initData loads, and bindListeners makes this
 * activity the click listener.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.config.UrlBuilder;
import com.talmelin.androidapp.util.AppEventBus;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.view.AutoPollRecyclerView;
import com.squareup.otto.Subscribe;

public class TestsActivity extends BaseActivity {

    AutoPollRecyclerView bannerView;
    private ImageView activityImage;
    private ImageView strategyIcon;
    private TextView redPacketInfo;
    private TextView titleView;
    private TextView ruleView;
    private AppEventBus busHelper;
    private String title;
    private LinearLayout finishLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tests;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in initViews. Without it, the bus would
        // keep holding this activity and delivering events to it.
        busHelper.unregister(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The intent must carry extras with a "title" entry; if there are no extras, getExtras()
        // returns null and this line throws.
        title = getIntent().getExtras().getString("title");
        busHelper = AppEventBus.getInstance();
        // Registering here means @Subscribe methods can receive events from this point on.
        busHelper.register(this);
        bannerView = findViewById(R.id.rv_banner);
        activityImage = findViewById(R.id.activity_tests);

        redPacketInfo = findViewById(R.id.activity_tests_red_packet_info);
        titleView = findViewById(R.id.activity_tests_tv_title);
        ruleView = findViewById(R.id.activity_tests_tv_rule);
        strategyIcon = findViewById(R.id.activity_tests_iv_strategy);
        finishLayout = findViewById(R.id.activity_tests_ll_finish);
    }

    @Override
    protected void initData() {
        // This also runs on each login-related bus event, so the marquee is fetched again each
        // time.
        loadMessages();
        titleView.setText(title);
    }

    @Subscribe
    public void setContent(String tag) {
        // Bus events are plain strings. "removeLogin" only reloads the data, "login" first
        // refreshes user info, and any other tag is ignored.
        if (tag.equals("removeLogin")) {
            initData();
        } else if (tag.equals("login")) {
            reloadUserInfo();
            initData();
        }
    }

    private void loadMessages() {
        // The response is handled by RedPacketMessagesCallback, which is given this activity.
        ApiClient.getRedPacketMarquee(new RedPacketMessagesCallback(this));
    }

    @Override
    protected void bindListeners() {
        // All five views share this activity's onClick, which switches on the view id.
        activityImage.setOnClickListener(this);
        redPacketInfo.setOnClickListener(this);
        strategyIcon.setOnClickListener(this);
        ruleView.setOnClickListener(this);
        finishLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.activity_tests_ll_finish:
                finish();
                break;
            case R.id.activity_tests_tv_rule://规则详情
                i = new Intent(context, WebActivity.class);
                // The rule page URL is built from the app's version name and the saved token,
                // which is an empty string when none is stored.
                i.putExtra("url", UrlBuilder.getActivityRuleUrl(context, AppInfoUtil.getVersionName(context), (String) PrefsUtil.getValue(context, "token", "")));
                i.putExtra("title", "活动规则");
                // Request code 11. WebActivity sets result 998 when it is left through its back
                // icon or a key press.
                startActivityForResult(i, 11);
                break;
            case R.id.activity_tests_iv_strategy://策略详情
                i = new Intent(context, WebActivity.class);
                i.putExtra("url", UrlBuilder.getInviteUrl(context, AppInfoUtil.getVersionName(context), (String) PrefsUtil.getValue(context, "token", "")));
                i.putExtra("title", "邀请有礼");
                startActivityForResult(i, 11);

                break;
            case R.id.activity_tests:
                // loggedIn is inherited state. Without a login, the tap opens LoginActivity
                // instead of requesting a red packet.
                if (loggedIn) {

                    requestRedPacket();
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.activity_tests_red_packet_info:
                if (loggedIn) {
                    startActivity(new Intent(context, RedPacketInfoActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    private void requestRedPacket() {
        // The result of opening the red packet is handled by RedPacketShareCallback, which is
        // given this activity.
        ApiClient.openRedPacket(new RedPacketShareCallback(this));
    }

    @Override
    protected boolean isLightStatusBar() {
        // This screen answers false to the base class's light-status-bar check, unlike
        // WebActivity, which answers true.
        return false;
    }

}
