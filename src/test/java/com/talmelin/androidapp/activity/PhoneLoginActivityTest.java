/*
 * Tests phone-and-password login. openPhoneLogin starts the server, grants storage, opens
 * LoginActivity as the Mine tab would (index 4) and follows its phone entry to PhoneLoginActivity;
 * submit fills both fields and taps login. Success is read from the is_login and user_info
 * preferences and from what the login screens do next. Every failure must leave is_login false and
 * the screen open.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * B3: phone and password login, from LoginActivity's "手机号登录" to PhoneLoginActivity.
 */
@RunWith(AppTestRunner.class)
public class PhoneLoginActivityTest {

    /**
     * Kept so that the success test can check that this screen, not only the phone screen, was
     * finished with result 200.
     */
    private Activity login;

    /** LoginActivity as the Mine tab opens it (storage granted at the splash), then its phone entry. */
    private Activity openPhoneLogin() throws Exception {
        Host.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login = Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("index", 4));
        Host.forgetStarted(); // the prompt for the permissions not yet granted, which the user answers
        login.findViewById(R.id.activity_login_ll_phone).performClick();
        // Because forgetStarted dropped the permission prompt, the next started intent is the one
        // launched by the phone-entry click.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    private static void submit(Activity screen, String phone, String pwd) {
        ((EditText) screen.findViewById(R.id.activity_phone_login_et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.activity_phone_login_et_pwd)).setText(pwd);
        screen.findViewById(R.id.activity_phone_login_tv_login).performClick();
    }

    @Test
    public void rightPasswordLogsInAndOpensMain() throws Exception {
        Activity screen = openPhoneLogin();
        submit(screen, Host.PHONE, Host.PASSWORD);
        // awaitStarted waits for the login request to return and for the next screen to be
        // launched.
        Intent main = Host.awaitStarted(screen);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The defaults false and "" make these checks fail plainly when nothing was stored.
        assertTrue((Boolean) PrefsUtil.getValue(screen, "is_login", false));
        assertTrue(((String) PrefsUtil.getValue(screen, "user_info", "")).contains(Host.PHONE));
        // the "login" event closes the login screen with result 200
        assertTrue(login.isFinishing());
        assertEquals(200, shadowOf(login).getResultCode());
    }

    @Test
    public void withVersionCodeStoredTheScreenJustCloses() throws Exception {
        Activity screen = openPhoneLogin();
        // Stored after the screen opens but before submitting, so only the step taken after a
        // successful login sees it.
        PrefsUtil.putValue(screen, "version_code", 2);
        // Another account the server accepts with the same password, so the login succeeds and the
        // stored flag decides what happens next.
        submit(screen, "13900139001", Host.PASSWORD);
        assertTrue(Host.await(screen::isFinishing));
        assertEquals(200, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        Activity screen = openPhoneLogin();
        submit(screen, Host.PHONE, "654321");
        // The message comes from the server's reply, so the toast is awaited rather than read at
        // once.
        assertTrue(Host.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse((Boolean) PrefsUtil.getValue(screen, "is_login", false));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        Activity screen = openPhoneLogin();
        submit(screen, "", Host.PASSWORD);
        // Both refusals are read without waiting, so they happen on the screen before any request.
        // The idle afterwards lets any queued work run before checking that no login was stored.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        submit(screen, Host.PHONE, " ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        Host.idle();
        assertFalse((Boolean) PrefsUtil.getValue(screen, "is_login", false));
    }
}
