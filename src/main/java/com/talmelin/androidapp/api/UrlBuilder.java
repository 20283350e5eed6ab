/*
 * Builds request URLs by appending fixed paths to a host that is read on every call, so a host
 * change takes effect on the next URL with nothing to rebuild. The host is the value stored under
 * the pref "url" when present, and apiHost otherwise. H5 page URLs also carry the token and
 * version as encoded query parameters. The page builders are static, while the endpoint getters
 * are instance methods, so callers need an instance for those.
 */
package com.talmelin.androidapp.api;

import android.content.Context;
import android.net.Uri;

import com.talmelin.androidapp.util2.PrefsUtil;

/**
 * Addresses of the backend: the JSON endpoints ApiClient calls (one getter each, on the host
 * stored under the pref "url") and some H5 pages. The getters are named after the ApiClient
 * method that calls them; the comment says what the endpoint answers.
 */
public class UrlBuilder {

    /**
     * Host of the API. Starts as config.UrlBuilder.BASE_URL; SplashConfigCallback replaces it (and
     * the pref "url") with the api_host of the start-up config.
     */
    public static String apiHost = com.talmelin.androidapp.config.UrlBuilder.BASE_URL;

    /**
     * Referer host of WeChat H5 pay; SplashConfigCallback replaces it (and the pref "pay_host")
     * with the pay_host of the start-up config.
     */
    public static String payHost = com.talmelin.androidapp.config.UrlBuilder.PAY_HOST;

    /**
     * PrefsUtil gets apiHost as the default, so apiHost counts only while nothing is stored under
     * "url". The cast expects a String there. Paths such as "api/user/info" are appended without a
     * separator, so the host has to end with '/'.
     */
    private static String host(Context context) {
        return (String) PrefsUtil.getValue(context, "url", apiHost);
    }

    /**
     * Uri.encode percent-escapes reserved characters, so a token containing '&' or '=' cannot
     * split the query. The token comes first and the version second. For example, path "h5/shop",
     * token "a b" and version "1.2" give host + "h5/shop?token=a%20b&version=1.2".
     */
    private static String page(Context context, String path, String versionName, String token) {
        return host(context) + path + "?token=" + Uri.encode(token) + "&version=" + Uri.encode(versionName);
    }

    // ---------------- H5 页面 ----------------

    /**
     * 返佣教程 page.
     */
    public static String getRebateCourseUrl(Context context, String versionName) {
        // Unlike the other pages, this one sends no token, only the encoded version.
        return host(context) + "h5/rebate_course?version=" + Uri.encode(versionName);
    }

    /**
     * 收益介绍 page.
     */
    public static String getIncomeIntroUrl(Context context, String versionName, String token) {
        // Goes through page, so the token and version are both encoded into the query.
        return page(context, "h5/income_intro", versionName, token);
    }

    /**
     * 找券指南 page.
     */
    public static String getCouponGuideUrl(Context context, String versionName, String token) {
        // Same shape as the other page URLs: host, path, then the token and version parameters.
        return page(context, "h5/coupon_guide", versionName, token);
    }

    /**
     * Home activity entry of type 2: the shop page.
     */
    public static String buildShopUrl(Context context, String versionName, String token) {
        // The static form lets the home entry handler build the URL without a UrlBuilder instance.
        return page(context, "h5/shop", versionName, token);
    }

    /**
     * Home activity entry of type 3: the coupon page.
     */
    public static String buildCouponUrl(Context context, String versionName, String token) {
        // Differs from buildShopUrl only in its path.
        return page(context, "h5/coupon", versionName, token);
    }

    // ---------------- 账号 ----------------

    // 微信授权后绑定手机号注册
    public String getRegisterUrl(Context context) { return host(context) + "api/user/register"; }

    // 微信登录（unionid）
    public String getLoginByUnionIdUrl(Context context) { return host(context) + "api/user/login_wx"; }

    // 手机号密码登录
    public String getLoginByPasswordUrl(Context context) { return host(context) + "api/user/login"; }

    // 绑定手机页发送验证码（已注册的手机号返回 1002）
    public String getCheckPhoneUrl(Context context) { return host(context) + "api/user/check_phone"; }

    // 发送验证码
    public String getSendVerifyCodeUrl(Context context) { return host(context) + "api/user/send_code"; }

    // 设置/修改密码
    public String getSetLoginPasswordUrl(Context context) { return host(context) + "api/user/set_password"; }

    // 绑定微信
    public String getBindWeixinUrl(Context context) { return host(context) + "api/user/bind_wx"; }

