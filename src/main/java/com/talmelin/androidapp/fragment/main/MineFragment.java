/*
 * Builds the account tab: it inflates the layout, finds its widgets, and fills them from a profile
 * cached in preferences as JSON before asking the server for a fresh one through loadUserInfo.
 * bindUserData picks between the member and guest sections by user level, while showLoggedOutView
 * hides the account sections and inserts a login prompt in their place. A single onClick
 * dispatches every tap by view id, and most destinations go through a login check first. The
 * fragment sits on the app event bus from onCreate to onDestroy, so a "login" string rebinds the
 * page. onActivityResult either reloads the profile or, on result code 999, falls back to the
 * logged-out view.
 */
package com.talmelin.androidapp.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.AboutActivity;
import com.talmelin.androidapp.activity.BundleAliActivity;
import com.talmelin.androidapp.activity.DepositActivity;
import com.talmelin.androidapp.activity.DetailShareActivity;
import com.talmelin.androidapp.activity.EarningsActivity;
import com.talmelin.androidapp.activity.FansActivity;
import com.talmelin.androidapp.activity.LoginActivity;
import com.talmelin.androidapp.activity.MyInfoActivity;
import com.talmelin.androidapp.activity.OrdersActivity;
import com.talmelin.androidapp.activity.SollectActivity;
import com.talmelin.androidapp.activity.WebActivity;
import com.talmelin.androidapp.web.UrlBuilder;
import com.talmelin.androidapp.bean.UserInfo;
import com.talmelin.androidapp.util.AppEventBus;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.ClipboardUtil;
import com.talmelin.androidapp.util2.EncodeUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.NumberFormatUtil;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.ContextUtil;

import zhy.com.highlight.HighLight;

public class MineFragment extends BaseFragment implements View.OnClickListener {


    private View rootView;
    Context context;
    private ImageView editInfoIcon;
    private ImageView memberIcon;
    private LinearLayout fansLayout;
    private LinearLayout levelLayout;
    private LinearLayout collectLayout;
    private LinearLayout ordersLayout;
    private LinearLayout earningsLayout;
    private TextView depositText;
    private TextView remainMoneyText;
    private TextView curMonthCommissionText;
    private TextView todayCommissionText;
    private TextView fansNumberText;
    private TextView usernameText;
    private TextView userIdText;
    private TextView userIdCopyText;
    private ImageView shopperIcon;
    private TextView levelText;

    private LinearLayout shareLayout;
    private LinearLayout monthLayout;
    private LinearLayout dayLayout;
    private LinearLayout contactLayout;
    private LinearLayout raidersLayout;
    private LinearLayout questionLayout;
    private LinearLayout aboutLayout;

    /**
     * Profile shown on screen. It stays null until the cached JSON is parsed or a login event
     * copies userInfo into it, so the ID-copy and deposit taps check it before use.
     */
    protected UserInfo.DataBean userData;

    private ImageView headImage;
    private LinearLayout vipLayout;
    private LinearLayout guestBannerOne;
    private LinearLayout guestBannerTwo;
    private LinearLayout vipBannerLayout;
    private LinearLayout infoLayout;
    private RelativeLayout infoRelativeLayout;

    /**
     * Kept so onDestroy can unregister the same bus instance that onCreate registered with.
     */
    private AppEventBus eventBus;

    //second
    private LinearLayout fansLayoutTwo;
    private LinearLayout collectLayoutTwo;
    private LinearLayout shareLayoutTwo;
    private View loginView;

    /**
     * These two overlays are the first and second steps of the first-run guide, built in
     * showGuideHighlight and showSecondaryGuide.
     */
    HighLight guideHighlightFirst;
    HighLight guideHighlightSecond;
    boolean guideShown = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The host activity serves as the context for inflation, preferences, analytics and
        // intents for the rest of the fragment's life.
        context = getActivity();
        rootView = View.inflate(context, R.layout.fragment_mine, null);
        // initViews must run first, because setClickListeners and the binding steps below
        // dereference the views it looks up.
        initViews();
        LogUtil.debug("initView");
        // At this point userData is still null, so this first pass leaves the shopper icon
        // non-clickable; setContent runs it again after a login.
        setClickListeners();

        // loggedIn and userInfo come from BaseFragment, not from this class.
        if (loggedIn) {
            String userInfoString = (String) PrefsUtil.getValue(context, "user_info", "");
            if (!TextUtils.isEmpty(userInfoString)) {
                // The stored string holds a whole UserInfo response, and only its data part is
                // kept for binding.
                userData = new Gson().fromJson(userInfoString, UserInfo.class).getData();
                bindUserData();
            }
            // The server request is made whether or not a cached copy was shown; what happens with
            // the reply is up to LoginCallback.
            loadUserInfo();
        } else {
            showLoggedOutView();
        }

