/*
 * Wraps the app's HTTP calls on OkGo behind static methods that all share one Context. Most
 * endpoint methods build a GET or POST with a URL from UrlBuilder or PddUrlBuilder plus their own
 * parameters. They then hand it to executeGet or executePost, which add the saved token, app_type
 * "4" and the Context tag, and run it with a callback wrapping the caller's ApiCallback. A few
 * methods build the request themselves so they can use a different callback class, or leave out
 * the token for outside hosts. create must run first, because every method reads the static
 * context. handleResponse and logout() handle an expired login by clearing stored session keys and
 * opening LoginActivity.
 */
package com.talmelin.androidapp.util2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.talmelin.androidapp.activity.LoginActivity;
import com.talmelin.androidapp.api.UrlBuilder;
import com.talmelin.androidapp.pdd.api.PddUrlBuilder;
import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util.WeChatConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

/**
 * 链式调用网络请求
 *
 *
 */

public class ApiClient {

    /**
     * Shared by every static method for URL building, preference reads, request tags, toasts and
     * starting LoginActivity. It is null until create runs, and each later create call overwrites
     * it, so the most recently passed Context is the one all requests use.
     */
    static Context context;

    /**
     * The only effect is storing aContext in the static field. The instance holds no state of its
     * own, so two instances never differ.
     */
    private ApiClient(Context aContext) {
        context = aContext;
    }

    /**
     * Callers use this mainly to set the shared context. The returned instance adds nothing, since
     * every request method is static and can be called on the class afterwards.
     */
    public static ApiClient create(Context aContext) {
        return new ApiClient(aContext);
    }

