/*
 * Lists team reward entries fetched through ApiClient, with pull-to-refresh. initViews reads the
 * title extra and looks up the views. initData sets a vertical list layout, shows the title and
 * issues the first request. bindListeners disables load-more and installs a refresh header and a
 * refresh listener built with this activity, and completeRefresh ends both the refresh and
 * load-more indicators.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.FansRewardAdapter;
import com.talmelin.androidapp.bean.FansRewardBean;
import com.talmelin.androidapp.util2.ApiClient;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class FansRewardActivity extends BaseActivity {
    RecyclerView recyclerView;
    List<FansRewardBean.DataBean> rewardItems;
    FansRewardAdapter rewardAdapter;

    private TextView titleText;
    private ImageView finishButton;
    private RefreshLayout refreshLayout;

    RelativeLayout contentLayout;

    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_reward;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Read from the launching intent, for example the title EarningsActivity supplies. If the
        // extra is absent this is null, and the title shows empty.
        title = intent.getStringExtra("title");
        titleText = (TextView) findViewById(R.id.activity_fans_reward_title);
        refreshLayout = (RefreshLayout) findViewById(R.id.activity_fans_reward_refreshLayout);
        finishButton = (ImageView) findViewById(R.id.activity_fans_reward_finish);
        recyclerView = (RecyclerView) findViewById(R.id.activity_fans_reward_rv);
        contentLayout = (RelativeLayout) findViewById(R.id.activity_fans_reward_content);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        titleText.setText(title);
        loadRewards();
    }


    /**
     * Builds a new callback with this activity for each request, so every call issues a fresh
     * fetch.
     */
    final void loadRewards() {
        FansRewardCallback callback = new FansRewardCallback(this);
        ApiClient.getTeamRewards(callback);
    }

    /**
     * Stops both the load-more and refresh indicators, whichever of them is running.
     */
    public void completeRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void bindListeners() {
        finishButton.setOnClickListener(this);
        // With load-more turned off, pull-down refresh is the only gesture this list responds to.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new FansRewardRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_fans_reward_finish:
                finish();
                break;
        }
    }
}
