/*
 * Shows one category's goods as a paged two-column grid with both pull-to-refresh and load-more.
 * The host calls createView and then initView, which wires RefreshLoadListener and RefreshListener
 * and requests page 1 through ApiClient.getCateGoods. GoodsCallback handles the reply and is given
 * this pager and the requested page. showGoods installs a new adapter and gives
 * GoodsItemClickListener the same list the grid shows.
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
 * 分类页商品页面
 */
public class CategoryGoodsPager extends BasePager {
    private View rootView;
    private RecyclerView recyclerView;
    Context context;
    private String userId;
    private String categoryId;
    private int mode;
    RefreshLayout refreshLayout;
    /**
     * Page numbers start at 1. RefreshListener resets this field and RefreshLoadListener advances
     * it before calling loadGoods.
     */
    int page = 1;
    /**
     * Package-visible, like refreshLayout and adapter, so other classes in this package can read
     * and replace them.
     */
    List<CommonGoodsBean.DataBean> goodsList;
    GoodsAdapter adapter;
    private int spareIndex;
    public CategoryGoodsPager(Context context, String userId, String categoryId, int status, int
                       mode) {
        this.context = context;
        this.userId = userId;
        this.categoryId = categoryId;
        setStatus(status);
        this.mode = mode;
    }

    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.goods_pager, null);
        return rootView;
    }

    /**
     * Named initView, unlike the initViews of the sibling pagers. It must run after createView,
     * because it looks up views in rootView.
     */
    public void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.goods_pager_rv);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.goods_pager_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new RefreshLoadListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        // Unlike the sibling pagers, this one also wires a refresh listener, so a pull-down can
        // reload from the first page.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // Requests page 1 directly rather than through the page field, which already holds 1 at
        // this point.
        loadGoods(1);
    }

    /**
     * Requests 20 goods for this user, category and status. The callback keeps the requested
     * page, so its reply knows whether to replace the list or append to it.
     */
    void loadGoods(final int page) {
        // Logs the inherited status with a "sort" label before each request.
        LogUtil.log(status+"   sort");
        ApiClient.getCateGoods(userId, categoryId, status, page, 20, new
                GoodsCallback(this, page));
    }

    /**
     * Receives a first page's list and rebuilds the grid around it.
     */
    void showGoods(List<CommonGoodsBean.DataBean> goods) {
        // Two columns. GoodsSpacingDecoration picks left and right margins by odd or even
        // position, which matches this column count.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        if (recyclerView.getItemDecorationAt(0) == null) {
            //添加分割线
            recyclerView.addItemDecoration(new GoodsSpacingDecoration(this));
        }
        // A new adapter is built for every first page. Later pages go through updateData
        // instead.
        adapter = new GoodsAdapter(context, goods);
        recyclerView.setAdapter(adapter);
        // GoodsCallback passes the same list object it stores in goodsList, so later addAll calls
        // grow the list this listener indexes.
        adapter.setListener(new GoodsItemClickListener(this, goods));

    }

}
