/*
 * Exercises the goods detail screen. detailOf builds the intent a goods list would send, which is
 * a serializable goods bean under the "goods" key. openDetail starts that intent and waits until a
 * given text is visible and more than one picture has loaded, and later taps depend on both. Tests
 * vary the login state (logged out, logged in without stored user info, or a user without
 * authorisation) and check which screen each button starts, with which request code. They also
 * check what the local favourites store holds after the collect button is used.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.bean.GoodsDataBean;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;
import com.talmelin.androidapp.util2.LocalDataStore;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.view.AuthorizeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The goods detail page of a Taobao/Tmall item (D1), its coupon (D3), share (D4), 福利社 (D5) and
 * Taobao authorisation (D6) buttons, and its collect button (I1), against the stand-in.
 */
@RunWith(AppTestRunner.class)
public class GoodsParticularsTest {

    /** The detail of seed goods 1 as a goods list opens it. */
    static Intent detailOf(long id, String numIid, String title) {
        // The prices set here reappear in the share test as the after-coupon and list prices it
        // checks.
        CommonGoodsBean.DataBean goods = new CommonGoodsBean.DataBean(id, numIid, "59.9", "89.9",
                "http://127.0.0.1:8077/img/g1.png", title, 3200, 30, "B", "", 0f);
        Bundle bundle = new Bundle();
        // The activity reads the goods from this extra and fills the screen from the bean before
        // any reply arrives.
        bundle.putSerializable("goods", goods);
        return new Intent(RuntimeEnvironment.getApplication(), GoodsParticularsActivity.class).putExtras(bundle);
    }

    static Activity openDetail(String waitFor) throws Exception {
        Activity detail = Host.start(detailOf(1, "600000000001", "碎花雪纺连衣裙"));
        // The first argument prints the visible texts if the wait fails. picList is read directly,
        // and more than one entry means the banner case is set up.
        assertTrue(Host.visibleTexts(detail).toString(), Host.await(() -> Host.visibleTexts(detail).contains(waitFor) && ((GoodsParticularsActivity) detail).picList != null && ((GoodsParticularsActivity) detail).picList.size() > 1));
        return detail;
    }