    /**
     * Package-private, so only classes in this package can call it. It sorts an error response by
     * the code that ResponseParser reads from it. Code 1000 ends the session. Anything else is
     * logged, passed to callBack.onError and optionally shown as a toast. For example, a response
     * with code 1000 reaches only logout(), while code 500 with msg "fail" and isOutToast true
     * reaches onError and then a toast reading "fail".
     */
    static void handleResponse(final String response, final ApiCallback callBack, final boolean isOutToast) {
        // 1000: 登录失效，清除登录信息并跳转登录页
        if (ResponseParser.getCode(response) == 1000) {
            // In this branch callBack is never invoked. The caller gets no onError, because stored
            // login keys are removed and the login screen is opened instead.
            logout();
        } else {
            LogUtil.log(response);
            // onError runs before any toast, and whether or not a toast follows.
            callBack.onError(response);
            // A toast needs all three: isOutToast set, a non-empty response and a non-empty parsed
            // message. If any is missing, the error is only logged and reported to callBack.
            // getMsg is evaluated twice, once to test and once to show.
            if (isOutToast && !TextUtils.isEmpty(response) && !TextUtils.isEmpty(ResponseParser.getMsg(response))) {
                Toast.makeText(context, ResponseParser.getMsg(response), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void register(String unionid, String openid, String nickName, String headImg, String mobile,
                                String code, String password, String invite_user_id, String is_app, String sex,
                                String province, String city, final ApiCallback callBack) {
        // Built by hand rather than through executePost, so it runs with ResultCallback, but it
        // still adds the token, app_type "4" and the tag itself. nick_name is Base64-encoded
        // through EncodeUtil, while head_img, sex, province and city are sent as given. The token
        // falls back to "" when none is stored.
        PostRequest<String> r = OkGo.<String>post(new UrlBuilder().getRegisterUrl(context))
                .params("unionid", unionid)
                .params("openid", openid)
                .params("nick_name", EncodeUtil.base64Encode(nickName))
                .params("head_img", headImg)
                .params("phone", mobile)
                .params("token", (String) PrefsUtil.getValue(context, "token", ""))
                .params("code", code)
                .params("password", password)
                .params("invite_user_id", invite_user_id)
                .params("is_app", is_app)
                .params("sex", sex)
                .params("province", province)
                .params("city", city)
                .params("app_type", "4")
                .tag(context);
        // execute runs the request asynchronously through OkGo. The method returns at once, and
        // results arrive only through the callback.
        r.execute(new ResultCallback(callBack));
    }

    public static void getWeixinAccessToken(String code, final ApiCallback callBack) {
        // The query string is built by plain concatenation, so code goes in exactly as passed. The
        // secret and app id come from WeChatConfig constants.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WeChatConfig.APP_ID + "" +
                "&secret=" + WeChatConfig.APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
        // Before logging, the secret value is replaced with ***, so the log shows the URL with
        // that one part masked.
        LogUtil.log("url" + url.replace("&secret=" + WeChatConfig.APP_SECRET, "&secret=***"));
        // This request goes straight to the WeChat host, with no token or app_type added. Only the
        // Context tag is set.
        GetRequest<String> r = OkGo.<String>get(url)
                .tag(context);

        // Uses SimpleCallback, unlike the user-info call below, which uses CodeCheckCallback.
        r.execute(new SimpleCallback(callBack));
    }

    public static void getWeixinUserInfo(String accessToken, String weixinOpenId, final ApiCallback callBack) {
        // accessToken and weixinOpenId are pasted into the query as given. lang is fixed at zh_CN,
        // and no token from this app is attached.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + weixinOpenId + "&lang=zh_CN";
        GetRequest<String> r = OkGo.<String>get(url).tag(context);
        r.execute(new CodeCheckCallback(callBack));
    }

    public static void emptyCallback(String accessToken, String weixinOpenId, final ApiCallback callBack) {

    }

    /**
     * Builds the token and app_type fields itself instead of calling executeGet, so that it can
     * use ToastResultCallback.
     */
    public static void logout(final ApiCallback callBack) {
        // The token is read once, before the request is built. If no token is stored it is sent as
        // "". This call does not remove any local preference; only the no-argument logout() clears
        // stored keys.
        String token = (String) PrefsUtil.getValue(context, "token", "");
        OkGo.<String>get(new UrlBuilder().getLogoutUrl(context))
                .params("token", token)
                .params("app_type", "4")
                .tag(context)
                .execute(new ToastResultCallback(callBack));
    }

    /**
     * money is sent as an int under money, next to user_id, the stored token and app_type "4", as
     * a POST.
     */
    public static void applyWithdraw(int money, String userId, final ApiCallback callBack) {
        // Built by hand so that it can report through ToastCallback.
        OkGo.<String>post(new UrlBuilder().getApplyWithdrawUrl(context))
                .params("money", money)
                .params("user_id", userId)
                .params("token", (String) PrefsUtil.getValue(context, "token", ""))
                .params("app_type", "4")
                .tag(context)
                .execute(new ToastCallback(callBack));
    }

    /**
     * Mutates the caller's request: it appends token and app_type "4", sets the Context tag and
     * starts it with PostRequestCallback. The request is consumed here, so callers should build a
     * fresh one for each call. It needs create to have run, since the URL, token read and tag all
     * use context.
     */
    public static void executePost(PostRequest<String> r, final ApiCallback callBack) {
        // The token is read from preferences at send time, not when the request was built. A token
        // saved between those two moments is therefore the one sent, and "" is sent when none
        // exists.
        r.params("token", (String) PrefsUtil.getValue(context, "token", ""))
                .params("app_type", "4")
                .tag(context)
                .execute(new PostRequestCallback(callBack));
    }

    /**
     * The same password value fills both first_pwd and second_pwd. Any check that two typed
     * entries match has to happen before this call.
     */
    public static void setLoginPassword(String newMobile, String code, String password, final ApiCallback callBack) {
        PostRequest<String> r = OkGo.<String>post(new UrlBuilder().getSetLoginPasswordUrl(context))
                .params("phone", newMobile)
                .params("code", code)
                .params("first_pwd", password)
                .params("second_pwd", password);
        executePost(r, callBack);
    }

    public static void bindWeixin(String unionid, String openid, String nickName, String headImg,
                                  String sex, String province, String city, final ApiCallback callBack) {
        // As in register, nick_name is Base64-encoded and the other profile fields pass through
        // unchanged. The token and app_type come from executePost.
        PostRequest<String> r = OkGo.<String>post(new UrlBuilder().getBindWeixinUrl(context))
                .params("unionid", unionid)
                .params("openid", openid)
                .params("nick_name", EncodeUtil.base64Encode(nickName))
                .params("head_img", headImg)
                .params("sex", sex)
                .params("province", province)
                .params("city", city);
        executePost(r, callBack);
    }

    public static void loginByUnionId(String unionId, final ApiCallback callBack) {
        // Goes through executePost like the other account calls, so a token parameter is attached
        // even for a login request. Before any login it holds "".
        PostRequest<String> r = OkGo.<String>post(new UrlBuilder().getLoginByUnionIdUrl(context))
                .params("unionid", unionId);
        executePost(r, callBack);
    }

    public static void checkPhone(String phone, final ApiCallback callBack) {
        // Only the phone number is added here. Token, app_type and the tag are added by
        // executePost.
        PostRequest<String> r = OkGo.<String>post(new UrlBuilder().getCheckPhoneUrl(context))
                .params("phone", phone);
        executePost(r, callBack);
    }

    public static void sendVerifyCode(String phone, final ApiCallback callBack) {
        PostRequest<String> r = OkGo.<String>post(new UrlBuilder().getSendVerifyCodeUrl(context))
                .params("phone", phone);
        executePost(r, callBack);
    }

    public static void loginByPassword(String phone, String password, final ApiCallback callBack) {
        // phone and password are sent as form parameters of the POST, with the stored token
        // attached by executePost.
        PostRequest<String> r = OkGo.<String>post(new UrlBuilder().getLoginByPasswordUrl(context))
                .params("phone", phone)
                .params("password", password);
        executePost(r, callBack);
    }

    public static void getWithdrawRecords(int page, int pageSize, final ApiCallback callBack) {
        // Unlike most paged lists in this class, this one is a POST. page and pageSize go out
        // under page and page_size.
        PostRequest<String> r = OkGo.<String>post(new UrlBuilder().getWithdrawRecordsUrl(context))
                .params("page", page)
                .params("page_size", pageSize);
        executePost(r, callBack);
    }

    public static void bindAlipay(String realName, String alipay, final ApiCallback callBack) {
        // realName is sent as real_name and the account as alipay, through the shared POST path.
        PostRequest<String> r = OkGo.<String>post(new UrlBuilder().getBindAlipayUrl(context))
                .params("real_name", realName)
                .params("alipay", alipay);
        executePost(r, callBack);
    }

    /**
     * GET counterpart of executePost with the same token, app_type and tag, but reported through
     * GetRequestCallback.
     */
    public static void executeGet(GetRequest<String> r, final ApiCallback callBack) {
        // Like executePost, this changes and consumes the caller's request. The token is read from
        // preferences at send time, falling back to "" when none is stored.
        r.params("token", (String) PrefsUtil.getValue(context, "token", ""))
                .params("app_type", "4")
                .tag(context)
                .execute(new GetRequestCallback(callBack));
    }

    public static void getRecordList(final ApiCallback callBack) {
        // Sends nothing beyond what executeGet adds: token, app_type and the tag.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getRecordListUrl(context));
        executeGet(r, callBack);
    }

    public static void getAreaGoods(String id, String synthesize, int priceRange, int page, int pageSize, final ApiCallback callBack) {
        // The argument names differ from the keys: synthesize is sent as type and priceRange as
        // sort. For example, getAreaGoods("7", "1", 2, 1, 20, cb) sends user_id=7, type=1, page=1,
        // sort=2 and page_size=20.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getAreaGoodsUrl(context))
                .params("user_id", id)
                .params("type", synthesize)
                .params("page", page)
                .params("sort", priceRange)
                .params("page_size", pageSize);
        executeGet(r, callBack);
    }

    public static void getHighCommissionGoods(int page, int pageSize, final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getHighCommissionGoodsUrl(context))
                .params("page", page)
                .params("page_size", pageSize);
        executeGet(r, callBack);
    }

    public static void getBrandGoods(String id, String brand_id, int sort, int page, int pageSize, final ApiCallback callBack) {
        // id becomes user_id and brand_id passes through as is. The list order comes from sort and
        // the paging from page and page_size.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getBrandGoodsUrl(context))
                .params("user_id", id)
                .params("brand_id", brand_id)
                .params("page", page)
                .params("sort", sort)
                .params("page_size", pageSize);
        executeGet(r, callBack);
    }

    public static void getAddressList(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getAddressListUrl(context));
        executeGet(r, callBack);
    }

    public static void getCateGoods(String id, String cate_id, int sort, int page, int pageSize, final ApiCallback callBack) {
        // Shares getGoodsListUrl with searchGoods. A category listing is told apart only by
        // carrying cate_id instead of keyword.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getGoodsListUrl(context))
                .params("user_id", id)
                .params("cate_id", cate_id)
                .params("page", page)
                .params("sort", sort)
                .params("page_size", pageSize);
        executeGet(r, callBack);
    }


    public static void getTodayGoods(String user_id, int sort, int page, int pageSize, final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getTodayGoodsUrl(context))
                .params("user_id", user_id)
                .params("page", page)
                .params("sort", sort)
                .params("page_size", pageSize);
        executeGet(r, callBack);
    }

    public static void getBannerGoods(String id, String bannerId, int sort, int page, int pageSize, final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getBannerGoodsUrl(context))
                .params("user_id", id)
                .params("banner_id", bannerId)
                .params("page", page)
                .params("sort", sort)
                .params("page_size", pageSize);
        executeGet(r, callBack);
    }

