/*
 * Exercises the Tmall tab against the server's brand data. openTab switches to tab 2 and waits for
 * a first brand. titles and collect then find the pager title views inside each indicator, so a
 * test can switch the brand or supermarket grid by tapping one of them. Item, search-bar and
 * tutorial taps are checked by capturing the started intent and then starting it, to confirm that
 * the target page uses the extras it received.
 */
package com.talmelin.androidapp.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.GoodsWebActivity;
import com.talmelin.androidapp.activity.SeekActivity;
import com.talmelin.androidapp.activity.WebActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/**
 * The 淘宝城 tab (A9): the brand grids from the stand-in, the 进口品牌/进口超市 tabs that rebuild
 * their grids, an item to the goods web page, the search bar and the tutorial page.
 */
@RunWith(AppTestRunner.class)
public class TmallFragmentTest {

    /**
     * Tab index 2 is this tab. Waiting for one brand confirms that the brand reply has arrived.
     */
    private static Activity openTab() throws Exception {
        Activity main = Host.launch();
        ((RadioGroup) main.findViewById(R.id.activity_main_rgs)).getChildAt(2).performClick();
        assertTrue(Host.await(() -> Host.visibleTexts(main).contains("优衣库")));
        return main;
    }

    @Test
    public void gridsShowTheServedBrandsAndTheTabsRebuildThem() throws Exception {
        Activity main = openTab();
        List<String> texts = Host.visibleTexts(main);
        assertTrue(texts.containsAll(List.of("优衣库", "三只松鼠", "小米", "天猫超市", "聚划算", "资生堂", "兰芝", "乐天")));
        // A brand from the second import tab must not show before that tab is chosen.
        assertFalse(texts.contains("花王"));

        // Title 1 of the brand indicator switches the brand grid. The supermarket indicator then
        // rebuilds only its own grid, so the brand chosen before stays visible.
        titles(main, R.id.fragment_tmall_magic_indicator_brand).get(1).performClick();
        Host.idle();
        texts = Host.visibleTexts(main);
        assertTrue(texts.contains("花王"));
        assertFalse(texts.contains("资生堂"));

        titles(main, R.id.fragment_tmall_magic_indicator_supermarket).get(1).performClick();
        Host.idle();
        texts = Host.visibleTexts(main);
        assertTrue(texts.contains("奔富"));
        assertFalse(texts.contains("乐天"));
        assertTrue(texts.contains("花王"));
    }

    @Test
    public void anItemOpensItsPageInTheGoodsWebPage() throws Exception {
        Activity main = openTab();
        titles(main, R.id.fragment_tmall_magic_indicator_brand).get(1).performClick();
        Host.idle();
        // Each pair is a tile text and the URL that tile must open, taken from both grids,
        // including a brand on the second tab.
        String[][] items = {{"三只松鼠", "https://sanzhisongshu.tmall.com"}, {"聚划算", "https://ju.taobao.com"},
                {"花王", "https://kao.tmall.hk"}};
        for (String[] item : items) {
            Host.textView(main, item[0]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(GoodsWebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(item[1], intent.getStringExtra("url"));
            // The goods page receives type 2 from this tab.
            assertEquals(2, intent.getIntExtra("type", 0));
            Activity page = Host.start(intent);
            // Starting the page confirms it uses the intent: its title is the tile text and its
            // web view loads exactly the URL passed in.
            assertEquals(item[0], ((TextView) page.findViewById(R.id.activity_goods_web_title)).getText().toString());
            WebView web = page.findViewById(R.id.activity_goods_web_wv);
            assertEquals(item[1], shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void searchBarAndTutorialOpenTheirPages() throws Exception {
        Activity main = openTab();
        main.findViewById(R.id.fragment_tmall_ll_seek).performClick();
        Intent seek = shadowOf(main).getNextStartedActivity();
        assertEquals(SeekActivity.class.getName(), seek.getComponent().getClassName());
        Activity seekPage = Host.start(seek);
        assertTrue(seekPage.findViewById(R.id.activity_seek_et).isShown());

        main.findViewById(R.id.fragment_tmall_tv_course).performClick();
        // The tutorial is started for a result with request code 10.
        org.robolectric.shadows.ShadowActivity.IntentForResult course = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(10, course.requestCode);
        assertEquals(WebActivity.class.getName(), course.intent.getComponent().getClassName());
        Activity web = Host.start(course.intent);
        assertTrue(Host.visibleTexts(web).contains("返佣教程"));
        String url = shadowOf((WebView) web.findViewById(R.id.activity_web_wv)).getLastLoadedUrl();
        // Only the prefix is compared, because the loaded URL may carry more parameters after
        // version.
        assertTrue(url, url.startsWith("http://127.0.0.1:8077/h5/rebate_course?version=1.0.1"));
    }

    /** The tab titles of one of the tab's indicators, in order. */
    private static List<View> titles(Activity main, int indicator) {
        // Walks the indicator's view tree depth-first and collects every IPagerTitleView, so index
        // 1 is the second title in layout order.
        List<View> titles = new ArrayList<>();
        collect(main.findViewById(indicator), titles);
        return titles;
    }

    private static void collect(View view, List<View> titles) {
        // Stops at a title view without descending into it. Views that are neither titles nor
        // groups are skipped.
        if (view instanceof IPagerTitleView) {
            titles.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }
}
