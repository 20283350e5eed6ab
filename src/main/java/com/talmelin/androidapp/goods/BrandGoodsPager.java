/*
 * Shows one brand's goods as a paged two-column grid in a MyRecycleView. The host calls createView
 * and then initViews, which wires load-more and requests page 1 through ApiClient.getBrandGoods.
 * BrandGoodsCallback handles the reply and is given this pager and the page number. setupRecycler
 * installs a new adapter and gives GoodsItemListener the same list object the grid shows.
 */
package com.talmelin.androidapp.goods;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.GoodsAdapter;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.pager.BasePager;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.view.MyRecycleView;
import com.scwang.smartrefresh.header.MaterialHeader;

import java.util.List;

/**
 * 品牌 子集合
 */
public class BrandGoodsPager extends BasePager {

    private View rootView;
    private MyRecycleView recyclerView;
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    /**
     * Package-visible, like refreshLayout and goodsAdapter, so other classes in this package can
     * read and replace them.
     */
    List<CommonGoodsBean.DataBean> goodsList;
    GoodsAdapter goodsAdapter;
    int pageIndex = 1;
    private String userId;
    private String brandId;
    /**
     * Stored here and also passed to setStatus, so the stored copy and the inherited status start
     * out equal.
     */
    private int brandType;
    private int pageSize;
    Context context;

    /**
     * brandType is what goes to setStatus, so it is sent as the status with each brand request.
     */
    public BrandGoodsPager(Context context, String userId, String brandId, int brandType, int pageSize) {
        this.context = context;
        this.userId = userId;
        this.brandId = brandId;
        this.brandType = brandType;
        this.pageSize = pageSize;
        setStatus(brandType);
    }

    public View createView() {
        // Uses brand_goods_pager rather than the goods_pager layout of the sibling pagers, and
        // inflates it with no parent.
        rootView = LayoutInflater.from(context).inflate(R.layout.brand_goods_pager, null);
        return rootView;
    }

    /**
     * Runs after createView, because it looks views up in rootView. It starts loading page 1 at
     * once.
     */
    public void initViews() {
        // The id must name a MyRecycleView in brand_goods_pager, or this cast fails.
        recyclerView = (MyRecycleView) rootView.findViewById(R.id.goods_pager_rv);
        refreshLayout = (com.scwang.smartrefresh.layout.api.RefreshLayout) rootView.findViewById(R.id.goods_pager_refreshLayout);
        // In this package the name resolves to the goods package's BrandLoadMoreListener; the one
        // in fragment.main takes a BrandFragment and would not accept this pager.
        refreshLayout.setOnLoadMoreListener(new BrandLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        // Sends page 1 before any adapter exists, so the grid has no adapter until setupRecycler
        // runs.
        loadGoods(pageIndex);
    }

    void loadGoods(int pageIndex) {
        // The callback keeps the requested index, so it can tell a first page (replace) from a
        // later one (append).
        ApiClient.getBrandGoods(userId, brandId, status, pageIndex, 20, new BrandGoodsCallback(this, pageIndex));
    }

    void setupRecycler(List<CommonGoodsBean.DataBean> goodsList) {
        // Two columns, with a new layout manager set on every call alongside the new adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Spacing is added only when index 0 reports none, so a repeat page-1 result does not
        // stack a second decoration.
        if (recyclerView.getItemDecorationAt(0) == null)
            recyclerView.addItemDecoration(new BrandSpacingDecoration(this));
        // Each page-1 result builds a new adapter. Later pages reuse it through updateData.
        goodsAdapter = new GoodsAdapter(context, goodsList);
        recyclerView.setAdapter(goodsAdapter);
        // The listener holds this same list object, which later pages append to.
        goodsAdapter.setListener(new GoodsItemListener(this, goodsList));
    }
}