    public static void searchGoods(String id, String keyword, int sort, int page, int pageSize, final ApiCallback callBack) {
        // Same URL and paging keys as getCateGoods, but filtered by keyword rather than cate_id.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getGoodsListUrl(context))
                .params("user_id", id)
                .params("keyword", keyword)
                .params("page", page)
                .params("sort", sort)
                .params("page_size", pageSize);
        executeGet(r, callBack);
    }

    public static void getSimilarGoods(String id, final ApiCallback callBack) {
        // The single id argument is sent under the key id, with nothing else added before
        // executeGet.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getSimilarGoodsUrl(context))
                .params("id", id);
        executeGet(r, callBack);
    }

    public static void getGoodsDetail(String id, String goodsId, final ApiCallback callBack) {
        // id is sent under the id key and goodsId as num_iid.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getGoodsDetailUrl(context))
                .params("id", id)
                .params("num_iid", goodsId);
        executeGet(r, callBack);
    }

    public static void getConfig(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getConfigUrl(context));
        executeGet(r, callBack);
    }

    public static void getContact(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getContactUrl(context));
        executeGet(r, callBack);
    }

    public static void getHomePopup(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getHomePopupUrl(context));
        executeGet(r, callBack);
    }

    public static void getBanners(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getBannersUrl(context));
        executeGet(r, callBack);
    }

    public static void getAdverts(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getAdvertsUrl(context));
        executeGet(r, callBack);
    }

    public static void getActivityBuys(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getActivityBuysUrl(context));
        executeGet(r, callBack);
    }

    public static void getClassifies(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getClassifiesUrl(context));
        executeGet(r, callBack);
    }

    public static void getGoods(int page, String user_id, final ApiCallback callBack) {
        // page_size is fixed at 20 here, so callers pick only the page and the user. Note the
        // argument order: page comes before user_id.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getGoodsUrl(context))
                .params("user_id", user_id)
                .params("page", page)
                .params("page_size", 20);
        executeGet(r, callBack);
    }

    public static void getAreas(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getAreasUrl(context));
        executeGet(r, callBack);
    }

    public static void getRushGoods(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getRushGoodsUrl(context));
        executeGet(r, callBack);
    }

    public static void getCoupon(String goodsId, final ApiCallback callBack) {
        // goodsId is sent as num_iid, the same key getGoodsDetail and getRecommendGoods use for
        // it.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getCouponUrl(context))
                .params("num_iid", goodsId);
        executeGet(r, callBack);
    }

    public static void getItemDescription(String goodsId, final ApiCallback callBack) {
        // goodsId is spliced into a fixed JSON template by String.format. For example, goodsId
        // "123" gives a data value starting {"id":"123","type":"0",... with the remaining field
        // constant. The other query parameters are fixed in the URL.
        GetRequest<String> r = OkGo.<String>get("https://h5api.m.taobao.com/h5/mtop.taobao.detail.getdesc/6.0/?jsv=2.4.11&appKey=YOUR_APP_KEY&api=mtop.taobao.detail.getdesc&v=6.0")
                .params("data", String.format("{\"id\":\"%s\",\"type\":\"0\",\"f\":\"TB1Zondg26TBKNjSZJi8qvKVFla\"}", goodsId));
        // A Taobao host, not this app's server: sent without the user's token (not executeGet).
        r.tag(context).execute(new GetRequestCallback(callBack));
    }

    public static void getRecommendGoods(String goodsId, String userId, final ApiCallback callBack) {
        // The user id and goods id are sent as user_id and num_iid, together with the token from
        // executeGet.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getRecommendGoodsUrl(context))
                .params("user_id", userId)
                .params("num_iid", goodsId);
        executeGet(r, callBack);
    }

    public static void getBrands(int page, int pageSize, final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getBrandsUrl(context))
                .params("page", page)
                .params("page_size", pageSize);
        executeGet(r, callBack);
    }

    public static void getNoticeList(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getNoticeListUrl(context));
        executeGet(r, callBack);
    }

    public static void getHelpList(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getHelpListUrl(context));
        executeGet(r, callBack);
    }

    public static void getAboutList(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getAboutListUrl(context));
        executeGet(r, callBack);
    }

    public static void getFansList(int page, String id, final ApiCallback callBack) {
        // The tag is set here and then set again by executeGet with the same Context, so the first
        // call changes nothing. The page size is fixed at 20.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getFansListUrl(context)).tag(context)
                .params("user_id", id)
                .params("page", page)
                .params("page_size", 20);
        executeGet(r, callBack);
    }

    public static void getInvitePosters(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getInvitePostersUrl(context));
        executeGet(r, callBack);
    }

    public static void getAccountInfo(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getAccountInfoUrl(context));
        executeGet(r, callBack);
    }

    public static void getServiceInfo(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getServiceInfoUrl(context));
        executeGet(r, callBack);
    }

    public static void getPddGoodsList(int current, final ApiCallback callBack) {
        // Uses PddUrlBuilder rather than UrlBuilder. current goes out as page, and page_size is
        // fixed at 20.
        GetRequest<String> r = OkGo.<String>get(new PddUrlBuilder().getGoodsListUrl(context))
                .params("page", current)
                .params("page_size", 20);
        executeGet(r, callBack);
    }

    public static void getShopOrders(int source, String date, int status, int shopType, int page, int size, final ApiCallback callBack) {
        // source goes to is_all.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getShopOrdersUrl(context))
                .params("is_all", source)
                .params("date", date)
                .params("shop_type", shopType)
                .params("status", status)
                .params("page", page)
                .params("page_size", size);
        executeGet(r, callBack);
    }

    public static void getDailyShares(int page, final ApiCallback callBack) {
        // The page size is fixed at 5, as it is in getShows and getMessages.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getDailySharesUrl(context))
                .params("page", page)
                .params("page_size", 5);
        executeGet(r, callBack);
    }

    public static void getCommissions(int source, String date, int page, int limit, final ApiCallback callBack) {
        // source goes to is_all as in getShopOrders, and limit becomes page_size.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getCommissionsUrl(context))
                .params("is_all", source)
                .params("date", date)
                .params("page", page)
                .params("page_size", limit);
        executeGet(r, callBack);
    }

    public static void getInviteRewards(int type, int page, int pageSize, final ApiCallback callBack) {
        // type, page and pageSize map directly to type, page and page_size.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getInviteRewardsUrl(context))
                .params("type", type)
                .params("page", page)
                .params("page_size", pageSize);
        executeGet(r, callBack);
    }


    public static void getFans(int type, int level, int page, int pageSize, final ApiCallback callBack) {
        // Adds level on top of type and paging. All four values are ints sent as request
        // parameters.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getFansUrl(context))
                .params("type", type)
                .params("level", level)
                .params("page", page)
                .params("page_size", pageSize);
        executeGet(r, callBack);
    }


    public static void getPddCategories(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new PddUrlBuilder().getCategoriesUrl(context));
        executeGet(r, callBack);
    }

    public static void getPddCategoryGoods(String pid, int sort, int current, final ApiCallback callBack) {
        // pid is sent as opt_id and sort as sort_type. current is the page number, and the page
        // size is fixed at 20.
        GetRequest<String> r = OkGo.<String>get(new PddUrlBuilder().getCategoryGoodsUrl(context))
                .params("opt_id", pid)
                .params("sort_type", sort)
                .params("page", current)
                .params("page_size", 20);
        executeGet(r, callBack);
    }

    public static void getPddCoupon(String id, final ApiCallback callBack) {
        // The PDD goods id goes under goods_id, the same key getPddGoodsDetail uses.
        GetRequest<String> r = OkGo.<String>get(new PddUrlBuilder().getCouponUrl(context))
                .params("goods_id", id);
        executeGet(r, callBack);
    }

    public static void getPddGoodsDetail(String id, final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new PddUrlBuilder().getGoodsDetailUrl(context))
                .params("goods_id", id);
        executeGet(r, callBack);
    }


    public static void getShows(final int page, final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getShowsUrl(context))
                .params("page", page)
                .params("page_size", 5);
        executeGet(r, callBack);
    }

    public static void getMessages(final int page, int type, final ApiCallback callBack) {
        // type is sent between page and the fixed page_size of 5. Parameter order has no effect on
        // the values sent.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getMessagesUrl(context))
                .params("page", page)
                .params("type", type)
                .params("page_size", 5);
        executeGet(r, callBack);
    }

    /**
     * Clears the local session without contacting the server, unlike logout(callBack). It is
     * reached from handleResponse when a response carries code 1000.
     */
    static void logout() {
        // token, is_login and user_info are removed, so later requests read the "" default token
        // until a new login stores one.
        PrefsUtil.removeValue(context, "token");
        PrefsUtil.removeValue(context, "is_login");
        PrefsUtil.removeValue(context, "user_info");

        // The stored WeChat identifiers are removed as well, so a later WeChat login has to fetch
        // them again.
        PrefsUtil.removeValue(context, "wx_unionid");
        PrefsUtil.removeValue(context, "wx_token");
        PrefsUtil.removeValue(context, "wx_openid");

        // The keys are cleared before LoginActivity starts, so it begins after the stored session
        // is already gone.
        Intent intent = new Intent(context, LoginActivity.class);
        // 从非 Activity 的 Context 启动页面需要新任务标志
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void unbindWeixin(String unionId, final ApiCallback callBack) {
        // The unionid goes in a POST body, with the token and app_type added by executePost.
        PostRequest<String> r = OkGo.<String>post(new UrlBuilder().getUnbindWeixinUrl(context)).params("unionid", unionId);
        executePost(r, callBack);
    }

    public static void getRedPacketBalance(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getRedPacketBalanceUrl(context));
        executeGet(r, callBack);
    }

    public static void transferRedPacket(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getTransferRedPacketUrl(context));
        executeGet(r, callBack);
    }

    public static void getCouponList(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getCouponListUrl(context));
        executeGet(r, callBack);
    }

    public static void getTmallBrands(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getTmallBrandsUrl(context));
        executeGet(r, callBack);
    }

    public static void getRedPacketMarquee(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getRedPacketMarqueeUrl(context));
        executeGet(r, callBack);
    }

    public static void openRedPacket(final ApiCallback callBack) {
        // A plain GET carrying only the token, app_type and tag added by executeGet. Any choice of
        // packet is left to the server.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getOpenRedPacketUrl(context));
        executeGet(r, callBack);
    }

    public static void getUserProfile(final ApiCallback callBack) {
        // Writes a log line before the request is built, so each call leaves a trace even if the
        // request later fails.
        LogUtil.log("请求用户信息");
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getUserProfileUrl(context));
        executeGet(r, callBack);
    }

    public static void getHotKeys(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getHotKeysUrl(context));
        executeGet(r, callBack);
    }

    public static void getKeywordGoods(int user_id, String keyword,int sort, int page, final ApiCallback callBack) {
        // The ints are turned into decimal strings before being added. For example, user_id 42 and
        // sort 1 go out as "42" and "1", and page_size is the fixed string "20".
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getKeywordGoodsUrl(context))
                .params("user_id", user_id+"")
                .params("keyword",keyword)
                .params("sort",sort+"")
                .params("page",page+"")
                .params("page_size","20");
        executeGet(r, callBack);
    }

    public static void getIncome(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getIncomeUrl(context));
        executeGet(r, callBack);
    }

    public static void getPddIncome(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getPddIncomeUrl(context));
        executeGet(r, callBack);
    }

    //分享商品
    public static void shareGoodsLink(String num_iid, int user_id, final ApiCallback callBack) {
        // text_type comes from the share_text_type preference, defaulting to 0, and is sent as
        // text. A stored 2 is sent as "2". The stored value must be an Integer, or the cast throws
        // ClassCastException before any request is made.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getShareGoodsLinkUrl(context))
                .params("user_id",user_id+"")
                .params("num_iid",num_iid)
                .params("text_type","" + ((Integer) PrefsUtil.getValue(context,"share_text_type",0)).intValue());
        executeGet(r, callBack);
    }
    //关键词商品列表
    public static void searchPddGoods(String keyword, int platform, int page, final ApiCallback callBack) {
        // Built with UrlBuilder, not PddUrlBuilder. platform is sent as sort_type, and page_size
        // is fixed at 20.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getSearchPddGoodsUrl(context))
                .params("keyword", keyword)
                .params("sort_type", platform)
                .params("page", page)
                .params("page_size", 20);
        executeGet(r, callBack);
    }

    public static void getTeamRewards(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getTeamRewardsUrl(context));
        executeGet(r, callBack);
    }

    public static void getWithdrawInfo(final ApiCallback callBack) {
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getWithdrawInfoUrl(context));
        executeGet(r, callBack);
    }

    public static void shareDetailLink(String detailUrl, final ApiCallback callBack) {
        // Reads share_text_type the same way as shareGoodsLink, so both share links use one stored
        // setting. detail_url carries the link as passed.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getShareDetailLinkUrl(context))
                .params("detail_url", detailUrl)
                .params("text_type","" + ((Integer) PrefsUtil.getValue(context,"share_text_type",0)).intValue());
         executeGet(r, callBack);
    }

    public static void checkToken(final ApiCallback callBack) {
        // Built by hand instead of through executeGet so it can use LoginRedirectCallback. It
        // still sends the same token, app_type "4" and tag.
        OkGo.<String>get(new UrlBuilder().getCheckTokenUrl(context))
                .params("token", (String) PrefsUtil.getValue(context, "token", ""))
                .params("app_type", "4")
                .tag(context)
                .execute(new LoginRedirectCallback(callBack));

    }

    public static void upgradeFan(int fanId, final ApiCallback callBack) {
        // fanId is sent as normal_vip_id in a POST through executePost.
        PostRequest<String> r = OkGo.<String>post(new UrlBuilder().getUpgradeFanUrl(context))
                .params("normal_vip_id", fanId);
        executePost(r, callBack);
    }

    public static void getRedPacketDetail(int isActivate, int page, final ApiCallback callBack) {
        // isActivate is sent as is_activate beside the page number, and the page size is fixed at
        // 20.
        GetRequest<String> r = OkGo.<String>get(new UrlBuilder().getRedPacketDetailUrl(context))
                .params("is_activate", isActivate)
                .params("page", page)
                .params("page_size", 20);
        executeGet(r, callBack);
    }
}
