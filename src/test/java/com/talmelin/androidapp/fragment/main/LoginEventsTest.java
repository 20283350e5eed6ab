/*
 * Checks that login, a profile refresh and logout reach screens that are already open. These are
 * the main screen opened on the Mine tab and the Home and Show fragments at indexes 0 and 3. Each
 * test reaches Mine through launchOnMine, drives the real UI or posts to the server, and reads the
 * effect from visible texts, the fragments' userInfo fields and the intent the welfare tab starts.
 * That intent shows which user, and which level, the main screen holds.
 */
package com.talmelin.androidapp.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.MainActivity;
import com.talmelin.androidapp.activity.WebActivity;
import com.talmelin.androidapp.bean.UserInfo;
import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.view.CommentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * L6: the "login", "update" and "removeLogin" events reaching the open screens: the Mine tab, the
 * main screen (whose 福利社 tab needs the user it holds) and the Home and Show tabs.
 */
@RunWith(AppTestRunner.class)
public class LoginEventsTest {

    /**
     * Tab 4 of the tab group is Mine. Clearing started intents afterwards means later awaitStarted
     * calls see only what the test itself triggers.
     */
    private static MainActivity launchOnMine() throws Exception {
        MainActivity main = (MainActivity) Host.launch();
        main.getTabGroup().getChildAt(4).performClick();
        Host.idle();
        Host.forgetStarted();
        return main;
    }

    /** The 福利社 tab: the welfare page for the user the main screen holds, or the login. */
    private static Intent tapWelfare(MainActivity main) {
        Host.forgetStarted();
        // Tab 1 starts an activity instead of showing a fragment, so the started intent is the
        // result: the welfare page when a user is held, otherwise the login.
        main.getTabGroup().getChildAt(1).performClick();
        return Host.awaitStarted(main);
    }

    @Test
    public void loginReachesTheOpenScreens() throws Exception {
        MainActivity main = launchOnMine();
        assertTrue(Host.visibleTexts(main).contains("登录/注册"));
        main.findViewById(R.id.fragment_mine_login_and_register).performClick();
        // Host.start brings each awaited intent up as an activity, walking from the Mine tab to
        // the login chooser and then to the phone login form.
        Activity login = Host.start(Host.awaitStarted(main));
        login.findViewById(R.id.activity_login_ll_phone).performClick();
        Activity phoneLogin = Host.start(Host.awaitStarted(login));
        ((EditText) phoneLogin.findViewById(R.id.activity_phone_login_et_phone)).setText(Host.PHONE);
        ((EditText) phoneLogin.findViewById(R.id.activity_phone_login_et_pwd)).setText(Host.PASSWORD);
        phoneLogin.findViewById(R.id.activity_phone_login_tv_login).performClick();

        // After the phone login, the still-open main screen must show the new name and ID, the
        // login chooser must be finishing, and both fragments must hold a user.
        assertTrue(Host.await(() -> Host.visibleTexts(main).containsAll(java.util.Arrays.asList("小林", "ID:10001"))));
        assertTrue(login.isFinishing());
        assertNotNull(((HomeFragment) main.getFragments().get(0)).userInfo);
        assertNotNull(((ShowFragment) main.getFragments().get(3)).userInfo);
        Intent welfare = tapWelfare(main);
        assertEquals(WebActivity.class.getName(), welfare.getComponent().getClassName());
        assertEquals("福利社", welfare.getStringExtra("title"));
    }

    /** The Mine tab refreshes the profile and posts "update": the main screen takes the new level. */
    @Test
    public void updateReachesTheMainScreen() throws Exception {
        // Logs in a freshly created user, then reads his user_id from the stored user_info JSON so
        // the server can be told which fan to upgrade.
        Host.login(Host.newUser(null), Host.PASSWORD);
        int id = new Gson().fromJson((String) PrefsUtil.getValue(RuntimeEnvironment.getApplication(), "user_info", ""),
                UserInfo.class).getData().getUser_id();
        // his inviter makes him VIP金卡 meanwhile
        String token = ResponseParser.getDataString(Host.post("api/user/login", "phone", Host.INVITER, "password", Host.PASSWORD), "token");
        Host.post("api/team/upgrade_fan", "token", token, "app_type", "4", "normal_vip_id", "" + id);

        MainActivity main = launchOnMine();
        assertTrue(Host.await(() -> Host.visibleTexts(main).contains("VIP金卡")));
        // The welfare URL carries the level the main screen now holds, here user_level=1.
        assertTrue(tapWelfare(main).getStringExtra("url").contains("user_level=1"));
    }

    @Test
    public void logoutReachesTheOpenScreens() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        MainActivity main = launchOnMine();
        assertTrue(Host.await(() -> Host.visibleTexts(main).contains("ID:10001")));
        // The request intent is kept so that a result can later be delivered to this same request.
        main.findViewById(R.id.fragment_mine_iv_edit_info).performClick();
        Intent request = Host.awaitStarted(main);
        Activity info = Host.start(request);
        info.findViewById(R.id.activity_my_info_login_out).performClick();
        Host.idle();
        // the confirm dialog (the home's popup may show after it)
        Dialog confirm = null;
        // Scans every shown dialog and keeps the last CommentDialog, because another dialog may be
        // the latest one shown.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            confirm = shown instanceof CommentDialog ? shown : confirm;
        }
        confirm.findViewById(R.id.dialog_comment_confirm).performClick();

        // "removeLogin"
        assertNull(((HomeFragment) main.getFragments().get(0)).userInfo);
        assertNull(((ShowFragment) main.getFragments().get(3)).userInfo);
        // result 999
        shadowOf(main).receiveResult(request, 999, null);
        assertTrue(Host.visibleTexts(main).contains("登录/注册"));
        assertTrue(!Host.visibleTexts(main).contains("ID:10001"));
    }
}
