/*
 * Robolectric tests drive MainActivity's bottom radio group through the tab helper and read the
 * outcome back from visible texts, the fragment list and the checked button. Tab switches are
 * checked by what each page shows and by whether the Mine fragment is rebuilt. The welfare-tab
 * tests set up a logged-out, logged-in or bad-token state, click tab 1 and inspect the intent that
 * click started: login carrying the previous tab, or a web page whose URL carries the stored
 * token. The back-key test spaces its presses so that only a close pair finishes the activity.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's five tabs (A2) and its 福利社 tab (A3): switching shows one tab's page at a
 * time, back twice exits, and 福利社 opens the welfare page for a logged-in user or login otherwise.
 */
@RunWith(AppTestRunner.class)
public class MainTabsTest {

    /**
     * Index counts the radio group's children, 0 being the first tab and 4 the last here.
     * Forgetting started activities before the click means a later check of started intents sees
     * only what this click caused.
     */
    private static void tab(Activity main, int index) {
        Host.forgetStarted();
        ((RadioGroup) main.findViewById(R.id.activity_main_rgs)).getChildAt(index).performClick();
        Host.idle();
    }

    /**
     * Turns the checked button's id back into its position among the group's children, so it can
     * be compared with an index given to tab. With no button checked the id is -1, findViewById
     * finds nothing and the result is -1.
     */
    private static int checkedTab(Activity main) {
        RadioGroup group = main.findViewById(R.id.activity_main_rgs);
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    @Test
    public void eachTabShowsItsOwnPageAndMineIsRebuiltOnEveryVisit() throws Exception {
        MainActivity main = (MainActivity) Host.launch();
        // Waits for home content before switching, so the later absence checks compare against a
        // page that had really loaded.
        Host.await(() -> Host.visibleTexts(main).contains("纯棉短袖T恤"));

        tab(main, 2);
        assertTrue(Host.visibleTexts(main).contains("返佣教程"));
        assertFalse(Host.visibleTexts(main).contains("纯棉短袖T恤"));
        tab(main, 3);
        assertFalse(Host.visibleTexts(main).contains("返佣教程"));
        assertTrue(main.getFragments().get(3).isVisible());
        tab(main, 4);
        assertTrue(Host.visibleTexts(main).contains("登录/注册"));
        // Keeps the first Mine view so the second visit can be shown to build a different one.
        View firstMine = main.getFragments().get(4).getView();
        tab(main, 0);
        assertTrue(Host.visibleTexts(main).contains("纯棉短袖T恤"));
        assertFalse(main.getFragments().get(4).isAdded());
        tab(main, 4);
        assertNotSame(firstMine, main.getFragments().get(4).getView());
        assertTrue(Host.visibleTexts(main).contains("登录/注册"));
        // The welfare page is never swapped in: its fragment stays hidden with an empty web view.
        Fragment welfare = main.getFragments().get(1);
        assertTrue(welfare.isHidden());
        // A null URL means the web view never loaded anything while tabs were switched.
        assertNull(((WebView) welfare.getView().findViewById(R.id.fragment_welfare_wv)).getUrl());
    }

    @Test
    public void backTwiceWithinOneAndAHalfSecondsExits() throws Exception {
        Activity main = Host.launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Four idle passes separate the presses, so the press after them counts as a first press
        // again: it toasts and does not finish.
        for (int i = 0; i < 4; i++) {
            Host.idle();
        }
        // Cleared so the toast checked next can only come from the following press.
        ShadowToast.reset();
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // An immediate second press ends the activity.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void welfareTabLoggedOutOpensLoginAndGoesBackToTheTabBefore() throws Exception {
        Activity main = Host.launch();
        tab(main, 2);
        tab(main, 1);
        // The started login intent carries the tab that was checked before the click, 2 here, as
        // its "index" extra.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("index", -1));
        // The welfare button does not stay checked; the previous tab and its page remain shown.
        assertEquals(2, checkedTab(main));
        assertTrue(Host.visibleTexts(main).contains("返佣教程"));
    }

    @Test
    public void welfareTabFromMineLoggedOutComesBackToMine() throws Exception {
        Activity main = Host.launch();
        tab(main, 4);
        tab(main, 1);
        // Coming from Mine, login is started for a result with request code 8 rather than as a
        // plain start.
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(8, login.requestCode);
        // A cancelled login result brings the selection back to Mine, index 4.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        Host.idle();
        assertEquals(4, checkedTab(main));
        assertTrue(Host.visibleTexts(main).contains("登录/注册"));
    }

    @Test
    public void welfareTabLoggedInOpensTheWelfarePage() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity main = Host.launch();
        tab(main, 1);
        Intent welfare = Host.awaitStarted(main);
        assertEquals(WebActivity.class.getName(), welfare.getComponent().getClassName());
        assertEquals("福利社", welfare.getStringExtra("title"));
        // Read from preferences so the URL check matches whatever token the login stored.
        String token = (String) PrefsUtil.getValue(main, "token", "");
        assertTrue(welfare.getStringExtra("url"), welfare.getStringExtra("url")
                .startsWith("http://127.0.0.1:8077/h5/welfare?user_level=2&token=" + token + "&version="));
        // After the welfare page is started, the first tab is the one left checked.
        assertEquals(0, checkedTab(main));

        Activity page = Host.start(welfare);
        assertTrue(Host.visibleTexts(page).contains("福利社"));
        // The web activity loads exactly the URL that the intent carried.
        assertEquals(welfare.getStringExtra("url"), shadowOf((WebView) findWebView(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void welfareTabWithAnExpiredTokenClearsTheLoginAndOpensLogin() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity main = Host.launch();
        // A token the server will not accept, set after launch so the click sends it.
        PrefsUtil.putValue(main, "token", "expired");
        tab(main, 1);
        Intent login = Host.awaitStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("index", -1));
        // The rejection clears the stored login state as well as starting login.
        assertEquals(false, PrefsUtil.getValue(main, "is_login", false));
        assertEquals("", PrefsUtil.getValue(main, "user_info", ""));
    }

    /**
     * Depth-first search that returns the first WebView under the given view, or null when there
     * is none.
     */
    static View findWebView(View view) {
        if (view instanceof WebView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
