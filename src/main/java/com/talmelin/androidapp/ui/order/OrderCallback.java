/*
 * Handles the reply for one page of orders. It parses the JSON with Gson, then replaces the
 * pager's orders and rebuilds the list view for page 1, or appends and passes the grown list to
 * the adapter for later pages. Each of the three callbacks ends by calling finishLoading on the
 * pager's refresh layout.
 */
package com.talmelin.androidapp.ui.order;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.OrderBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

class OrderCallback implements ApiCallback {
    final OrderPager pager;
    /**
     * The page this request asked for; it, not the pager's current page, decides replace versus
     * append.
     */
    final int page;

    OrderCallback(OrderPager pager, int page) {
        this.pager = pager;
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("订单列表"+response);
        Gson gson=new Gson();
        OrderBean orders = gson.fromJson(response,OrderBean.class);
        List<OrderBean.DataBean> orderList = orders.getData();
        // noData covers both a missing and an empty data list.
        boolean noData = orderList==null||orderList.size()==0;
        if (!noData) {
            //刷新
            if (page == 1) {
                pager.orders = orderList;
                pager.showOrders(pager.orders);
            } else {
                //加载更多
                if (pager.orders == null) pager.orders = new ArrayList<>();
                // The line above creates the list when a later page arrives before any page-1
                // reply has set it.
                pager.orders.addAll(orderList);
                if (pager.adapter != null) pager.adapter.setOrderList(pager.orders);
            }
        }
        // True only for an empty later page, as with page 2 and no orders; an empty page 1 passes
        // false and leaves the old orders shown.
        pager.finishLoading(pager.refreshLayout, noData && page > 1);
    }

    @Override
    public void onFailure() {
        // Failure and error both pass true, whatever page was asked for.
        pager.finishLoading(pager.refreshLayout, true);
    }

    @Override
    public void onError(String response) {
        pager.finishLoading(pager.refreshLayout, true);
    }
}
