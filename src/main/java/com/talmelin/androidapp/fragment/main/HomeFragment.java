/*
 * Builds the app's home screen: it inflates the main layout, wires the views, and fires parallel
 * API requests for banners, adverts, categories, areas, rush goods, activity buys and paged goods.
 * Each request gets a callback object holding this fragment, which fills the shared list fields
 * and adapters when the data arrives. The fragment registers with the app event bus in
 * onCreateView and unregisters in onDestroy. While it is registered, "login" and "removeLogin"
 * posts reload the user info and then every data request. Pull-to-refresh, load-more, scroll and
 * click events are handled by separate listener objects that call back into this fragment.
 */
package com.talmelin.androidapp.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.AreaGoodsActivity;
import com.talmelin.androidapp.activity.LoginActivity;
import com.talmelin.androidapp.activity.MessageActivity;
import com.talmelin.androidapp.activity.SeekActivity;
import com.talmelin.androidapp.activity.WebActivity;
import com.talmelin.androidapp.adapter.ClassifyListAdapter;
import com.talmelin.androidapp.adapter.GoodsAdapter;
import com.talmelin.androidapp.adapter.MainFragmentAdapter;
import com.talmelin.androidapp.bean.ActivityBuyBean;
import com.talmelin.androidapp.bean.AdvertBean;
import com.talmelin.androidapp.bean.AreaBean;
import com.talmelin.androidapp.bean.BannerBean;
import com.talmelin.androidapp.bean.ClassifyBean;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.util.AppEventBus;
import com.talmelin.androidapp.util.AppUtils;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.view.HomeBannerView;
import com.talmelin.androidapp.view.MainRecycleview;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * Package-private fields are written by the helper callback and listener classes, which receive
 * this fragment in their constructors.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    zhy.com.highlight.HighLight highlightHelper;
    private LinearLayout seekLayout;
    private ImageView toRightImage;
    private RecyclerView goodsRecycler;
    private MainRecycleview classifyRecycler;
    private RefreshLayout refreshLayout;
    private AppEventBus eventBus;
    private LinearLayout messageLayout;
    /**
     * Item clicks and adapter-level clicks are handled by two listener objects, both of which are
     * attached to goodsAdapter in initViews.
     */
    private GoodsAdapter.OnGoodsClickListener goodsItemListener = new HomeGoodsClickListener(this);
    private MainFragmentAdapter.OnMainClickListener goodsAdapterListener = new HomeAdapterClickListener(this);
    Context context;
    MainFragmentAdapter goodsAdapter;
    /**
     * Static, so the banner view is shared across fragment instances rather than owned by one.
     */
    static HomeBannerView sharedBannerView;
    List<BannerBean.DataBean> banners;
    AdvertBean.DataBean advert;
    List<CommonGoodsBean.DataBean> goodsList;
    List<ActivityBuyBean.DataBean> activityBuyList;
    List<AreaBean.DataBean> areaList;
    /**
     * Next goods page to request; loadAllData resets it to 1 before fetching the first page again.
     */
    int pageIndex = 1;
    boolean guideShown = false;
    List<CommonGoodsBean.DataBean> recommendGoods;
    List<ClassifyBean.DataBean> classifyList;
    AdvertBean advertBean;
    Target popupTarget;
    ImageView bannerBg;
    OnBannerListener bannerListener = new HomeBannerListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Context must be set first, because the inflation, view setup and every later request use
        // it.
        context = getActivity();
        rootView = View.inflate(context, R.layout.fragment_main, null);
        eventBus = AppEventBus.getInstance();
        // Registration must happen before any login event can arrive; onDestroy undoes it, pairing
        // one register with one unregister.
        eventBus.register(this);
        // initViews must run before the loads, because the callbacks write into the adapters and
        // refresh layout that it creates.
        initViews();
        loadAllData();
        setClickListeners();
        loadMainData();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The "home" preference defaults to false, so the guide shows the first time the
            // fragment becomes visible with a logged-in user, and never again after the flag is
            // written.
            boolean homeCardShown = (boolean) PrefsUtil.getValue(context, "home", false);
            boolean isLogin = AppUtils.isLoggedIn(context);
            if (!homeCardShown && isLogin) {
                LogUtil.log("显示新手指引");
                showGuide();
                PrefsUtil.putValue(context, "home", true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void setClickListeners() {
        seekLayout.setOnClickListener(this);
        toRightImage.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
    }

    public void showGuide() {
        // Only builds and configures the highlight helper; the show and click callback objects
        // receive this fragment to drive the guide steps.
        highlightHelper = new zhy.com.highlight.HighLight(context).autoRemove(false).enableNext().setOnLayoutCallback(new GuideShowListener(this)).setClickCallback(new GuideClickListener(this));
    }

    /**
     * Posts two plain strings through the shared bus; setContent ignores both of them.
     */
    final void postTestEvents() {
        AppEventBus.getInstance().post("test");
        AppEventBus.getInstance().post("check_mine");
    }

    final void loadAllData() {
        loadRushGoods();
        loadAreas();
        // Paging restarts at page 1, so a reload replaces the goods list instead of appending to
        // it.
        pageIndex = 1;
        loadGoods(1);
        loadClassifies();
        loadActivityBuys();
        loadAdverts();
        loadBanners();
    }

    private void loadMainData() {
        ApiClient.getHomePopup(new HomePopupCallback(this));
    }

    // Opens the link in the Taobao app when it is installed, otherwise in WebActivity
    final void openLink(String url, String title, boolean needResult) {
        // A null url is ignored, so neither an external view intent nor WebActivity is started.
        if (url == null) {
            return;
        }
        Intent intent;
        // Records whether an ACTION_VIEW intent was already sent, so the in-app fallback below
        // runs only when nothing was opened.
        boolean hasOpened = false;
        if (url.startsWith("") || url.startsWith("tbopen://")) {
            if (AppUtils.isAppInstalled(context, "")) {
                intent = new Intent();
                hasOpened = true;
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } else {
                url = url.replaceFirst("", "https://").replaceFirst("tbopen://", "https://");
            }
        }

        if (!hasOpened) {
            intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", url);
            // A null title is passed as an empty string, so WebActivity never receives a null
            // title extra.
            intent.putExtra("title", title == null ? "" : title);
            if (!needResult) {
                context.startActivity(intent);
            } else {
                // Uses request code 3 so this fragment's onActivityResult can recognise the page's
                // result.
                startActivityForResult(intent, 3);
            }
        }
    }

    // Scales the bitmap proportionally to the given width
    Bitmap scaleBitmap(Bitmap oldBitmap, int newWidth) {
        Bitmap newBitmap = null;
        if (null == oldBitmap) {
            return null;
        }
        LogUtil.log("old" + oldBitmap.getWidth());
        float oldWidth = oldBitmap.getWidth();
        float oldHeight = oldBitmap.getHeight();
        // oldWidth is a float, so this is a real division: a 1080-wide bitmap scaled to 720 gives
        // about 0.667.
        float scaleWidth = newWidth / oldWidth;
        LogUtil.log("scaleWidth" + scaleWidth);
        float scaleHeight = scaleWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The same factor is used on both axes, so the aspect ratio is kept: 1080x1920 at 0.667
        // becomes 720x1280, with bilinear filtering.
        newBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, (int) oldWidth, (int) oldHeight, matrix, true);
        LogUtil.log("new" + newBitmap.getWidth());
        return newBitmap;
    }

    private void loadBanners() {
        ApiClient.getBanners(new BannerCallback(this));
    }

    private void loadAdverts() {
        ApiClient.getAdverts(new AdvertCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    private void loadActivityBuys() {
        ApiClient.getActivityBuys(new HomeActivityCallback(this));
    }

    private void loadClassifies() {
        ApiClient.getClassifies(new HomeClassifyCallback(this));
    }

    void loadGoods(final int currentPage) {
        // A missing userInfo sends user id "0"; the callback keeps currentPage so it can tell a
        // first page from an appended one.
        ApiClient.getGoods(currentPage, userInfo == null ? "0" : userInfo.getUser_id() + "", new HomeGoodsCallback(this, currentPage));
    }

    /**
     * Both are finished because either the pull-down refresh or the load-more gesture may have
     * started the request.
     */
    final void finishRefreshing() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Subscribe
    public void setContent(String content) {
        // Only these three strings act; logging in or out reloads the user info before re-fetching
        // everything, so the requests carry the new user id.
        if (content.equals("removeLogin")) {
            reloadUserInfo();
            loadAllData();
        } else if (content.equals("login")) {
            LogUtil.log(content);
            reloadUserInfo();
            loadAllData();
        } else if (content.equals("show_new")) {
            LogUtil.log(content);
        }
    }

    private void loadAreas() {
        ApiClient.getAreas(new HomeAreaCallback(this));
    }

    private void loadRushGoods() {
        ApiClient.getRushGoods(new HomeRecommendCallback(this));
    }

    private void initViews() {
        bannerBg = (ImageView) rootView.findViewById(R.id.banner_bg);
        messageLayout = (LinearLayout) rootView.findViewById(R.id.fragment_main_ll_message);
        toRightImage = (ImageView) rootView.findViewById(R.id.fragment_main_mi_toright);
        seekLayout = (LinearLayout) rootView.findViewById(R.id.fragment_main_ll_seek);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.main_refreshLayout);
        // The load-more and refresh listeners call back into this fragment, which ends both
        // animations through finishRefreshing.
        refreshLayout.setOnLoadMoreListener(new HomeLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        classifyRecycler = (MainRecycleview) rootView.findViewById(R.id.fragment_main_rv_classify);
        goodsRecycler = (RecyclerView) rootView.findViewById(R.id.fragment_main_rv_goods);
        goodsRecycler.setHasFixedSize(true);
        // Two columns; HomeSpanSizeLookup decides per position how many of them an item spans.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        goodsRecycler.addItemDecoration(new HomeItemDecoration(this));
        goodsRecycler.setLayoutManager(layoutManager);
        // The adapter starts with no data, and the goods callbacks fill it later.
        goodsAdapter = new MainFragmentAdapter(context, null);
        goodsRecycler.setAdapter(goodsAdapter);
        goodsAdapter.setListener(goodsItemListener);
        goodsAdapter.setListener(goodsAdapterListener);
        goodsRecycler.addOnScrollListener(new HomeScrollListener(this, layoutManager));
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 16dp at density 2.75 is 44.0 +
        // 0.5, which gives 44.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    void initClassify(List<ClassifyBean.DataBean> classifyList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The category strip scrolls horizontally, which is why the arrow button can jump to its
        // end.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classifyRecycler.setLayoutManager(layoutManager);
        ClassifyListAdapter classifyAdapter = new ClassifyListAdapter(context, classifyList);
        // The click listener gets the same list as the adapter, so a clicked position maps to the
        // matching bean.
        classifyAdapter.setOnItemClickListener(new HomeClassifyClickListener(this, classifyList));
        classifyRecycler.setAdapter(classifyAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_main_mi_toright:
                // The guard skips scrolling while categories are still unloaded or empty, since
                // size() - 1 would be -1.
                if (classifyList != null && classifyList.size() > 0) {
                    classifyRecycler.scrollToPosition(classifyList.size() - 1);
                }
                break;
            case R.id.fragment_main_ll_seek:
                // Logs the search tap with the UMENG_CHANNEL metadata value as the event label.
                MobclickAgent.onEvent(context, "home_seek", AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));
                startActivity(new Intent(context, SeekActivity.class));
                break;
            case R.id.fragment_main_ll_message:
                // Messages need a logged-in user; otherwise LoginActivity opens with index 0.
                if (AppUtils.isLoggedIn(context)) {
                    Intent messageIntent = new Intent(context, MessageActivity.class);
                    startActivity(messageIntent);

                } else {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    loginIntent.putExtra("index", 0);
                    startActivity(loginIntent);
                }
                break;
        }
    }

    void openAreaGoods(String name, String key) {
        Intent intent = new Intent(context, AreaGoodsActivity.class);
        // The name goes in as "type" and the key as "title", with status fixed at 1.
        intent.putExtra("type", name);
        intent.putExtra("title", key);
        intent.putExtra("status", 1);
        startActivity(intent);
    }
}
