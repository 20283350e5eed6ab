/*
 * Covers WebActivity in two ways. In the first, a level-1 user opens it from the Mine tab; the
 * test checks the loaded URL and that the loading dialog closes when the page finishes, and that
 * the back icon finishes with result 998. In the second, the activity is started directly with an
 * invite URL; the test checks the mixed-content setting, then calls the JavaScript interface
 * registered as "android" to check that it starts DetailShareActivity.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * F6: the VIP upgrade page a VIP金卡 (level 1) user opens from the Mine tab, its loading dialog,
 * its script bridge and the way back. (Its in-page Alipay payment is never intercepted: the
 * branches of PaymentWebViewClient.shouldOverrideUrlLoading test hidden strings, so the stand-in
 * PayTask is never asked.)
 */
@RunWith(AppTestRunner.class)
public class WebActivityTest {

    @Test
    public void upgradePageOpensFromMineAndReturns998() throws Exception {
        // This account is the one whose page URL carries user_level=1.
        Host.login("13900139001", Host.PASSWORD);
        // Clears started activities left by the login, so awaitStarted returns the intent from
        // this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity main = Host.openTab(4);
        // Clicking before the Mine fragment attaches its listener would start nothing, so the test
        // waits for the listener first.
        assertTrue(Host.await(() -> main.findViewById(R.id.fragment_mine_shopper).hasOnClickListeners()));
        main.findViewById(R.id.fragment_mine_shopper).performClick();
        Intent intent = Host.awaitStarted(main);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        WebActivity page = (WebActivity) Host.start(intent);
        assertTrue(Host.visibleTexts(page).contains("福利社"));
        WebView web = page.findViewById(R.id.activity_web_wv);
        ShadowWebView shadowWeb = shadowOf(web);
        // The URL carries the user's level and token as query parameters.
        assertTrue(shadowWeb.getLastLoadedUrl().startsWith("http://127.0.0.1:8077/h5/shopper?user_level=1&token="));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand. The dialog
        // closes only on that callback.
        shadowWeb.getWebViewClient().onPageFinished(web, shadowWeb.getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        page.findViewById(R.id.activity_web_iv).performClick();
        // The back icon sets 998 as the result code before finishing.
        assertEquals(998, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageScriptOpensTheInvitePoster() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http://127.0.0.1:8077/h5/invite").putExtra("title", "邀请有礼");
        Activity page = Host.start(intent);
        // the page that reaches the bridge loads no plain-HTTP parts into a secure page
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) page.findViewById(R.id.activity_web_wv)).getSettings().getMixedContentMode());
        // The interface object is reached by reflection. Invoking b does what a call from the page
        // script would do.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.activity_web_wv)).getJavascriptInterface("android");
        bridge.getClass().getMethod("b").invoke(bridge);
        assertEquals(DetailShareActivity.class.getName(), Host.awaitStarted(page).getComponent().getClassName());
    }
}
