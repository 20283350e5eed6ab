/*
 * Drives the home tab of the main screen under Robolectric through the Host helpers. launchHome
 * starts the main activity and waits until both the feed and the advert reply have arrived; each
 * test then reads visible texts, view states and started intents. pull sends a drag through the
 * real touch path, so paging and refresh are triggered as a user would trigger them. awaitPopup
 * waits for the advert dialog, and the @Before step clears the static popup field so each test
 * begins without one.
 */
package com.talmelin.androidapp.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.activity.MainActivity;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.LoginActivity;
import com.talmelin.androidapp.activity.MessageActivity;
import com.talmelin.androidapp.activity.SeekActivity;
import com.talmelin.androidapp.activity.WebActivity;
import com.talmelin.androidapp.view.HomeBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The home tab: its feed from the stand-in (A4) with pull to refresh and pull up for more, the
 * popup advert (A5), the search bar and the message icon (A7).
 */
@RunWith(AppTestRunner.class)
public class HomeFragmentTest {

    /**
     * Runs before every test, so the popup assertions and the null check in popupCloseOpensNothing
     * see only the popup this test's own launch creates.
     */
    @Before
    public void noPopupOfAnEarlierTest() {
        // The popup is one per process; an earlier test's main screen may have left its own open.
        HomeFragment.sharedBannerView = null;
    }

    /** Drags a finger dy pixels down (up when negative) over the view, as a pull does. */
    static void pull(View view, float dy) {
        // Every event shares the down time t. The gesture goes down at the view's centre, makes
        // four moves 20 ms apart that each add a quarter of dy, then lifts at t+100 with the full
        // offset. For dy = -300, y moves by -75, -150, -225 and -300.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling the main looper lets the refresh layout act on the gesture before the caller
        // checks the item count.
        Host.idle();
    }

    public static Activity launchHome() throws Exception {
        Activity main = Host.launch();
        // Index 0 of the main activity's fragment list is taken to be the home tab; the cast fails
        // if that order changes.
        HomeFragment home = (HomeFragment) ((MainActivity) main).getFragments().get(0);
        // Both a goods title and the advert bean must be present, so no test starts before the
        // feed and the advert request are both answered. A false result from Host.await fails here
        // rather than later.
        assertTrue(Host.await(() -> Host.visibleTexts(main).contains("纯棉短袖T恤") && home.advertBean != null));
        return main;
    }

