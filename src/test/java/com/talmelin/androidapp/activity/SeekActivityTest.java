/*
 * Tests the search screen, SeekActivity. openSeek starts the server and the activity. The tests
 * compare the hot-key labels with what the server's hot_keys endpoint returns, search by tapping
 * labels or pressing Enter, refuse a blank keyword, clear the stored history and open the coupon
 * guide in the web screen. Each search is checked by the intent it starts, with its key and type
 * extras.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.google.gson.Gson;
import com.talmelin.androidapp.bean.HotBean;
import com.talmelin.androidapp.bean.HotKeysBean;
import com.talmelin.androidapp.util2.LocalDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import server.BackendServer;

/**
 * C1 from the search screen (hot keys from the stand-in, history from the local store, typed
 * keywords), C2 clearing the history and C3 the coupon guide page.
 */
@RunWith(AppTestRunner.class)
public class SeekActivityTest {

    /**
     * The server starts before the activity so that the hot keys the screen loads have a server to
     * answer them.
     */
    private static Activity openSeek() throws Exception {
        Host.startServer();
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), SeekActivity.class));
    }

    @Test
    public void hotKeyIsSearchedAndKeptInTheHistory() throws Exception {
        Activity seek = openSeek();
        int coupons = Integer.parseInt(((TextView) seek.findViewById(R.id.activity_seek_coupon_num)).getText().toString());
        // The coupon count shown must be a seven-digit number from 2,000,000 up to 2,999,999.
        assertTrue(coupons >= 2000000 && coupons < 3000000);
        View hot = seek.findViewById(R.id.activity_seek_seek_hot);
        // the stand-in's hot keys (its most searched keywords, then its seed's), one label each
        assertTrue(Host.await(() -> ((ViewGroup) hot).getChildCount() > 0));
        String served;
        // BackendServer.start() is called here for its base URL. Reading the same endpoint the
        // screen uses means the labels must equal that list, in the same order.
        try (InputStream in = new URL(BackendServer.start().baseUrl() + "api/search/hot_keys").openStream()) {
            served = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> labels = Host.visibleTexts(hot);
        assertEquals(new Gson().fromJson(served, HotKeysBean.class).getData(), labels);
        String key = labels.get(0);
        Host.viewWithText(hot, key).performClick();
        Intent results = shadowOf(seek).getNextStartedActivity();
        assertEquals(key, results.getStringExtra("key"));
        Host.start(results);

        // back on the search screen, the keyword is in the history and searches again
        shadowOf(seek).receiveResult(results, Activity.RESULT_CANCELED, null);
        View history = seek.findViewById(R.id.activity_seek_seek_history);
        // Tapping the history label must search the same keyword again.
        assertTrue(Host.visibleTexts(history).contains(key));
        Host.viewWithText(history, key).performClick();
        assertEquals(key, shadowOf(seek).getNextStartedActivity().getStringExtra("key"));
    }

    @Test
    public void typedKeywordIsSearchedWithEnter() throws Exception {
        Activity seek = openSeek();
        EditText edit = seek.findViewById(R.id.activity_seek_et);
        edit.requestFocus();
        // Robolectric's Activity answers getCurrentFocus only from what it is told
        shadowOf(seek).setCurrentFocus(edit);
        // The spaces around the keyword are trimmed, so the search key is the bare word and the
        // type is "T" for this screen. Both the key-down and the key-up event are sent.
        edit.setText(" 坚果 ");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent results = shadowOf(seek).getNextStartedActivity();
        assertEquals(SeekGoodsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("坚果", results.getStringExtra("key"));
        assertEquals("T", results.getStringExtra("type"));
    }

    @Test
    public void blankKeywordIsRefused() throws Exception {
        Activity seek = openSeek();
        ((EditText) seek.findViewById(R.id.activity_seek_et)).setText("   ");
        // The search button's id keeps its odd capitalisation to match the layout resource.
        seek.findViewById(R.id.actiVity_seek_seek).performClick();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(seek).getNextStartedActivity());
    }

    @Test
    public void trashClearsTheHistory() throws Exception {
        // clearHot runs first so exactly three entries exist. They are saved in the order 连衣裙 then
        // 收纳, so newest first lists them reversed, and the "P" entry belongs to the PDD search.
        LocalDataStore.clearHot();
        LocalDataStore.saveHot(new HotBean(null, "连衣裙", "100", "T"));
        LocalDataStore.saveHot(new HotBean(null, "收纳", "200", "T"));
        LocalDataStore.saveHot(new HotBean(null, "辣条", "300", "P"));
        Activity seek = openSeek();
        View history = seek.findViewById(R.id.activity_seek_ll_history);
        // newest first, the PDD search's keyword not among them
        assertEquals(java.util.Arrays.asList("收纳", "连衣裙"),
                Host.visibleTexts(seek.findViewById(R.id.activity_seek_seek_history)));
        // The trash must clear both the labels and the local store.
        seek.findViewById(R.id.activity_seek_delete).performClick();
        assertFalse(Host.visibleTexts(history).contains("收纳"));
        assertFalse(Host.visibleTexts(history).contains("连衣裙"));
        assertTrue(LocalDataStore.getAllHot().isEmpty());
    }

    @Test
    public void couponGuideOpensTheGuidePage() throws Exception {
        Activity seek = openSeek();
        seek.findViewById(R.id.activity_seek_getcoupon_intro).performClick();
        Activity web = Host.start(shadowOf(seek).getNextStartedActivity());
        assertTrue(Host.visibleTexts(web).contains("找券指南"));
        // The URL the web view last loaded is fetched directly to check that the served guide
        // holds the expected step text.
        String url = shadowOf((WebView) web.findViewById(R.id.activity_web_wv)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("复制淘宝商品标题"));
        }
    }
}
