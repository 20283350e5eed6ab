/*
 * Shows a paged two-column grid of Pinduoduo goods for one category id and one sort status.
 * createView inflates the layout and must come first. initView then finds the grid and refresh
 * layout, sets the layout manager once, wires the refresh and load-more listeners and asks for
 * page 1. Each response arrives in a PddGoodsCallback, which calls showGoods for a first page and
 * otherwise appends to goodsList and updates the adapter. goodsList, adapter, page and
 * refreshLayout are package-visible for that callback and the listeners.
 */
package com.talmelin.androidapp.pdd.pager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;
import com.talmelin.androidapp.pager.BasePager;
import com.talmelin.androidapp.pdd.adapter.GoodsAdapter;
import com.talmelin.androidapp.util2.ApiClient;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 拼多多分类商品页面: one sort tab of a Pinduoduo category (opt_id) in AreaGoodsActivity.
 */
public class PddGoodsView extends BasePager {
    private View rootView;
    private RecyclerView recyclerView;
    Context context;
    /**
     * The category id sent with every request.
     */
    private String optId;
    private int mode;
    RefreshLayout refreshLayout;
    /**
     * Page numbers start at 1. PddRefreshListener resets it and PddLoadMoreListener advances it
     * before calling loadGoods.
     */
    int page = 1;
    /**
     * After showGoods, the adapter and the item listener share this object, and appends go into
     * it.
     */
    List<PddCommonGoodsBean.DataBean> goodsList;
    GoodsAdapter adapter;

    public PddGoodsView(Context context, String optId, int status, int mode) {
        this.context = context;
        this.optId = optId;
        // The tab index becomes the Pinduoduo sort_type (0, 6, 8, 9).
        setStatusCode(status);
        this.mode = mode;
    }

    public View createView() {
        // Inflated without a parent, and rootView must be set before initView runs.
        rootView = LayoutInflater.from(context).inflate(R.layout.goods_pager, null);
        return rootView;
    }

    public void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.goods_pager_rv);
        // The layout manager is set once here, so showGoods only swaps the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.goods_pager_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new PddLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new PddRefreshListener(this));
        // Asks for page 1 directly, matching the initial value of page.
        loadGoods(1);
    }

    /**
     * Requests one page of the category in this tab's sort order. The callback keeps the page it
     * asked for.
     */
    void loadGoods(int page) {
        ApiClient.getPddCategoryGoods(optId, status, page, new PddGoodsCallback(this, page));
    }

    /**
     * A new adapter for every first page; later pages go through updateData.
     */
    void showGoods(List<PddCommonGoodsBean.DataBean> goods) {
        adapter = new GoodsAdapter(context, goods);
        // Replacing the adapter drops the old items at once, so a refresh shows only the new first
        // page.
        recyclerView.setAdapter(adapter);
        // The listener indexes the same list object that later pages are appended to.
        adapter.setListener(new PddGoodsItemListener(this, goods));
    }
}
