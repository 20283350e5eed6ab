/*
 * Builds an order list screen that pages through ApiClient.getShopOrders, filtered by the values
 * given to the constructor. initView wires OrderLoadMoreListener and OrderRefreshListener and
 * requests the current page. OrderCallback then calls showOrders for a page-1 reply or appends to
 * orders. createView must run before initView, which finds its views in rootView.
 */
package com.talmelin.androidapp.ui.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.OrderListAdapter;
import com.talmelin.androidapp.bean.OrderBean;
import com.talmelin.androidapp.pager.BasePager;
import com.talmelin.androidapp.util2.ApiClient;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * Paged order list for one date, order status and category. The page and orders fields are shared
 * with the listener and callback classes in this package.
 */
public class OrderPager extends BasePager {
    private View rootView;
    private int isAll;
    private String dateFilter;
    private int category;
    private int orderStatus;
    private Context context;
    private int mode;
    private RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    int page = 1;
    List<OrderBean.DataBean> orders;
    OrderListAdapter adapter;

    public OrderPager(Context context, int isAll, String dateFilter,
                      int category, int orderStatus, int mode) {
        this.context = context;
        this.isAll = isAll;
        this.orderStatus = orderStatus;
        this.dateFilter = dateFilter;
        this.category = category;
        this.mode = mode;
    }

    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout
                .order_pager, null);
        return rootView;
    }

    public void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id
                .order_pager_rv);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id
                .main_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new OrderLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
        // Requests the starting page directly, without a refresh animation; page is 1 on a new
        // pager.
        loadOrders(page);
    }

    void loadOrders(int page) {
        // orderStatus is passed before category here, the reverse of the constructor's order.
        ApiClient.getShopOrders(isAll, dateFilter, orderStatus,
                category, page, 20, new OrderCallback(this, page));

    }

    void showOrders(List<OrderBean.DataBean> orders) {
        // A new layout manager and adapter on each call; since each page-1 reply calls this, a
        // refresh rebuilds the list view.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderListAdapter(context, orders);
        recyclerView.setAdapter(adapter);
    }

}
