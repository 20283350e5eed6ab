/*
 * Shows one fans list tab: header counts above a linear list, paged 20 at a time. initView finds
 * the views, wires the refresh and load-more listeners and loads the current page. FansCallback
 * fills in the counts and calls setupAdapter on page 1, or appends later pages. Taps on a fan's
 * level button come back through onLevelClick. createView must run before initView.
 */
package com.talmelin.androidapp.pager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.FansListAdapter;
import com.talmelin.androidapp.bean.FansListBean;
import com.talmelin.androidapp.util2.ApiClient;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class FansPager extends BasePager implements FansListAdapter.OnLevelClickListener {

    private RecyclerView recyclerView;
    TextView vipText,shopperText,fansText;
    RefreshLayout refreshLayout;
    /**
     * This is the page loadFans requests. Load-more increments it, refresh and a successful
     * upgrade reset it to 1, and FansCallback steps it back after an empty later page.
     */
    int page = 1;
    Context context;
    private View rootView;
    private int fansType;
    private int memberType;
    List<FansListBean.DataBean.DetailBean> fansList;
    FansListAdapter adapter;
    private int userLevel;


    public FansPager(Context context, int fansType,int memberType,int userLevel) {
        this.context = context;
        this.memberType = memberType;
        this.fansType = fansType;
        this.userLevel = userLevel;
    }

    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.fans_pager, null);
        return rootView;
    }

    public void initView() {
        recyclerView = rootView.findViewById(R.id.fans_pager_rv);
        vipText = rootView.findViewById(R.id.activity_fans_vip);
        fansText = rootView.findViewById(R.id.activity_fans_fans);
        shopperText = rootView.findViewById(R.id.activity_fans_shopper);
        refreshLayout = rootView.findViewById(R.id.fans_pager_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new FansLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new FansRefreshListener(this));
        loadFans();
    }

    final void loadFans() {
        // Requests the current page with a fixed page size of 20, filtered by fansType and
        // memberType.
        ApiClient.getFans(fansType,memberType,page,20,new FansCallback(this));
    }

    void setupAdapter(List<FansListBean.DataBean.DetailBean> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives userLevel, fansType and this pager as its level-click listener. It
        // is rebuilt on each page-1 load.
        adapter = new FansListAdapter(context, list,userLevel,fansType, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLevelClick(int userId) {
        // On success, UpgradeCallback reloads from page 1.
        ApiClient.upgradeFan(userId,new UpgradeCallback(this));
    }
}