        return rootView;
    }

    //第一次显示时展示新手指导
    @Override
    public void onStart() {
        super.onStart();
        // The "mine" preference records that the guide has already been shown, so it appears at
        // most once for the stored preferences.
        final boolean mine = (boolean) PrefsUtil.getValue(context, "mine", false);

        // The guide is considered only while the fragment is visible and a user is logged in. For
        // example, on a first start with "mine" false, the guide is built, "mine" becomes true and
        // the current version code is stored alongside it.
        if (isVisible()) {
            if (!mine && loggedIn) {
                showGuideHighlight();
                PrefsUtil.putValue(context, "mine", true);
                PrefsUtil.putValue(context, "version_code", AppInfoUtil.getVersionCode(context));
            }
        }
    }

    private void showGuideHighlight() {
        // The shopper flag is true only for a loaded userInfo whose level is below 1. A null
        // userInfo gives false.
        final boolean shopper = (userInfo != null && userInfo.getUser_level() < 1);
        // autoRemove(false) with enableNext keeps the overlay up between steps. The click callback
        // advances the guide, and the layout callback receives the shopper flag.
        guideHighlightFirst = new HighLight(context)
                .autoRemove(false).enableNext().setOnLayoutCallback(new MineShareGuideListener(this, shopper))
                .setClickCallback(new MineGuideNextListener(this));
    }

    /**
     * Package-private, so the guide listener classes in this package can build the second guide
     * step.
     */
    final void showSecondaryGuide() {
        guideHighlightSecond = new HighLight(context)
                .autoRemove(false).enableNext().setOnLayoutCallback(new ShopperGuideShowListener(this))
                .setClickCallback(new ShopperGuideNextListener(this));
    }

    /**
     * The posted "test" string reaches every String subscriber on the bus, including setContent
     * here, which acts only on "login".
     */
    final void sendTestEvent() {
        AppEventBus.getInstance().post("test");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering in onCreate, paired with unregistering in onDestroy, keeps this fragment
        // subscribed for its whole lifetime rather than only while its view exists.
        eventBus = AppEventBus.getInstance();
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        eventBus.unregister(this);
    }

    public void loadUserInfo() {
        // The fragment passes itself to the callback so the reply can reach this instance.
        ApiClient.getUserProfile(new LoginCallback(this));
    }

    /**
     * Binds every field to an id in fragment_mine. Any id missing from the layout leaves its field
     * null, and the later setters would then fail.
     */
    private void initViews() {

        LogUtil.debug("test   " + EncodeUtil.base64Encode("            test"));

        editInfoIcon = (ImageView) rootView.findViewById(R.id.fragment_mine_iv_edit_info);
        memberIcon = (ImageView) rootView.findViewById(R.id.fragment_mine_iv_member);
        fansLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_fans);
        levelLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_ll_level);
        collectLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_ll_sollect);
        ordersLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_orders);

        shareLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_ll_share);
        dayLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_ll_day);
        monthLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_ll_month);

        contactLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_ll_contact);
        raidersLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_ll_raiders);
        questionLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_ll_question);
        aboutLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_ll_about);

        remainMoneyText = (TextView) rootView.findViewById(R.id.fragment_mine_remain_money);
        curMonthCommissionText = (TextView) rootView.findViewById(R.id.feagment_mine_cur_month_commission);
        todayCommissionText = (TextView) rootView.findViewById(R.id.fragment_mine_today_commission);
        fansNumberText = (TextView) rootView.findViewById(R.id.fragment_mine_fans_number);
        usernameText = (TextView) rootView.findViewById(R.id.fragment_mine_tv_username);
        userIdText = (TextView) rootView.findViewById(R.id.fragment_mine_id);
        userIdCopyText = (TextView) rootView.findViewById(R.id.fragment_mine_idtxt);
        shopperIcon = (ImageView) rootView.findViewById(R.id.fragment_mine_shopper);
        levelText = (TextView) rootView.findViewById(R.id.fragment_mine_level);
        earningsLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_earnings);
        depositText = (TextView) rootView.findViewById(R.id.fragment_mine_deposit);
        headImage = (ImageView) rootView.findViewById(R.id.fragment_mine_iv_head_img);
        // vipLayout and vipBannerLayout are the member sections, and the two guest banners are
        // their counterparts; bindUserData shows one pair and hides the other.
        vipLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_ll);
        vipBannerLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_lls);
        guestBannerOne = (LinearLayout) rootView.findViewById(R.id.fragment_mine_ll1);
        guestBannerTwo = (LinearLayout) rootView.findViewById(R.id.fragment_mine_lls1);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_ll_info);
        infoRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_mine_rl);
        // A second set of fans, collection and share entries, which onClick sends to the same
        // screens as the first set.
        fansLayoutTwo = (LinearLayout) rootView.findViewById(R.id.fragment_mine_fans1);
        collectLayoutTwo = (LinearLayout) rootView.findViewById(R.id.fragment_mine_ll_sollect1);
        shareLayoutTwo = (LinearLayout) rootView.findViewById(R.id.fragment_mine_ll_share1);
    }

    /**
     * Does nothing while userData is null, so it is safe to call before any profile exists.
     */
    final void bindUserData() {
        if (userData != null) {
            // A level below 1 shows the guest banners, and 1 or above shows the member sections.
            // For example, level 0 shows the guest banners and level 2 shows the member sections.
            if (userData.getUser_level() < 1) {
                vipLayout.setVisibility(View.GONE);
                vipBannerLayout.setVisibility(View.GONE);
                guestBannerOne.setVisibility(View.VISIBLE);
                guestBannerTwo.setVisibility(View.VISIBLE);
            } else {
                vipLayout.setVisibility(View.VISIBLE);
                vipBannerLayout.setVisibility(View.VISIBLE);
                guestBannerOne.setVisibility(View.GONE);
                guestBannerTwo.setVisibility(View.GONE);
            }

            // An empty image URL sets the default head image directly, so a picture from an
            // earlier bind is not left behind. Picasso loads asynchronously and uses the same
            // default on error.
            if (!TextUtils.isEmpty(userData.getHead_img())) {
                Picasso.get().load(userData.getHead_img()).error(R.mipmap.head_img).into(headImage);
            } else headImage.setImageResource(R.mipmap.head_img);

            // Each amount goes through NumberFormatUtil.formatFloat and is prefixed with the yen
            // sign U+00A5.
            remainMoneyText.setText("可提现金额:\u00A5" + NumberFormatUtil.formatFloat(userData.getRemain_money()));

            curMonthCommissionText.setText("\u00A5" + NumberFormatUtil.formatFloat(userData.getCur_month_commission()));
            todayCommissionText.setText("\u00A5" + NumberFormatUtil.formatFloat(userData.getToday_commission()));
            // Only a positive team count is printed, so zero or a negative count shows "0".
            fansNumberText.setText(userData.getTeam_count() > 0 ? userData.getTeam_count() + "" : "0");

            // The nickname is stored base64-encoded. Both an empty stored value and one that
            // decodes to empty fall back to the same placeholder text.
            if (!TextUtils.isEmpty(userData.getNick_name())) {
                if (!TextUtils.isEmpty(EncodeUtil.base64Decode(userData.getNick_name())))
                    usernameText.setText(EncodeUtil.base64Decode(userData.getNick_name()));
                else usernameText.setText("木有昵称");
            } else usernameText.setText("木有昵称");

            String userIdLabel="ID:"+userData.getUser_id();
            // This threshold differs from the banner rule above. Level 1 gets the member sections
            // and still sees the upgrade icon and the level row, while level 2 and above get
            // neither.
            if (userData.getUser_level() <= 1) {
                shopperIcon.setImageResource(R.drawable.ic_upgrade_shopper);
                levelLayout.setVisibility(View.VISIBLE);
            } else {
                shopperIcon.setImageResource(R.drawable.ic_shopper_and_bg);
                levelLayout.setVisibility(View.GONE);
            }

            userIdText.setText(userIdLabel);

            int userLevel = userData.getUser_level();
            LogUtil.debug("会员等级   " + userLevel);

            // Only levels 0 to 4 have a label. Level 2 is the only case that shows memberIcon. Any
            // other level leaves levelText and memberIcon as they were before.
            switch (userLevel) {
                case 0:
                    levelText.setText("会员");
                    memberIcon.setVisibility(View.GONE);
                    break;
                case 1:
                    levelText.setText("VIP金卡");
                    memberIcon.setVisibility(View.GONE);
                    break;
                case 2:
                    levelText.setText("VIP铂金卡");
                    memberIcon.setImageResource(R.drawable.ic_shopper);
                    memberIcon.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    levelText.setText("销售经理");
                    memberIcon.setVisibility(View.GONE);
                    break;
                case 4:
                    levelText.setText("服务经理");
                    memberIcon.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Hides all account sections and the edit icon, then collapses the header to fit the login
     * prompt.
     */
    final void showLoggedOutView() {
        vipLayout.setVisibility(View.GONE);
        vipBannerLayout.setVisibility(View.GONE);
        guestBannerOne.setVisibility(View.GONE);
        guestBannerTwo.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);
        editInfoIcon.setVisibility(View.GONE);

        // Switching the header height to WRAP_CONTENT lets it shrink to the inserted prompt
        // instead of keeping the height of the hidden sections.
        ViewGroup.LayoutParams params = infoRelativeLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        infoRelativeLayout.setLayoutParams(params);

        // The prompt is kept in loginView so setContent can hide it once a login event arrives.
        loginView = View.inflate(context, R.layout.login_register, null);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The prompt fills the header's width and is centred vertically and horizontally in it.
        viewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        infoRelativeLayout.addView(loginView, viewParams);

        TextView loginText = (TextView) loginView.findViewById(R.id.fragment_mine_login_and_register);
        // A tap on the prompt reaches the login case of onClick.
        loginText.setOnClickListener(this);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28 px.
     */
    private int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The fragment is the single listener for every entry, and onClick tells them apart by view
     * id.
     */
    final void setClickListeners() {
        editInfoIcon.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        ordersLayout.setOnClickListener(this);
        earningsLayout.setOnClickListener(this);
        depositText.setOnClickListener(this);
        headImage.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        // The shopper icon takes taps only when a profile is loaded and its level is 1 or lower.
        // Otherwise it is made non-clickable.
        if (userData != null && userData.getUser_level() <= 1) {
            LogUtil.debug(userData.toString());
            shopperIcon.setOnClickListener(this);
        } else {
            shopperIcon.setClickable(false);
        }

        contactLayout.setOnClickListener(this);
        raidersLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        dayLayout.setOnClickListener(this);
        monthLayout.setOnClickListener(this);
        userIdCopyText.setOnClickListener(this);

        fansLayoutTwo.setOnClickListener(this);
        collectLayoutTwo.setOnClickListener(this);
        shareLayoutTwo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //获取token
        final String token = (String) PrefsUtil.getValue(context, "token", "");

        switch (v.getId()) {
            // The head image and the edit icon both open the profile editor with request code 5,
            // and its result arrives in onActivityResult.
            case R.id.fragment_mine_iv_head_img:
            case R.id.fragment_mine_iv_edit_info://编辑个人信息
                startActivityForResult(new Intent(context, MyInfoActivity.class), 5);
                break;
            // When logged in, the tap records an analytics event tagged with the build's
            // UMENG_CHANNEL meta-data, then opens a web page. The page URL is built from the
            // user's level, token and version name, with request code 2. Otherwise the login
            // screen opens.
            case R.id.fragment_mine_shopper:
                if (loggedIn) {
                    MobclickAgent.onEvent(context, "shopper_update", AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));
                    Intent shopPerIntent = new Intent(context, WebActivity.class);
                    String shopperUrl = UrlBuilder.getShopperUrl(context, userData.getUser_level(), token, getVersionName());
                    shopPerIntent.putExtra("url", shopperUrl);
                    shopPerIntent.putExtra("title", "福利社");
                    startActivityForResult(shopPerIntent, 2);
                } else {
                    startLoginActivity(context, 4);
                }
                break;
            case R.id.fragment_mine_idtxt://复制ID
                // Without a loaded profile there is no ID to copy yet, and the tap is ignored.
                if (userData != null) ClipboardUtil.copyText(String.valueOf(userData.getUser_id()), context, "邀请ID已复制");
                break;
            case R.id.fragment_mine_deposit://提现
                // A stored payout account goes straight to withdrawal. Without one, the
                // account-binding screen opens with deposit_status 1. Without a loaded profile
                // the tap is ignored.
                if (userData == null) break;
                if (!TextUtils.isEmpty(userData.getAlipay())) {//提现
                    Intent depositIntent = new Intent(context, DepositActivity.class);
                    depositIntent.putExtra("ali", userData.getAlipay());
                    startActivity(depositIntent);
                } else {//添加支付宝账号
                    Intent intent = new Intent(context, BundleAliActivity.class);
                    intent.putExtra("deposit_status", 1);
                    startActivity(intent);
                }
                break;
            // The month report, day report and earnings entries all lead to the same earnings
            // screen.
            case R.id.fragment_mine_ll_month://订单月报
            case R.id.fragment_mine_ll_day:
            case R.id.fragment_mine_earnings:
                context.startActivity(new Intent(context, EarningsActivity.class));
                break;
            case R.id.fragment_mine_fans://我的粉丝
                context.startActivity(new Intent(context, FansActivity.class));
                break;
            case R.id.fragment_mine_orders://订单
                context.startActivity(new Intent(context, OrdersActivity.class));
                break;
            case R.id.fragment_mine_ll_sollect://我的收藏
                startActivity(new Intent(context, SollectActivity.class));
                break;
            case R.id.fragment_mine_ll_share:
                startActivity(new Intent(context, DetailShareActivity.class));
                break;

            //第二个
            case R.id.fragment_mine_fans1://我的粉丝
                context.startActivity(new Intent(context, FansActivity.class));
                break;
            case R.id.fragment_mine_ll_sollect1://我的收藏
                startActivity(new Intent(context, SollectActivity.class));
                break;
            case R.id.fragment_mine_ll_share1:
                startActivity(new Intent(context, DetailShareActivity.class));
                break;
            // Each help page needs a login through openWebPage. The argument order differs between
            // the UrlBuilder methods (token before or after the version name), so keep each call
            // as written.
            case R.id.fragment_mine_ll_contact://联系客服
                openWebPage(UrlBuilder.getServiceUrl(context, getVersionName(), (String) PrefsUtil.getValue(context, "token", "")), "联系客服");
                MobclickAgent.onEvent(context, "mine_service", AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));
                break;
            case R.id.fragment_mine_ll_raiders://新手攻略
                MobclickAgent.onEvent(context, "mine_rookie", AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));
                openWebPage(UrlBuilder.getRookieUrl(context, getVersionName(), (String) PrefsUtil.getValue(context, "token", "")), "新手攻略");
                break;
            case R.id.fragment_mine_ll_question://常见问题
                MobclickAgent.onEvent(context, "mine_faq", AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));
                openWebPage(UrlBuilder.getFaqUrl(context, token, getVersionName()), "常见问题");
                break;
            case R.id.fragment_mine_ll_about://关于我们
                MobclickAgent.onEvent(context, "mine_about", AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));
                // The about screen is also behind the login check; a logged-out user is sent to
                // login with index 4.
                if (loggedIn) {
                    startActivity(new Intent(context, AboutActivity.class));
                } else {
                    startLoginActivity(context, 4);
                }
                break;
            case R.id.fragment_mine_login_and_register://登录或注册
                startLoginActivity(context, 4);
                break;
        }

    }

    /**
     * Passing -1 leaves out the "index" extra. Every call in this fragment passes 4.
     */
    public void startLoginActivity(Context context, int activityIndex) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (activityIndex != -1) {
            intent.putExtra("index", activityIndex);
        }
        startActivity(intent);
    }

    /**
     * Returns null if the package lookup throws, because the exception is swallowed. That null is
     * then passed on to the UrlBuilder calls.
     */
    private String getVersionName() {
        String versionName = null;
        try {
            String packageName = ContextUtil.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * Otto delivers every posted String here, and anything other than "login" is ignored.
     */
    @Subscribe
    public void setContent(String content) {
        if (content.equals("login")) {
            LogUtil.debug("login");
            // The order matters as written: userData is copied from userInfo after reloadUserInfo,
            // and both bindUserData and setClickListeners then read userData.
            reloadUserInfo();
            userData=userInfo;
            // The guest banners are shown first, and bindUserData then hides them for a
            // member-level profile. If userData is null, the banners stay visible.
            guestBannerOne.setVisibility(View.VISIBLE);
            guestBannerTwo.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
            editInfoIcon.setVisibility(View.VISIBLE);
            // loginView is null if this fragment never showed the logged-out view.
            if (loginView != null) {
                loginView.setVisibility(View.GONE);
            }
            bindUserData();
            setClickListeners();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("onActivityResult");

        //返回999表示已退出登录
        if (resultCode == 999) {
            showLoggedOutView();
            // Resetting loggedIn and userInfo afterwards is enough, because showLoggedOutView
            // reads neither of them.
            loggedIn = false;
            userInfo = null;
        } else {
            loadUserInfo();
        }
    }

    /**
     * Shared login gate for the web help pages. A logged-out user gets the login screen with index
     * 4 instead of the page.
     */
    private void openWebPage(String url, String title) {
        if (loggedIn) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            startLoginActivity(context, 4);
        }
    }

}
