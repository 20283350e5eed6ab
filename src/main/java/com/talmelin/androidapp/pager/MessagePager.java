/*
 * Shows one message tab as a linear, paged list. initView wires refresh and load-more and requests
 * page 1. loadMessages builds a MessageCallback bound to that page, which calls showMessages on
 * page 1 to install a new adapter and appends otherwise. createView must run before initView.
 */
package com.talmelin.androidapp.pager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.MessageListAdapter;
import com.talmelin.androidapp.bean.MessageBean;
import com.talmelin.androidapp.util2.ApiClient;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class MessagePager extends BasePager {

    private Context context;
    private RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    int page = 1;
    private View rootView;
    List<MessageBean.DataBean> messages;
    MessageListAdapter adapter;
    private int messageType;
    private int count;


    public MessagePager(Context context, int messageType) {
        this.context = context;
        // The tab index is shifted by one before it is sent, so tab 0 requests type 1.
        this.messageType = messageType+1;
    }

    public View createView() {
        // Reuses the order list layout; initView looks up its recycler and refresh views by that
        // layout's ids.
        rootView = LayoutInflater.from(context).inflate(R.layout.order_pager, null);
        return rootView;
    }

    public void initView() {
        recyclerView = rootView.findViewById(R.id.order_pager_rv);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.main_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new MessageLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
        // The reset makes a repeated initView start again at page 1, even after earlier load-more.
        page = 1;
        loadMessages(page);
    }

    void loadMessages(int pageNum) {
        ApiClient.getMessages(pageNum,messageType,new MessageCallback(this,pageNum));
    }

    void showMessages(List<MessageBean.DataBean> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MessageListAdapter(context, list);
        recyclerView.setAdapter(adapter);
    }

}
