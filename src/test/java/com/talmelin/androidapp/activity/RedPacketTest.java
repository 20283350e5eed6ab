/*
 * Covers the red-packet screens. TestsActivity, opened from the home advert or directly with a
 * title extra, shows a marquee of recent invite rewards, rule and invite links, and a share
 * dialog. RedPacketInfoActivity lists activated and pending invites and moves the valid amount to
 * the balance. Several tests stop BackendServer to force a failed load, then restart it in finally
 * so later tests find it running.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.fragment.main.HomeFragmentTest;
import com.talmelin.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.BackendServer;

/**
 * G5 the red-packet page and its share, G6 the red-packet details and the transfer to the balance.
 */
@RunWith(AppTestRunner.class)
public class RedPacketTest {

    @Test
    public void homeAdvertOpensTheRedPacketPageWhoseRedPacketIsSharedToWeChat() throws Exception {
        Host.login("13500135005", Host.PASSWORD);
        Activity main = HomeFragmentTest.launchHome();
        main.findViewById(R.id.fragment_main_iv_advert).performClick();
        Activity page = Host.start(Host.awaitStarted(main));
        // The home advert leads to TestsActivity, the red-packet page.
        assertEquals(TestsActivity.class, page.getClass());
        // the marquee: the stand-in's ten newest red packets, whoever other tests registered
        assertTrue(Host.await(() -> Host.visibleTexts(page).stream().anyMatch(t -> t.matches("\\d{3}\\*{4}\\d{4} 邀请好友获得红包5元"))));
        assertEquals("邀请好友领红包", ((TextView) page.findViewById(R.id.activity_tests_tv_title)).getText().toString());

        // With a logged-in user the main control opens the share dialog; the logged-out test below
        // shows it opening login instead.
        page.findViewById(R.id.activity_tests).performClick();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(Host.visibleTexts(share.getWindow().getDecorView()).containsAll(List.of("邀请好友注册，每人得5元红包", "¥5.0")));
        share.findViewById(R.id.dialog_red_packet_share_wx_friend).performClick();
        // Tapping the friend-share target dismisses the dialog before the send intent starts.
        assertFalse(share.isShowing());
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The send intent is bound to that package, and its text must end with the invite link
        // carrying this account's id, 10005.
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("h5/invite?invite_id=10005"));
    }

    @Test
    public void marqueeLoadedAfterAFailedLoadIsShown() throws Exception {
        // Stopping the server before the page opens makes its first marquee load fail, which
        // leaves the banner list GONE.
        BackendServer.stop();
        Activity page = Host.start(new Intent(RuntimeEnvironment.getApplication(), TestsActivity.class).putExtra("title", "红包"));
        assertTrue(Host.await(() -> page.findViewById(R.id.rv_banner).getVisibility() == View.GONE));
        // 网络恢复后登录：页面再取跑马灯
        Host.login("13500135005", Host.PASSWORD);
        // Matches a masked-number pattern rather than a fixed line, since the newest red packets
        // depend on which users earlier tests registered.
        assertTrue(Host.await(() -> Host.visibleTexts(page).stream().anyMatch(t -> t.matches("\\d{3}\\*{4}\\d{4} 邀请好友获得红包5元"))));
    }

    @Test
    public void failedLoadMoreOfTheDetailsAsksForTheSamePageAgain() throws Exception {
        Host.login("13500135005", Host.PASSWORD);
        // Cast so that its currentPage field can be read.
        RedPacketInfoActivity details = (RedPacketInfoActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), RedPacketInfoActivity.class));
        assertTrue(Host.await(() -> Host.visibleTexts(details).contains("小橙 已完成首单，红包已激活")));
        // The server is stopped only after the first page has loaded, so the pull-up's request for
        // the next page fails.
        BackendServer.stop();
        try {
            Host.pullUp(details.findViewById(R.id.activity_red_packet_info_refreshLayout));
            // currentPage back at 1 means the failed page was not counted, so the next pull-up
            // asks for the same page again.
            assertTrue(Host.await(() -> details.currentPage == 1));
        } finally {
            // Restarts even when the assertion fails, so later tests still have a server.
            Host.startServer();
        }
    }

    @Test
    public void redPacketPageOpensItsRulesAndAsksALoggedOutUserToLogIn() throws Exception {
        Host.startServer();
        Activity page = Host.start(new Intent(RuntimeEnvironment.getApplication(), TestsActivity.class).putExtra("title", "红包"));
        page.findViewById(R.id.activity_tests_tv_rule).performClick();
        Intent rule = shadowOf(page).getNextStartedActivity();
        assertEquals("活动规则", rule.getStringExtra("title"));
        assertTrue(rule.getStringExtra("url").startsWith("http://127.0.0.1:8077/h5/activity_rule?"));
        page.findViewById(R.id.activity_tests_iv_strategy).performClick();
        Intent invite = shadowOf(page).getNextStartedActivity();
        assertEquals("邀请有礼", invite.getStringExtra("title"));
        assertTrue(invite.getStringExtra("url").startsWith("http://127.0.0.1:8077/h5/invite?"));
        page.findViewById(R.id.activity_tests).performClick();
        // Both the share control and the details entry need a login, so with no user each one
        // starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.activity_tests_red_packet_info).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsShowBothListsAndTheValidMoneyGoesToTheBalanceOnce() throws Exception {
        Host.login("13500135005", Host.PASSWORD);
        Activity page = Host.start(new Intent(RuntimeEnvironment.getApplication(), TestsActivity.class).putExtra("title", "红包"));
        page.findViewById(R.id.activity_tests_red_packet_info).performClick();
        Intent intent = Host.awaitStarted(page);
        Activity details = Host.start(intent);
        // Starting the same intent twice gives two detail screens loaded with the same amounts.
        // The second is used at the end to try a transfer after the first has already made it.
        Activity stale = Host.start(intent);
        RadioGroup tabs = details.findViewById(R.id.activity_red_packet_info_rg);
        assertTrue(Host.await(() -> Host.visibleTexts(details).contains("小橙 已完成首单，红包已激活")));
        List<String> texts = Host.visibleTexts(details);
        // The amounts fit together: ¥5.0 activated plus ¥10.0 pending makes the ¥15.0 total.
        assertTrue(texts.containsAll(List.of("¥5.0", "累计红包金额：¥15.0", "¥5.0\n成功邀请金额", "¥10.0\n待激活金额", "+¥5.0元")));
        // The second radio switches to the pending list: two pending invites show and the
        // activated one is hidden.
        tabs.getChildAt(1).performClick();
        assertTrue(Host.await(() -> Host.visibleTexts(details).contains("小蓝 通过您的邀请注册，首单付款后激活")));
        assertTrue(Host.visibleTexts(details).contains("小绿 通过您的邀请注册，首单付款后激活"));
        assertFalse(Host.visibleTexts(details).contains("小橙 已完成首单，红包已激活"));

        details.findViewById(R.id.activity_earnings_tv_deposit).performClick();
        assertTrue(Host.await(() -> "已转入余额¥5".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // The first transfer moves the ¥5 and clears the screen's balance label.
        assertEquals("¥0", ((TextView) details.findViewById(R.id.activity_red_packet_info_tv_deposit_blance)).getText().toString());
        details.findViewById(R.id.activity_earnings_tv_deposit).performClick();
        // Read without waiting, so the second refusal comes from the screen's own zero balance
        // without a request.
        assertEquals("暂无可转入的红包余额，快去邀请小伙伴吧~~", ShadowToast.getTextOfLatestToast());

        stale.findViewById(R.id.activity_earnings_tv_deposit).performClick();
        // The stale screen still shows ¥5.0 and so sends the request; the server refuses with its
        // own shorter message, and the stale label stays unchanged.
        assertTrue(Host.await(() -> "暂无可转入的红包余额".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals("¥5.0", ((TextView) stale.findViewById(R.id.activity_red_packet_info_tv_deposit_blance)).getText().toString());
    }
}
