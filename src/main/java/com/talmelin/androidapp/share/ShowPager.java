/*
 * Builds the show list screen and holds the state its package helpers share: page, shows, adapter,
 * loadingDialog and shareImages. initView wires ShowLoadMoreListener and ShowRefreshListener to
 * the refresh layout and requests the current page directly. ShowCallback then replaces shows and
 * calls showShows, or appends and notifies the adapter. createView must run before initView, which
 * finds its views in rootView. share fills shareImages and opens a SharePlatformDialog, whose
 * ShowPlatformListener reads that array back.
 */
package com.talmelin.androidapp.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.LoginActivity;
import com.talmelin.androidapp.adapter.ShowAdapter;
import com.talmelin.androidapp.bean.ShowShowBean;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.LoadingDialog;
import com.talmelin.androidapp.view.SharePlatformDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * Paged show list with sharing. As in the goods and order pagers, ShowCallback captures the page
 * per request.
 */
public class ShowPager {
    private View rootView;
    private RecyclerView recyclerView;
    Context context;
    RefreshLayout refreshLayout;
    /**
     * Page numbers start at 1. ShowCallback steps the value back when a later page comes back
     * empty or fails.
     */
    int page = 1;
    List<ShowShowBean.DataBean> shows;
    ShowAdapter adapter;
    LoadingDialog loadingDialog;
    /**
     * Picture URLs of the last share, held as Objects; ShowPlatformListener reads them when more
     * than one picture is shared.
     */
    Object[] shareImages = null;
    /**
     * Passed to the share helpers as the activity to share from.
     */
    Activity activity;

    public ShowPager(Context context,
                     Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R
                .layout.show_page, null);
        return rootView;
    }

    public void initView() {
        recyclerView = (RecyclerView) rootView.findViewById
                (R.id.fragment_show_rv);
        refreshLayout = (RefreshLayout)
                rootView.findViewById(R.id.goods_pager_refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager
                (context));
        refreshLayout.setOnLoadMoreListener(new ShowLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new ShowRefreshListener(this));
        // Calls loadShows directly rather than through the refresh listener, so page keeps its
        // current value, which is 1 on a new pager.
        loadShows();
        recyclerView.scrollToPosition(0);
    }

    final void loadShows() {
        // The request and its callback carry the same number: after load-more raises page to 3,
        // both get 3.
        ApiClient.getShows(page, new ShowCallback(this, page));
    }

    /**
     * Each call builds a new adapter, and the new ShowItemListener gets the same list object that
     * ShowCallback later appends to.
     */
    void showShows(List<ShowShowBean.DataBean> shows) {
        adapter = new ShowAdapter(context, shows);
        recyclerView.setAdapter(adapter);
        adapter.setListener
                (new ShowItemListener(this, shows));
    }

    /**
     * The activity parameter only builds the Intent, and this.context starts it; a mode of -1 adds
     * no "index" extra.
     */
    public void openLogin(Context activity, int mode) {
        Intent i = new Intent(activity, LoginActivity.class);
        if (mode != -1) {
            i.putExtra("index", mode);
        }
        this.context.startActivity(i);
    }

    final void share(List<String> pics, int picIndex, String text) {

        // Each URL is logged and copied into shareImages before the dialog opens, because
        // ShowPlatformListener reads the array for multi-picture shares.
        shareImages = new Object[pics.size()];
        for (int i = 0; i < pics.size(); i++) {
            LogUtil.log(pics.get(i));
            shareImages[i] = pics.get(i);
        }
        SharePlatformDialog dialog = new SharePlatformDialog
                (context, pics, R.style.dialog);
        // The listener gets only the pager and the picture list, not the text.
        dialog.setListener(new ShowPlatformListener(this, pics));
        dialog.show();
    }

    /**
     * Stops both the load-more and the refresh indicator, since ShowCallback does not track which
     * one started the request.
     */
    void finishRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
}
