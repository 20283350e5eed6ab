/*
 * Opens the earnings screen from the Mine tab of the seeded logged-in user before every test and
 * keeps it in a field. The tests read the figures by view id through text(), expand and collapse
 * the pdd section by tapping its header, open a tip dialog, and follow the help and withdraw
 * buttons by reading the intents the screen starts. The figures come from today's seeded orders,
 * so they depend on the seed's order dates.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * F1: the earnings overview of the seeded user (stubs/server/seed.json), Taobao figures on entry
 * and the PDD section on its first expansion; the tip icons and the screens it leads to.
 */
@RunWith(AppTestRunner.class)
public class EarningsActivityTest {

    private Activity earnings;

    @Before
    public void openFromMine() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity main = Host.openTab(4);
        Host.await(() -> main.findViewById(R.id.fragment_mine_earnings).isShown());
        main.findViewById(R.id.fragment_mine_earnings).performClick();
        earnings = Host.start(Host.awaitStarted(main));
    }

    /**
     * Casts the view to TextView, so the id must belong to one.
     */
    private String text(int id) {
        return ((TextView) earnings.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysTaobaoAndPddFigures() {
        // 今日：自己的淘宝订单 2301001（佣金 9.58），直属粉丝的 2302002（团队 10% = 0.45）
        assertTrue(Host.await(() -> text(R.id.activity_earnings_tv_new_me_earning).equals("¥9.58")));
        assertEquals("1", text(R.id.activity_earnings_tv_new_me_pay_num));
        assertEquals("¥0.45", text(R.id.activity_earnings_tv_new_team_earning));
        assertEquals("1", text(R.id.activity_earnings_tv_new_team_pay_num));
        assertTrue(text(R.id.activity_earnings_tv_deposit_blance).startsWith("¥"));

        View pdd = earnings.findViewById(R.id.activity_earnings_ll_pdd);
        // The section stays hidden until its header is tapped, and its figures load on that tap,
        // which is why the next figure is awaited.
        assertEquals(View.GONE, pdd.getVisibility());
        earnings.findViewById(R.id.activity_earnings_ll_pdd_click).performClick();
        // 今日拼多多订单 2301006（佣金 3.18）
        assertTrue(Host.await(() -> text(R.id.activity_earnings_tv_pdd_new_me_earning).equals("¥3.18")));
        assertTrue(pdd.isShown());
        assertEquals("1", text(R.id.activity_earnings_tv_pdd_new_me_pay_num));
        // A second tap collapses the section at once, with no reload.
        earnings.findViewById(R.id.activity_earnings_ll_pdd_click).performClick();
        assertEquals(View.GONE, pdd.getVisibility());
    }

    @Test
    public void tipIconShowsItsExplanation() {
        earnings.findViewById(R.id.activity_earnings_iv_8).performClick();
        // The latest dialog is the one the icon just opened, and its decor view holds the
        // explanation text.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.visibleTexts(dialog).contains("今日自己创建的有效订单数量。"));
    }

    @Test
    public void helpAndWithdrawOpenTheirScreens() {
        earnings.findViewById(R.id.activity_earnings_head_right).performClick();
        // Started intents are taken in order, so the help intent must be read before the withdraw
        // tap queues another.
        Intent help = shadowOf(earnings).getNextStartedActivity();
        assertEquals("收益介绍", help.getStringExtra("title"));
        assertTrue(help.getStringExtra("url").contains("h5/income_intro"));

        // 已绑定支付宝：直接去提现
        earnings.findViewById(R.id.activity_earnings_tv_deposit).performClick();
        Intent deposit = shadowOf(earnings).getNextStartedActivity();
        assertEquals(DepositActivity.class.getName(), deposit.getComponent().getClassName());
        // The bound account travels to the withdrawal screen as the "ali" extra.
        assertEquals("xiaolin@example.com", deposit.getStringExtra("ali"));
    }
}
