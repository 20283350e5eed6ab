/*
 * Robolectric tests of the daily list on the fourth main tab, index 3. Each test either logs in or
 * only starts the server, then opens the tab through openDaily. It then taps a row's share or
 * comment button and checks the dialog, toast, clipboard and the Intent the app starts. One test
 * builds ShareAdapter directly to check a reused row. Another reaches the pager's page counter
 * through SmartRefreshLayout's private listener field to check that a failed load is asked for
 * again.
 */
package com.talmelin.androidapp.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.LoginActivity;
import com.talmelin.androidapp.adapter.ShareAdapter;
import com.talmelin.androidapp.bean.DayItemBean;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * E3: the daily hot items of the 社交 tab (stubs/server/seed.json "daily", newest first): the
 * list, sharing an item's poster, copying its comment, and the login gate.
 */
@RunWith(AppTestRunner.class)
public class DayPagerTest {

    private static Activity openDaily() throws Exception {
        // Empties the shadow application's queue of started activities, so the queue holds only
        // what is started after the tab opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity main = Host.openTab(3);
        // The tab counts as loaded once the first daily item's comment text is on screen;
        // assertTrue fails if await gives false.
        assertTrue(Host.await(() -> Host.visibleTexts(main).contains("熬夜党必备，一片补水一整天！")));
        return main;
    }

    private static String clipboard(Activity activity) {
        // Reads the text of the first item of the primary clip; with nothing copied getPrimaryClip
        // gives null and this line throws instead of failing an assertion.
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void sharesAnItemsPosterAndPictures() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Host.installApp("com.tencent.mm");
        Activity main = openDaily();
        // get(0) takes the first match in tree order, which this test treats as the daily page.
        View page = Host.viewsWithId(main.getWindow().getDecorView(), R.id.goods_pager_refreshLayout).get(0);
        RecyclerView list = page.findViewById(R.id.fragment_show_rv);
        // 表头加 4 条
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(Host.visibleTexts(main).contains("分享赚¥8.37"));
        Host.pullUp(page);
        // Pulling up asks for the next page; the condition never holds, so await waits its full
        // time, and the count staying at 5 shows that no further items were added.
        Host.await(() -> false);
        assertEquals(5, list.getAdapter().getItemCount());
        // Back to the top, so the first item's row is laid out and its share button is the first
        // match below.
        list.scrollToPosition(0);
        Host.idle();

        // 第一条（面膜，2 张图）：海报和第二张图一起发到微信
        Host.viewsWithId(page, R.id.item_show_ll_share).get(0).performClick();
        // The dialog's title counts the pictures to send: 2 for this item.
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分享2张图片到")));
        // Sharing copies the item's text before the dialog shows, and both the toast and the
        // clipboard reflect that.
        assertEquals("文案复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("熬夜党必备，一片补水一整天！", clipboard(main));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_platform_wx_friend).performClick();
        Intent sent = Host.awaitStarted(main);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        // The friend target gets an explicit component and a list of file URIs. A non-zero length
        // for each file shows that the poster and the picture were written to disk before sending.
        ArrayList<Uri> images = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        for (Uri image : images) {
            assertTrue(new File(image.getPath()).length() > 0);
        }

        // 第二条（数据线，1 张图）：海报单独发到朋友圈
        list.scrollToPosition(2);
        Host.idle();
        View second = list.getLayoutManager().findViewByPosition(2);
        second.findViewById(R.id.item_show_ll_share).performClick();
        assertTrue(Host.await(() -> Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分享1张图片到")));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_platform_wx_circle).performClick();
        sent = Host.awaitStarted(main);
        // Unlike the friend target, this target gets a single ACTION_SEND limited to the package,
        // with one stream URI.
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void copiedCommentOffersWeChat() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity main = openDaily();
        Host.viewsWithId(main.getWindow().getDecorView(), R.id.item_show_comment_cy).get(0).performClick();
        assertEquals("券后29.9，手慢无", clipboard(main));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.visibleTexts(dialog).contains("评论已复制"));
        Host.clickText(dialog, "去微信粘贴");
        assertEquals("请先安装微信~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReusedRowOfAnItemWithoutPicturesShowsNoneAndSharesNone() {
        Context context = RuntimeEnvironment.getApplication();
        // Three items: the first has one picture, the second an empty pic list, and the third no
        // pic field at all.
        ShareAdapter adapter = new ShareAdapter(context, new Gson().fromJson("[{\"shop_type\":\"B\",\"share_url\":\"u\",\"pic\":[\"http://127.0.0.1/a.png\"]},"
                + "{\"shop_type\":\"C\",\"share_url\":\"u\",\"pic\":[]},{\"shop_type\":\"C\",\"share_url\":\"u\"}]",
                new TypeToken<List<DayItemBean.DataBean>>() {}.getType()));
        // A dynamic proxy whose handler returns null for every call lets the adapter call its
        // listener with no app action behind it.
        adapter.setListener((ShareAdapter.ShareActionListener) Proxy.newProxyInstance(ShareAdapter.class.getClassLoader(),
                new Class<?>[]{ShareAdapter.ShareActionListener.class}, (proxy, method, args) -> null));
        // One view holder is created and then bound again and again, as RecyclerView does when it
        // recycles a row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 1);
        ImageView mainImage = row.itemView.findViewById(R.id.item_show_iv_main);
        // Positions 2 and 3 hold the second and third items and position 1 the first, because the
        // adapter counts a header at 0.
        for (int position = 2; position <= 3; position++) {
            adapter.onBindViewHolder(row, 1);
            // The 1×1 bitmap fills the main image as if the first item's picture had loaded. The
            // asserts then show that binding a picture-less item clears the image and leaves the
            // inner picture list without an adapter.
            mainImage.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            adapter.onBindViewHolder(row, position);
            assertNull(mainImage.getDrawable());
            assertNull(((RecyclerView) row.itemView.findViewById(R.id.item_show_rv)).getAdapter());
        }
        // The row is now bound to the item with no pic field, so sharing finds nothing to send and
        // only shows a toast.
        row.itemView.findViewById(R.id.item_show_ll_share).performClick();
        assertEquals("没有可以分享的图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingNeedsLogin() throws Exception {
        // The server starts but no one logs in, so tapping share starts LoginActivity instead of
        // opening the dialog; its index extra is 3, the tab opened here.
        Host.startServer();
        Activity main = openDaily();
        Host.viewsWithId(main.getWindow().getDecorView(), R.id.item_show_ll_share).get(0).performClick();
        Intent login = Host.awaitStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("index", -1));
    }

    @Test
    public void aPageThatFailsToLoadIsAskedForAgain() throws Exception {
        Host.startServer();
        Activity main = openDaily();
        View layout = Host.viewsWithId(main.getWindow().getDecorView(), R.id.goods_pager_refreshLayout).get(0);
        // loadMoreListener is a private field of SmartRefreshLayout and is read by reflection;
        // getDeclaredField throws NoSuchFieldException if the library names it otherwise.
        Field listener = SmartRefreshLayout.class.getDeclaredField("loadMoreListener");
        listener.setAccessible(true);
        // The listener holds the DayPager whose page counter the final check reads.
        DayPager pager = ((DayLoadMoreListener) listener.get(layout)).pager;
        // 没有网络时上拉：页码退回，下次上拉还请求这一页
        PrefsUtil.putValue(main, "url", "http://127.0.0.1:1/");
        Host.pullUp(layout);
        // page is 1 after the first load. The pull-up moves it on, and the failure must bring it
        // back to 1 so the same page is asked for next time.
        assertTrue(Host.await(() -> pager.page == 1));
    }
}