    static HomeBannerView awaitPopup() {
        // Checking isShowing as well as the type excludes a popup that is still the latest dialog
        // but has already been dismissed.
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof HomeBannerView
                && ShadowDialog.getLatestDialog().isShowing()));
        return (HomeBannerView) ShadowDialog.getLatestDialog();
    }

    @Test
    public void feedShowsEveryPartFromTheStandIn() throws Exception {
        Activity main = launchHome();
        List<String> texts = Host.visibleTexts(main);
        // The texts come from the classify bar, the activity grid and the goods row; on failure,
        // the message carries the full list of texts that were found.
        for (String shown : new String[]{"女装", "美妆", "食品", "数码", "居家", // classify bar
                "今日上新", "每日10点更新", "品牌店铺", "领券中心", "在线客服", "拼多多", "高佣榜", "天天特价", // activity grid
                "百货抢购", "纯棉短袖T恤", "¥39", "券 ¥10.0", "补水保湿面膜10片"}) { // goods row
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // The banner container's first child is expected to be the ViewPager, and the pager must
        // hold 3 pages.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.fragment_main_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        int[] pictures = {R.id.fragment_main_area_a, R.id.fragment_main_area_b, R.id.fragment_main_area_c,
                R.id.fragment_main_area_d, R.id.fragment_main_iv_advert};
        for (int id : pictures) {
            ImageView picture = main.findViewById(id);
            // Pictures load asynchronously, so each one waits for a drawable before its visibility
            // is checked.
            assertTrue(Host.await(() -> picture.getDrawable() != null));
            assertEquals(View.VISIBLE, picture.getVisibility());
        }
        // The recommended grid: the header, then the first page of the stand-in's goods.
        RecyclerView grid = main.findViewById(R.id.fragment_main_rv_goods);
        // One header item plus 20 goods, the size of the first page.
        assertEquals(1 + 20, grid.getAdapter().getItemCount());
        // Scrolling to position 1 lays out the first goods item, so its title appears among the
        // visible texts.
        grid.scrollToPosition(1);
        Host.idle();
        assertTrue(Host.visibleTexts(main).contains("碎花雪纺连衣裙"));
    }

    @Test
    public void pullUpAddsTheNextPageAndPullDownStartsAgainFromTheFirst() throws Exception {
        Activity main = launchHome();
        RecyclerView grid = main.findViewById(R.id.fragment_main_rv_goods);
        View refresh = main.findViewById(R.id.main_refreshLayout);

        // The grid is scrolled to its end before pulling up. A count of 1 + 22 afterwards means
        // the next page added 2 goods.
        grid.scrollToPosition(20);
        Host.idle();
        pull(refresh, -300);
        assertTrue(Host.await(() -> grid.getAdapter().getItemCount() == 1 + 22));
        grid.scrollToPosition(22);
        Host.idle();
        assertTrue(Host.visibleTexts(main).contains("玻璃密封罐"));

        // Back at the top, a downward pull refreshes the grid. The count returning to 1 + 20 shows
        // that the added page was dropped rather than kept.
        grid.scrollToPosition(0);
        Host.idle();
        pull(refresh, 300);
        assertTrue(Host.await(() -> grid.getAdapter().getItemCount() == 1 + 20));

        // A second pull up after the refresh must again reach exactly 1 + 22. This proves the
        // refresh reset the page counter instead of continuing from the earlier load.
        grid.scrollToPosition(20);
        Host.idle();
        pull(refresh, -300);
        assertTrue(Host.await(() -> grid.getAdapter().getItemCount() == 1 + 22));
    }

    @Test
    public void popupShowsTheStandInsPictureAndItsTapOpensTheLink() throws Exception {
        Activity main = launchHome();
        HomeBannerView popup = awaitPopup();
        ImageView picture = popup.findViewById(R.id.dialog_home_banner_image);
        assertNotNull(picture.getDrawable());

        // Started intents are cleared first, so the intent awaited next belongs to this tap.
        Host.forgetStarted();
        picture.performClick();
        // The single tap both dismisses the popup and starts the web page with the advert's title
        // and link.
        assertFalse(popup.isShowing());
        Intent page = Host.awaitStarted(main);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("新人专享券", page.getStringExtra("title"));
        // openLink's hidden prefix test puts "https://" before every link.
        assertEquals("https://http://127.0.0.1:8077/h5/coupon", page.getStringExtra("url"));
    }

    @Test
    public void popupCloseOpensNothing() throws Exception {
        Activity main = launchHome();
        HomeBannerView popup = awaitPopup();
        Host.forgetStarted();
        // Close must dismiss the popup, start no activity and leave the static popup field null.
        popup.findViewById(R.id.dialog_home_banner_close).performClick();
        assertFalse(popup.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(HomeFragment.sharedBannerView);
    }

    @Test
    public void searchBarOpensSearchAndMessagesNeedLogin() throws Exception {
        Activity main = launchHome();
        Host.forgetStarted();
        // The search bar opens search without a login. The message icon depends on the login
        // state, checked below both logged out and logged in.
        main.findViewById(R.id.fragment_main_ll_seek).performClick();
        assertEquals(SeekActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.fragment_main_ll_message).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The index extra matches the tab's position in the tab group: 0 here for home, 4 from the
        // Mine tab in MineFragmentTest.
        assertEquals(0, login.getIntExtra("index", -1));

        // After logging in, the same icon on the same screen opens MessageActivity instead of the
        // login.
        Host.login(Host.PHONE, Host.PASSWORD);
        Host.forgetStarted();
        main.findViewById(R.id.fragment_main_ll_message).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
