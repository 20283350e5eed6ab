/*
 * Covers the fans list screen, including its all and direct tabs, the level filter popup and
 * upgrading a direct fan, against the seeded users. Most tests switch to a given seeded phone
 * through openDirectFans, which starts the screen, waits for rows, switches to the direct tab and
 * waits again. rows() collects only the row views the shown page's RecyclerView has laid out, not
 * every adapter item. tab() reaches the tab views by position through the indicator's nested
 * layout. The last test binds the adapter by hand to check that a reused row view is reset.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.FansListAdapter;
import com.talmelin.androidapp.bean.FansListBean;
import com.talmelin.androidapp.util2.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * G1 the fans list (tabs, counts, the level filter) and G2 upgrading a direct fan.
 */
@RunWith(AppTestRunner.class)
public class FansTest {

    @Test
    public void mineOpensTheFansListWhoseTabsAndLevelFilterChooseTheFans() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity main = Host.launch();
        Host.showMineTab(main);
        main.findViewById(R.id.fragment_mine_fans).performClick();
        FansActivity fans = (FansActivity) Host.start(Host.awaitStarted(main));
        ViewPager pager = fans.findViewById(R.id.activity_fans_vp);
        // The name awaited here appears on the all tab, so finding it proves that tab's rows have
        // loaded before the counts are read.
        assertTrue(Host.await(() -> Host.visibleTexts(Host.shownPage(pager)).contains("小雨")));
        List<String> all = Host.visibleTexts(Host.shownPage(pager));
        assertTrue(all.contains("VIP金卡：1位"));
        assertTrue(all.contains("VIP铂金卡：0位"));
        assertTrue(all.containsAll(List.of("阿花", "139****9001", "推荐1人", "大鹏", "137****7002")));

        // Tab 1 is the direct tab; the name checked as absent below is one the all tab listed.
        tab(fans, 1).performClick();
        List<String> direct = Host.visibleTexts(Host.shownPage(pager));
        assertTrue(direct.containsAll(List.of("阿花", "大鹏")));
        assertFalse(direct.contains("小雨"));

        // Empties the queue of started intents, so the null check after the level tap only sees
        // what that tap starts.
        while (shadowOf(fans.getApplication()).getNextStartedActivity() != null) {
        }
        fans.findViewById(R.id.activity_fans_ll_level).performClick();
        PopupWindow popup = shadowOf(fans.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup dims the window to alpha 0.5, and choosing a level restores it to 1.
        assertEquals(0.5f, fans.getWindow().getAttributes().alpha, 0f);
        assertNull(shadowOf(fans.getApplication()).getNextStartedActivity());
        popup.getContentView().findViewById(R.id.dialog_level_vip).performClick();
        assertEquals(1f, fans.getWindow().getAttributes().alpha, 0f);
        assertEquals("VIP金卡", ((TextView) fans.findViewById(R.id.activity_fans_tv_level)).getText().toString());
        assertTrue(Host.await(() -> Host.visibleTexts(Host.shownPage(pager)).contains("阿花")));
        List<String> vip = Host.visibleTexts(Host.shownPage(pager));
        // Filtering by level keeps the pager on the direct tab.
        assertEquals(1, pager.getCurrentItem());
        assertFalse(vip.contains("大鹏"));
    }

    @Test
    public void upgradingADirectMemberFanMakesHimVipGold() throws Exception {
        FansActivity fans = openDirectFans("13500135005");
        View row = null;
        // Picks the first row that offers the upgrade button. Its name is kept because the list
        // reloads after the upgrade, and the row has to be found again by name.
        for (View r : rows(fans)) {
            if (r.findViewById(R.id.item_fans_update_level).getVisibility() == View.VISIBLE) {
                row = r;
                break;
            }
        }
        String name = ((TextView) row.findViewById(R.id.item_frans_name)).getText().toString();
        row.findViewById(R.id.item_fans_update_level).performClick();
        assertTrue(Host.await(() -> "升级成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Polls the laid-out rows until the remembered fan shows the new level with its button
        // hidden; the check returns false while that row is not laid out.
        assertTrue(Host.await(() -> {
            for (View r : rows(fans)) {
                if (name.equals(((TextView) r.findViewById(R.id.item_frans_name)).getText().toString())) {
                    return "VIP金卡".equals(((TextView) r.findViewById(R.id.item_frans_tv_level)).getText().toString())
                            && r.findViewById(R.id.item_fans_update_level).getVisibility() != View.VISIBLE;
                }
            }
            return false;
        }));
    }

    @Test
    public void upgradeAfterAPullUpShowsTheFirstPageAgainWithTheFanUpgraded() throws Exception {
        // Adds 21 users through Host.newUser(null) before the login below. The await after the
        // pull up needs the direct list to go past 20 rows, which is one page.
        for (int i = 0; i < 21; i++) {
            Host.newUser(null);
        }
        FansActivity fans = openDirectFans("13500135011");
        View page = Host.shownPage(fans.findViewById(R.id.activity_fans_vp));
        RecyclerView list = page.findViewById(R.id.fans_pager_rv);
        Host.pullUp(page.findViewById(R.id.fans_pager_refreshLayout));
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() > 20));
        // Scrolling back to the top and idling makes rows(fans).get(0) the first item in the list.
        list.scrollToPosition(0);
        Host.idle();
        View row = rows(fans).get(0);
        String name = ((TextView) row.findViewById(R.id.item_frans_name)).getText().toString();
        row.findViewById(R.id.item_fans_update_level).performClick();
        assertTrue(Host.await(() -> "升级成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // After an upgrade the count drops back to 20, because the list is reloaded from the first
        // page only.
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() == 20));
        View first = rows(fans).get(0);
        assertEquals(name, ((TextView) first.findViewById(R.id.item_frans_name)).getText().toString());
        assertEquals("VIP金卡", ((TextView) first.findViewById(R.id.item_frans_tv_level)).getText().toString());
    }

