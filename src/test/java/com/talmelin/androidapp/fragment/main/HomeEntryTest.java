/*
 * Starts the home tab through HomeFragmentTest.launchHome and waits until all of its replies have
 * come. It then taps each kind of entry: classify bar items, area tiles, banner pages, the advert,
 * activity-grid items, goods cards and video icons. It checks the class and extras of the intent
 * each tap starts. Some tests then start that intent and check the list it shows. tap(text, id)
 * finds the tapped view from its text, and tap(view) clears earlier started activities so it
 * returns only this tap's intent.
 */
package com.talmelin.androidapp.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.AreaGoodsActivity;
import com.talmelin.androidapp.activity.GoodsParticularsActivity;
import com.talmelin.androidapp.activity.GoodsWebActivity;
import com.talmelin.androidapp.activity.HighCommissionActivity;
import com.talmelin.androidapp.activity.LoginActivity;
import com.talmelin.androidapp.activity.TestsActivity;
import com.talmelin.androidapp.activity.VideoActivity;
import com.talmelin.androidapp.activity.WebActivity;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.pdd.activity.PDDMainActivity;
import com.talmelin.androidapp.util2.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Every home entry point to the screen it opens (A6): the classify bar, the area tiles, the
 * banners, the advert, the seven activity-grid types, and the goods and video taps.
 */
@RunWith(AppTestRunner.class)
public class HomeEntryTest {

    /**
     * Set by launch(), and used by both tap methods and by the tests.
     */
    private Activity main;

    @Before
    public void noPopupOfAnEarlierTest() {
        // The field is static, so it outlives a test. Clearing it stops a banner popup from an
        // earlier test reaching this one.
        HomeFragment.sharedBannerView = null;
    }

    /**
     * Depth-first search returning the first TextView whose text equals the string, or null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view of the given id that holds the text (or the text itself); returns the screen it opens. */
    private Intent tap(String text, int id) {
        // The goods grid is searched first, then the classify bar. The text must be in one of them
        // and have an ancestor with the id, or the loop below throws a NullPointerException.
        View view = withText(main.findViewById(R.id.fragment_main_rv_goods), text);
        if (view == null) {
            view = withText(main.findViewById(R.id.fragment_main_rv_classify), text);
        }
        // Climbs from the text to the enclosing view with the id; that view holds the click
        // listener.
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return tap(view);
    }

