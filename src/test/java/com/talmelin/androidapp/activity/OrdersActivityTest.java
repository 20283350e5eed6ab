/*
 * Drives the orders screen end to end under Robolectric. Each test first logs in the seeded
 * account, opens tab 4 (Mine) and taps its orders entry. The tests then read the RecyclerView on
 * the ViewPager's current page to see which orders the status tabs, shop-type radios, month picks
 * and load-more leave in the list. The helpers page, rows and tab all use the activity that
 * openFromMine stores, so they only work after that setup has run. The last test builds an
 * OrderListAdapter by hand and checks that a reused row drops the image of the order bound before
 * it.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.OrderListAdapter;
import com.talmelin.androidapp.bean.OrderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * F3: the orders of the seeded user and his direct fans (stubs/server/seed.json): the status
 * tabs, the shop-type radios, the month filter and load-more.
 */
@RunWith(AppTestRunner.class)
public class OrdersActivityTest {

    /**
     * Set by openFromMine before every test; every helper reads the screen through it.
     */
    private OrdersActivity orders;

    @Before
    public void openFromMine() throws Exception {
        // Waits until the orders entry is on screen before clicking it. awaitStarted yields the
        // intent the click launched, and Host.start turns that intent into the OrdersActivity
        // under test.
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity main = Host.openTab(4);
        Host.await(() -> main.findViewById(R.id.fragment_mine_orders).isShown());
        main.findViewById(R.id.fragment_mine_orders).performClick();
        orders = (OrdersActivity) Host.start(Host.awaitStarted(main));
    }

    /**
     * Host.currentPage picks the pager's visible page, so every lookup below follows whichever tab
     * was last selected.
     */
    private View page() {
        return Host.currentPage(orders.findViewById(R.id.activity_orders_vp));
    }

    /**
     * Counts the rows on the visible page. A page whose list has no adapter yet counts as 0
     * instead of throwing, so await conditions can poll it before the first load arrives.
     */
    private int rows() {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) page().findViewById(R.id.order_pager_rv)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Selects a status tab by clicking the indicator title at index and idling the looper.
     */
    private void tab(int index) {
        Host.tabTitles(orders.findViewById(R.id.activity_orders_magic_indicator)).get(index).performClick();
        Host.idle();
        // 画一帧：分页器的滑动在绘制时走完
        View window = orders.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void tabsAndShopTypesFilterTheOrders() {
        // 全部 · 淘宝：自己的 4 单和直属粉丝的 3 单
        assertTrue(Host.await(() -> rows() == 7));
        // The first tab with the first shop type shows the seeded order number, its estimated
        // commission and the paid-status label.
        List<String> texts = Host.visibleTexts(page());
        assertTrue(texts.contains("订单号:2301001"));
        assertTrue(texts.contains("预估佣金¥9.58"));
        assertTrue(texts.contains("订单付款"));

        // Tab 3 holds a single order, and its status label is the invalid one.
        tab(3);
        assertTrue(Host.await(() -> Host.visibleTexts(page()).contains("订单号:2301004")));
        assertEquals(1, rows());
        assertTrue(Host.visibleTexts(page()).contains("订单失效"));

        RadioGroup shopTypes = orders.findViewById(R.id.activity_orders_rg);
        ((RadioButton) shopTypes.getChildAt(1)).performClick();
        // After the second shop-type radio is picked, tab 0 is tapped so the all-status page is
        // read again. For that shop type it holds exactly two orders.
        tab(0);
        assertTrue(Host.await(() -> rows() == 2));
        texts = Host.visibleTexts(page());
        assertTrue(texts.contains("订单号:2301005"));
        assertTrue(texts.contains("订单号:2301006"));
    }

    @Test
    public void loadMoreAndMonthFilter() {
        assertTrue(Host.await(() -> rows() == 7));
        // Pulling up asks for a further page. The seed has no more, so the no-more-data toast
        // appears and the count stays at 7.
        Host.pullUp(page().findViewById(R.id.main_refreshLayout));
        assertTrue(Host.await(() -> "没有更多数据啦~".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(7, rows());

        // 已付款：2301001、2302002（今天）和 2303001（3 天前）；筛本月（选择器第一项）
        tab(1);
        assertTrue(Host.await(() -> rows() == 3));
        pickMonth(0);
        assertTrue(Host.await(() -> Host.visibleTexts(page()).contains("订单号:2301001")));
        // The count is 2 or 3 because of the run date. The order from three days ago counts as
        // this month only when the run is at least three days into the month; early in a month
        // only the two from today remain.
        assertTrue(rows() >= 2 && rows() <= 3);
        // Picking a month must leave the pager on the paid tab, index 1.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.activity_orders_vp)).getCurrentItem());
        assertTrue(Host.visibleTexts(page()).contains("订单付款"));

        // 上个月（第二项）没有今天的单
        pickMonth(1);
        // Waits for the order to be gone rather than for a count, since how many paid orders fall
        // in last month depends on the run date.
        assertTrue(Host.await(() -> !Host.visibleTexts(page()).contains("订单号:2301001")));
    }

    @Test
    public void anAdapterMadeWithoutOrdersTakesTheLoadedOnesAndShowsNoEarlierImage() {
        // The adapter starts with a null list, and setOrderList gives it the two parsed orders:
        // the first with an image URL, the second with none.
        RecyclerView.Adapter adapter = new OrderListAdapter(orders, null);
        ((OrderListAdapter) adapter).setOrderList(new Gson().fromJson("{\"data\":[{\"img\":\"http://127.0.0.1/a.png\"},{}]}", OrderBean.class).getData());
        assertEquals(2, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(orders), 0);
        ImageView image = row.itemView.findViewById(R.id.item_order_iv);
        adapter.onBindViewHolder(row, 0);
        // Planting a bitmap before binding row 1 proves the bind clears it. The second order has
        // no img, so the view must end with no drawable.
        image.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        adapter.onBindViewHolder(row, 1);
        assertNull(image.getDrawable());
    }

    /** Picks a month in the calendar's picker (0 this month, 1 the month before, …). */
    private void pickMonth(int index) {
        orders.findViewById(R.id.activity_orders_calendar_select).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView months = findList(picker);
        // The child at index is clicked with the index passed as both position and id. The dialog
        // is then confirmed through the platform's OK label.
        months.performItemClick(months.getChildAt(index), index, index);
        Host.clickText(picker, orders.getString(android.R.string.ok));
    }

    /**
     * Searches depth-first and returns the first ListView in the view tree, or null when there is
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