    @Test
    public void upgradeIsOfferedOnlyToPlatinumViewersForMemberFansOfTheDirectTab() throws Exception {
        FansActivity fans = openDirectFans("13500135005");
        List<View> rows = rows(fans);
        // This viewer has exactly three direct fans.
        assertEquals(3, rows.size());
        for (View r : rows) {
            // A row counts as a member when its level label is shown and reads "会员". The upgrade
            // button must be visible for exactly those rows.
            boolean member = r.findViewById(R.id.item_frans_ll_level).getVisibility() == View.VISIBLE
                    && "会员".equals(((TextView) r.findViewById(R.id.item_frans_tv_level)).getText().toString());
            assertEquals(member, r.findViewById(R.id.item_fans_update_level).getVisibility() == View.VISIBLE);
        }
        // On the all tab no row offers the upgrade, whatever its level.
        tab(fans, 0).performClick();
        for (View r : rows(fans)) {
            assertFalse(r.findViewById(R.id.item_fans_update_level).getVisibility() == View.VISIBLE);
        }

        // This viewer's first fan is a member but gets no upgrade button, because only platinum
        // viewers are offered it.
        FansActivity gold = openDirectFans("13900139001");
        assertEquals("会员", ((TextView) rows(gold).get(0).findViewById(R.id.item_frans_tv_level)).getText().toString());
        assertFalse(rows(gold).get(0).findViewById(R.id.item_fans_update_level).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRowThatShowedAShopperShowsTheLabelOfAManagerFan() {
        Context context = RuntimeEnvironment.getApplication();
        // Gson builds three beans with user_level 2, 3 and 4, with all other fields left unset.
        List<FansListBean.DataBean.DetailBean> list = new Gson().fromJson("[{\"user_level\":2},{\"user_level\":3},{\"user_level\":4}]",
                new TypeToken<List<FansListBean.DataBean.DetailBean>>() {}.getType());
        FansListAdapter adapter = new FansListAdapter(context, list, 0, 0, null);
        // One holder is reused for every bind, so each bind must overwrite whatever the previous
        // bind set.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Each pass binds position 0 and then position 1 or 2 into the same holder. Afterwards the
        // level label must be visible and item_fans_level gone, so no state from the position 0
        // bind can remain.
        for (int manager = 1; manager <= 2; manager++) {
            adapter.onBindViewHolder(row, 0);
            adapter.onBindViewHolder(row, manager);
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.item_frans_ll_level).getVisibility());
            assertEquals(View.GONE, row.itemView.findViewById(R.id.item_fans_level).getVisibility());
        }
    }

    /** Logs in (again), opens the fans list and its 直属粉丝 tab. */
    private static FansActivity openDirectFans(String phone) throws Exception {
        // Removes the stored login flag before logging in with the given phone, so one test can
        // switch users, as the permission test does.
        PrefsUtil.removeValue(RuntimeEnvironment.getApplication(), "is_login");
        Host.login(phone, Host.PASSWORD);
        FansActivity fans = (FansActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), FansActivity.class));
        // The first await waits for the default tab's rows, and the second waits for the direct
        // tab's rows after the switch.
        assertTrue(Host.await(() -> !rows(fans).isEmpty()));
        tab(fans, 1).performClick();
        assertTrue(Host.await(() -> !rows(fans).isEmpty()));
        return fans;
    }

    private static List<View> rows(FansActivity fans) {
        // Only laid-out children are returned, so rows scrolled off screen are missing from the
        // result.
        RecyclerView list = Host.shownPage(fans.findViewById(R.id.activity_fans_vp)).findViewById(R.id.fans_pager_rv);
        List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static View tab(Activity activity, int i) {
        // The indicator's first child holds the navigator, two more levels down hold the tab views
        // in order, and index 0 is the all tab while 1 is the direct tab. Any change to the
        // indicator layout breaks this path.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.activity_fans_magic_indicator)).getChildAt(0);
        return ((ViewGroup) ((ViewGroup) navigator.getChildAt(0)).getChildAt(0)).getChildAt(i);
    }
}
