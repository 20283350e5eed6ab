/*
 * Checks the favourites screen against goods written straight into LocalDataStore. The first test
 * logs in, saves two goods and reaches SollectActivity from the Mine tab. It checks both cards,
 * then opens one detail for a result and uncollects it there. Finally it returns a result so the
 * list reloads without that goods. The second test starts the screen with nothing saved and
 * expects the placeholder text.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.GoodsDataBean;
import com.talmelin.androidapp.util2.LocalDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

/**
 * The favourites list (I2) from the Mine tab: the goods kept in the local store, each opening its
 * detail page, the list reloaded on return.
 */
@RunWith(AppTestRunner.class)
public class SollectActivityTest {

    @Test
    public void mineFavouritesListTheCollectedGoodsAndOpenThem() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        // as the detail page keeps them (I1)
        LocalDataStore.saveGoods(new GoodsDataBean(null, 1, "600000000001", "59.9", "89.9", "http://127.0.0.1:8077/img/g1.png",
                "碎花雪纺连衣裙", 3200, 30f, "B", "", 9.58f));
        LocalDataStore.saveGoods(new GoodsDataBean(null, 3, "600000000003", "9.9", "19.9", "http://127.0.0.1:8077/img/g3.png",
                "高腰阔腿牛仔裤", 15000, 10f, "C", "", 4.75f));
        Activity main = Host.launch();
        Host.tapText(main, "我的");
        assertTrue(Host.await(() -> Host.textView(main, "我的收藏") != null));
        Host.tapText(main, "我的收藏");
        // awaitStarted only returns the intent the tap asked for. Host.start is what actually
        // creates the activity.
        Intent next = Host.awaitStarted(main);
        assertEquals(SollectActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Host.start(next);
        // The message argument is the visible texts, so a failure shows what the screen did hold.
        assertTrue(Host.visibleTexts(list).toString(), Host.visibleTexts(list).containsAll(List.of("碎花雪纺连衣裙", "天猫", "¥59.9",
                "分享赚¥9.58", "高腰阔腿牛仔裤", "淘宝", "¥9.9", "分享赚¥4.75")));

        Host.tapText(list, "高腰阔腿牛仔裤");
        IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        // Request code 7 is the one the list uses to open the detail. The result delivered below
        // must carry the same intent to reach it.
        assertEquals(7, open.requestCode);
        Activity detail = Host.start(open.intent);
        assertTrue(Host.await(() -> Host.visibleTexts(detail).contains("高腰显腿长")));
        assertTrue(Host.visibleTexts(detail).containsAll(List.of("高腰阔腿牛仔裤", "¥ 9.9", "淘宝价 ¥19.9", "已收藏")));
        // The detail shows "已收藏", so this tap removes the jeans from the local store before the
        // list comes back.
        detail.findViewById(R.id.activity_goods_particulars_ll_sollect).performClick();

        // The result is RESULT_CANCELED, yet the list still drops the uncollected goods. So the
        // reload happens on return, not on a particular result code.
        shadowOf(list).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        Host.idle();
        assertTrue(Host.visibleTexts(list).contains("碎花雪纺连衣裙"));
        assertFalse(Host.visibleTexts(list).contains("高腰阔腿牛仔裤"));
    }

    @Test
    public void noFavouritesShowThePlaceholder() throws Exception {
        // Started directly, with no login and no saved goods.
        Activity list = Host.start(new Intent(RuntimeEnvironment.getApplication(), SollectActivity.class));
        assertTrue(Host.visibleTexts(list).toString(), Host.visibleTexts(list).contains("还没有收藏宝贝"));
    }
}