    // 解绑微信
    public String getUnbindWeixinUrl(Context context) { return host(context) + "api/user/unbind_wx"; }

    // 绑定支付宝
    public String getBindAlipayUrl(Context context) { return host(context) + "api/user/bind_alipay"; }

    // 退出登录
    public String getLogoutUrl(Context context) { return host(context) + "api/user/logout"; }

    // 用户信息（UserInfo）
    public String getUserProfileUrl(Context context) { return host(context) + "api/user/info"; }

    // token 校验（1000 = 登录失效）
    public String getCheckTokenUrl(Context context) { return host(context) + "api/user/check_token"; }

    /**
     * Host at call time plus a fixed path. No query parameters are added, so any request fields
     * have to be supplied by the caller.
     */
    public String getAddressListUrl(Context context) { return host(context) + "api/user/address_list"; }

    /**
     * Same pattern as the other account getters: the current host plus a fixed path.
     */
    public String getAccountInfoUrl(Context context) { return host(context) + "api/user/account_info"; }

    // ---------------- 收益 / 提现 / 团队 ----------------

    // 申请提现
    public String getApplyWithdrawUrl(Context context) { return host(context) + "api/wallet/withdraw"; }

    // 提现记录（ObtainListBean）
    public String getWithdrawRecordsUrl(Context context) { return host(context) + "api/wallet/withdraw_records"; }

    /**
     * Built the same way as the other wallet getters.
     */
    public String getWithdrawInfoUrl(Context context) { return host(context) + "api/wallet/withdraw_info"; }

    /**
     * Also under the wallet path group, with no parameters added here.
     */
    public String getRecordListUrl(Context context) { return host(context) + "api/wallet/record_list"; }

    // 收益概览（IncomeBean）
    public String getIncomeUrl(Context context) { return host(context) + "api/wallet/income"; }

    // 拼多多收益概览（PddIncomeBean）
    public String getPddIncomeUrl(Context context) { return host(context) + "api/wallet/pdd_income"; }

    // 结算佣金明细（EndCommissionBean）
    public String getCommissionsUrl(Context context) { return host(context) + "api/wallet/commissions"; }

    // 订单列表（OrderBean）
    public String getShopOrdersUrl(Context context) { return host(context) + "api/order/list"; }

    // 邀请奖励（RewardBean）
    public String getInviteRewardsUrl(Context context) { return host(context) + "api/team/invite_rewards"; }

    // 团队奖励（FansRewardBean）
    public String getTeamRewardsUrl(Context context) { return host(context) + "api/team/rewards"; }

    // 粉丝列表（FansListBean）
    public String getFansUrl(Context context) { return host(context) + "api/team/fans"; }

    // 某用户的粉丝
    public String getFansListUrl(Context context) { return host(context) + "api/team/user_fans"; }

    // 升级粉丝
    public String getUpgradeFanUrl(Context context) { return host(context) + "api/team/upgrade_fan"; }

    // ---------------- 红包 ----------------

    // 红包余额（RedPacketMoneyBean）
    public String getRedPacketBalanceUrl(Context context) { return host(context) + "api/redpacket/balance"; }

    // 红包明细（RedPacketDetailBean）
    public String getRedPacketDetailUrl(Context context) { return host(context) + "api/redpacket/detail"; }

    // 红包余额转出
    public String getTransferRedPacketUrl(Context context) { return host(context) + "api/redpacket/transfer"; }

    // 红包滚动消息（RedPacketBean）
    public String getRedPacketMarqueeUrl(Context context) { return host(context) + "api/redpacket/marquee"; }

    // 拆红包（RedPacketShareBean）
    public String getOpenRedPacketUrl(Context context) { return host(context) + "api/redpacket/open"; }

    // ---------------- 分享 / 内容 ----------------

    // 邀请海报（ShareBean）
    public String getInvitePostersUrl(Context context) { return host(context) + "api/share/posters"; }

    // 淘宝商品分享文案和链接（DetailShareBean）
    public String getShareGoodsLinkUrl(Context context) { return host(context) + "api/share/goods_link"; }

    // 详情链接转分享文案
    public String getShareDetailLinkUrl(Context context) { return host(context) + "api/share/detail_link"; }

    // 每日分享（DayItemBean）
    public String getDailySharesUrl(Context context) { return host(context) + "api/share/daily"; }

    // 晒单（ShowShowBean）
    public String getShowsUrl(Context context) { return host(context) + "api/share/show"; }

    // 消息列表（MessageBean）
    public String getMessagesUrl(Context context) { return host(context) + "api/message/list"; }

