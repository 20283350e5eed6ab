/*
 * Tests the invite-reward list (RewardActivity) and the team-reward list. Both are reached through
 * openFromEarnings, which logs in, opens EarningsActivity, taps a given control and starts
 * whatever that control launched. tapStatus taps the status icon on the first row and returns the
 * tip dialog. Two tests check row reuse directly on RewardListAdapter and FansRewardAdapter, and
 * two drive paging: one stops BackendServer mid-list, the other registers 21 invitees through the
 * server's HTTP API.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.FansRewardAdapter;
import com.talmelin.androidapp.adapter.RewardListAdapter;
import com.talmelin.androidapp.bean.FansRewardBean;
import com.talmelin.androidapp.bean.RewardBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Random;

import server.BackendServer;

/**
 * G3 the invite-reward lists and G4 the team reward, opened from the earnings screen.
 */
@RunWith(AppTestRunner.class)
public class RewardTest {

    @Test
    public void inviteListShowsEachFanAndTellsWhyARewardIsNotValidYet() throws Exception {
        // This control opens the list of direct invitees, type 1, which holds two fans for the
        // main account.
        Activity rewards = openFromEarnings(Host.PHONE, R.id.activity_earnings_rl_share_lower);
        assertTrue(Host.await(() -> Host.visibleTexts(rewards).contains("累计邀请：2位")));
        List<String> texts = Host.visibleTexts(rewards);
        assertTrue(texts.containsAll(List.of("邀请下级", "有效累计奖励金：¥0.0", "阿花", "139****9001", "大鹏", "奖励金额：2.0")));

        Dialog tip = tapStatus(rewards);
        assertTrue(Host.visibleTexts(tip.getWindow().getDecorView()).contains("当前用户单笔付款金额未达到15元或订单未结算"));
        // The tip closes by itself after delayed steps; idling the looper several times runs them,
        // after which the dialog must be gone.
        Host.idle();
        Host.idle();
        Host.idle();
        Host.idle();
        Host.idle();
        assertFalse(tip.isShowing());
    }

    @Test
    public void shopperRewardsOfAGoldInviterAreFrozenUntilHeUpgrades() throws Exception {
        // An account whose shopper-card rewards stay frozen until it upgrades, as the tip text
        // states.
        Activity rewards = openFromEarnings("13500135009", R.id.activity_earnings_rl_share_shopper);
        assertTrue(Host.await(() -> Host.visibleTexts(rewards).contains("累计邀请：1位")));
        assertTrue(Host.visibleTexts(rewards).containsAll(List.of("邀请VIP铂金卡", "有效累计奖励金：¥0.0", "小紫", "奖励金额：20.0")));
        Dialog tip = tapStatus(rewards);
        assertTrue(Host.visibleTexts(tip.getWindow().getDecorView()).contains("升级为VIP铂金卡后VIP铂金卡奖励可提现"));
    }

    @Test
    public void teamRewardListsEachFansRewardOfThisAndLastMonth() throws Exception {
        Activity team = openFromEarnings(Host.PHONE, R.id.activity_earnings_rl_fans_reward);
        assertTrue(Host.await(() -> Host.visibleTexts(team).contains("阿花")));
        List<String> texts = Host.visibleTexts(team);
        // The screen title is the first visible text.
        assertEquals("团队奖励", texts.get(0));
        assertTrue(texts.contains("大鹏"));
        RecyclerView list = team.findViewById(R.id.activity_fans_reward_rv);
        // Two fans give two rows, and the current-month amount on the first row must be formatted
        // with a leading ¥.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.item_fans_reward_cur_money)).getText().toString().startsWith("¥"));
    }

    @Test
    public void teamRewardWithoutFansShowsTheEmptyState() throws Exception {
        Activity team = openFromEarnings("13500135007", R.id.activity_earnings_rl_fans_reward);
        assertTrue(Host.await(() -> Host.visibleTexts(team).contains("本月暂无团队奖励")));
    }

