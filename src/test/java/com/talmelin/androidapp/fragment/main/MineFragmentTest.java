/*
 * Tests the Mine tab in three states: logged in with the full dashboard, logged in as a member,
 * and logged out. It also covers the profile replies that clear the login or leave the prompt.
 * openTab launches the main screen and selects tab 4. For the logged-in dashboard, servedProfile
 * fetches the same profile the app requests, and money formats its amounts, so the expected texts
 * are derived from the server's own reply. One test hosts MineFragment alone to catch the moment
 * before the profile arrives.
 */
package com.talmelin.androidapp.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.LoginActivity;
import com.talmelin.androidapp.util2.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The 我的 tab (A10): the dashboard of a logged-in user from the stand-in (profile, balance,
 * commissions, fans, copy of the invite ID), the logged-out view, and the replies its profile
 * request branches on.
 */
@RunWith(AppTestRunner.class)
public class MineFragmentTest {

    /**
     * Selects the fifth radio button (index 4) of the tab bar, then idles so the tab lays out and
     * sends its first requests.
     */
    private static Activity openTab() throws Exception {
        Activity main = Host.launch();
        ((RadioGroup) main.findViewById(R.id.activity_main_rgs)).getChildAt(4).performClick();
        Host.idle();
        return main;
    }

    /** The profile the stand-in serves to the logged-in user (api/user/info). */
    private static JsonObject servedProfile(Activity main) throws Exception {
        // Uses the stored token to request the profile endpoint directly and returns only the
        // reply's data object.
        String token = (String) PrefsUtil.getValue(main, "token", "");
        try (InputStream in = new URL("http://127.0.0.1:8077/api/user/info?app_type=4&token=" + token).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private static String money(JsonObject profile, String field) {
        // Formats a money field the way the screen prints it. stripTrailingZeros followed by
        // toPlainString turns "12.50" into "12.5", and "100.00" into "100" rather than "1E+2".
        return new BigDecimal(profile.get(field).getAsString()).stripTrailingZeros().toPlainString();
    }

    @Test
    public void dashboardShowsTheServedProfileAndCopiesTheInviteId() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity main = openTab();
        assertTrue(Host.await(() -> Host.visibleTexts(main).contains("小林")));
        JsonObject profile = servedProfile(main);
        List<String> texts = Host.visibleTexts(main);
        // Every amount is built from the served profile, so the check holds whatever balances the
        // server currently has.
        assertTrue(texts.toString(), texts.containsAll(List.of("ID:10001",
                "可提现金额:\u00A5" + money(profile, "remain_money"),
                "\u00A5" + money(profile, "today_commission"),
                "\u00A5" + money(profile, "cur_month_commission"),
                profile.get("team_count").getAsString(), "我的收益", "我的粉丝")));
        // This account sees the member image but not the level row.
        assertTrue(main.findViewById(R.id.fragment_mine_iv_member).isShown());
        assertFalse(main.findViewById(R.id.fragment_mine_ll_level).isShown());

        // Copy puts the bare id, without the ID: prefix, on the clipboard and confirms with a
        // toast.
        Host.textView(main, "复制").performClick();
        assertEquals("邀请ID已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Logged in without a stored profile: 复制 and 提现 wait for the profile, which the tab then holds. */
    @Test
    public void withoutAStoredProfileCopyAndWithdrawWaitForIt() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        // Empties the stored profile but keeps the login, so the fragment has no user until its
        // profile request answers.
        PrefsUtil.putValue(RuntimeEnvironment.getApplication(), "user_info", "");
        // Hosts MineFragment alone in a bare Activity through the framework fragment manager.
        // commitNow attaches it at once, so its views exist before the taps.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // the profile reply has not come yet
        Host.textView(host, "复制").performClick();
        Host.textView(host, "提现").performClick();
        // Neither tap may start anything while the profile is missing. The reply then fills
        // userInfo with id 10001 and shows it.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(Host.await(() -> Host.visibleTexts(host).contains("ID:10001")));
        assertEquals(10001, mine.userInfo.getUser_id());
    }

    @Test
    public void aMemberSeesHisLevelAndTheGuestBanners() throws Exception {
        // A second account at member level: the tab shows his level and the guest banners and
        // hides the earnings section.
        Host.login("13700137002", Host.PASSWORD);
        Activity main = openTab();
        assertTrue(Host.await(() -> Host.visibleTexts(main).contains("大鹏")));
        List<String> texts = Host.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("ID:10003", "会员")));
        assertTrue(main.findViewById(R.id.fragment_mine_ll1).isShown());
        assertTrue(main.findViewById(R.id.fragment_mine_lls1).isShown());
        assertFalse(texts.contains("我的收益"));
    }

    @Test
    public void loggedOutShowsOnlyTheLoginPrompt() throws Exception {
        Activity main = openTab();
        List<String> texts = Host.visibleTexts(main);
        assertTrue(texts.contains("登录/注册"));
        // None of the logged-in controls may appear for a logged-out user.
        assertFalse(texts.toString(), texts.contains("提现") || texts.contains("复制") || texts.contains("我的收益"));

        Host.textView(main, "登录/注册").performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries index 4, the Mine tab's position.
        assertEquals(4, login.getIntExtra("index", 0));
    }

    @Test
    public void anExpiredLoginIsClearedAndLoginOpens() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        // Overwrites the stored token, so the profile request gets the expired-login reply.
        PrefsUtil.putValue(RuntimeEnvironment.getApplication(), "token", "expired");
        Activity main = openTab();
        // reply code 1000: the stored login is cleared and the login screen opens
        assertTrue(Host.await(() -> !Boolean.TRUE.equals(PrefsUtil.getValue(main, "is_login", false))));
        assertEquals("", PrefsUtil.getValue(main, "user_info", ""));
        // The login start is read from the application's shadow, so the check expects it to be
        // started through the application context.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void anUnreachableServerShowsTheLoginPrompt() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity main = Host.launch();
        // Before the tab opens, the stored base URL is pointed at a local port where nothing is
        // expected to answer. The failed request must leave the login prompt and show no user ID.
        PrefsUtil.putValue(main, "url", "http://127.0.0.1:9/");
        ((RadioGroup) main.findViewById(R.id.activity_main_rgs)).getChildAt(4).performClick();
        assertTrue(Host.await(() -> Host.visibleTexts(main).contains("登录/注册")));
        assertFalse(Host.visibleTexts(main).contains("ID:10001"));
    }
}