    private Intent tap(View view) {
        // Clears earlier started activities, so the intent returned below comes from this click.
        Host.forgetStarted();
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Starts the goods list the intent names and waits for one goods the list must show. */
    private static void assertListShows(Intent intent, String goods, String notGoods) throws Exception {
        // The found goods name is the assertion message, so a failure names what was awaited.
        Activity list = Host.start(intent);
        assertTrue(goods, Host.await(() -> Host.visibleTexts(list).contains(goods)));
        assertFalse(Host.visibleTexts(list).contains(notGoods));
    }

    private void launch() throws Exception {
        main = HomeFragmentTest.launchHome();
        // every part of the home has come: the bar, the tiles, the banners, the grid
        Host.awaitReplies();
        // Idles once more so the replies are bound into views before any lookup.
        Host.idle();
    }

    @Test
    @Config(qualifiers = "w120dp") // narrow enough that the bar scrolls (the host measures text at about 1 px a letter)
    public void classifyBarOpensTheCategoryAndTheArrowScrollsToItsEnd() throws Exception {
        launch();
        Intent category = tap("女装", R.id.item_classify_list_tv);
        assertOpens(AreaGoodsActivity.class, category);
        assertEquals(0, category.getIntExtra("status", -1));
        assertEquals("1", category.getStringExtra("cate_id"));
        assertEquals("女装", category.getStringExtra("title"));
        // A second item is tapped to check that each bar item passes its own title.
        assertEquals("数码", tap("数码", R.id.item_classify_list_tv).getStringExtra("title"));
        assertListShows(category, "碎花雪纺连衣裙", "补水保湿面膜10片");

        RecyclerView bar = main.findViewById(R.id.fragment_main_rv_classify);
        // Before the arrow is tapped, the bar can still scroll right. Afterwards it cannot, so the
        // arrow scrolled it to its end.
        assertTrue(bar.canScrollHorizontally(1));
        main.findViewById(R.id.fragment_main_mi_toright).performClick();
        Host.idle();
        assertFalse(bar.canScrollHorizontally(1));
    }

    @Test
    public void areaTilesOpenTheirAreas() throws Exception {
        launch();
        int[] tiles = {R.id.fragment_main_area_a, R.id.fragment_main_area_b, R.id.fragment_main_area_c, R.id.fragment_main_area_d};
        String[] names = {"9.9包邮", "品牌特卖", "聚划算", "高佣精选"};
        Intent first = null;
        for (int i = 0; i < 4; i++) {
            Intent area = tap(main.findViewById(tiles[i]));
            assertOpens(AreaGoodsActivity.class, area);
            assertEquals(1, area.getIntExtra("status", -1));
            // The type extra is 1-based: tile index 0 gives "1" and index 3 gives "4".
            assertEquals("" + (i + 1), area.getStringExtra("type"));
            assertEquals(names[i], area.getStringExtra("title"));
            // Keeps the first tile's intent (9.9包邮) to start once the loop is done.
            first = first == null ? area : first;
        }
        assertListShows(first, "高腰阔腿牛仔裤", "碎花雪纺连衣裙");
    }

    @Test
    public void bannersOpenTheirGoodsOrTheirLink() throws Exception {
        launch();
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.fragment_main_banner)).getChildAt(0);
        // The banner turns by itself: each page is tapped when it shows.
        Intent[] opened = new Intent[3];
        // Up to 40 idles, each giving the banner a chance to turn. The loop stops as soon as all
        // three pages have been tapped.
        for (int turn = 0; turn < 40 && (opened[0] == null || opened[1] == null || opened[2] == null); turn++) {
            Host.idle();
            int shown = pager.getCurrentItem();
            for (int c = 0; c < pager.getChildCount() && opened[shown] == null; c++) {
                // Pager children lie side by side, one page width apart, so the shown page starts
                // at shown times the width. For example, page 2 at width 300 is the child whose
                // left is 600.
                if (pager.getChildAt(c).getLeft() == shown * pager.getWidth()) {
                    opened[shown] = tap(pager.getChildAt(c));
                }
            }
        }
        assertOpens(AreaGoodsActivity.class, opened[0]);
        // The first banner opens a goods list with status 2, identified by its banner_id.
        assertEquals(2, opened[0].getIntExtra("status", -1));
        assertEquals("1", opened[0].getStringExtra("banner_id"));
        assertEquals("夏日清凉专场", opened[0].getStringExtra("title"));
        assertOpens(WebActivity.class, opened[1]);
        assertEquals("领券中心", opened[1].getStringExtra("title"));
        // openLink's hidden prefix test puts "https://" before every link.
        assertEquals("https://http://127.0.0.1:8077/h5/coupon", opened[1].getStringExtra("url"));
        assertEquals("3", opened[2].getStringExtra("banner_id"));
        // The third banner's list shows the cable and not the dress, so it lists its own goods.
        assertListShows(opened[2], "快充数据线三合一", "碎花雪纺连衣裙");
    }

    @Test
    public void advertOfTypeTwoOpensTheRedPacketPage() throws Exception {
        launch();
        Intent advert = tap(main.findViewById(R.id.fragment_main_iv_advert));
        assertOpens(TestsActivity.class, advert);
        assertEquals("邀请好友领红包", advert.getStringExtra("title"));
    }

    @Test
    public void activityGridOpensTheScreenOfEachType() throws Exception {
        launch();
        int item = R.id.item_home_activity;
        Intent today = tap("今日上新", item);
        assertOpens(AreaGoodsActivity.class, today);
        // 今日上新 opens the goods list with status 3.
        assertEquals(3, today.getIntExtra("status", -1));
        // No one is logged in here, so the token parameter is empty and is followed directly by
        // the next parameter.
        String token = "token=&";
        for (String[] page : new String[][]{{"品牌店铺", "h5/shop?"}, {"领券中心", "h5/coupon?"}, {"在线客服", "h5/service?"}}) {
            Intent web = tap(page[0], item);
            assertOpens(WebActivity.class, web);
            assertEquals(page[0], web.getStringExtra("title"));
            assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith("http://127.0.0.1:8077/" + page[1]));
            assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains(token));
        }
        assertOpens(PDDMainActivity.class, tap("拼多多", item));
        // A logged-out user tapping 高佣榜 is sent to LoginActivity with index 0 instead of the list.
        Intent login = tap("高佣榜", item);
        assertOpens(LoginActivity.class, login);
        assertEquals(0, login.getIntExtra("index", -1));
        Intent goodsWeb = tap("天天特价", item);
        assertOpens(GoodsWebActivity.class, goodsWeb);
        assertEquals("http://127.0.0.1:8077/h5/item.htm?id=600000000001", goodsWeb.getStringExtra("url"));
        // 天天特价 passes the item page URL and type 2.
        assertEquals(2, goodsWeb.getIntExtra("type", -1));
        assertListShows(today, "碎花雪纺连衣裙", "纯棉短袖T恤");
    }

    @Test
    public void highCommissionOpensForALoggedInUser() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        launch();
        Intent high = tap("高佣榜", R.id.item_home_activity);
        assertOpens(HighCommissionActivity.class, high);
        assertEquals("高佣榜", high.getStringExtra("title"));
        // After login, the token stored in PrefsUtil must reach the web links' token parameter.
        String token = (String) PrefsUtil.getValue(main, "token", "");
        assertTrue(tap("在线客服", R.id.item_home_activity).getStringExtra("url").contains("token=" + token));
    }

    @Test
    public void goodsAndVideoTapsOpenTheGoodsAndItsVideo() throws Exception {
        launch();
        Intent rush = tap("补水保湿面膜10片", R.id.item_recommend_goods);
        assertOpens(GoodsParticularsActivity.class, rush);
        assertEquals("补水保湿面膜10片", ((CommonGoodsBean.DataBean) rush.getSerializableExtra("goods")).getShort_title());

        RecyclerView grid = main.findViewById(R.id.fragment_main_rv_goods);
        // Scrolling then idling lays out position 2. findViewHolderForAdapterPosition returns null
        // for a position not laid out.
        grid.scrollToPosition(2);
        Host.idle();
        View card = grid.findViewHolderForAdapterPosition(2).itemView;
        Intent video = tap(card.findViewById(R.id.item_goods_particulars_ic_video));
        assertOpens(VideoActivity.class, video);
        // The video intent carries the goods' video URL from the server.
        assertEquals("http://127.0.0.1:8077/video/g2.mp4", video.getStringExtra("video_url"));

        grid.scrollToPosition(3);
        Host.idle();
        Intent goods = tap("高腰阔腿牛仔裤", R.id.item_main_fragment_main);
        assertOpens(GoodsParticularsActivity.class, goods);
        assertEquals("600000000003", ((CommonGoodsBean.DataBean) goods.getSerializableExtra("goods")).getNum_iid());
        // The jeans card at position 3 has no video, so its icon is gone.
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.item_goods_particulars_ic_video).getVisibility());
    }
}
