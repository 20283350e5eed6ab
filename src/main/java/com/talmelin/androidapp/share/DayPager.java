/*
 * Builds the daily-share list screen and holds the state its helper classes share: page, dayItems,
 * adapter and refreshLayout. initView wires DayLoadMoreListener and DayRefreshListener to the
 * refresh layout and starts an automatic refresh. Each load sends the current page to ApiClient
 * with a DayCallback, which replaces dayItems through showItems or appends and notifies the
 * adapter. createView must run before initView, since initView finds its views in rootView. As the
 * activity's AuthCallback it supplies shareText and reloads from page 1 when auth resumes.
 */
package com.talmelin.androidapp.share;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.BaseActivity;
import com.talmelin.androidapp.activity.LoginActivity;
import com.talmelin.androidapp.adapter.ShareAdapter;
import com.talmelin.androidapp.bean.DayItemBean;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.view.LoadingDialog;
import com.talmelin.androidapp.view.SharePlatformDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class DayPager implements BaseActivity.AuthCallback {
    private View rootView;
    private RecyclerView recyclerView;
    Context context;
    RefreshLayout refreshLayout;
    /**
     * Page numbers start at 1. DayCallback steps the value back when a later page comes back
     * empty or fails.
     */
    int page = 1;
    List<DayItemBean.DataBean> dayItems;
    ShareAdapter adapter;
    LoadingDialog loadingDialog;
    /**
     * Rebuilt by share on each call, with one entry per picture URL.
     */
    Object[] shareImages = null;
    BaseActivity activity;
    /**
     * Package-visible; returned as the auth URL by getAuthUrl.
     */
    String shareText;

    public DayPager(Context context, BaseActivity activity) {
        this.context = context;
        this.activity = activity;
        // Registers this pager so the activity can call getAuthUrl and onAuthResumed on it.
        activity.setAuthCallback(this);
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
        refreshLayout.setOnLoadMoreListener(new DayLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new DayRefreshListener(this));
        // Fires the refresh listener set just above, so the first page is requested through
        // DayRefreshListener; the listener must be set before this call.
        refreshLayout.autoRefresh();
    }

    /**
     * DayCallback gets the page asked for, and judges the reply by it.
     */
    final void loadDayItems() {
        ApiClient.getDailyShares(page, new DayCallback(this, page));
    }

    /**
     * Each call builds a new adapter. DayItemListener gets the same list object that later pages
     * are appended to.
     */
    void showItems(List<DayItemBean.DataBean> dayItems) {
        adapter = new ShareAdapter(context, dayItems);
        recyclerView.setAdapter(adapter);
        adapter.setListener
                (new DayItemListener(this, dayItems));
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
        // Sized to pics, so an empty list gives an empty array.
        shareImages = new Object[pics.size()];
        for (int i = 0; i < pics.size(); i++) {
            shareImages[i] = pics.get(i);
        }
        SharePlatformDialog dialog = new SharePlatformDialog
                (context, pics, R.style.dialog);
        // The callback is given the picture list and the text for the platform picked in the
        // dialog.
        dialog.setListener(new SharePlatformCallback(this, pics,
                text));
        dialog.show();
    }

    /**
     * Ends both the load-more and the refresh indicator, since the caller does not know which one
     * started the request; DayCallback calls it after each reply it accepts and on failure or
     * error.
     */
    void finishRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public String getAuthUrl() {
        return shareText;
    }

    @Override
    public void onAuthResumed() {
        // Reset to 1 so DayCallback treats the reply as a first page and replaces dayItems.
        page = 1;
        loadDayItems();
    }
}
