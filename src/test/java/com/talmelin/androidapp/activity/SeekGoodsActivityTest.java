/*
 * Drives SeekGoodsActivity under Robolectric against the local server that Host starts. Each test
 * opens the screen with a keyword and type "T", then waits with Host.await until the page the
 * ViewPager shows holds the expected goods. After that it taps a sort tab, the search button or an
 * item, or pulls up. titles() reduces a page's visible text to the four known goods titles, so
 * order checks ignore prices and labels. tapTab() finds the tabs by walking the indicator's view
 * tree. Checks poll instead of asserting at once, so results that load after the triggering call
 * are still seen.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.CommonGoodsBean;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * C1: the results of a Taobao keyword search, its four sort tabs, a new search from the screen,
 * the empty result, load-more past the last page and opening an item.
 */
@RunWith(AppTestRunner.class)
public class SeekGoodsActivityTest {

    /**
     * The titles the keyword "显" returns. The sort test asserts a different order of these same
     * three for each tab.
     */
    private static final String DRESS = "碎花雪纺连衣裙", JEANS = "高腰阔腿牛仔裤", LIPSTICK = "哑光口红套装";

    /**
     * The server is started before the activity so that the first request the screen makes has a
     * server to reach. The "key" extra carries the search word.
     */
    static Activity search(String key) throws Exception {
        Host.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeekGoodsActivity.class)
                .putExtra("key", key).putExtra("type", "T");
        return Host.start(intent);
    }

    static View page(Activity screen) {
        // Returns the fragment view of the current pager page. This can be null before the pager
        // has pages, which is why the empty-result test checks for null first.
        return Host.shownPage((ViewPager) screen.findViewById(R.id.fragment_main_vp));
    }

    /** The goods titles of the shown page, in grid order. */
    static List<String> titles(Activity screen) {
        List<String> all = Host.visibleTexts(page(screen));
        // Keeps only the known titles, in the order visibleTexts yields them. For example, texts
        // [DRESS, "¥59.9", JEANS, …] reduce to [DRESS, JEANS, …]. A title shown twice would be
        // kept twice, and the equality checks would then fail.
        return all.stream().filter(t -> Arrays.asList(DRESS, JEANS, LIPSTICK, "快充数据线三合一").contains(t)).collect(Collectors.toList());
    }

    /** Taps a sort tab: 0 综合, 1 销量, 2 超优惠, 3 券后价. */
    static void tapTab(Activity screen, int index) {
        List<View> tabs = new java.util.ArrayList<>();
        // The tree is walked depth first, so the index counts title views in the order they are
        // found: index 0 is the first tab.
        titleViews(screen.findViewById(R.id.main_magic_indicator), tabs);
        tabs.get(index).performClick();
        // Lets the click handler and any posted work run before the caller starts polling.
        Host.idle();
    }

    /**
     * Collects every ClipPagerTitleView below root and does not descend into a title view once
     * found.
     */
    private static void titleViews(View root, List<View> found) {
        if (root instanceof net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                titleViews(((ViewGroup) root).getChildAt(i), found);
            }
        }
    }

    @Test
    public void sortTabsReorderTheResults() throws Exception {
        Activity screen = search("显");
        // Each tab expects a different permutation. If a tab failed to reload, the previous order
        // would stay and the await would fail.
        assertTrue(Host.await(() -> titles(screen).equals(Arrays.asList(DRESS, JEANS, LIPSTICK))));
        tapTab(screen, 1);
        assertTrue(Host.await(() -> titles(screen).equals(Arrays.asList(JEANS, LIPSTICK, DRESS))));
        tapTab(screen, 2);
        assertTrue(Host.await(() -> titles(screen).equals(Arrays.asList(DRESS, LIPSTICK, JEANS))));
        tapTab(screen, 3);
        assertTrue(Host.await(() -> titles(screen).equals(Arrays.asList(JEANS, DRESS, LIPSTICK))));
        // 券后价 tapped again: high to low
        tapTab(screen, 3);
        assertTrue(Host.await(() -> titles(screen).equals(Arrays.asList(LIPSTICK, DRESS, JEANS))));
    }

    @Test
    public void searchAgainFromTheScreen() throws Exception {
        Activity screen = search("显");
        assertTrue(Host.await(() -> titles(screen).size() == 3));
        EditText edit = screen.findViewById(R.id.activity_seek_goods_et);
        // A text of only spaces must be refused with a toast instead of starting a search.
        edit.setText("  ");
        screen.findViewById(R.id.actiVity_seek_goods_seek).performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        edit.setText("数据线");
        screen.findViewById(R.id.actiVity_seek_goods_seek).performClick();
        // Only the cable title matches "数据线". The equality therefore proves the earlier three
        // goods were replaced, not kept alongside.
        assertTrue(Host.await(() -> titles(screen).equals(Arrays.asList("快充数据线三合一"))));
    }

    @Test
    public void nothingFoundIsSaid() throws Exception {
        Activity screen = search("没有这种宝贝");
        // The null check avoids a NullPointerException while the pager has no page yet.
        assertTrue(Host.await(() -> page(screen) != null && Host.visibleTexts(page(screen)).contains("搜索不到宝贝")));
        // A height above zero shows the empty-state view is laid out and visible, not just present
        // in the tree.
        assertTrue(screen.findViewById(R.id.view_empty_state).getHeight() > 0);
    }

    @Test
    public void loadMorePastTheLastPageKeepsTheItems() throws Exception {
        Activity screen = search("显");
        assertTrue(Host.await(() -> titles(screen).size() == 3));
        // Clears earlier toasts so the await below can only pass on a toast produced by this pull.
        ShadowToast.reset();
        Host.pullUp(page(screen).findViewById(R.id.goods_pager_refreshLayout));
        assertTrue(Host.await(() -> "没有更多数据啦~".equals(ShadowToast.getTextOfLatestToast())));
        // Past the last page the list keeps exactly the first three titles, with nothing added or
        // dropped.
        assertEquals(Arrays.asList(DRESS, JEANS, LIPSTICK), titles(screen));
    }

    @Test
    public void itemOpensTheDetail() throws Exception {
        Activity screen = search("显");
        assertTrue(Host.await(() -> titles(screen).size() == 3));
        RecyclerView list = page(screen).findViewById(R.id.goods_pager_rv);
        // Child 1 is the second card, JEANS in the 综合 order, whose num_iid is 600000000003.
        list.getChildAt(1).findViewById(R.id.item_main_fragment_main).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("600000000003", ((CommonGoodsBean.DataBean) detail.getSerializableExtra("goods")).getNum_iid());
    }
}
