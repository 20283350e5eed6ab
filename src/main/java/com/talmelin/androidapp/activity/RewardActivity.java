/*
 * Shows a paged list of invite rewards for the reward type passed in the starting Intent.
 * initViews reads the "title" and "type" extras and looks up the views. initData sets the list
 * layout, shows the title, resets the page to 1 and requests that page. Results arrive through
 * RewardCallback, while the refresh and load-more listeners are separate objects holding this
 * activity. The fields are package-private, so classes in the same package, such as those helpers,
 * can read and change them.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.RewardListAdapter;
import com.talmelin.androidapp.bean.RewardBean;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.view.TipDialog;
import com.scwang.smartrefresh.header.MaterialHeader;

import java.util.List;

public class RewardActivity extends BaseActivity {

    /**
     * Reward category sent with each request; it falls back to 1 when the Intent has no "type"
     * extra.
     */
    int type;

    private TextView titleText;
    private ImageView finishButton;
    private com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView totalCountText;
    TextView totalMoneyText;

    private String title;
    /**
     * One-based page index passed to the API; initData puts it back to 1 before the first request.
     */
    int page = 1;
    List<RewardBean.DataBean.DetailBean> details;
    RewardListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        titleText = (TextView) findViewById(R.id.activity_reward_title);
        refreshLayout = (com.scwang.smartrefresh.layout.api.RefreshLayout) findViewById(R.id.activity_reward_refreshLayout);
        finishButton = (ImageView) findViewById(R.id.activity_reward_finish);
        type = intent.getIntExtra("type", 1);
        recyclerView = (RecyclerView) findViewById(R.id.activity_reward_rv);
        totalCountText = (TextView) findViewById(R.id.activity_reward_tv_total_count);
        totalMoneyText = (TextView) findViewById(R.id.activity_reward_tv_total_money);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        titleText.setText(title);
        page = 1;
        loadRewards();
    }

    final void loadRewards(){

        // Asks for the current page with a page size of 20 and hands the reply to a callback that
        // keeps a reference to this activity.
        ApiClient.getInviteRewards(type, page, 20, new RewardCallback(RewardActivity.this));
    }

    @Override
    protected void bindListeners() {
        finishButton.setOnClickListener(this);
        refreshLayout.setOnLoadMoreListener(new RewardLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new RewardRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_reward_finish:
                finish();
                break;
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * Ends both the load-more and the refresh indicator, so one method can close whichever gesture
     * started the request.
     */
    public void finishLoading() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    long delay = 2L;
    Handler handler = new Handler();
    /**
     * Built while the activity is constructed and bound to it; the handler field above is created
     * at the same point.
     */
    Runnable task = new RewardTipCountdownTask(RewardActivity.this);
    TipDialog tipDialog;
}
