/*
 * Covers the PDD home and the goods detail it opens, including the commission lines, coupon button
 * and collect button. pddHome starts PDDMainActivity directly and waits for the goods list.
 * pddDetail taps one goods item, starts the detail that tap requests, and waits for a
 * caller-chosen text that appears only after the relevant reply. Tests log in first wherever
 * commission texts are expected. The collect test reads LocalDataStore directly to check what was
 * kept.
 */
package com.talmelin.androidapp.pdd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.AreaGoodsActivity;
import com.talmelin.androidapp.activity.CouponActivity;
import com.talmelin.androidapp.activity.GoodsParticularsActivity;
import com.talmelin.androidapp.bean.GoodsDataBean;
import com.talmelin.androidapp.util2.LocalDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The PDD home (K1) and the PDD goods detail it opens (D2), with its coupon (D3) and collect (I1)
 * buttons, against the stand-in.
 */
@RunWith(AppTestRunner.class)
public class PDDMainActivityTest {

    static Activity pddHome() throws Exception {
        // Waiting for a known goods title confirms that the goods list has loaded.
        Activity pdd = Host.start(new Intent(RuntimeEnvironment.getApplication(), PDDMainActivity.class));
        assertTrue(Host.await(() -> Host.visibleTexts(pdd).contains("冰丝阔腿裤女夏")));
        return pdd;
    }

    static Activity pddDetail(String waitFor) throws Exception {
        Activity pdd = pddHome();
        // waitFor lets a caller wait for a text that appears only after a later reply, such as the
        // share commission line.
        Host.tapText(pdd, "宽松印花T恤");
        Intent next = shadowOf(pdd).getNextStartedActivity();
        assertEquals(GoodsParticularsActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Host.start(next);
        // The visible texts go into the failure message, so a timeout shows what the detail did
        // display.
        assertTrue(Host.visibleTexts(detail).toString(), Host.await(() -> Host.visibleTexts(detail).contains(waitFor)));
        return detail;
    }

    @Test
    public void homePddTileOpensCategoriesAndGoods() throws Exception {
        Activity main = Host.launch();
        // The home tile appears only after the home feed loads, so its presence is awaited before
        // the tap.
        assertTrue(Host.await(() -> Host.textView(main, "拼多多") != null));
        Host.tapText(main, "拼多多");
        Intent next = Host.awaitStarted(main);
        assertEquals(PDDMainActivity.class.getName(), next.getComponent().getClassName());
        Activity pdd = Host.start(next);
        assertTrue(Host.await(() -> Host.visibleTexts(pdd).contains("冰丝阔腿裤女夏")));
        assertTrue(Host.visibleTexts(pdd).toString(), Host.visibleTexts(pdd).containsAll(List.of("女装", "食品", "数码",
                "宽松印花T恤", "券 ¥5.0", "14.9", "已售 33000")));

        Host.tapText(pdd, "食品");
        Intent category = shadowOf(pdd).getNextStartedActivity();
        assertEquals(AreaGoodsActivity.class.getName(), category.getComponent().getClassName());
        // A category tap opens AreaGoodsActivity with status 4, the category's opt_id and its name
        // as the title.
        assertEquals(4, category.getIntExtra("status", 0));
        assertEquals("1281", category.getStringExtra("opt_id"));
        assertEquals("食品", category.getStringExtra("title"));
    }

    @Test
    public void pddGoodsDetailShowsGalleryAndCommission() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity detail = pddDetail("分享赚¥2.98");
        Host.await(() -> Host.visibleTexts(detail).contains("月销量 33000"));
        List<String> texts = Host.visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("宽松印花T恤", "¥ 14.9", "券 ¥5.0", "原价 ¥19.9",
                "月销量 33000", "VIP金卡佣金：¥1.86", "VIP铂金卡佣金：¥2.98")));
        // This goods shows no similar-goods section, and its gallery holds one image.
        assertEquals(View.GONE, detail.findViewById(R.id.activity_goods_particulars_ll_similar).getVisibility());
        android.support.v7.widget.RecyclerView gallery = detail.findViewById(R.id.activity_goods_particulars_rv_detail);
        assertEquals(1, gallery.getAdapter().getItemCount());
    }

    @Test
    public void loggedOutPddDetailOffersShareWithoutCommission() throws Exception {
        // This test runs without a login; the server is only started.
        Host.startServer();
        Activity detail = pddDetail("宽松印花T恤");
        // the commission reply comes in (it changes nothing that shows)
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            Host.idle();
            Thread.sleep(50);
        }
        assertTrue(Host.visibleTexts(detail).contains("分享"));
        // When logged out, the plain share button shows and the commission row stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.activity_goods_particulars_ll_status_commission).getVisibility());
    }

    @Test
    public void pddCouponOpensTheWebPageOrThePddAppPage() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity detail = pddDetail("分享赚¥2.98");
        detail.findViewById(R.id.activity_goods_particulars_get_coupon).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), web.getComponent().getClassName());
        Activity coupon = Host.start(web);
        assertEquals("http://127.0.0.1:8077/h5/item.htm?goods_id=900002",
                shadowOf((WebView) coupon.findViewById(R.id.activity_coupon_wv)).getLastLoadedUrl());

        // Registering a package under the name the button checks for switches the same button from
        // the web coupon page to PddCouponActivity, with an app link carrying the same goods_id.
        PackageInfo pddApp = new PackageInfo();
        pddApp.packageName = "com.xunmeng.pinduoduo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pddApp);
        detail.findViewById(R.id.activity_goods_particulars_get_coupon).performClick();
        Intent app = shadowOf(detail).getNextStartedActivity();
        assertEquals(PddCouponActivity.class.getName(), app.getComponent().getClassName());
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=900002", app.getStringExtra("url"));
    }

    @Test
    public void collectKeepsThePddGoodsUnderItsGoodsId() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity detail = pddDetail("分享赚¥2.98");
        detail.findViewById(R.id.activity_goods_particulars_ll_sollect).performClick();
        assertTrue(Host.visibleTexts(detail).contains("已收藏"));
        // Collecting keeps the goods locally under its goods_id, with type P and the higher of the
        // two commissions. A second tap removes it and leaves the store empty.
        GoodsDataBean kept = LocalDataStore.findGoodsById(900002);
        assertNotNull(kept);
        assertEquals("P", kept.getType());
        // The commission is a float, so it is compared with a 0.001 tolerance.
        assertEquals(2.98f, kept.getCommission(), 0.001f);
        detail.findViewById(R.id.activity_goods_particulars_ll_sollect).performClick();
        assertTrue(Host.visibleTexts(detail).contains("收藏"));
        assertTrue(LocalDataStore.getAllGoods().isEmpty());
    }
}
