/*
 * Lists goods as a category grid above a two-column goods grid with pull-down refresh and pull-up
 * paging. initData resets page to 1 and fires both requests. The callback classes in this package
 * write into the package-private page, goodsList and goodsAdapter fields and call back
 * showClassify, showGoods and finishRefresh. The bus events "login" and "removeLogin" rerun
 * initData.
 */
package com.talmelin.androidapp.pdd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.BaseActivity;
import com.talmelin.androidapp.activity.PddSeekActivity;
import com.talmelin.androidapp.bean.PddClassifyBean;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;
import com.talmelin.androidapp.pdd.adapter.ClassifyAdapter;
import com.talmelin.androidapp.pdd.adapter.GoodsAdapter;
import com.talmelin.androidapp.util.AppEventBus;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.MainRecycleview;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PDDMainActivity extends BaseActivity {
    /**
     * 标题栏布局
     */
    private AppCompatImageView finishButton;
    private LinearLayout seekLayout;
    /**
     * 中间数据布局
     */
    private RefreshLayout refreshLayout;
    private MainRecycleview classifyView;
    private RecyclerView goodsView;
    /**
     * Set only by showGoods; GoodsDataCallback null-checks it before pushing appended pages.
     */
    GoodsAdapter goodsAdapter;

    /**
     * Goods across all loaded pages. After page 1 it is the same list that the adapter and the
     * click listener hold.
     */
    List<PddCommonGoodsBean.DataBean> goodsList;
    /**
     * Page of the next goods request, starting at 1; LoadMoreListener raises it and initData
     * resets it.
     */
    int page;
    private AppEventBus busManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_pdd;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        busManager = AppEventBus.getInstance();
        // Paired with the unregister in onDestroy.
        busManager.register(this);
        classifyView = findViewById(R.id.activity_main_pdd_rv_classify);
        goodsView = findViewById(R.id.activity_main_pdd_rv_goods);
        finishButton = findViewById(R.id.activity_main_pdd_finish);
        seekLayout = findViewById(R.id.activity_main_pdd_ll_seek);
        refreshLayout = findViewById(R.id.activity_main_pdd_refreshLayout);




    }

    @Override
    protected void initData() {
        page = 1;
        loadClassify();
        loadGoods();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        busManager.unregister(this);
    }

    @Subscribe
    public void setContent(String from) {
        // Other strings are ignored, and "login" also reloads user info before the reload.
        if (from.equals("removeLogin")) {
            initData();

        } else if (from.equals("login")) {

            LogUtil.log("brandactivity " + from);
            reloadUserInfo();
            initData();

        }
    }

    /**
     * 分页获取拼多多商品列表数据
     */
    final void loadGoods() {
        // The callback reads page when the reply arrives, not when the request is sent.
        ApiClient.getPddGoodsList(page, new GoodsDataCallback(this));
    }


    /**
     * Ends both indicators because the same goods callback serves pull-down refresh and pull-up
     * loading.
     */
    final void finishRefresh(){
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    void showGoods(List<PddCommonGoodsBean.DataBean> data){

        GridLayoutManager manager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        goodsView.setLayoutManager(manager);
        // Keeps repeated page-1 loads from stacking spacing decorations, whose offsets
        // RecyclerView would add together.
        if(goodsView.getItemDecorationAt(0) == null) {
            goodsView.addItemDecoration(new GridSpacingDecoration(this));
        }
        // A new adapter is built each time, so a refresh restarts the grid from the first page.
        goodsAdapter = new GoodsAdapter(context,data);
        goodsView.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new PddGoodsClickListener(this, data));
    }

    private void loadClassify() {
        ApiClient.getPddCategories(new ClassifyDataCallback(this));
    }


    final void showClassify(List<PddClassifyBean.DataBean> data){


            // Six columns, with at most twelve items from ClassifyAdapter, give at most two rows.
            classifyView.setLayoutManager(new GridLayoutManager(context, 6));
            ClassifyAdapter adapter = new ClassifyAdapter(context, data);
            classifyView.setAdapter(adapter);

            // The listener gets the adapter's own list, so a tapped position maps to the category
            // shown.
            adapter.setListener(new ClassifyItemClickListener(this, data));
        }


    @Override
    protected void bindListeners() {

        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // This activity is the click listener, and onClick dispatches on the view id.
        seekLayout.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_main_pdd_ll_seek: // 打开搜索框界面
                // Analytics event tagged with the channel value read from app metadata.
                MobclickAgent.onEvent(context, "home_seek", AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));
                startActivity(new Intent(context, PddSeekActivity.class));
                break;
            case R.id.activity_main_pdd_finish:
                finish();
                break;
            default:
                break;
        }

    }



}
