/*
 * Opens HighCommissionActivity as a chosen seeded member and waits for the first page of the list
 * from the BackendServer. It then checks the ranking, item clicks, paging, and the WelfareDialog
 * that paging brings up for lower levels. open logs in and clears activity starts left over from
 * the login, so later getNextStartedActivity calls see only this screen's starts. loadMore pulls
 * up the refresh layout and waits a fixed time per page. The dialog and toast checks rely on
 * Robolectric's ShadowDialog and ShadowToast, which keep the latest dialog and toast shown.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.view.WelfareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * C6: the high-commission list (高佣榜) as the home grid opens it for a logged-in user: goods of
 * the highest commission first; members below VIP铂金卡 (level 2) may browse a few pages before the
 * welfare dialog covers the list, and level 1 may not open the goods.
 */
@RunWith(AppTestRunner.class)
public class HighCommissionActivityTest {

    /** The seeded member of level 1 (VIP金卡). */
    private static final String LEVEL_ONE = "13900139001";

    private static Activity open(String phone) throws Exception {
        Host.login(phone, Host.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighCommissionActivity.class).putExtra("title", "高佣榜");
        Activity screen = Host.start(intent);
        // A known title from the first page is awaited, so every test starts with the list already
        // filled.
        assertTrue(Host.await(() -> Host.visibleTexts(screen).contains("快充数据线三合一")));
        // what the login screen started is not this screen's doing
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.activity_high_commission_rv);
    }

    private static void loadMore(Activity screen, int times) {
        // Each pass pulls up once and then waits on the clock for 1.5 s, because no event marks a
        // finished page. With times of 2 this loads the second and third pages after the first.
        for (int i = 0; i < times; i++) {
            Host.pullUp(screen.findViewById(R.id.activity_high_commission_refreshLayout));
            // the stand-in answers within this
            long end = System.currentTimeMillis() + 1500;
            Host.await(() -> System.currentTimeMillis() > end);
        }
    }

    @Test
    public void highestCommissionFirstAndItemOpensTheDetail() throws Exception {
        Activity screen = open(Host.PHONE);
        List<String> texts = Host.visibleTexts(screen);
        assertEquals("高佣榜", texts.get(0));
        // Visible texts come back in row order, so comparing their indexes checks the ranking from
        // top to bottom.
        assertTrue(texts.indexOf("快充数据线三合一") < texts.indexOf("补水保湿面膜10片"));
        assertTrue(texts.indexOf("补水保湿面膜10片") < texts.indexOf("高腰阔腿牛仔裤"));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("分享赚¥")));

        // The first row holds the highest-commission goods, 600000000010. It is passed whole to
        // the detail screen as a Serializable extra.
        list(screen).getChildAt(0).findViewById(R.id.item_main_fragment_main).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("600000000010", ((CommonGoodsBean.DataBean) detail.getSerializableExtra("goods")).getNum_iid());

        // VIP铂金卡 browses on without the welfare dialog
        loadMore(screen, 2);
        // A null latest dialog means no dialog of any kind was shown during the whole test, not
        // only the welfare one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void levelOneIsAskedToUpgrade() throws Exception {
        Activity screen = open(LEVEL_ONE);
        list(screen).getChildAt(0).findViewById(R.id.item_main_fragment_main).performClick();
        // A level-1 member gets a toast instead of the detail screen, and no activity is started.
        assertEquals("请升级VIP铂金卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // the third page loaded brings the welfare dialog; 福利社 opens the welfare page
        loadMore(screen, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WelfareDialog && dialog.isShowing());
        dialog.findViewById(R.id.dialog_welfare_go).performClick();
        Intent welfare = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), welfare.getComponent().getClassName());
        assertEquals("福利社", welfare.getStringExtra("title"));
        // The welfare URL carries the member's level as user_level, here 1.
        assertTrue(welfare.getStringExtra("url").contains("h5/welfare?user_level=1"));
    }

    @Test
    public void closingTheWelfareDialogLeavesTheList() throws Exception {
        Activity screen = open(LEVEL_ONE);
        loadMore(screen, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_welfare_close).performClick();
        // Closing the dialog finishes the whole screen, not just the dialog.
        assertTrue(screen.isFinishing());
    }
}
