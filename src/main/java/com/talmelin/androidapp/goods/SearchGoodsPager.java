/*
 * Builds one tab of keyword search results. createView inflates the layout; initView wires
 * pull-to-refresh and load-more, requests the first page and records the keyword in the local
 * hot-search store. loadGoods picks the backend by searchType and hands over a page-bound
 * callback, which on page 1 calls showGoods or showPddGoods to install a fresh two-column grid and
 * adapter. The package-private fields page, the two goods lists and both adapters are shared state
 * that the listener and callback classes read and write. createView must run before initView,
 * since initView looks its views up in rootView.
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
import com.talmelin.androidapp.bean.HotBean;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;
import com.talmelin.androidapp.pager.BasePager;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.LocalDataStore;
import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsPager extends BasePager {
    RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    Context context;
    private String keyword;
    private int sortType;
    /**
     * This is the next page to request. The load-more listener pre-increments it and the refresh
     * listener resets it to 1.
     */
    int page = 1;
    View rootView;
    List<CommonGoodsBean.DataBean> goodsList;
    com.talmelin.androidapp.pdd.adapter.GoodsAdapter pddAdapter;
    GoodsAdapter adapter;
    private int sourceId;
    /**
     * Starts empty and is replaced by the parsed list when a page-1 response with items arrives
     * for a non-"T" search.
     */
    List<PddCommonGoodsBean.DataBean> pddGoodsList = new ArrayList<>();
    private String searchType;



    public SearchGoodsPager(Context context, String keyword, int status, int sortType,int sourceId,String searchType) {
        this.context = context;
        this.keyword = keyword;
        this.sortType = sortType;
        this.sourceId = sourceId;
        this.searchType = searchType;
        // searchType must be non-null, since equals is called on it. "P" maps the tab status
        // through setStatusCode, so 2 becomes 8; any other type goes through setStatus, so 2
        // becomes 3.
        if (this.searchType.equals("P")){
            setStatusCode(status);
        }else {
            setStatus(status);
        }
    }

    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.goods_pager, null);
        return rootView;
    }

    public void initView() {
        recyclerView = rootView.findViewById(R.id.goods_pager_rv);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.goods_pager_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new SearchLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
        // Loads whatever page holds, which is 1 for a new pager.
        loadGoods(page);
        // Records this search with the keyword, the current time in seconds and the search type.
        // This runs on every initView call.
        HotBean hotBean = new HotBean(null,keyword, currentTimestamp(),searchType);
        LogUtil.log(hotBean.toString());
        LocalDataStore.saveHot(hotBean);
    }

    /**获取当前时间戳，以秒为单位*/
    public String currentTimestamp(){
        // Whole seconds, truncated: 12,345 ms gives "12".
        return  String.valueOf(System.currentTimeMillis() / 1000);
    }

    void loadGoods(int pageNum) {
        // Only "T" uses getKeywordGoods with sourceId. Every other searchType, including "P", goes
        // to searchPddGoods, which takes no sourceId. status is the value mapped in the
        // constructor.
        if (searchType.equals("T")){
            ApiClient.getKeywordGoods(sourceId,keyword,status,pageNum,new TaobaoSearchCallback(this,pageNum));
        }else {
            ApiClient.searchPddGoods(keyword,status,pageNum,new PddSearchCallback(this,pageNum));
        }
    }

    void showGoods(List<CommonGoodsBean.DataBean> goodsList) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The spacing decoration is added only when none sits at index 0, so repeated page-1 loads
        // don't stack extra gaps.
        if (recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        }
        // A new adapter is made on each page-1 load, so a refresh replaces the list rather than
        // merging. Later pages reuse this adapter through updateData.
        adapter = new GoodsAdapter(context, goodsList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new GoodsClickListener(this,goodsList));
    }

    void showPddGoods(List<PddCommonGoodsBean.DataBean> list) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Uses the same one-decoration guard as showGoods, with the spacing class for this result
        // type.
        if (recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(new PddSpacingDecoration(this));
        }
        pddAdapter = new com.talmelin.androidapp.pdd.adapter.GoodsAdapter(context, list);
        recyclerView.setAdapter(pddAdapter);
        pddAdapter.setListener(new PddItemClickListener(this,list));
    }
}
