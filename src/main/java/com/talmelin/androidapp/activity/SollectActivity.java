/*
 * Lists the favourite goods stored in LocalDataStore. initData reads them, builds a new
 * FavoriteAdapter with the user's level, and shows an empty-state view when there are none. It
 * runs again whenever a started screen returns, so changes made there appear in a freshly built
 * list. Item taps go to SollectItemClickListener, which gets the same list that the adapter shows.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.FavoriteAdapter;
import com.talmelin.androidapp.bean.GoodsDataBean;
import com.talmelin.androidapp.util2.LocalDataStore;
import com.talmelin.androidapp.view.EmptyStateHelper;

import java.util.List;

public class SollectActivity extends BaseActivity {


    private ImageView finishButton;
    private RecyclerView recyclerView;
    private RelativeLayout contentLayout;
    private FavoriteAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sollect;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.activity_sollect_rv);
        finishButton = (ImageView) findViewById(R.id.activity_sollect_iv_finish);
        contentLayout = (RelativeLayout) findViewById(R.id.activity_sollect_content);
    }

    @Override
    protected void initData() {
        List<GoodsDataBean> favorites = LocalDataStore.getAllGoods();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        int level = 0;
        // Level stays 0 when no user data is loaded.
        if (userData != null) level = userData.getUser_level();
        adapter = new FavoriteAdapter(context, favorites, level);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SollectItemClickListener(SollectActivity.this, favorites));
        // A null list and an empty list are both treated as having no favourites.
        if(favorites == null || favorites.size() == 0){
            EmptyStateHelper.showEmptyView(context, contentLayout, "还没有收藏宝贝", null);
        }else{
            EmptyStateHelper.hideEmptyView(contentLayout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is rebuilt with a new adapter for any request and result code.
        initData();
    }

    @Override
    protected void bindListeners() {
        finishButton.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_sollect_iv_finish:
                finish();
                break;
        }
    }

}
