/*
 * Drives the withdrawal screen through Robolectric. Before each test the seeded user is logged in,
 * and each test reaches the screen either through the Mine tab or by starting it directly, then
 * types an amount and taps the withdraw button. The main test reads the balance, withdraws 2,
 * follows the records screen that opens and reads the balance again to check that it fell by
 * exactly that amount. The other tests check that local validation, a refusal from the server and
 * an expired token each stop short of the records screen or redirect away from it. Login state
 * lives in the app's preferences, so every test depends on the login step running first.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.util.List;

/**
 * F4: withdrawing from the seeded user's balance to his bound Alipay account; the amount checks
 * and the replies the withdrawal's callback branches on.
 */
@RunWith(AppTestRunner.class)
public class DepositActivityTest {

    @Before
    public void login() throws Exception {
        // Runs before every test, so each test starts with a stored session for the seeded user
        // and needs no login of its own.
        Host.login(Host.PHONE, Host.PASSWORD);
        // 登录页打开的主界面不算
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The balance text of the Mine tab, once the user's profile is shown. */
    private static TextView mineBalance() throws Exception {
        Activity main = Host.openTab(4);
        TextView remain = main.findViewById(R.id.fragment_mine_remain_money);
        // The wait is needed because the balance only gets this prefix once the profile reply has
        // arrived. Returning earlier would hand callers a placeholder that the prefix-stripping
        // parse in the tests could not read.
        assertTrue(Host.await(() -> remain.isShown() && remain.getText().toString().startsWith("可提现金额:¥")));
        return remain;
    }

    private static Activity depositScreen() throws Exception {
        // Starts the screen directly by intent rather than through the Mine tab; the tests that
        // use this need only the amount field and the button.
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), DepositActivity.class));
    }

    private static void withdraw(Activity deposit, String amount) {
        ((EditText) deposit.findViewById(R.id.activity_deposit_et_money)).setText(amount);
        // The click itself is synchronous, but any network reply arrives later, so callers must
        // await before checking what the reply changes.
        deposit.findViewById(R.id.activity_deposit_deposit).performClick();
    }

    @Test
    public void withdrawalIsTakenFromTheBalanceAndListed() throws Exception {
        // Strips the exact prefix and parses what remains, so a text ending in 35.5 gives 35.5.
        // Any change to the prefix makes substring cut in the wrong place.
        double before = Double.parseDouble(mineBalance().getText().toString().substring("可提现金额:¥".length()));
        Activity main = Host.openTab(4);
        Host.await(() -> main.findViewById(R.id.fragment_mine_deposit).isShown());
        main.findViewById(R.id.fragment_mine_deposit).performClick();
        Activity deposit = Host.start(Host.awaitStarted(main));
        List<String> texts = Host.visibleTexts(deposit);
        assertTrue(texts.contains("xiaolin@example.com"));
        // "###.##" rounds to two decimals and drops trailing zeros, so 35.50 is written as 35.5
        // and 35.0 as 35; the screen must format the balance the same way.
        assertTrue(texts.contains("可提现余额 ¥" + new DecimalFormat("###.##").format(before) + "元"));

        withdraw(deposit, "2");
        // A successful withdrawal starts the records list from the withdrawal screen; awaitStarted
        // waits for that intent.
        Intent next = Host.awaitStarted(deposit);
        assertEquals(ObtainListActivity.class.getName(), next.getComponent().getClassName());
        Activity records = Host.start(next);
        assertTrue(Host.await(() -> Host.visibleTexts(records).contains("审核中")));
        // findViewById returns the first row view carrying this id, so the new record must be the
        // top one.
        assertEquals("¥2.0", ((TextView) records.findViewById(R.id.item_obtain_money)).getText().toString());

        TextView after = mineBalance();
        // With a balance of 35.5 before, the expected text ends in 33.5. The await allows time for
        // the profile to reload after mineBalance reopens the tab.
        assertTrue(Host.await(() -> after.getText().toString().equals("可提现金额:¥" + new DecimalFormat("###.##").format(before - 2))));
    }

    @Test
    public void amountMustBeAWholeNumber() throws Exception {
        Activity deposit = depositScreen();
        withdraw(deposit, "");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // A positive amount with a fraction is still refused, because only whole numbers pass the
        // check.
        withdraw(deposit, "12.5");
        assertEquals("请输入有效的提现金额", ShadowToast.getTextOfLatestToast());
        // Draining pending work first means any request the two clicks had started would already
        // have launched a screen before the null check.
        Host.idle();
        assertNull(shadowOf(deposit).getNextStartedActivity());
    }

    @Test
    public void refusedWithdrawalShowsTheServersMessage() throws Exception {
        Activity deposit = depositScreen();
        // The amount is far above the seeded balance, so the server refuses it, and the toast
        // shows the server's message as it was sent.
        withdraw(deposit, "100000");
        assertTrue(Host.await(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(deposit).getNextStartedActivity());
    }

    @Test
    public void expiredLoginLeadsToTheLoginScreen() throws Exception {
        Activity deposit = depositScreen();
        // The token is overwritten only after the screen has opened, so only the withdrawal
        // request carries it.
        PrefsUtil.putValue(deposit, "token", "expired");
        withdraw(deposit, "1");
        Intent next = Host.awaitStarted(deposit);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Besides redirecting to login, the reply must also clear the stored login flag.
        assertFalse((Boolean) PrefsUtil.getValue(deposit, "is_login", false));
    }
}
