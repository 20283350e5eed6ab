/*
 * Checks the first-run guide overlays on the home and Mine tabs through the radio-group tabs. A
 * guide must not show to a logged-out user. After login it shows once and sets a flag in PrefsUtil
 * ("home" or "mine"). Once tapped away, it does not come back on the next visit. The Mine guide
 * shows its share tip first, then its VIP tip after the first tap, and also stores the app's
 * version code.
 */
package com.talmelin.androidapp.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The first-run guides (A8): once per install, for a logged-in user, on the home tab when it comes
 * back and on the mine tab when it opens (two tips, one after the other).
 */
@RunWith(AppTestRunner.class)
public class GuideTest {

    private static final String SEEK_TIP = "在这里搜索商品，先领券再购物";
    private static final String SHARE_TIP = "在这里邀请好友";
    private static final String SHOPPER_TIP = "在这里升级VIP铂金卡";

    /**
     * Clicks the radio button at that index (0 home, 2 another tab, 4 Mine) and idles so the tab
     * switch completes.
     */
    private static void tab(Activity main, int index) {
        ((RadioGroup) main.findViewById(R.id.activity_main_rgs)).getChildAt(index).performClick();
        Host.idle();
    }

    private static boolean shows(Activity main, String tip) {
        return Host.visibleTexts(main).contains(tip);
    }

    /** Taps the guide's overlay, the parent of the tip's text. */
    private static void tapTip(Activity main, String tip) {
        ((View) find(main.getWindow().getDecorView(), tip).getParent()).performClick();
        Host.idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string. contentEquals
     * compares any CharSequence, styled text included.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeGuideShowsOnceToALoggedInUserWhenTheHomeTabComesBack() throws Exception {
        Activity main = HomeFragmentTest.launchHome();
        tab(main, 2);
        // Leaving the home tab and coming back is what triggers the home guide check.
        tab(main, 0);
        assertFalse(shows(main, SEEK_TIP));
        // While logged out, the flag stays false, so the guide is still owed.
        assertEquals(false, PrefsUtil.getValue(main, "home", false));

        Host.login(Host.PHONE, Host.PASSWORD);
        tab(main, 2);
        tab(main, 0);
        assertTrue(Host.await(() -> shows(main, SEEK_TIP)));
        // The flag is set once the guide shows. That flag is why the later return to the home tab
        // shows nothing.
        assertEquals(true, PrefsUtil.getValue(main, "home", false));
        tapTip(main, SEEK_TIP);
        assertFalse(shows(main, SEEK_TIP));

        tab(main, 2);
        tab(main, 0);
        assertFalse(shows(main, SEEK_TIP));
    }

    @Test
    public void mineGuideShowsItsTwoTipsOnceToALoggedInUser() throws Exception {
        Activity main = Host.launch();
        tab(main, 4);
        assertFalse(shows(main, SHARE_TIP));
        assertEquals(false, PrefsUtil.getValue(main, "mine", false));
        // Leaves the Mine tab so that the return after login opens it again.
        tab(main, 2);

        Host.login(Host.PHONE, Host.PASSWORD);
        tab(main, 4);
        assertTrue(Host.await(() -> shows(main, SHARE_TIP)));
        assertEquals(true, PrefsUtil.getValue(main, "mine", false));
        // The version code is stored next to the flag.
        assertEquals(AppInfoUtil.getVersionCode(main), PrefsUtil.getValue(main, "version_code", -1));
        tapTip(main, SHARE_TIP);
        // Dismissing the share tip brings up the VIP tip in its place.
        assertTrue(Host.await(() -> shows(main, SHOPPER_TIP)));
        assertFalse(shows(main, SHARE_TIP));
        tapTip(main, SHOPPER_TIP);
        assertFalse(shows(main, SHOPPER_TIP));

        tab(main, 2);
        tab(main, 4);
        assertFalse(shows(main, SHARE_TIP));
    }
}