    /**
     * Under the message path group, next to the message list.
     */
    public String getNoticeListUrl(Context context) { return host(context) + "api/message/notice_list"; }

    /**
     * Endpoint under the app path group. Like every getter here, it is rebuilt from the current
     * host on each call.
     */
    public String getHelpListUrl(Context context) { return host(context) + "api/app/help_list"; }

    /**
     * Plain host-plus-path concatenation.
     */
    public String getAboutListUrl(Context context) { return host(context) + "api/app/about_list"; }

    /**
     * Plain host-plus-path concatenation.
     */
    public String getServiceInfoUrl(Context context) { return host(context) + "api/app/service_info"; }

    /**
     * Under the app path group, separate from the goods coupon endpoint further down.
     */
    public String getCouponListUrl(Context context) { return host(context) + "api/app/coupon_list"; }

    // 启动配置：api_host、pay_host（ConfigBean）
    public String getConfigUrl(Context context) { return host(context) + "api/app/config"; }

    // 联系客服：微信号、二维码（ContactBean）
    public String getContactUrl(Context context) { return host(context) + "api/app/contact"; }

    // 热门搜索词（HotKeysBean）
    public String getHotKeysUrl(Context context) { return host(context) + "api/search/hot_keys"; }

    // 天猫 / 进口品牌页（SuperBean）
    public String getTmallBrandsUrl(Context context) { return host(context) + "api/brand/tmall"; }

    // 品牌列表（BrandBean）
    public String getBrandsUrl(Context context) { return host(context) + "api/brand/list"; }

    /**
     * Goes by its path, the home banner_list endpoint, which differs from the banners endpoint
     * below.
     */
    public String getHighCommissionGoodsUrl(Context context) { return host(context) + "api/home/banner_list"; }

    // ---------------- 首页 ----------------

    // 首页弹窗（PopupBean）
    public String getHomePopupUrl(Context context) { return host(context) + "api/home/popup"; }

    // 首页轮播图（BannerBean，BannerCallback）
    public String getBannersUrl(Context context) { return host(context) + "api/home/banners"; }

    // 首页广告位（AdvertBean，AdvertCallback）
    public String getAdvertsUrl(Context context) { return host(context) + "api/home/advert"; }

    // 首页活动入口（ActivityBuyBean，HomeActivityCallback）
    public String getActivityBuysUrl(Context context) { return host(context) + "api/home/activities"; }

    // 首页分类（ClassifyBean，HomeClassifyCallback）
    public String getClassifiesUrl(Context context) { return host(context) + "api/home/categories"; }

    // 首页商品（CommonGoodsBean，分页）
    public String getGoodsUrl(Context context) { return host(context) + "api/home/goods"; }

    // 首页专区（AreaBean）
    public String getAreasUrl(Context context) { return host(context) + "api/home/areas"; }

    // 百货抢购（CommonGoodsBean，HomeRecommendCallback）
    public String getRushGoodsUrl(Context context) { return host(context) + "api/home/rush_goods"; }

    // ---------------- 淘宝商品 ----------------

    // 分类商品（cate_id）或关键词商品（keyword）
    public String getGoodsListUrl(Context context) { return host(context) + "api/goods/list"; }

    // 专区商品（type）
    public String getAreaGoodsUrl(Context context) { return host(context) + "api/goods/area"; }

    // 轮播图商品（banner_id）
    public String getBannerGoodsUrl(Context context) { return host(context) + "api/goods/banner"; }

    // 品牌商品（brand_id）
    public String getBrandGoodsUrl(Context context) { return host(context) + "api/goods/brand"; }

    // 今日上新
    public String getTodayGoodsUrl(Context context) { return host(context) + "api/goods/today"; }

    // 淘宝关键词搜索
    public String getKeywordGoodsUrl(Context context) { return host(context) + "api/goods/search"; }

    // 拼多多关键词搜索（PddCommonGoodsBean）
    public String getSearchPddGoodsUrl(Context context) { return host(context) + "api/pdd/search"; }

    // 商品详情（GoodsDetailBean / TaobaoGoodsDetail）
    public String getGoodsDetailUrl(Context context) { return host(context) + "api/goods/detail"; }

    // 同类商品
    public String getSimilarGoodsUrl(Context context) { return host(context) + "api/goods/similar"; }

    // 高效转链：券和佣金（CouponBean）
    public String getCouponUrl(Context context) { return host(context) + "api/goods/coupon"; }

    // 猜你喜欢
    public String getRecommendGoodsUrl(Context context) { return host(context) + "api/goods/recommend"; }
}
