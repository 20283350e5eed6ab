/*
 * Drives GoodsWebActivity under Robolectric against the local BackendServer. Each test may log in
 * through Host, opens the screen on a goods or shop URL built by item and open, and polls with
 * Host.await until the coupon bar shows before clicking through it. The shadow WebView runs no
 * engine, so navigation is played by calling the WebViewClient's callbacks directly, and pressBack
 * delivers the back key because the shadow does not route keys to listeners. Browsing history is
 * read back from LocalDataStore: each followed goods link adds one entry and each back press
 * removes one.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.CouponInfoBean;
import com.talmelin.androidapp.util2.LocalDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import server.BackendServer;

/**
 * C7: goods pages browsed in the app (GoodsWebActivity, as the home grid's 天天特价 and the Tmall
 * tab open it): a page on the stand-in's list of goods pages offers the coupon bar, whose lookup
 * shows the coupon and the share commission; browsing is kept in the local store and walked back.
 */
@RunWith(AppTestRunner.class)
public class GoodsWebActivityTest {

    /**
     * Every goods URL is built on the BackendServer base, so all pages in a test share one host.
     * For id 600000000001 this ends in h5/item.htm?id=600000000001, and the coupon test expects
     * that same string with &uid=10001 appended.
     */
    private static String item(String id) {
        return BackendServer.start().baseUrl() + "h5/item.htm?id=" + id;
    }

