/*
 * Shows the super-product page: a search bar, a tutorial link and four product grids for Tmall,
 * EC, imported brands and imported supermarket. onCreateView inflates the layout, finds the views,
 * binds clicks, sets four-column grids and then requests data; TmallDataCallback fills the grids
 * and builds two tab navigators when the response arrives. Tab and item clicks come back through
 * package-visible fields and methods such as setupBrandList and openGoodsWeb. superBean stays null
 * until the first successful response, so code reading it must check first.
 */
package com.talmelin.androidapp.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.GoodsWebActivity;
import com.talmelin.androidapp.activity.SeekActivity;
import com.talmelin.androidapp.activity.WebActivity;
import com.talmelin.androidapp.adapter.SubBeanAdapter;
import com.talmelin.androidapp.api.UrlBuilder;
import com.talmelin.androidapp.bean.SubBean;
import com.talmelin.androidapp.bean.SuperBean;
import com.talmelin.androidapp.util.AppEventBus;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Description: 超品的Fragment
 */

public class TmallFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private LinearLayout seekLayout;
    private TextView courseText;
    private RecyclerView tmallRecycler, ecRecycler;
    /**
     * Package-visible because the tab click listeners and the data callback replace their
     * adapters.
     */
    RecyclerView brandRecycler, supermarketRecycler;

    //天猫商品列表adapter
    private SubBeanAdapter tmallAdapter;
    //ec商品列表adapter
    private SubBeanAdapter ecAdapter;
    private List<String> orderStatuses = new ArrayList<>();
    private List<String> regions = new ArrayList<>();
    /**
     * Set from getActivity() in onCreateView and used for inflation, adapters, dimensions and
     * intents.
     */
    Context context;
    private ImageView toRightImage;


    //进口品牌的indicator
    MagicIndicator brandIndicator;
    //进口超市的indicator
    MagicIndicator supermarketIndicator;
    /**
     * Parsed response stored by TmallDataCallback; null until a request succeeds.
     */
    SuperBean superBean;
    //进口品牌navigator和进口超市的navigator
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter brandNavAdapter, supermarketNavAdapter;
    private com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    private RecyclerView recycler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context must be set before inflation and every later step that uses it.
        context = getActivity();
        rootView = View.inflate(context, R.layout.fragment_tmall, null);
        // initViews must run before bindClicks and setupLayoutManagers, which use the views it
        // finds.
        initViews();
        bindClicks();
        // This step also starts the data request, so layout managers are in place before any
        // adapter arrives.
        setupLayoutManagers();
        return rootView;
    }

    /**
     * Gives all four recyclers a four-column grid, then starts loading data.
     */
    private void setupLayoutManagers() {
        tmallRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        ecRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        brandRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        supermarketRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        loadData();
    }

    private void loadData() {
        // The response is handled in TmallDataCallback, which calls back into setupProductLists,
        // setupNavigators and setupBrandList.
        ApiClient.getTmallBrands(new TmallDataCallback(this));
    }


    /**
     * @param tmallGoods tmall部分数据
     * @param ecGoods    ec部分数据
     */
    void setupProductLists(List<SubBean> tmallGoods, List<SubBean> ecGoods) {
        //Tmall
        tmallAdapter = new SubBeanAdapter(context, tmallGoods);
        // A new adapter is made on each call, so a repeated load replaces the list rather than
        // appending to it.
        tmallRecycler.setAdapter(tmallAdapter);
        //EC
        ecAdapter = new SubBeanAdapter(context, ecGoods);
        ecRecycler.setAdapter(ecAdapter);

        // The listeners get the same lists as the adapters, so clicked positions match.
        tmallAdapter.setOnItemClickListener(new TmallItemClickListener(this, tmallGoods));
        ecAdapter.setOnItemClickListener(new TmallEcItemClickListener(this, ecGoods));
    }

    private void bindClicks() {
        seekLayout.setOnClickListener(this);
        toRightImage.setOnClickListener(this);
        courseText.setOnClickListener(this);
    }

    private void initViews() {
        orderStatuses.add("全部");
        orderStatuses.add("已付");
        orderStatuses.add("已结");
        orderStatuses.add("已失");
        orderStatuses.add("已失");
        orderStatuses.add("已失");
        orderStatuses.add("已失");
        orderStatuses.add("已失");
        orderStatuses.add("已失");
        orderStatuses.add("已失");
        regions.add("亚洲");
        regions.add("欧美");
        // The view lookups below must come before the recycler setup that uses them.
        seekLayout = rootView.findViewById(R.id.fragment_tmall_ll_seek);
        courseText = rootView.findViewById(R.id.fragment_tmall_tv_course);
        tmallRecycler = rootView.findViewById(R.id.fragment_tmall_rv_tmall);
        ecRecycler = rootView.findViewById(R.id.fragment_tmall_rv_ec);
        brandRecycler = rootView.findViewById(R.id.fragment_tmall_rv_brand);
        supermarketRecycler = rootView.findViewById(R.id.fragment_tmall_rv_supermarket);


        // Fixed size tells each grid its own size does not depend on its content; nested scrolling
        // is turned off so the grids do not scroll on their own.
        tmallRecycler.setHasFixedSize(true);
        tmallRecycler.setNestedScrollingEnabled(false);
        ecRecycler.setHasFixedSize(true);
        ecRecycler.setNestedScrollingEnabled(false);
        brandRecycler.setHasFixedSize(true);
        brandRecycler.setNestedScrollingEnabled(false);
        supermarketRecycler.setHasFixedSize(true);
        supermarketRecycler.setNestedScrollingEnabled(false);

        toRightImage = rootView.findViewById(R.id.fragment_tmall_mi_toright);
        brandIndicator = rootView.findViewById(R.id.fragment_tmall_magic_indicator_brand);
        supermarketIndicator = rootView.findViewById(R.id.fragment_tmall_magic_indicator_supermarket);
    }

    /**
     * 配置进口品牌和进口超市的navigator
     *
     * @param superBrands       进口品牌navigator的data
     * @param superSupermarkets 进口超市navigator的data
     */
    final void setupNavigators(List<SuperBean.DataBean.subBean> superBrands, List<SuperBean.DataBean.subBean> superSupermarkets) {
        //进口品牌的navigator
        CommonNavigator tabNavigator = new CommonNavigator(context);
        // The brand bar scrolls with tabs at their natural width, while the supermarket bar below
        // uses adjust mode to spread its tabs across the width.
        tabNavigator.setAdjustMode(false);
        brandNavAdapter = new TmallBrandNavAdapter(this, superBrands);
        tabNavigator.setAdapter(brandNavAdapter);
        brandIndicator.setNavigator(tabNavigator);
        //进口超市的navigator
        CommonNavigator supermarketNavigator = new CommonNavigator(context);
        supermarketNavigator.setAdjustMode(true);
        supermarketNavAdapter = new TmallSupermarketNavAdapter(this, superSupermarkets);
        supermarketNavigator.setAdapter(supermarketNavAdapter);
        supermarketIndicator.setNavigator(supermarketNavigator);
    }

    /**
     * Shows the brands of one sub-category in recyclerView: parentFirst indexes superBean's data
     * sections (2 brands, 3 supermarket) and parentSecond the sub-category, e.g. (brandRecycler,
     * 2, 1) shows data[2].sub_cates[1].brands. superBean must already be set.
     */
    final void setupBrandList(RecyclerView recyclerView, int parentFirst, int parentSecond) {
        List<SubBean> superBeans = superBean.getData().get(parentFirst).getSub_cates().get(parentSecond).getBrands();
        SubBeanAdapter adapter = new SubBeanAdapter(context, superBeans);
        recyclerView.setAdapter(adapter);
        // Each call builds a new adapter and click listener over the chosen list, so they always
        // match.
        adapter.setOnItemClickListener(new TmallBrandItemClickListener(this, superBeans));
    }

    /**
     * Opens GoodsWebActivity with url, title and type 2, then posts "finish" on the app event bus
     * after the activity is started.
     */
    void openGoodsWeb(String url, String name) {
        Intent intent = new Intent(context, GoodsWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", name);
        intent.putExtra("type", 2);
        startActivity(intent);
        AppEventBus.getInstance().post("finish");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_tmall_ll_seek:
                // Logs the super_seek analytics event tagged with the UMENG_CHANNEL meta-data
                // value before opening search.
                MobclickAgent.onEvent(context, "super_seek", AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));
                startActivity(new Intent(context, SeekActivity.class));
                break;
            case R.id.fragment_tmall_tv_course:
                Intent intent = new Intent(context, WebActivity.class);
                // The tutorial URL is built from the app's version name.
                intent.putExtra("url", UrlBuilder.getRebateCourseUrl(context, AppInfoUtil.getVersionName(context)));
                intent.putExtra("title", "返佣教程");
                // Any result handling for this screen must match request code 10.
                startActivityForResult(intent, 10);
                break;

            case R.id.fragment_tmall_mi_toright:
                //此处直接跳转到最后，最好改为一点击img就开始平滑滚动，
                if (superBean != null) {
                    // With 6 brand sub-categories this selects index 5; only the indicator moves,
                    // and the brand grid keeps its current adapter.
                    brandIndicator.onPageSelected(superBean.getData().get(2).getSub_cates().size() - 1);
                    brandIndicator.onPageScrolled(superBean.getData().get(2).getSub_cates().size() - 1, 0.0f, 0);
                }
                break;
        }
    }
}
