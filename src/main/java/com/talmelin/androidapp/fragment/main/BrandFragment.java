/*
 * Shows brands in a RecyclerView inside a pull-to-refresh layout, fetching them from ApiClient
 * five per request. onCreateView inflates the layout, wires the listeners and starts the first
 * request. The load-more, refresh, item-click and data callbacks each receive this fragment. That
 * is why requestBrands, showBrands and finishRefresh are not private. Each showBrands call keeps
 * only brands that have goods and installs a fresh adapter.
 */
package com.talmelin.androidapp.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.BrandAdapter;
import com.talmelin.androidapp.bean.BrandBean;
import com.talmelin.androidapp.util2.ApiClient;
import com.scwang.smartrefresh.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class BrandFragment extends BaseFragment {

    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;

    private View rootView;
    private RecyclerView recyclerView;

    BrandAdapter adapter;

    /**
     * This field hides BaseFragment.context; it is set to the activity in onCreateView.
     */
    Context context;

    List<BrandBean.DataBean> brands;

    /**
     * Page number sent with every request, starting at 1.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container.
        rootView = View.inflate(context, R.layout.fragment_brand, null);

        initViews();
        // Reset so that a recreated view starts again from the first page.
        page = 1;
        loadPage(page);
        return rootView;
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.fragment_brand_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        refreshLayout = rootView.findViewById(R.id.fragment_brand_refreshLayout);

        refreshLayout.setOnLoadMoreListener(new BrandLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new BrandRefreshListener(this));
    }

    private void loadPage(int page) {
        requestBrands();
    }

    final void requestBrands() {
        // Page size is fixed at 5; the callback gets this fragment.
        ApiClient.getBrands(page, 5, new BrandDataCallback(this));
    }

    /**
     * Both indicators are stopped because the fragment does not track whether a refresh or a
     * load-more was running.
     */
    public void finishRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    void showBrands(List<BrandBean.DataBean> brands) {
        brands = filterBrands(brands);
        // A new adapter is built on every call, so the list shown is replaced rather than
        // extended.
        adapter = new BrandAdapter(context, brands);
        recyclerView.setAdapter(adapter);
        adapter.setBrandItemListener(new BrandItemClickListener(this));
    }

    @NonNull
    final List<BrandBean.DataBean> filterBrands(List<BrandBean.DataBean> brands) {
        List<BrandBean.DataBean> filterBrands = new ArrayList<>();
        for (int i = 0; i < brands.size(); i++) {
            BrandBean.DataBean item = brands.get(i);
            if (item.getBrand_goods() != null && item.getBrand_goods().size() > 0) {
                filterBrands.add(item);
            }
        }
        return filterBrands;
    }

}
