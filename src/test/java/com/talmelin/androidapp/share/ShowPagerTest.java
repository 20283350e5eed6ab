/*
 * Robolectric tests of the second page of the same tab. openMaterial taps the indicator's second
 * title to switch the tab's ViewPager to page 1, waits for the first material's text and returns
 * that page's list. row scrolls a position into view and returns its laid-out view, which the
 * share tests tap. The tests cover rebuilding the tab's view, sharing to com.tencent.mobileqq and
 * com.tencent.mm, the login gate and a page that fails to load. Tests that read started intents
 * clear the recorded ones themselves, because openMaterial does not.
 */
package com.talmelin.androidapp.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.LoginActivity;
import com.talmelin.androidapp.activity.MainActivity;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.view.ImagePreviewDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * E4: the promotional material of the 社交 tab's second page (stubs/server/seed.json "shows"):
 * sharing its pictures, the copied text, the preview and the login gate.
 */
@RunWith(AppTestRunner.class)
public class ShowPagerTest {

    /** The 宣传素材 page of the 社交 tab, once its list has come. */
    private static RecyclerView openMaterial(Activity main) {
        // Titles are indexed from 0, so get(1) is the second page; the assertion below checks that
        // the tap did switch pages.
        Host.tabTitles(main.findViewById(R.id.fragment_show_magic_indicator)).get(1).performClick();
        Host.idle();
        ViewPager pager = main.findViewById(R.id.fragment_show_vp);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Host.await(() -> Host.visibleTexts(Host.currentPage(pager)).contains("邀请好友一起省钱，领券下单立减！")));
        return Host.currentPage(pager).findViewById(R.id.fragment_show_rv);
    }

    private static View row(RecyclerView list, int position) {
        // findViewByPosition gives null for a row that is not laid out, so the list is scrolled
        // there and the looper is run first.
        list.scrollToPosition(position);
        Host.idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The tab's view built again (detached, attached) shows each title once. */
    @Test
    public void aRebuiltTabShowsEachTitleOnce() throws Exception {
        MainActivity main = (MainActivity) Host.openTab(3);
        android.app.Fragment show = main.getFragments().get(3);
        // Detaching and attaching with commitNow destroys and rebuilds the fragment's view at
        // once. If the titles were added again on each build, the indicator would hold 4 instead
        // of 2.
        main.getFragmentManager().beginTransaction().detach(show).commitNow();
        main.getFragmentManager().beginTransaction().attach(show).commitNow();
        Host.idle();
        assertEquals(2, Host.tabTitles(main.findViewById(R.id.fragment_show_magic_indicator)).size());
    }

    @Test
    public void sharesTheMaterialsPictures() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Host.installApp("com.tencent.mobileqq");
        Host.installApp("com.tencent.mm");
        // Cleared before the tab opens, since openMaterial leaves the queue of started activities
        // as it is.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity main = Host.openTab(3);
        RecyclerView list = openMaterial(main);
        assertEquals(3, list.getAdapter().getItemCount());

        // Tapping a material's picture opens the preview dialog, which is dismissed before the
        // share taps.
        row(list, 0).findViewById(R.id.item_show_show_iv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImagePreviewDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // 第一条 2 张图：一起发到 QQ
        row(list, 0).findViewById(R.id.item_show_show_share).performClick();
        assertTrue(Host.await(() -> Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分享2张图片到")));
        assertEquals("文案复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请好友一起省钱，领券下单立减！", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_platform_qq_friend).performClick();
        // The started intent carries the actual share intent in its EXTRA_INTENT extra, as a
        // chooser does.
        Intent chooser = Host.awaitStarted(main);
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", sent.getComponent().getClassName());
        ArrayList<Uri> images = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        for (Uri image : images) {
            assertTrue(new File(image.getPath()).length() > 0);
        }

        // 第二条 1 张图：发到微信好友
        row(list, 1).findViewById(R.id.item_show_show_share).performClick();
        assertTrue(Host.await(() -> Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分享1张图片到")));
        // Each share copies its own material's text, replacing the first material's text on the
        // clipboard.
        assertEquals("每天一分享，轻松赚零花。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_platform_wx_friend).performClick();
        sent = Host.awaitStarted(main);
        assertEquals("com.tencent.mm", sent.getPackage());
        // For this single picture, the picture's http address is sent as EXTRA_TEXT.
        assertEquals("http://127.0.0.1:8077/img/banner1.png", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharingNeedsLogin() throws Exception {
        // The server starts with no login, so share starts LoginActivity carrying the tab index 3.
        Host.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity main = Host.openTab(3);
        RecyclerView list = openMaterial(main);
        row(list, 0).findViewById(R.id.item_show_show_share).performClick();
        Intent login = Host.awaitStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("index", -1));
    }

    @Test
    public void aPageThatFailsToLoadIsAskedForAgain() throws Exception {
        Host.startServer();
        // The list's direct parent is taken as the SmartRefreshLayout; if it is not, Field.get
        // below throws IllegalArgumentException.
        View layout = (View) openMaterial(Host.openTab(3)).getParent();
        Field listener = SmartRefreshLayout.class.getDeclaredField("loadMoreListener");
        listener.setAccessible(true);
        // Reaches the ShowPager through the library's private loadMoreListener field.
        ShowPager pager = ((ShowLoadMoreListener) listener.get(layout)).pager;
        // 没有网络时上拉：页码退回，下次上拉还请求这一页
        PrefsUtil.putValue(layout.getContext(), "url", "http://127.0.0.1:1/");
        Host.pullUp(layout);
        // page is 1 again only if the failed pull-up gave its page back.
        assertTrue(Host.await(() -> pager.page == 1));
    }
}
