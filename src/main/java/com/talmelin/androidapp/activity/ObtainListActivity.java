/*
 * Lists the user's withdrawal records page by page. initData requests page 1 through ApiClient,
 * ObtainListCallback receives each page, and the load-more and pull-to-refresh listener classes
 * drive further requests. completeRefreshAndLoad stops both indicators of the refresh layout once
 * a request is done.
 */
package com.talmelin.androidapp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.ObtainListBean;
import com.talmelin.androidapp.util2.ApiClient;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class ObtainListActivity extends BaseActivity {

    private ImageView finishImage;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Starts at 1, so the first request asks for page 1.
     */
    int pageIndex = 1;
    /**
     * The records shown: page 1 and the pages loaded after it.
     */
    List<ObtainListBean.DataBean> records;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_obtain_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.activity_obtain_list_rv);
        finishImage = findViewById(R.id.activity_obtain_list_finish);
        refreshLayout = findViewById(R.id.activity_obtain_list_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new ObtainListRefreshListener(this));
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadPage(pageIndex);
    }

    void loadPage(int pageIndex) {
        // Each request asks for 20 records of the given page; the reply is delivered to
        // ObtainListCallback.
        ApiClient.getWithdrawRecords(pageIndex, 20, new ObtainListCallback(this));
    }

    @Override
    protected void bindListeners() {
        finishImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_obtain_list_finish:
                finish();
                break;
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * Ends both the load-more and the refresh animation, so one call fits whichever gesture
     * started the request.
     */
    public void completeRefreshAndLoad(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
}
