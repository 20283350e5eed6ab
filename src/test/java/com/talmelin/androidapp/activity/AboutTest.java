/*
 * Drives the About, cache-clearing and help entries of the Mine tab through Robolectric, with Host
 * building each screen and the tests reading views, toasts and dialogs. Screens opened from the
 * Mine tab are reached by clicking an entry, taking the intent it queued with Host.awaitStarted
 * and running it with Host.start. AboutActivity is started directly where login does not matter.
 * The cache test writes real files under the emulated external storage and registers MediaIndex
 * first. The help test fetches each web page's loaded URL and checks its body.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * J1 about (version, upgrade check), J2 clearing the cache and J3 the help pages, from the Mine tab.
 */
@RunWith(AppTestRunner.class)
public class AboutTest {

    @Test
    public void mineAboutShowsTheVersionAndOffersNoUpgradeWithoutANewerOne() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity main = Host.launch();
        Host.showMineTab(main);
        main.findViewById(R.id.fragment_mine_ll_about).performClick();
        // Host.awaitStarted hands back the intent that the click queued on main, and Host.start
        // runs it, so the checks below read the screen that the Mine entry itself opened.
        Activity about = Host.start(Host.awaitStarted(main));
        assertEquals(AboutActivity.class, about.getClass());
        assertTrue(Host.visibleTexts(about).containsAll(java.util.List.of("V1.0.1", "已是最新版本")));
        // With no newer version the update row must stay inert, not just show the latest-version
        // text; a click listener here would mean an upgrade is on offer.
        assertFalse(about.findViewById(R.id.activity_about_update).hasOnClickListeners());
    }

    @Test
    public void clearingTheCacheDeletesItsFilesOnceConfirmed() throws Exception {
        File shared = new File(Environment.getExternalStorageDirectory(), "ssk_1_share.jpg");
        File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "poster.png");
        File other = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        // Only the share image and the file in the app's external cache directory count: 2048 +
        // 3072 = 5120 bytes is the 5 KB read as "5kb" below, whereas adding the 4096-byte
        // notes.txt would give 9 KB.
        Files.write(shared.toPath(), new byte[2048]);
        Files.write(cached.toPath(), new byte[3072]);
        Files.write(other.toPath(), new byte[4096]);
        // Registered under MediaStore.AUTHORITY before the activity starts, so any resolver call
        // the screen makes to the media index reaches MediaIndex, whose query answers null and
        // whose delete answers 0.
        Robolectric.buildContentProvider(MediaIndex.class).create(MediaStore.AUTHORITY);
        Activity about = Host.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        TextView size = about.findViewById(R.id.activity_about_cache_size);
        assertEquals("5kb", size.getText().toString());

        about.findViewById(R.id.activity_about_ll_clean_chache).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The files stay until this button is tapped; afterwards both counted files must be gone,
        // the unrelated file kept and the label reset to 0kb.
        confirm.findViewById(R.id.dialog_confirm_confirm).performClick();
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isShowing());
        assertFalse(shared.exists() || cached.exists());
        assertTrue(other.exists());
        assertEquals("0kb", size.getText().toString());
    }

    @Test
    public void anEmptyCacheAsksNothing() throws Exception {
        Activity about = Host.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        assertEquals("0kb", ((TextView) about.findViewById(R.id.activity_about_cache_size)).getText().toString());
        about.findViewById(R.id.activity_about_ll_clean_chache).performClick();
        // Robolectric tracks the latest dialog per test, so null means the tap on a zero-size
        // cache opened no confirmation at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void mineHelpEntriesOpenTheServicePages() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity main = Host.launch();
        Host.showMineTab(main);
        assertPage(main, R.id.fragment_mine_ll_contact, "联系客服", "客服工作时间");
        assertPage(main, R.id.fragment_mine_ll_raiders, "新手攻略", "领券购物");
        assertPage(main, R.id.fragment_mine_ll_question, "常见问题", "确认收货后次月25日结算");
    }

    @Test
    public void loggedOutMineAsksToLogInBeforeAboutAndHelp() throws Exception {
        Activity main = Host.launch();
        Host.showMineTab(main);
        // No Host.login was made, so each of these entries must divert to LoginActivity;
        // getNextStartedActivity removes the intent it returns, so each pass reads the one its own
        // click queued.
        for (int control : new int[]{R.id.fragment_mine_ll_about, R.id.fragment_mine_ll_contact, R.id.fragment_mine_ll_question}) {
            main.findViewById(control).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // The int extra "index" must be 4; the default -1 would mean the extra was missing.
            assertEquals(4, next.getIntExtra("index", -1));
        }
    }

    /** The system's media index, which Robolectric lacks; it has indexed none of the test's files. */
    public static class MediaIndex extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the Mine entry; the web page it opens has the title and shows the stand-in's text. */
    private static void assertPage(Activity main, int control, String title, String text) throws Exception {
        main.findViewById(control).performClick();
        Activity web = Host.start(Host.awaitStarted(main));
        assertEquals(title, ((TextView) web.findViewById(R.id.activity_web_title)).getText().toString());
        // The URL the WebView last loaded is fetched with java.net.URL, so the text is checked
        // against what that address serves rather than against the WebView.
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.activity_web_wv)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(text));
        }
    }
}
