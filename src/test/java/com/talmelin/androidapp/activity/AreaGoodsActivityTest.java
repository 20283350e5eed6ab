/*
 * Opens AreaGoodsActivity through open with a status from 0 to 4, the extra that status reads and
 * a title, against the local server that Host.startServer runs, and checks what the pager's shown
 * page lists. page and list look the shown page up afresh on every call, because refreshing
 * replaces the list's adapter, and shows waits until the given titles appear in the given order.
 * Tapping a row is checked through the intent it queues for GoodsParticularsActivity and the goods
 * bean in its "goods" extra.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * C4: the goods lists of AreaGoodsActivity for each status (category, area, banner, today's new,
 * PDD category) with their tabs, refresh and load-more, and opening an item.
 */
@RunWith(AppTestRunner.class)
public class AreaGoodsActivityTest {

    /**
     * The server is started before the intent is built; a null key adds no extra, as status 3
     * (today's new) uses.
     */
    static Activity open(int status, String key, String value, String title) throws Exception {
        Host.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaGoodsActivity.class)
                .putExtra("status", status).putExtra("title", title);
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Host.start(intent);
    }

    static View page(Activity screen) {
        return Host.shownPage((ViewPager) screen.findViewById(R.id.fragment_main_vp));
    }

    static RecyclerView list(Activity screen) {
        return page(screen).findViewById(R.id.goods_pager_rv);
    }

    /** Waits for the shown page to list these titles first, in this order. */
    static boolean shows(Activity screen, String... titles) {
        // Each title must sit at a later index of the page's visible texts than the one before,
        // with other texts allowed between. With texts [A, X, B], titles A, B give indices 0 then
        // 2 and pass; B, A give 2 then 0 and fail; a missing title gives -1, which is never above
        // last.
        return Host.await(() -> {
            View page = page(screen);
            if (page == null) {
                return false;
            }
            List<String> texts = Host.visibleTexts(page);
            int last = -1;
            for (String title : titles) {
                int at = texts.indexOf(title);
                if (at <= last) {
                    return false;
                }
                last = at;
            }
            return true;
        });
    }

    @Test
    public void categoryListRefreshesAndLoadsMore() throws Exception {
        // as the home classify bar opens it
        Activity screen = open(0, "cate_id", "1", "女装");
        assertTrue(Host.visibleTexts(screen).contains("女装"));
        assertTrue(shows(screen, "碎花雪纺连衣裙", "纯棉短袖T恤", "高腰阔腿牛仔裤"));
        ShadowToast.reset();
        // A pull up on the three-item category list must only report that nothing more is left and
        // keep the same three titles in order.
        Host.pullUp(page(screen).findViewById(R.id.goods_pager_refreshLayout));
        assertTrue(Host.await(() -> "没有更多数据啦~".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shows(screen, "碎花雪纺连衣裙", "纯棉短袖T恤", "高腰阔腿牛仔裤"));

        // a pull down loads the first page again into a new list
        RecyclerView.Adapter<?> before = list(screen).getAdapter();
        ShadowToast.reset();
        Host.pullDown(page(screen).findViewById(R.id.goods_pager_refreshLayout));
        // The adapter is compared by identity: a pull down must install a new adapter instance,
        // which then holds the first page's three items with no toast.
        assertTrue(Host.await(() -> list(screen).getAdapter() != before));
        assertEquals(3, list(screen).getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void areaListFollowsTheSortTabs() throws Exception {
        // as a home area tile opens it: the area's type
        Activity screen = open(1, "type", "1", "9.9包邮");
        assertTrue(shows(screen, "高腰阔腿牛仔裤", "卸妆湿巾80抽", "手撕面包2斤", "快充数据线三合一"));
        // Tab 1 reorders the same four goods of the area; tapTab is shared with
        // SeekGoodsActivityTest.
        SeekGoodsActivityTest.tapTab(screen, 1);
        assertTrue(shows(screen, "手撕面包2斤", "卸妆湿巾80抽", "快充数据线三合一", "高腰阔腿牛仔裤"));
    }

    @Test
    public void bannerListLoadsMore() throws Exception {
        Activity screen = open(2, "banner_id", "3", "数码狂欢");
        assertTrue(shows(screen, "快充数据线三合一", "蓝牙耳机降噪", "充电宝10000毫安"));
        ShadowToast.reset();
        Host.pullUp(page(screen).findViewById(R.id.goods_pager_refreshLayout));
        assertTrue(Host.await(() -> "没有更多数据啦~".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(3, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void todaysNewOpensTheDetail() throws Exception {
        Activity screen = open(3, null, null, "今日上新");
        assertTrue(shows(screen, "碎花雪纺连衣裙", "高腰阔腿牛仔裤", "卸妆湿巾80抽", "夏威夷果500g"));
        // Row 1 is the second goods listed; its bean in the detail intent must carry num_iid
        // 600000000003.
        list(screen).getChildAt(1).findViewById(R.id.item_main_fragment_main).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("600000000003", ((CommonGoodsBean.DataBean) detail.getSerializableExtra("goods")).getNum_iid());
    }

    @Test
    public void pddCategoryOpensThePddDetail() throws Exception {
        // as a PDD home category opens it: its opt_id
        Activity screen = open(4, "opt_id", "14", "女装");
        assertTrue(shows(screen, "冰丝阔腿裤女夏", "宽松印花T恤"));
        list(screen).getChildAt(1).findViewById(R.id.item_main_fragment_main).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(900002L, ((PddCommonGoodsBean.DataBean) detail.getSerializableExtra("goods")).getGoods_id());
    }
}