    @Test
    public void homeGoodsOpenTheDetailWithPicturesPricesSimilarGoodsAndHistory() throws Exception {
        Activity main = Host.launch();
        // Waits for the home list to show the goods title before tapping it.
        assertTrue(Host.await(() -> Host.textView(main, "补水保湿面膜10片") != null));
        Host.tapText(main, "补水保湿面膜10片");
        Activity detail = Host.start(Host.awaitStarted(main));
        // Both the recommendation text and a similar-goods title have to appear, which shows the
        // detail and similar-goods replies have both arrived.
        assertTrue(Host.await(() -> Host.visibleTexts(detail).containsAll(List.of("深层补水，熬夜急救", "哑光口红套装"))));
        List<String> texts = Host.visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("补水保湿面膜10片", "¥ 29.9", "券 ¥30.0", "天猫价 ¥59.9",
                "月销量 21000", "卸妆湿巾80抽", "分享", "领券购买")));
        // two pictures: the banner; one picture: the single image
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_goods_particulars_banner).getVisibility());

        // A long press on the recommendation copies it to the clipboard and confirms with a toast.
        detail.findViewById(R.id.activity_goods_particulars_tv_tj).performLongClick();
        assertEquals("已复制推荐理由", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("深层补水，熬夜急救", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Tapping a similar item reloads this same activity rather than starting another, so the
        // following checks read the same detail screen.
        Host.tapText(detail, "卸妆湿巾80抽");
        assertTrue(Host.await(() -> Host.visibleTexts(detail).contains("温和不刺激")));
        assertTrue(Host.visibleTexts(detail).containsAll(List.of("卸妆湿巾80抽", "¥ 8.8", "淘宝价 ¥13.8", "月销量 30000")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_goods_particulars_error_iv).getVisibility());

        // Back returns true and restores the previous goods instead of finishing, because the
        // screen keeps its own history of viewed goods.
        assertTrue(detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(Host.await(() -> Host.visibleTexts(detail).contains("深层补水，熬夜急救")));
        assertFalse(detail.isFinishing());
        // The close button finishes the screen regardless of that history.
        detail.findViewById(R.id.activity_goods_particulars_rl_finish).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void goodsNoLongerServedCloseTheDetailAndLeaveTheFavourites() throws Exception {
        Host.startServer();
        // num_iid unknown to the coupon call (1003) while the id still finds the goods
        Activity noCoupon = Host.start(detailOf(1, "600000000099", "碎花雪纺连衣裙"));
        // The screen closes itself once the coupon reply comes back with an error.
        assertTrue(Host.await(noCoupon::isFinishing));

        // gone altogether (1001): its local favourite goes too
        LocalDataStore.saveGoods(new GoodsDataBean(null, 99, "600000000098", "10", "20", "", "旧商品", 1, 5f, "B", "", 0f));
        Activity gone = Host.start(detailOf(99, "600000000098", "旧商品"));
        assertTrue(Host.await(gone::isFinishing));
        // the coupon reply (1003) may close the screen before the detail reply (1001) deletes it
        assertTrue(Host.await(() -> LocalDataStore.findGoodsByNumIid("600000000098") == null));
    }

    @Test
    public void getCouponLoggedOutLogsInAndComesBackToTheCouponPage() throws Exception {
        Host.startServer();
        Activity detail = openDetail("分享");
        detail.findViewById(R.id.activity_goods_particulars_get_coupon).performClick();
        // While logged out, the coupon tap starts login for a result with request code 6 and an
        // "index" of -3.
        IntentForResult toLogin = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        assertEquals(6, toLogin.requestCode);
        assertEquals(-3, toLogin.intent.getIntExtra("index", 0));

        Activity login = Host.start(toLogin.intent);
        login.findViewById(R.id.activity_login_ll_phone).performClick();
        Activity phone = Host.start(shadowOf(login).getNextStartedActivity());
        ((android.widget.EditText) phone.findViewById(R.id.activity_phone_login_et_phone)).setText(Host.PHONE);
        ((android.widget.EditText) phone.findViewById(R.id.activity_phone_login_et_pwd)).setText(Host.PASSWORD);
        phone.findViewById(R.id.activity_phone_login_tv_login).performClick();
        assertTrue(Host.await(login::isFinishing));
        // Activities started through Host.start are not linked, so the login's result code is
        // handed back to the detail by hand. The detail then reloads and shows the user's
        // commission.
        shadowOf(detail).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), null);
        assertTrue(Host.await(() -> Host.visibleTexts(detail).contains("分享赚¥9.58")));
        assertTrue(Host.visibleTexts(detail).containsAll(List.of("VIP金卡佣金：¥5.99", "VIP铂金卡佣金：¥9.58")));

        // Now that the user is logged in, the same tap starts the coupon page directly instead of
        // asking for login.
        detail.findViewById(R.id.activity_goods_particulars_get_coupon).performClick();
        Intent toCoupon = shadowOf(detail).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), toCoupon.getComponent().getClassName());
        Activity coupon = Host.start(toCoupon);
        assertTrue(Host.visibleTexts(coupon).contains("领券购买"));
        WebView page = coupon.findViewById(R.id.activity_coupon_wv);
        // The loaded page URL carries the item's numIid and the seeded user's id.
        assertEquals("http://127.0.0.1:8077/h5/item.htm?id=600000000001&uid=10001", shadowOf(page).getLastLoadedUrl());
        // one back press inside the coupon page goes back one page
        shadowOf(page).setCanGoBack(true);
        assertTrue(GoodsWebActivityTest.pressBack(page));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
    }

    @Test
    public void loggedOutShareWelfareAndCollectAskForLogin() throws Exception {
        Host.startServer();
        Activity detail = openDetail("分享");
        // Each click queues one login intent, which is read back before the next click, so every
        // one of the three buttons is checked to ask for login with code 6.
        for (int id : new int[]{R.id.activity_goods_particulars_commission, R.id.activity_goods_particulars_to_welfare,
                R.id.activity_goods_particulars_ll_sollect}) {
            detail.findViewById(id).performClick();
            IntentForResult next = shadowOf(detail).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
            assertEquals(6, next.requestCode);
        }
        // A collect tap while logged out stores nothing.
        assertTrue(LocalDataStore.getAllGoods().isEmpty());
    }

    /** Logged in, but the stored user info is gone: the pdd goods still collect, 福利社 asks for login. */
    @Test
    public void loggedInWithoutUserDataCollectsPddGoodsAndAsksLoginForWelfare() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        // Only the user info is removed; the login state itself remains.
        PrefsUtil.removeValue(RuntimeEnvironment.getApplication(), "user_info");
        // Fetches the first pdd goods from the local server and parses it with the app's own bean,
        // so the detail receives a pdd bean as a pdd list would send it.
        String json = new String(new URL("http://127.0.0.1:8077/api/pdd/goods?page=1&page_size=20").openStream().readAllBytes(), StandardCharsets.UTF_8);
        Bundle extras = new Bundle();
        extras.putSerializable("goods", new Gson().fromJson(json, PddCommonGoodsBean.class).getData().get(0));
        GoodsParticularsActivity detail = (GoodsParticularsActivity) Host.start(
                new Intent(RuntimeEnvironment.getApplication(), GoodsParticularsActivity.class).putExtras(extras));
        // pddCoupon is set once the coupon reply arrives, and the collect tap depends on it.
        assertTrue(Host.await(() -> detail.pddCoupon != null));
        detail.findViewById(R.id.activity_goods_particulars_ll_sollect).performClick();
        assertTrue(Host.visibleTexts(detail).contains("已收藏"));
        // The goods are stored with a commission of 0, since there is no stored user info.
        assertEquals(0f, LocalDataStore.findGoodsById(detail.pddGoods.getGoods_id()).getCommission(), 0f);

        detail.findViewById(R.id.activity_goods_particulars_to_welfare).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void shareOpensTheShareScreenWithTheUsersCommission() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity detail = openDetail("分享赚¥9.58");
        detail.findViewById(R.id.activity_goods_particulars_commission).performClick();
        Intent toShare = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreatShareActivity.class.getName(), toShare.getComponent().getClassName());
        // Both picture URLs are passed on as the "pic" array.
        assertEquals(2, toShare.getStringArrayExtra("pic").length);
        Activity share = Host.start(toShare);
        assertTrue(Host.await(() -> Host.visibleTexts(share).contains("奖励佣金预估:¥9.58")));
        assertTrue(Host.visibleTexts(share).containsAll(List.of("券后¥", "59.9", "券 ¥30.0", "天猫价 ¥89.9")));
    }

    @Test
    public void welfareOpensTheWelfarePageForTheUsersLevel() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity detail = openDetail("分享赚¥9.58");
        detail.findViewById(R.id.activity_goods_particulars_to_welfare).performClick();
        IntentForResult next = shadowOf(detail).getNextStartedActivityForResult();
        // The welfare page is started for a result with request code 8, not the login code 6.
        assertEquals(8, next.requestCode);
        Activity web = Host.start(next.intent);
        assertTrue(Host.visibleTexts(web).contains("福利社"));
        String url = shadowOf((WebView) web.findViewById(R.id.activity_web_wv)).getLastLoadedUrl();
        // The URL carries the seeded user's level, 2, followed by the token.
        assertTrue(url, url.startsWith("http://127.0.0.1:8077/h5/welfare?user_level=2&token="));
    }

    @Test
    public void unauthorisedUserIsSentToTheTaobaoAuthorisationPage() throws Exception {
        Host.login("13900139001", Host.PASSWORD);
        Activity detail = openDetail("分享赚");
        // For this user the commission status row stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.activity_goods_particulars_ll_status_commission).getVisibility());

        // Empties the intents already queued, so the null check after cancelling only sees what
        // the dialog started.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // what the login opened
        }
        detail.findViewById(R.id.activity_goods_particulars_commission).performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked instanceof AuthorizeDialog && asked.isShowing());
        // Cancel dismisses the dialog and starts nothing.
        asked.findViewById(R.id.dialog_authorize_cancel).performClick();
        assertFalse(asked.isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());

        detail.findViewById(R.id.activity_goods_particulars_get_coupon).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Each tap builds a new dialog instance rather than reshowing the old one.
        assertTrue(again instanceof AuthorizeDialog && again != asked);
        again.findViewById(R.id.dialog_authorize_confirm).performClick();
        Intent toAuth = shadowOf(detail).getNextStartedActivity();
        assertEquals(AuthWebActivity.class.getName(), toAuth.getComponent().getClassName());
        Activity auth = Host.start(toAuth);
        assertTrue(Host.visibleTexts(auth).contains("淘宝授权"));
        WebView authPage = auth.findViewById(R.id.activity_auth_webview);
        assertEquals("http://127.0.0.1:8077/h5/tb_auth", shadowOf(authPage).getLastLoadedUrl());
        // The authorisation page refuses mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, authPage.getSettings().getMixedContentMode());
    }

    @Test
    public void collectKeepsTheGoodsLocallyUntilUncollected() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity detail = openDetail("分享赚¥9.58");
        assertTrue(Host.visibleTexts(detail).contains("收藏"));
        detail.findViewById(R.id.activity_goods_particulars_ll_sollect).performClick();
        // The label changes within the click, with no wait.
        assertTrue(Host.visibleTexts(detail).contains("已收藏"));
        GoodsDataBean kept = LocalDataStore.findGoodsByNumIid("600000000001");
        assertNotNull(kept);
        assertEquals("碎花雪纺连衣裙", kept.getShort_title());
        // The stored commission matches the 9.58 shown in the share label.
        assertEquals(9.58f, kept.getCommission(), 0.001f);

        // A fresh instance reads the store, so it starts out collected; tapping again removes the
        // goods from the store.
        Activity reopened = openDetail("分享赚¥9.58");
        assertTrue(Host.visibleTexts(reopened).contains("已收藏"));
        reopened.findViewById(R.id.activity_goods_particulars_ll_sollect).performClick();
        assertTrue(Host.visibleTexts(reopened).contains("收藏"));
        assertNull(LocalDataStore.findGoodsByNumIid("600000000001"));
    }
}
