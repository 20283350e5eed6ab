/*
 * Shows a paged two-column grid of high-commission goods fetched through ApiClient. initViews
 * wires the grid, GridSpacingDecoration and the refresh layout's load-more and refresh listeners.
 * initData and those listeners call loadGoods, whose GoodsListCallback shows or extends the list
 * and ends the refresh animations through finishLoading. For users below level 2, blurTask runs on
 * handler and leads to showWelfareDialog. onDestroy removes any pending task and closes the
 * dialog.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.GoodsAdapter;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.view.WelfareDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 高佣榜: a paged two-column goods grid. Users below level 2 may load only a few pages; after that
 * the welfare dialog covers the list (see CountdownRunnable).
 */
public class HighCommissionActivity extends BaseActivity {

    List<CommonGoodsBean.DataBean> goods;
    GoodsAdapter goodsAdapter;
    /**
     * Created with the activity, so blurTask runs on the main thread.
     */
    Handler handler = new Handler();
    /**
     * Posted by GoodsListCallback after each page a user below level 2 receives.
     */
    Runnable blurTask = new CountdownRunnable(this);
    /**
     * Page numbers start at 1. RefreshLoadMoreListener advances it before calling loadGoods.
     */
    int page = 1;
    /**
     * Pages a user below level 2 may load before the welfare dialog shows.
     */
    int total = 3;
    RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView titleView;
    private ImageView finishView;
    private WelfareDialog welfareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_high_commission;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.activity_high_commission_title);
        finishView = (ImageView) findViewById(R.id.activity_high_commission_finish);
        recyclerView = (RecyclerView) findViewById(R.id.activity_high_commission_rv);
        refreshLayout = (RefreshLayout) findViewById(R.id.activity_high_commission_refreshLayout);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Two columns; GridSpacingDecoration adds the spacing between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        refreshLayout.setOnLoadMoreListener(new RefreshLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Loads the list again from page 1; a pull-down refresh comes here too.
     */
    @Override
    protected void initData() {
        // Resetting page means that a refresh or a return from 福利社 replaces the list instead of
        // appending to it.
        page = 1;
        loadGoods(page);
    }

    final void loadGoods(int page) {
        // Asks for 20 goods per page. The callback is given the page number that was requested, so
        // its reply is handled as that page.
        ApiClient.getHighCommissionGoods(page, 20, new GoodsListCallback(this, page));
    }

    /**
     * A new adapter for every first page. Later pages go through updateData.
     */
    void showGoods(List<CommonGoodsBean.DataBean> goods) {
        goodsAdapter = new GoodsAdapter(context, goods);
        recyclerView.setAdapter(goodsAdapter);
        // The listener gets the list object that later pages are appended to.
        goodsAdapter.setListener(new GoodsItemClickListener(this, goods));
    }

    void finishLoading(RefreshLayout refreshLayout) {
        // Both are ended, because the same reply answers either a load-more or a refresh.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Covers the list with the welfare dialog once the free pages are used up; its buttons lead
     * to 福利社 or close this screen.
     */
    public void showWelfareDialog() {
        // blurTask can fire after every page, so a dialog that is already showing is kept rather
        // than stacked.
        if (welfareDialog != null && welfareDialog.isShowing()) {
            return;
        }
        welfareDialog = new WelfareDialog(context, R.style.dialog, new HighCommissionDialogListener(this));
        welfareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from 福利社 (request 11): the level may have changed, so the user data and the list
        // are loaded again.
        if (requestCode == 11) {
            reloadUserInfo();
            initData();
        }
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
            case R.id.activity_high_commission_finish:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending task stops it from opening the dialog after the screen is gone.
        handler.removeCallbacks(blurTask);
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // closed here.
        if (welfareDialog != null && welfareDialog.isShowing()) {
            welfareDialog.dismiss();
        }
    }
}
