/*
 * Runs the app's launch path through Host.launch and checks where it lands: the application class,
 * MainActivity as the resulting activity, that activity registered as Beta's upgrade listener, and
 * the home tab showing goods and a category from the server.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.MyApplication;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The start: MyApplication from the manifest, SplashActivity from the launcher, its countdown and
 * config request, then MainActivity whose home tab lists the stand-in's goods.
 */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void launchReachesTheHomeTabWithTheServedGoods() throws Exception {
        Activity main = Host.launch();
        assertTrue(main.getApplication() instanceof MyApplication);
        assertEquals(MainActivity.class, main.getClass());
        // MainActivity registers itself as the upgrade state listener, so the identity check
        // proves that registration ran.
        assertSame(main, Beta.upgradeStateListener);
        // The goods come from a server reply, so they are polled for. "女装" is checked directly
        // once the goods are shown.
        assertTrue(Host.await(() -> Host.visibleTexts(main).contains("纯棉短袖T恤")));
        assertTrue(Host.visibleTexts(main).contains("女装"));
    }
}
