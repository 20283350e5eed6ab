/*
 * Opens the invite poster screen from the Mine tab as the seeded logged-in user. Setup waits until
 * the pager has an adapter and the first poster image has loaded, because every test reads both.
 * One test checks the invite texts, the QR code and both poster pages. Another saves the poster,
 * finds the written file through the media-scan broadcast and then shares it. The last test blocks
 * the file names a save would use, to exercise the failure path.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * E2: the invite poster of the seeded user (VIP铂金卡) opened from the Mine tab: the poster pages
 * of the stand-in with the invite QR code, saving it and sharing it.
 */
@RunWith(AppTestRunner.class)
public class DetailShareActivityTest {

    /**
     * Set afresh in setup for each test.
     */
    private Activity poster;

    @Before
    public void openFromMine() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        // Dropping the intents the login started lets awaitStarted(main) return the poster screen
        // rather than the main screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity main = Host.openTab(4);
        Host.await(() -> main.findViewById(R.id.fragment_mine_ll_share).isShown());
        main.findViewById(R.id.fragment_mine_ll_share).performClick();
        poster = Host.start(Host.awaitStarted(main));
        ViewPager pages = poster.findViewById(R.id.viewPager);
        // Waiting for both the adapter and the drawable ensures the pages are built and the first
        // image has been decoded before any test runs.
        assertTrue(Host.await(() -> pages.getAdapter() != null && ((ImageView) poster.findViewById(R.id.activity_share_iv)).getDrawable() != null));
    }

    @Test
    public void showsThePostersWithTheInviteCode() {
        List<String> texts = Host.visibleTexts(poster);
        assertTrue(texts.contains("邀请ID:10001"));
        assertTrue(((TextView) poster.findViewById(R.id.activity_share_hint)).getText().toString()
                .contains("2.好友通过您的二维码海报下载APP并注册成为会员后, Ta即永久成为您的VIP金卡。"));
        assertNotNull(((ImageView) poster.findViewById(R.id.activity_share_code)).getDrawable());
        ViewPager pages = poster.findViewById(R.id.viewPager);
        // There are two poster pages; moving to page 1 checks that the second page also loads its
        // image.
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        assertTrue(Host.await(() -> ((ImageView) poster.findViewById(R.id.activity_share_iv)).getDrawable() != null));
    }

    @Test
    public void savesAndSharesThePoster() {
        poster.findViewById(R.id.activity_share_ll_save_img).performClick();
        // The save finishes inside the click, since the toast is read with no wait.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is taken because earlier ones may also be recorded during the test.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        // The name is the prefix, then digits, then ".JPEG"; the blocking test depends on this
        // pattern.
        assertTrue(saved.getName().matches("share_ssk_\\d+\\.JPEG"));
        assertTrue(saved.length() > 0);

        poster.findViewById(R.id.activity_share_ll_qq_friend).performClick();
        // The share intent carries the saved file as EXTRA_STREAM, and the length check shows it
        // points at a written image.
        Intent sent = shadowOf(poster).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertTrue(new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void posterThatCannotBeSavedIsNotReportedSaved() {
        // 要保存的文件名（按当前时间取）被目录占着
        long now = System.currentTimeMillis();
        // Creates directories for the 20 consecutive milliseconds starting now, so a save run
        // within that window finds its name already taken. mkdirs returns true only when it
        // actually creates the directory. If the click lands later than now + 19 ms, the name is
        // free and the test fails.
        for (long time = now; time < now + 20; time++) {
            assertTrue(new File(Environment.getExternalStorageDirectory(), "share_ssk_" + time + ".JPEG").mkdirs());
        }
        // The count taken before the click must match the count after it, which shows that a
        // failed save sends no scan broadcast.
        int broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        poster.findViewById(R.id.activity_share_ll_save_img).performClick();
        assertEquals("保存失败1", ShadowToast.getTextOfLatestToast());
        assertEquals(broadcasts, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        // showedToast checks every toast shown, not just the latest, so a success message briefly
        // shown before the failure message would also fail the test.
        assertFalse(ShadowToast.showedToast("保存成功"));
    }
}