    @Test
    public void aReusedRowShowsTheNextUsersBadgeAndNoEarlierAvatar() {
        Context context = RuntimeEnvironment.getApplication();
        // Two detail rows with user_level 2 and 3. The row bound to position 0 is reused for
        // position 1, as a scrolling list would reuse it.
        RecyclerView.Adapter rewards = new RewardListAdapter(context, 0, new Gson().fromJson("[{\"user_level\":2},{\"user_level\":3}]",
                new TypeToken<List<RewardBean.DataBean.DetailBean>>() {}.getType()));
        RecyclerView.ViewHolder row = rewards.onCreateViewHolder(new FrameLayout(context), 0);
        rewards.onBindViewHolder(row, 0);
        assertShowsNoEarlierAvatar(rewards, row, 1);
        // For the level-3 row the level container is visible and the single level view is hidden.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.item_reward_ll_level).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.item_reward_level).getVisibility());

        // One fan with no fields at all, so no avatar URL.
        RecyclerView.Adapter team = new FansRewardAdapter(context, new Gson().fromJson("[{}]",
                new TypeToken<List<FansRewardBean.DataBean>>() {}.getType()));
        assertShowsNoEarlierAvatar(team, team.onCreateViewHolder(new FrameLayout(context), 0), 0);
    }

    /** Binds a row that shows another user's avatar to a user without one. */
    private static void assertShowsNoEarlierAvatar(RecyclerView.Adapter adapter, RecyclerView.ViewHolder row, int position) {
        ImageView head = row.itemView.findViewById(R.id.fragment_mine_iv_head_img);
        head.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        adapter.onBindViewHolder(row, position);
        // The drawable must come from R.mipmap.head_img, which proves the bind replaced the
        // planted bitmap with the default head.
        assertEquals(R.mipmap.head_img, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        RewardActivity rewards = (RewardActivity) openFromEarnings(Host.PHONE, R.id.activity_earnings_rl_share_lower);
        assertTrue(Host.await(() -> Host.visibleTexts(rewards).contains("累计邀请：2位")));
        // The server is stopped after the first page loaded, so the pull-up's next-page request
        // fails.
        BackendServer.stop();
        try {
            Host.pullUp(rewards.findViewById(R.id.activity_reward_refreshLayout));
            // page back at 1 means the failed page was not counted and will be asked for again.
            assertTrue(Host.await(() -> rewards.page == 1));
        } finally {
            Host.startServer();
        }
    }

    @Test
    public void invitesMadeAfterAnEmptyFirstPageShowOnTheNextPage() throws Exception {
        // A brand-new user, so the first page of invitees is empty.
        Host.login(Host.newUser(null), Host.PASSWORD);
        RewardActivity rewards = (RewardActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class)
                .putExtra("type", 1).putExtra("title", "邀请下级"));
        assertTrue(Host.await(() -> Host.visibleTexts(rewards).contains("累计邀请：0位")));
        // 这时 21 位好友用他的邀请注册：第 2 页有 1 位
        for (int i = 0; i < 21; i++) {
            String phone;
            do {
                // Draws random numbers with this prefix until check_phone answers code 0, so each
                // registration uses a number the server accepts.
                phone = String.format("136%08d", new Random().nextInt(100_000_000));
            } while (!Host.post("api/user/check_phone", "phone", phone).contains("\"code\":0"));
            // Each registration uses the code from Host.smsCode and sets invite_user_id to this
            // user's id read from rewards.userData, so all 21 count as this user's invitees.
            assertTrue(Host.post("api/user/register", "phone", phone, "code", Host.smsCode(phone), "password", Host.PASSWORD,
                    "unionid", "u" + phone, "openid", "ou" + phone, "invite_user_id", "" + rewards.userData.getUser_id(),
                    "nick_name", "", "app_type", "4").contains("\"code\":0"));
        }
        // The pull-up must ask for page 2 even though page 1 came back empty: the header then
        // counts 21, and the list holds only page 2's single row.
        Host.pullUp(rewards.findViewById(R.id.activity_reward_refreshLayout));
        assertTrue(Host.await(() -> Host.visibleTexts(rewards).contains("累计邀请：21位")));
        assertEquals(1, ((RecyclerView) rewards.findViewById(R.id.activity_reward_rv)).getAdapter().getItemCount());
    }

    /** Logs in, opens the earnings screen and taps the control; returns the screen it opens. */
    private static Activity openFromEarnings(String phone, int control) throws Exception {
        Host.login(phone, Host.PASSWORD);
        Activity earnings = Host.start(new Intent(RuntimeEnvironment.getApplication(), EarningsActivity.class));
        earnings.findViewById(control).performClick();
        return Host.start(Host.awaitStarted(earnings));
    }

    private static Dialog tapStatus(Activity rewards) {
        // The status icon on the first row must be visible before it is tapped, or the click would
        // test nothing.
        RecyclerView list = rewards.findViewById(R.id.activity_reward_rv);
        View status = list.getChildAt(0).findViewById(R.id.item_reward_iv_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        status.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        return tip;
    }
}
