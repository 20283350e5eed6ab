/*
 * Shows a shopping page in a WebView and decides whether the page in view can have its coupon
 * looked up. initViews reads the intent extras and the views. initData sets up the WebView with
 * GoodsWebViewClient and GoodsWebKeyListener, clears the stored URL history and loads the page,
 * then requests the allowed URL list through GoodsWebUrlCallback. A lookup reply reaches
 * couponInfo through CouponInfoCallback, and the get-coupon and share buttons read couponInfo. A
 * return from login or authorisation repeats the lookup.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.CouponInfoBean;
import com.talmelin.androidapp.bean.SuperUrlBean;
import com.talmelin.androidapp.bean.WebUrlBean;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.LocalDataStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品浏览: Taobao/Tmall pages inside the app. When the page shown matches one of the allowed URL
 * patterns the coupon bar appears; tapping it looks up the coupon of that page, and the bar then
 * offers the coupon and sharing. type 1 opens a goods page directly, type 2 a page to browse from.
 */
public class GoodsWebActivity extends BaseActivity {

    /**
     * The start URL from the intent. checkCurrentPage uses it as the current page while urlHistory
     * is empty.
     */
    String url;
    String title;
    /**
     * The last visited page that matched the allowed list; the coupon is looked up for it.
     */
    String sourceUrl;
    /**
     * Read from the "type" extra; 2 when the extra is absent.
     */
    int pageType;
    boolean pageStarted;
    boolean pageFinished;
    boolean stopped;
    /**
     * Pages visited after the first one, kept in step with the WebUrlBean store.
     */
    List<String> urlHistory = new ArrayList<>();
    /**
     * Patterns matched as substrings by containsAny.
     */
    List<String> allowedUrls;
    SuperUrlBean superUrl;
    CouponInfoBean couponInfo;
    WebView webView;
    TextView titleView;
    TextView getCouponView;
    TextView shareView;
    View hintView;
    View couponUrlsLayout;
    View noCommissionLayout;
    View showCommissionLayout;
    private ImageView finishView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_web;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        pageType = intent.getIntExtra("type", 2);
        webView = (WebView) findViewById(R.id.activity_goods_web_wv);
        titleView = (TextView) findViewById(R.id.activity_goods_web_title);
        finishView = (ImageView) findViewById(R.id.activity_goods_web_finish);
        hintView = findViewById(R.id.activity_goods_web_hint);
        couponUrlsLayout = findViewById(R.id.activity_goods_web_ll_coupon_urls);
        showCommissionLayout = findViewById(R.id.activity_goods_web_ll_show_commission);
        noCommissionLayout = findViewById(R.id.activity_goods_web_ll_no_commission);
        getCouponView = (TextView) findViewById(R.id.activity_goods_web_get_coupon);
        shareView = (TextView) findViewById(R.id.activity_goods_web_share);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new GoodsWebViewClient(this));
        webView.setOnKeyListener(new GoodsWebKeyListener(this));

        // The stored history belongs to this page only, so it starts empty.
        LocalDataStore.clearWebUrls();
        // With type 2, sourceUrl stays null and the history stays empty, so checkCurrentPage
        // judges the start url itself.
        if (pageType == 1) {
            // A goods page is itself the page whose coupon is looked up once the allowed list
            // arrives.
            sourceUrl = url;
            urlHistory.add(url);
            LocalDataStore.saveWebUrl(new WebUrlBean(null, url, title));
        }
        // The page starts loading before the allowed list is requested, so the list can arrive
        // after the page has loaded.
        webView.loadUrl(url);
        //获取可查券的链接列表
        ApiClient.getCouponList(new GoodsWebUrlCallback(this));
    }

    @Override
    protected void bindListeners() {
        finishView.setOnClickListener(this);
        couponUrlsLayout.setOnClickListener(this);
        getCouponView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * True when url contains one of the patterns. No list (not loaded yet) matches nothing.
     */
    boolean containsAny(String url, List<String> urls) {
        if (url == null || urls == null) {
            return false;
        }
        for (String pattern : urls) {
            // Blank patterns are skipped, since String.contains with an empty pattern is true for
            // every url. For example, the patterns "" and "detail" against a page ending in
            // "detail?id=5" skip the first and match on the second.
            if (!TextUtils.isEmpty(pattern) && url.contains(pattern)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查券: looks up the coupon of the page in sourceUrl.
     */
    void requestCoupon() {
        // Uses whatever sourceUrl holds at call time. Only a type 1 start and a match in
        // checkCurrentPage set it.
        ApiClient.shareDetailLink(sourceUrl, new CouponInfoCallback(this));
    }

    /**
     * Checks the page now shown against the allowed list, which arrives after the first page may
     * already have loaded, and shows or hides the coupon bar to match.
     */
    void checkCurrentPage() {
        // The last history entry counts as the current page. With no history, the start url is
        // used.
        String current = urlHistory.size() > 0 ? urlHistory.get(urlHistory.size() - 1) : url;
        if (containsAny(current, allowedUrls)) {
            // sourceUrl changes only on a match, so moving on to a page that does not match keeps
            // the earlier value.
            sourceUrl = current;
            hintView.setVisibility(View.VISIBLE);
            couponUrlsLayout.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
            couponUrlsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPendingAuthUrl() {
        // Set by CouponInfoCallback when the reply says Taobao authorisation is needed.
        return couponInfo != null && couponInfo.getData() != null ? couponInfo.getData().getAuth_url() : null;
    }

    @Override
    public void notifyAuthResumed() {
        // Back from authorisation: the coupon is looked up again.
        requestCoupon();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_goods_web_finish:
                finish();
                break;
            case R.id.activity_goods_web_ll_coupon_urls:
                // A user who is not logged in is sent to LoginActivity with index -3 under request
                // code 6. The lookup then happens in onActivityResult.
                if (loggedIn) {
                    requestCoupon();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("index", -3);
                    startActivityForResult(intent, 6);
                }
                break;
            case R.id.activity_goods_web_get_coupon:
                //领券购买
                if (couponInfo != null && couponInfo.getData() != null) {
                    Intent intent = new Intent(context, CouponActivity.class);
                    intent.putExtra("url", couponInfo.getData().getShare_url());
                    intent.putExtra("title", "领券购买");
                    intent.putExtra("type", "T");
                    startActivity(intent);
                }
                break;
            case R.id.activity_goods_web_share:
                //分享
                if (couponInfo != null && couponInfo.getData() != null) {
                    Intent intent = new Intent(context, CreatShareActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole CouponInfoBean goes along as a Serializable under "data", with
                    // type "S". The coupon page gets only the share URL, with type "T".
                    bundle.putSerializable("data", couponInfo);
                    intent.putExtras(bundle);
                    intent.putExtra("type", "S");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 is a login made from the coupon bar: the coupon is looked up right away.
        if (resultCode == 200) {
            reloadUserInfo();
            requestCoupon();
        }
    }
}
