/*
 * Launches MainActivity through Host to check two effects of the login state. One is the push
 * alias kept in the jpush preferences. The other is the logout that follows when the server
 * answers code 1000 for a session that has ended. Both tests log in through
 * MyInfoActivityTest.login and read the resulting state back from SharedPreferences.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.util2.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * L3: the push alias of a logged-in user; L5: a reply with code 1000 logs the user out and opens
 * login.
 */
@RunWith(AppTestRunner.class)
public class MainActivityTest {

    private static String alias() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null);
    }

    @Test
    public void pushAliasIsTheLoggedInUsersId() throws Exception {
        Host.launch();
        // Before any login no alias is stored. After logging in and launching again, it is the
        // user id 10002.
        assertNull(alias());
        MyInfoActivityTest.login("13900139001");
        Host.launch();
        assertEquals("10002", alias());
    }

    /** The session ended on the server (logged out elsewhere): the Mine tab's profile request gets 1000. */
    @Test
    public void anExpiredSessionLogsOutAndOpensLogin() throws Exception {
        MyInfoActivityTest.login(Host.PHONE);
        Context app = RuntimeEnvironment.getApplication();
        // Logging out on the server first leaves the app holding a token the server no longer
        // accepts.
        Host.post("api/user/logout", "token", (String) PrefsUtil.getValue(app, "token", ""));
        MainActivity main = (MainActivity) Host.launch();
        // Child 4 of the tab group is the tab whose profile request is sent with the stale token.
        main.getTabGroup().getChildAt(4).performClick();
        Intent login = Host.awaitStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent must carry FLAG_ACTIVITY_NEW_TASK. The checks that follow show that
        // is_login, token and user_info are all cleared before it opens.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse((Boolean) PrefsUtil.getValue(app, "is_login", false));
        assertEquals("", PrefsUtil.getValue(app, "token", ""));
        assertEquals("", PrefsUtil.getValue(app, "user_info", ""));
        assertTrue(Host.visibleTexts(Host.start(login)).containsAll(java.util.Arrays.asList("微信登录", "手机号登录")));
    }
}
