/*
 * Shows one goods item on a detail screen, taking it from the intent as a
 * CommonGoodsBean.DataBean, a PddCommonGoodsBean.DataBean, or only a "num_iid" string. initViews
 * reads the extras and finds the views, bindListeners wires them, and initData fills the text,
 * reads the local collect state and starts ApiClient requests whose callback objects receive this
 * activity. Shared fields such as picList, couponBean, pddCoupon and goodsDetail link the
 * callbacks to the collect, coupon and share taps. historyGoods lets the back key and the back
 * button show an earlier item again by rerunning initData instead of closing.
 */
package com.talmelin.androidapp.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.bean.CouponBean;
import com.talmelin.androidapp.bean.GoodsDataBean;
import com.talmelin.androidapp.bean.GoodsDetailBean;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;
import com.talmelin.androidapp.bean.PddCoupon;
import com.talmelin.androidapp.bean.PddDetailGoodsBean;
import com.talmelin.androidapp.bean.UserInfo;
import com.talmelin.androidapp.config.UrlBuilder;
import com.talmelin.androidapp.pdd.activity.PddCouponActivity;
import com.talmelin.androidapp.util.AppEventBus;
import com.talmelin.androidapp.util.AppUtils;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.BannerImageLoader;
import com.talmelin.androidapp.util2.LocalDataStore;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.view.MainRecycleview;
import com.talmelin.androidapp.view.MyScrollView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * 商品详情
 */

