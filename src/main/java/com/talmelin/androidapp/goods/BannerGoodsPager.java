/*
 * Shows the goods under one banner as a paged two-column grid. createView inflates the layout, and
 * initViews wires BannerLoadMoreListener and requests page 1 through ApiClient.getBannerGoods.
 * BannerGoodsCallback then calls setupRecycler for a first page, or appends to goodsList and calls
 * updateData for later pages. The load-more listener raises pageIndex before each further request.
 * BannerItemClickListener and BannerSpacingDecoration read context from this pager.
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
import com.scwang.smartrefresh.header.MaterialHeader;

import java.util.List;

/**
 * 一级分类 商品集合
 */
public class BannerGoodsPager extends BasePager {

    private View rootView;
    private RecyclerView recyclerView;
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    /**
     * Set by BannerGoodsCallback to the page-1 list and then grown in place by later pages.
     */
    List<CommonGoodsBean.DataBean> goodsList;
    GoodsAdapter goodsAdapter;
    /**
     * Raised by BannerLoadMoreListener before each extra request; a new first page does not reset
     * it.
     */
    int pageIndex = 1;
    private String userId;
    private String bannerId;
    private int pageSize;
    Context context;

    /**
     * The status is handed to setStatus; loadGoods later sends the inherited status field with
     * each request.
     */
    public BannerGoodsPager(Context context, String userId, String bannerId, int status, int pageSize) {
        this.context = context;
        this.userId = userId;
        this.bannerId = bannerId;
        this.pageSize = pageSize;
        setStatus(status);
    }

    public View createView() {
        // Inflated with no parent, so the caller attaches the returned view.
        rootView = LayoutInflater.from(context).inflate(R.layout.goods_pager, null);
        return rootView;
    }

    /**
     * Runs after createView, because it looks views up in rootView. It starts loading page 1 at
     * once.
     */
    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.goods_pager_rv);
        refreshLayout = (com.scwang.smartrefresh.layout.api.RefreshLayout) rootView.findViewById(R.id.goods_pager_refreshLayout);
        // Only load-more is wired here; there is no refresh listener.
        refreshLayout.setOnLoadMoreListener(new BannerLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        // Sends the current pageIndex, which is 1 on a new pager, before any adapter exists.
        loadGoods(pageIndex);
    }

    void loadGoods(int pageIndex) {
        // The callback keeps the requested index, so it can tell a first page (replace) from a
        // later one (append).
        ApiClient.getBannerGoods(userId, bannerId, status, pageIndex, 20, new BannerGoodsCallback(this, pageIndex));
    }

    void setupRecycler(List<CommonGoodsBean.DataBean> goodsList) {
        // BannerGoodsCallback calls this only for page 1, and each call replaces the adapter and
        // the listener together.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Spacing is added only when index 0 reports none, so a repeat page-1 result does not
        // stack a second decoration.
        if (recyclerView.getItemDecorationAt(0) == null)
            recyclerView.addItemDecoration(new BannerSpacingDecoration(this));
        // Each page-1 result builds a new adapter. Later pages reuse it through updateData.
        goodsAdapter = new GoodsAdapter(context, goodsList);
        recyclerView.setAdapter(goodsAdapter);
        // The listener holds this same list object, and later pages append to it, so the positions
        // of appended items stay valid.
        goodsAdapter.setListener(new BannerItemClickListener(this, goodsList));
    }
}