    /**
     * The server must be running before the intent is built, because the screen starts loading at
     * once. The returned activity has already been started by Host.start.
     */
    private static Activity open(String url) throws Exception {
        Host.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsWebActivity.class)
                .putExtra("url", url).putExtra("title", "天天特价").putExtra("type", 2);
        return Host.start(intent);
    }

    private static boolean shown(Activity screen, int id) {
        // isShown is true only when the view and all its ancestors are visible, so it tracks the
        // bar as a user would see it, not just its own visibility flag.
        return screen.findViewById(id).isShown();
    }

    /**
     * One press of the back key on the WebView (its key-down, then its key-up) as the platform's
     * WebView hands it to its OnKeyListener (View's dispatch), which Robolectric's WebView does not
     * do. Returns whether the key-down was consumed.
     */
    static boolean pressBack(WebView web) throws ReflectiveOperationException {
        // The listener is reached through View's private mListenerInfo and its mOnKeyListener.
        // This depends on those platform field names, and it needs a listener to have been set on
        // the WebView.
        Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Object listeners = info.get(web);
        Field key = listeners.getClass().getDeclaredField("mOnKeyListener");
        key.setAccessible(true);
        View.OnKeyListener listener = (View.OnKeyListener) key.get(listeners);
        // Only the key-down result is returned. The key-up is still sent so that a listener acting
        // on the up event also sees one complete press.
        boolean down = listener.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        listener.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return down;
    }

    @Test
    public void couponBarShowsTheCouponAndLeadsOn() throws Exception {
        // The user must be logged in for the lookup to show the coupon. Without a login the click
        // opens LoginActivity instead, as loggedOutLookupGoesToLogin checks.
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity screen = open(item("600000000001"));
        // The bar only appears once loading has finished on the main looper, so it is polled for
        // rather than asserted at once.
        assertTrue(Host.await(() -> shown(screen, R.id.activity_goods_web_ll_coupon_urls)));
        assertTrue(Host.visibleTexts(screen).contains("当前商品可查询优惠券和佣金"));

        screen.findViewById(R.id.activity_goods_web_ll_coupon_urls).performClick();
        assertTrue(Host.await(() -> Host.visibleTexts(screen).contains("领30.0元优惠券")));
        assertTrue(Host.visibleTexts(screen).contains("分享赚¥9.58"));
        // After a successful lookup the bar hides and the coupon and share buttons take its place.
        assertTrue(!shown(screen, R.id.activity_goods_web_ll_coupon_urls));

        // This drains every activity started earlier, for example by the login. After it, the next
        // getNextStartedActivity returns only what the coupon button starts.
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        screen.findViewById(R.id.activity_goods_web_get_coupon).performClick();
        Intent coupon = shadowOf(screen).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), coupon.getComponent().getClassName());
        // The coupon page receives the goods URL with the logged-in user's uid appended as a query
        // parameter.
        assertEquals(item("600000000001") + "&uid=10001", coupon.getStringExtra("url"));
        screen.findViewById(R.id.activity_goods_web_share).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreatShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the looked-up CouponInfoBean itself as a Serializable extra,
        // carrying the goods' short title.
        assertEquals("碎花雪纺连衣裙", ((CouponInfoBean) share.getSerializableExtra("data")).getData().getShort_title());
    }

    @Test
    public void loggedOutLookupGoesToLogin() throws Exception {
        Activity screen = open(item("600000000004"));
        assertTrue(Host.await(() -> shown(screen, R.id.activity_goods_web_ll_coupon_urls)));
        screen.findViewById(R.id.activity_goods_web_ll_coupon_urls).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Because getIntExtra defaults to 0 here, a missing index extra fails this check instead
        // of passing by accident.
        assertEquals(-3, login.getIntExtra("index", 0));
    }

    @Test
    public void goodsUnknownToTheStandInHasNoCommission() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        // Id 1 is not among the server's seeded goods. The bar still shows for it, but the lookup
        // reports no commission.
        Activity screen = open(item("1"));
        assertTrue(Host.await(() -> shown(screen, R.id.activity_goods_web_ll_coupon_urls)));
        screen.findViewById(R.id.activity_goods_web_ll_coupon_urls).performClick();
        assertTrue(Host.await(() -> Host.visibleTexts(screen).contains("该商品暂无佣金")));
    }

    @Test
    public void eachGoodsPageBrowsedToStartsAtItsLookup() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity screen = open(item("600000000011"));
        assertTrue(Host.await(() -> shown(screen, R.id.activity_goods_web_ll_coupon_urls)));
        screen.findViewById(R.id.activity_goods_web_ll_coupon_urls).performClick();
        assertTrue(Host.await(() -> Host.visibleTexts(screen).contains("领70.0元优惠券")));

        WebView web = screen.findViewById(R.id.activity_goods_web_wv);
        // Following a link to another goods page is handled in-app, which is why the call returns
        // true. It also resets the screen: the bar shows again and the commission panel from the
        // previous lookup hides.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, item("1")));
        assertTrue(shown(screen, R.id.activity_goods_web_ll_coupon_urls));
        assertTrue(!shown(screen, R.id.activity_goods_web_ll_show_commission));
        screen.findViewById(R.id.activity_goods_web_ll_coupon_urls).performClick();
        assertTrue(Host.await(() -> Host.visibleTexts(screen).contains("该商品暂无佣金")));
        // The earlier 70-yuan coupon must be gone, which shows that the second lookup replaced the
        // first result instead of adding to it.
        assertTrue(!Host.visibleTexts(screen).contains("领70.0元优惠券"));
    }

    @Test
    public void browsingIsKeptAndWalkedBack() throws Exception {
        String shop = "https://uniqlo.tmall.com";
        Activity screen = open(shop);
        WebView web = screen.findViewById(R.id.activity_goods_web_wv);
        assertEquals(shop, shadowOf(web).getLastLoadedUrl());
        // This waits for allowedUrls to be filled. Only then does the hidden bar below show that
        // the shop URL is off the list, rather than that the list is still loading.
        Host.await(() -> ((GoodsWebActivity) screen).allowedUrls != null);
        assertTrue(!shown(screen, R.id.activity_goods_web_ll_coupon_urls));

        // the shop page loads, then the user taps a goods link in it (what the WebView engine reports)
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Page start and finish are reported by hand, in the order a real load produces them,
        // before the goods link is followed.
        client.onPageStarted(web, shop, null);
        client.onPageFinished(web, shop);
        assertTrue(client.shouldOverrideUrlLoading(web, item("600000000010")));
        assertEquals(item("600000000010"), shadowOf(web).getLastLoadedUrl());
        assertTrue(shown(screen, R.id.activity_goods_web_ll_coupon_urls));
        // The followed goods URL becomes the first stored entry. The shop page opened by the
        // intent is never stored, which is why the list ends empty after walking back.
        assertEquals(item("600000000010"), LocalDataStore.getAllWebUrls().get(0).getUrl());

        // from it a second goods page; one back press walks one page back
        client.onPageStarted(web, item("600000000010"), null);
        client.onPageFinished(web, item("600000000010"));
        assertTrue(client.shouldOverrideUrlLoading(web, item("600000000011")));
        assertEquals(2, LocalDataStore.getAllWebUrls().size());
        // Each back press loads the previously stored page and drops one entry, so two entries
        // become one here and none after the second press.
        assertTrue(pressBack(web));
        assertEquals(item("600000000010"), shadowOf(web).getLastLoadedUrl());
        assertEquals(1, LocalDataStore.getAllWebUrls().size());
        assertTrue(shown(screen, R.id.activity_goods_web_ll_coupon_urls));

        // back walks to the shop page again
        assertTrue(pressBack(web));
        assertEquals(shop, shadowOf(web).getLastLoadedUrl());
        // Back on the shop page, which is not a goods page, the coupon bar hides again.
        assertTrue(!shown(screen, R.id.activity_goods_web_ll_coupon_urls));
        assertTrue(LocalDataStore.getAllWebUrls().isEmpty());
    }
}