public class GoodsParticularsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initViews when the "goods" extra is a CommonGoodsBean.DataBean, and replaced when
     * history is popped. When non-null it comes before numIid, goodsDetail and pddGoods in every
     * request and in the collect and share handlers.
     */
    CommonGoodsBean.DataBean goods;
    /**
     * From the "num_iid" extra; used as the item key in every request where goods is null.
     */
    private String numIid;
    TextView titleTv;
    TextView couponPriceTv;
    TextView newPriceTv;
    TextView oldPriceTv;
    TextView commissionView;
    TextView vipCommissionView;
    TextView shopperCommissionView;
    private TextView getCouponTv;
    private LinearLayout collectLayout;
    private LinearLayout similarLayout;
    LinearLayout statusCommissionLayout;
    private RelativeLayout finishLayout;
    TextView salesTv;
    private TextView collectStatusTv;
    private Banner banner;
    private ImageView singleImageIv;
    private ImageView welfareIv;
    private ImageView collectIv;

    private Random random = new Random();
    /**
     * Cancelled in onDestroy, which drops any task still scheduled on it.
     */
    private Timer timer = new Timer();
    /**
     * When non-null it is the first choice for the coupon and share taps, and its user level
     * selects the vip or shopper commission. getPendingAuthUrl reads it without a null check, so
     * it must be set before that method is called.
     */
    CouponBean couponBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_particulars;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * The userData check runs before super.onCreate, so a missing user is reloaded ahead of
     * whatever setup the base class does.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtil.debug("onCreate");
        if (userData == null) {
            LogUtil.debug("更新");
            reloadUserInfo();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses views found in initViews, so it must run after that method or these calls hit null
     * fields.
     */
    @Override
    protected void bindListeners() {
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new BannerImageLoader());
        banner.setOnPageChangeListener(pageChangeListener);

        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        collectLayout.setOnClickListener(this);
        commissionView.setOnClickListener(this);
        finishLayout.setOnClickListener(this);
        getCouponTv.setOnClickListener(this);
        welfareIv.setOnClickListener(this);
        // The long-click handler receives the activity itself rather than a view.
        recommendTv.setOnLongClickListener(new GoodsReasonLongClickListener(this));
    }

    /**
     * Resolves which of the three item sources this screen shows, then finds all views. No request
     * is made here.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("goods");
        // A null extra fails instanceof and is cast to null, so both goods and pddGoods stay null
        // and initData falls back to numIid. Any other non-null type throws ClassCastException at
        // the cast.
        if (serializable instanceof CommonGoodsBean.DataBean) {
            goods = (CommonGoodsBean.DataBean) serializable;
        } else {
            pddGoods = (PddCommonGoodsBean.DataBean) serializable;
        }
        // getExtras() returns null for an intent without extras, so the intent must carry at least
        // one extra or this line throws.
        numIid = intent.getExtras().getString("num_iid");
        itemId = intent.getExtras().getString("id");
        // The first item goes into history so that the back handling has something to remove.
        if (goods != null) {
            historyGoods.add(goods);
        }
        scrollView = (MyScrollView) findViewById(R.id.activity_goods_particulars_sv);
        detailRv = (MainRecycleview) findViewById(R.id.activity_goods_particulars_rv_detail);//规格参数
        detailRv.setLayoutManager(new LinearLayoutManager(context));
        detailRv.setHasFixedSize(true);
        // With nested scrolling off, this list does not take scroll gestures for itself, so the
        // outer MyScrollView scrolls the whole page.
        detailRv.setNestedScrollingEnabled(false);
        statusCommissionLayout = (LinearLayout) findViewById(R.id.activity_goods_particulars_ll_status_commission);
        getCouponTv = (TextView) findViewById(R.id.activity_goods_particulars_get_coupon);//领券
        collectStatusTv = (TextView) findViewById(R.id.activity_goods_particulars_sollect_status);
        collectLayout = (LinearLayout) findViewById(R.id.activity_goods_particulars_ll_sollect);//收藏
        similarLayout = (LinearLayout) findViewById(R.id.activity_goods_particulars_ll_similar);//同类商品
        similarRv = (MainRecycleview) findViewById(R.id.activity_commodity_particulars_rv);
        finishLayout = (RelativeLayout) findViewById(R.id.activity_goods_particulars_rl_finish);//返回
        titleTv = (TextView) findViewById(R.id.activity_goods_particulars_title);//标题
        collectIv = (ImageView) findViewById(R.id.activity_goods_particulars_iv_sollect);//收藏
        commissionView = (TextView) findViewById(R.id.activity_goods_particulars_commission);//佣金
        couponPriceTv = (TextView) findViewById(R.id.activity_goods_particulars_coupon_price);//优惠券
        welfareIv = (ImageView) findViewById(R.id.activity_goods_particulars_to_welfare);//福利社
        vipCommissionView = (TextView) findViewById(R.id.activity_goods_particulars_vip_commission);
        shopperCommissionView = (TextView) findViewById(R.id.activity_goods_particulars_shopper_commission);
        seekBar = (SeekBar) findViewById(R.id.activity_goods_particulars_sb);//seekbar
        newPriceTv = (TextView) findViewById(R.id.activity_goods_particulars_new_price);//现价
        singleImageIv = (ImageView) findViewById(R.id.activity_goods_particulars_error_iv);//单图
        oldPriceTv = (TextView) findViewById(R.id.activity_goods_particulars_old_price);//原价
        salesTv = (TextView) findViewById(R.id.activity_goods_particulars_sales);//销量
        banner = (Banner) findViewById(R.id.activity_goods_particulars_banner);//图片轮播
        recommendLayout = (LinearLayout) findViewById(R.id.activity_goods_particulars_ll_tj);
        recommendTv = (TextView) findViewById(R.id.activity_goods_particulars_tv_tj);
        detailLayout = (LinearLayout) findViewById(R.id.activity_goods_particulars_ll_imgs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy. Timer.cancel is safe to call more than once.
        timer.cancel();
    }

    /**
     * nextInt(255) returns 0 to 254, so no channel ever reaches full 255.
     */
    private int randomColor() {
        int red = random.nextInt(255);
        int green = random.nextInt(255);
        int blue = random.nextInt(255);
        return Color.rgb(red, green, blue);
    }

    /**
     * Runs on first load, again after a login result and again whenever history is popped, so
     * every step must tolerate repeated calls on the same activity.
     */
    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        similarRv.setLayoutManager(layoutManager);
        // Only logs each locally stored goods entry; the list is not used further.
        List<GoodsDataBean> list = LocalDataStore.getAllGoods();
        if (null != list) {
            for (GoodsDataBean dataBean : list) {
                LogUtil.debug(dataBean.toString());
            }
        }
        if (goods != null) {
            // A Taobao-side item counts as collected when the local store has an entry with its
            // num_iid.
            isCollected = LocalDataStore.findGoodsByNumIid(goods.getNum_iid()) == null ? false : true;
            // An id of -1 skips the similar-goods request, so that section is not refreshed for
            // such items.
            if (goods.getId() != -1) {
                requestSimilarGoods();//同类商品
            }
            titleTv.setText(goods.getShort_title());
            couponPriceTv.setText("券 ¥" + goods.getCoupon_money());
            newPriceTv.setText("¥ " + formatPrice(goods.getNow_price()));
            // Shop type "C" picks the first label and any other value picks the second; a null
            // shop type throws here, as would a price string that is not numeric.
            oldPriceTv.setText((goods.getShop_type().equals("C") ? "淘宝" : "天猫") + "价 ¥" + formatPrice(goods.getOrg_price()));
            salesTv.setText("月销量 " + goods.getSales_num());
            requestGoodsDetail();//商品详情
            requestCoupon();
        } else if (pddGoods != null) {
            isCollected = LocalDataStore.findGoodsById(pddGoods.getGoods_id()) == null ? false : true;
            titleTv.setText(pddGoods.getGoods_name());
            couponPriceTv.setText("券 ¥" + pddGoods.getCoupon_discount());
            newPriceTv.setText("¥ " + formatPrice("" + pddGoods.getNow_price()));
            oldPriceTv.setText("¥" + formatPrice("" + pddGoods.getMin_group_price()));
            singleImageIv.setVisibility(View.VISIBLE);
            Picasso.get().load(pddGoods.getGoods_thumbnail_url()).fit().centerCrop().config(Bitmap.Config.RGB_565).into(singleImageIv);
            similarLayout.setVisibility(View.GONE);
            requestPddCoupon();
        } else if (!TextUtils.isEmpty(numIid)) {
            requestGoodsDetail();
            requestCoupon();
        }
        if (isCollected) {
            collectIv.setImageResource(R.drawable.sollect_select);
            collectStatusTv.setText("已收藏");
        } else {
            collectIv.setImageResource(R.drawable.sollect_normal);
            collectStatusTv.setText("收藏");
        }
        // Together with onCreate, the user is reloaded at creation when userData is missing, and
        // on every initData when it is present.
        if (userData != null) {
            LogUtil.debug("更新");
            reloadUserInfo();
        }
        // Follow-up requests need a logged-in user with data. A pdd item asks for pdd detail, and
        // any Taobao-side item asks for recommendations; for example goods null with numIid "123"
        // requests recommendations for "123".
        if (loggedIn && userData != null) {
            if (goods == null && TextUtils.isEmpty(numIid)) {
                if (pddGoods != null) {
                    requestPddDetail();
                }
            } else {
                requestRecommendGoods();
            }
        }
        // On the first pass picList is usually still null, so setupBanner takes its fallback path
        // and shows the single goods image.
        setupBanner();
    }

    /**
     * The user id falls back to "0" when userData is null. Also re-run from notifyAuthResumed.
     */
    private void requestRecommendGoods() {
        ApiClient.getRecommendGoods(goods == null ? numIid : goods.getNum_iid(),
                userData == null ? "0" : userData.getUser_id() + "",
                new RecommendGoodsCallback(this));
    }

    /**
     * Needs pddGoods non-null; initData only calls it in that case.
     */
    private void requestPddDetail() {
        LogUtil.debug(pddGoods.toString());
        ApiClient.getPddGoodsDetail(pddGoods.getGoods_id() + "", new PddDetailCallback(this));
    }

    private void requestCoupon() {
        ApiClient.getCoupon(goods == null ? numIid : goods.getNum_iid(), new TbCouponCallback(this));
    }

    /**
     * Uses the same goods-then-numIid key as requestCoupon and requestRecommendGoods, so all three
     * ask about the same item.
     */
    final void requestDetailImages() {
        ApiClient.getItemDescription(goods == null ? numIid : goods.getNum_iid(), new TbDetailImagesCallback(this));
    }

    /**
     * 商品详情
     */
    private void requestGoodsDetail() {
        FragmentManager fm = getFragmentManager();
        fm.beginTransaction();
        // The id passed to the server is the numeric goods id as text (id 42 gives "42"), or the
        // "id" extra when goods is null; the same value goes to the callback.
        String goodsId;
        if (goods == null) {
            goodsId = itemId;
        } else {
            goodsId = goods.getId() + "";
        }
        ApiClient.getGoodsDetail(goodsId,
                goods == null ? numIid : goods.getNum_iid(),
                new GoodsDetailCallback(this, goodsId));
    }

    /**
     * The pdd goods id is sent as text and the response is handled by PddCouponCallback with this
     * activity.
     */
    private void requestPddCoupon() {
        ApiClient.getPddCoupon(pddGoods.getGoods_id() + "", new PddCouponCallback(this));
    }

    /**
     * Puts the goods' main picture at index 0 with no duplicate, for example ["b", "a"] with
     * pic_url "a" becomes ["a", "b"]. picList must be non-null and goods non-null, or nothing
     * happens.
     */
    public void moveGoodsPicFirst() {
        if (goods != null) {
            String pic_url = goods.getPic_url();
            if (picList.contains(pic_url)) {
                picList.remove(pic_url);
            }
            picList.add(0, pic_url);
        }
    }

    /**
     * More than one picture shows the auto-playing banner and sets the seek bar maximum to the
     * picture count. Exactly one shows the single image view. A null or empty list shows the
     * single view, loaded from goods only when it has a pic URL, and leaves banner visibility
     * unchanged.
     */
    final void setupBanner() {
        if (null != picList && picList.size()>0) {
            if (picList.size()>1) {
                banner.setVisibility(View.VISIBLE);
                singleImageIv.setVisibility(View.GONE);
                seekBar.setMax(picList.size());
                banner.setImages(picList);
                banner.isAutoPlay(true);
                banner.start();
            }else{
                banner.setVisibility(View.GONE);
                singleImageIv.setVisibility(View.VISIBLE);
                // RGB_565 uses two bytes per pixel instead of four, which halves the memory of the
                // decoded image at the cost of alpha.
                Picasso.get().load(picList.get(0)).fit().centerCrop().config(Bitmap.Config.RGB_565).into(singleImageIv);
            }

        } else {
            singleImageIv.setVisibility(View.VISIBLE);
            if (goods != null && !TextUtils.isEmpty(goods.getPic_url())) {
                Picasso.get().load(goods.getPic_url()).fit().centerCrop().config(Bitmap.Config.RGB_565).into(singleImageIv);
            }
        }

    }

    /**
     * Example: history [A, B] with B shown; B is removed, A becomes goods and is removed too,
     * leaving [], and initData redraws A. The next back press finds the list empty and goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            historyGoods.remove(goods);
            if (historyGoods.size() > 0) {
                goods = historyGoods.get(historyGoods.size() - 1);
                historyGoods.remove(goods);
                // A fresh list drops the previous item's pictures, so setupBanner falls back to
                // the single image until new pictures are loaded.
                picList = new ArrayList<>();
                initData();
                // The page is scrolled back to the top, so the restored item is not shown at the
                // old scroll position.
                scrollView.scrollTo(0, 0);//滑动到最上方
                result = true;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 同类商品
     */
    private void requestSimilarGoods() {
        ApiClient.getSimilarGoods(goods == null ? itemId : goods.getId() + "", new SimilarGoodsCallback(this));
    }

    /**
     * 格式化价格
     */
    final String formatPrice(String price) {
        DecimalFormat decimalFormat = new DecimalFormat("###,###.##");
        return decimalFormat.format(Double.parseDouble(price));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_goods_particulars_ll_sollect://收藏
                if (loggedIn) {
                    if (isCollected) {
                        // Removal tries goods by num_iid, then goodsDetail by num_iid, then
                        // pddGoods by goods id. With none of them it returns before changing the
                        // icon or the flag.
                        if (goods != null) {
                            LocalDataStore.deleteGoodsByNumIid(goods.getNum_iid());
                        } else if (goodsDetail != null) {
                            LocalDataStore.deleteGoodsByNumIid(goodsDetail.getNum_iid());
                        } else if (pddGoods!=null){
                            LocalDataStore.deleteGoodsById(pddGoods.getGoods_id());
                        }else{
                            return;
                        }
                        collectIv.setImageResource(R.drawable.sollect_normal);
                        collectStatusTv.setText("收藏");
                        isCollected = false;
                    } else {
                        if (goods != null) {
                            // The stored commission is 0 without couponBean, otherwise vip
                            // commission for user level 1 and shopper commission for any other
                            // level (level 2 gives shopper). An empty pic URL is stored as "".
                            LocalDataStore.saveGoods(new GoodsDataBean(null, goods.getId(),
                                    goods.getNum_iid(), goods.getNow_price(), goods.getOrg_price(),
                                    TextUtils.isEmpty(goods.getPic_url()) ? "" : goods.getPic_url(),
                                    goods.getShort_title(), goods.getSales_num(), goods.getCoupon_money(),
                                    goods.getShop_type(), goods.getMovie_url(),
                                    couponBean == null ? 0 :
                                            couponBean.getData().getUser_level() == 1 ?
                                                    couponBean.getData().getVip_commission()
                                                    :
                                                    couponBean.getData().getShopper_commission()));
                        } else if (goodsDetail != null) {
                            LocalDataStore.saveGoods(new GoodsDataBean(null, goodsDetail.getId(),
                                    goodsDetail.getNum_iid(), goodsDetail.getNow_price(), goodsDetail.getOrg_price(),
                                    TextUtils.isEmpty(goodsDetail.getPic_url()) ? "" : goodsDetail.getPic_url(),
                                    goodsDetail.getShort_title(), goodsDetail.getSales_num(), goodsDetail.getCoupon_money(),
                                    goodsDetail.getShop_type(), goodsDetail.getMovie_url(),
                                    couponBean == null ? 0 :
                                            couponBean.getData().getUser_level() == 1 ?
                                                    couponBean.getData().getVip_commission()
                                                    :
                                                    couponBean.getData().getShopper_commission()));
                        } else {
                            // pddGoods is stored with shop type "P" and no num_iid, which is why
                            // its removal goes by goods id. It is saved only after pddCoupon has
                            // arrived; without userData for the level its commission is 0.
                            if (pddGoods != null && pddCoupon != null) {
                                LocalDataStore.saveGoods(new GoodsDataBean(null, pddGoods.getGoods_id(),
                                        null, pddGoods.getNow_price() + "", pddGoods.getMin_group_price() + "",
                                        pddGoods.getGoods_thumbnail_url(), pddGoods.getGoods_name(),
                                        pddGoods.getSold_quantity(), pddGoods.getCoupon_discount(), "P",
                                        null, pddCoupon == null || userData == null ? 0 :
                                        userData.getUser_level() == 1 ?
                                                pddCoupon.getData().getVip_commission()
                                                :
                                                pddCoupon.getData().getShopper_commission()));
                            } else {
                                return;
                            }

                        }
                        // The flag and icon flip only after a save, because each failing branch
                        // above returns first.
                        isCollected = true;
                        collectIv.setImageResource(R.drawable.sollect_select);
                        collectStatusTv.setText("已收藏");
                    }

                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("index", -3);
                    startActivityForResult(intent, 6);
                }
                break;
            // The welfare URL is built from the user level, the stored token (defaulting to "")
            // and the app version name, and opened in WebActivity with request 8.
            case R.id.activity_goods_particulars_to_welfare:
                if (loggedIn && userData != null) {
                    Intent intent1 = new Intent(context, WebActivity.class);
                    intent1.putExtra("url", UrlBuilder.buildWelfareUrl(context, userData.getUser_level(),
                            (String) PrefsUtil.getValue(context, "token", ""), AppInfoUtil.getVersionName(context)));
                    intent1.putExtra("title", "福利社");
                    startActivityForResult(intent1, 8);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("index", -3);
                    startActivityForResult(intent, 6);
                }

                break;
            case R.id.activity_goods_particulars_get_coupon://领券购买
                if (loggedIn) {
                    // couponBean takes priority over pddCoupon. A true result from
                    // tryShowAuthDialog ends the tap here.
                    if (couponBean != null) {
                        if (tryShowAuthDialog()) {
                            return;
                        }
                        MobclickAgent.onEvent(context, "particulars_coupon", AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));//友盟统计
                        Intent intent = new Intent(context, CouponActivity.class);
                        intent.putExtra("url", couponBean.getData().getCoupon_click_url());
                        intent.putExtra("title", "领券购买");
                        intent.putExtra("type", "T");
                        startActivity(intent);
                    } else if (pddCoupon != null) {
                        // Checks whether the package is installed: if so, the mobile URL opens in
                        // PddCouponActivity, otherwise the plain URL opens in CouponActivity. With
                        // neither coupon loaded the tap does nothing.
                        if (AppUtils.isAppInstalled(context, "com.xunmeng.pinduoduo")) {
                            MobclickAgent.onEvent(context, "particulars_coupon", AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));//友盟统计
                            Intent urlintent = new Intent(context, PddCouponActivity.class);
                            urlintent.putExtra("url", pddCoupon.getData().getMobile_url());
                            urlintent.putExtra("title", "领券购买");
                            urlintent.putExtra("type", "P");
                            startActivity(urlintent);
                        } else {
                            MobclickAgent.onEvent(context, "particulars_coupon", AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));//友盟统计
                            Intent urlintent = new Intent(context, CouponActivity.class);
                            urlintent.putExtra("url", pddCoupon.getData().getUrl());
                            urlintent.putExtra("title", "领券购买");
                            urlintent.putExtra("type", "P");
                            startActivity(urlintent);
                        }
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("index", -3);
                    startActivityForResult(intent, 6);
                }

                break;
            // Pops history like the back key, but closes the activity with finish() when the list
            // is empty.
            case R.id.activity_goods_particulars_rl_finish:
                historyGoods.remove(goods);
                if (historyGoods.size() > 0) {
                    goods = historyGoods.get(historyGoods.size() - 1);
                    historyGoods.remove(goods);
                    picList = new ArrayList<>();
                    initData();
                    scrollView.scrollTo(0, 0);//滑动到最上方
                } else {
                    finish();
                }
                break;
            case R.id.activity_goods_particulars_commission://立即分享
                // Sharing needs both a login flag and userData, since the pdd branch reads the
                // user level directly.
                if (loggedIn && userData != null) {

                    if (couponBean != null) {
                        if (tryShowAuthDialog()) {
                            return;
                        }
                        // A null picList is created and seeded with the goods picture. When goods
                        // is null the list stays empty and the size check below skips sharing.
                        if (null == picList) {
                            picList = new ArrayList<String>();
                            moveGoodsPicFirst();
                        }
                        if (picList.size() > 0) {
                            if (goods != null) {
                                MobclickAgent.onEvent(context, "particulars_share", AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));//友盟统计
                                Intent intent = new Intent(context, CreatShareActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", goods);
                                intent.putExtras(bundle);
                                intent.putExtra("num_iid", goods.getNum_iid());
                                // The commission extra is added only for a level above 0: level 1
                                // sends vip commission, higher levels send shopper commission, and
                                // level 0 sends none.
                                if (couponBean.getData().getUser_level() > 0) {
                                    intent.putExtra("commission", couponBean.getData().getUser_level() == 1 ? couponBean.getData().getVip_commission() : couponBean.getData().getShopper_commission());
                                }
                                intent.putExtra("pic", picList.toArray(new String[picList.size()]));
                                intent.putExtra("type", "T");
                                startActivity(intent);
                            } else if (goodsDetail != null) {
                                MobclickAgent.onEvent(context, "particulars_share", AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));//友盟统计
                                Intent intent = new Intent(context, CreatShareActivity.class);
                                Bundle bundle = new Bundle();
                                // goodsDetail is wrapped in a CommonGoodsBean.DataBean so that
                                // "data" has the same type as in the goods branch; fields not
                                // copied are set to 0, null or 0f.
                                bundle.putSerializable("data", new CommonGoodsBean.DataBean(0, null,
                                        goodsDetail.getNow_price(), goodsDetail.getOrg_price(), null, goodsDetail.getShort_title(),
                                        0, goodsDetail.getCoupon_money(), goodsDetail.getShop_type(), null, 0f));
                                intent.putExtras(bundle);
                                intent.putExtra("num_iid", goodsDetail.getNum_iid());
                                if (couponBean.getData().getUser_level() > 0) {
                                    intent.putExtra("commission", couponBean.getData().getUser_level() == 1 ? couponBean.getData().getVip_commission() : couponBean.getData().getShopper_commission());
                                }
                                intent.putExtra("pic", picList.toArray(new String[picList.size()]));
                                intent.putExtra("type", "T");
                                startActivity(intent);
                            }
                        }
                    } else {
                        // The pdd share needs both the item and its coupon; the picture list may
                        // be empty, and the coupon text and URL go along as extras.
                        if (pddGoods != null && pddCoupon != null) {
                            MobclickAgent.onEvent(context, "particulars_share", AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));//友盟统计
                            Intent intent = new Intent(context, CreatShareActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", pddGoods);
                            intent.putExtras(bundle);
                            if (userData.getUser_level() > 0) {
                                intent.putExtra("commission", userData.getUser_level() == 1 ? pddCoupon.getData().getVip_commission() : pddCoupon.getData().getShopper_commission());
                            }
                            if (null == picList) {
                                picList = new ArrayList<String>();
                            }
                            intent.putExtra("pic", picList.toArray(new String[picList.size()]));
                            intent.putExtra("type", "P");
                            intent.putExtra("text", pddCoupon.getData().getText());
                            intent.putExtra("url", pddCoupon.getData().getUrl());
                            startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("index", -3);
                    startActivityForResult(intent, 6);
                }

                break;
        }
    }

    /**
     * A result code of 200 from any request marks the user as logged in, loads the user from the
     * stored "user_info" JSON, redraws through initData and posts "login" on the event bus.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            loggedIn = true;
            String userInfoJson = (String) PrefsUtil.getValue(context, "user_info", "");
            // An empty stored string leaves userData as it was, so initData may still skip the
            // user-only requests.
            if (!TextUtils.isEmpty(userInfoJson)) {
                userData = new Gson().
                        fromJson(userInfoJson, UserInfo.class).getData();
            }
            initData();
            AppEventBus.getInstance().post("login");
        }
    }

    /**
     * Returns the auth URL only when tb_auth is 0; any other value or missing data gives null.
     */
    @Override
    public String getPendingAuthUrl() {
        return couponBean.getData() != null && couponBean.getData().getTb_auth() == 0 ? couponBean.getData().getAuth_url() : null;
    }

    /**
     * Recommendations are requested again once authorization resumes, as they depend on the user's
     * state.
     */
    @Override
    public void notifyAuthResumed() {
        requestRecommendGoods();
    }


    /**
     * Picture URLs for the banner and the share screen; null until set, and reset to an empty list
     * when history is popped.
     */
    List<String> picList;
    /**
     * 页码变化Listener
     */
    ViewPager.OnPageChangeListener pageChangeListener = new GoodsPageChangeListener(this);

    /**
     * 进度条改变Listener
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new GoodsSeekBarListener(this);

    /**
     * 是否已收藏
     */
    private boolean isCollected;

    MainRecycleview similarRv;
    private SeekBar seekBar;

    /**
     * 滚动视图,回到顶部需要用到
     */
    MyScrollView scrollView;

    /**
     * 已浏览的商品，返回时依次恢复
     */
    List<CommonGoodsBean.DataBean> historyGoods = new ArrayList<CommonGoodsBean.DataBean>();

    /**
     * 规格参数
     */
    MainRecycleview detailRv;

    /**
     * Used by collect and share when goods is null, keyed by its num_iid.
     */
    GoodsDetailBean.DataBean goodsDetail;

    /**
     * From the "id" extra; the server id used when goods is null.
     */
    private String itemId;

    /**
     * Set from the "goods" extra when it is not a CommonGoodsBean.DataBean; used only when goods
     * is null.
     */
    PddCommonGoodsBean.DataBean pddGoods;

    /**
     * Second choice after couponBean for the coupon tap, and required for a pdd item to be
     * collected or shared.
     */
    PddCoupon pddCoupon;

    PddDetailGoodsBean pddDetailGoods;

    /**
     * 存放图片列表
     */
    LinearLayout detailLayout;

    LinearLayout recommendLayout;

    /**
     * 推荐理由
     */
    TextView recommendTv;

}
