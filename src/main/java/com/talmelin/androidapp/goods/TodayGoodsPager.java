/*
 * Shows goods in a two-column grid with pull-to-refresh and pull-up paging. createView inflates
 * the layout and must run before initView, which finds the grid and refresh layout, wires the
 * listeners and requests page 1. Each request carries a TodayGoodsCallback, which calls showGoods
 * for a first page or appends to goodsList and updates the adapter for later ones. The page field
 * is shared with the refresh and load-more listeners. goodsList, adapter and refreshLayout are
 * package-visible so that the callback can reach them.
 */
package com.talmelin.androidapp.goods;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.GoodsAdapter;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.pager.BasePager;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * Two-column goods grid loaded by user id. Requests send status, not goodsType.
 */
public class TodayGoodsPager extends BasePager {

    /**
     * Package-visible so the callback can pass it to finishLoading when a request ends.
     */
    RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    Context context;
    private String userId;
    private int sortMode;
    private int goodsType;
    /**
     * The last page asked for by a pull. The refresh listener sets it to 1 and the load-more
     * listener pre-increments it, while the first load in initView leaves it unchanged.
     */
    int page = 1;
    private View rootView;
    /**
     * The list that the adapter and the click listener index. Page 1 replaces the reference, and
     * later pages append to it in place.
     */
    List<CommonGoodsBean.DataBean> goodsList;
    GoodsAdapter adapter;

    public TodayGoodsPager(Context context, String userId, int goodsType, int sortMode) {
        this.context = context;
        this.userId = userId;
        // The goods type goes through setStatus, so 1, 2 and 3 are sent as 2, 3 and 1. Neither
        // goodsType nor sortMode reaches the request.
        setStatus(goodsType);
        this.sortMode = sortMode;
    }

    public View createView() {
        // Inflated with a null parent, so the caller attaches the returned view. initView relies
        // on rootView being set here first.
        rootView = LayoutInflater.from(context).inflate(R.layout.goods_pager, null);
        return rootView;
    }

    public void initView() {
        recyclerView = rootView.findViewById(R.id.goods_pager_rv);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.goods_pager_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new TodayLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new TodayRefreshListener(this));
        // The first load always asks for page 1, whatever the page field holds.
        loadGoods(1);
    }

    void loadGoods(int pageNum) {
            // Logs the status value that each request sends.
            LogUtil.log(status + "   sort");
            // The page size is fixed at 20.
            ApiClient.getTodayGoods(userId,status,pageNum,20,new TodayGoodsCallback(this,pageNum));
    }

    void showGoods(List<CommonGoodsBean.DataBean> list) {
        // A new two-column GridLayoutManager is set on every first page and replaces the previous
        // one.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Guarded so that reloading page 1 adds the spacing only when index 0 holds no decoration,
        // instead of stacking a second one.
        if (recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(new TodaySpacingDecoration(this));
        }
        // Each first page builds a new adapter around the list just stored in goodsList, so later
        // appends to that list are what updateData shows.
        adapter = new GoodsAdapter(context, list);
        recyclerView.setAdapter(adapter);
        // The listener indexes into this exact list, so its positions must match the adapter's
        // items.
        adapter.setListener(new TodayItemClickListener(this,list));
    }
}
