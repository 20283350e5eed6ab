/*
 * Runs LoginActivity under Robolectric and plays a WeChat login by driving the activity lifecycle.
 * loginWithWeChat taps the WeChat button, pauses and stops the screen, writes the wx_*
 * preferences, then restarts and resumes it, so the login continues against the BackendServer.
 * Tests read the outcome from PrefsUtil values such as is_login and user_info. They also check
 * whether the screen is finishing, its result code, the next started intent, or the latest toast.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * B1: WeChat login from LoginActivity's "微信登录". WeChat's app (which answers the SendAuth request
 * and hands the code to wxapi.WXEntryActivity) and its servers (code to token, token to the
 * unionid) are outside hosts: the test stores the wx_* values as WXEntryActivity does with their
 * answers, and the login runs on from there against the stand-in.
 */
@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    /** The seeded user who registered with WeChat (stubs/server/seed.json). */
    static final String WX_UNIONID = "oUnionSeedWx10010";

    /**
     * Opens LoginActivity with the caller's index, taps "微信登录" (the request goes to WeChat, the
     * screen goes to the background), stores what WXEntryActivity stores from WeChat's answers and
     * brings the screen back.
     */
    static LoginActivity loginWithWeChat(int index, String unionid) {
        Host.startServer();
        // Only write-storage is granted, so setup still requests the remaining permissions;
        // forgetStarted below drops that request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("index", index);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = controller.get();
        Host.forgetStarted(); // the prompt for the permissions not yet granted, which the user answers
        login.findViewById(R.id.activity_login_ll_wx).performClick();
        // The preferences are written between stop and restart, so they are already in place when
        // the screen comes back and carries the login on.
        controller.pause().stop();
        PrefsUtil.putValue(login, "wx_token", "wxAccessToken");
        PrefsUtil.putValue(login, "wx_unionid", unionid);
        // The openid is the unionid with an o prefix, so each unionid gets its own openid.
        PrefsUtil.putValue(login, "wx_openid", "o" + unionid);
        controller.restart().start().resume();
        return login;
    }

    @Test
    public void registeredUserIsLoggedInAndMainOpens() throws Exception {
        // Index 4 makes a successful login open MainActivity on its first tab, index 0.
        LoginActivity login = loginWithWeChat(4, WX_UNIONID);
        Intent main = Host.awaitStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("index", -1));
        assertTrue((Boolean) PrefsUtil.getValue(login, "is_login", false));
        assertTrue(((String) PrefsUtil.getValue(login, "user_info", "")).contains(WX_UNIONID));
        // the "login" event closes the login screen with result 200
        assertTrue(login.isFinishing());
        assertEquals(200, shadowOf(login).getResultCode());
    }

    @Test
    public void calledFromADetailPageItReturnsThere() throws Exception {
        // version_code is stored before the screen opens. With index 3, the login ends by
        // finishing with result 200 and starting nothing.
        PrefsUtil.putValue(RuntimeEnvironment.getApplication(), "version_code", 2);
        LoginActivity login = loginWithWeChat(3, WX_UNIONID);
        // No activity start marks the end of this path, so the is_login flag is polled instead.
        assertTrue(Host.await(() -> (Boolean) PrefsUtil.getValue(login, "is_login", false)));
        assertTrue(login.isFinishing());
        assertEquals(200, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * A unionid the stand-in doesn't know is a new user: the app asks WeChat's server for his
     * profile to open BundlePhoneActivity, and that outside host can't be reached here.
     */
    @Test
    public void newUserNeedsWeChatsProfile() throws Exception {
        // Appending nanoTime makes the unionid one the seeded server does not know, on every run.
        LoginActivity login = loginWithWeChat(4, "oUnionNew" + System.nanoTime());
        assertTrue(Host.await(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse((Boolean) PrefsUtil.getValue(login, "is_login", false));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Storage granted (at the splash), the others not: the login screen asks for those. */
    @Test
    public void missingPermissionsAreAskedForThoughStorageIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertNotNull(asked);
        // 123 is the request code the screen uses when it asks for the missing permissions.
        assertEquals(123, asked.requestCode);
    }
}
