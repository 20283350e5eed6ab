/*
 * Logs in as the seeded user, opens EarningsActivity and follows its commission entry to the
 * screen it starts. Checks the settled total, the number of records, some listed texts and the
 * explanation dialog behind the error icon.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * F2: the settled commission records of the seeded user, opened from the earnings overview.
 * (The month picker stops at CommissionActivity's Color.parseColor("") of hidden strings.)
 */
@RunWith(AppTestRunner.class)
public class CommissionActivityTest {

    @Test
    public void listsTheSettledCommissionsWithTheirTotal() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity earnings = Host.start(new Intent(RuntimeEnvironment.getApplication(), EarningsActivity.class));
        earnings.findViewById(R.id.activity_earnings_ll_commission_message).performClick();
        Activity records = Host.start(Host.awaitStarted(earnings));

        // The total is 8.37 + 20.64 + 3.07 + 0.32 = 32.40, shown without the trailing zero as
        // ¥32.4, and the list has one row for each of those four amounts.
        TextView total = records.findViewById(R.id.activity_commission_price);
        // 已结算：自己的 8.37 + 20.64 + 3.07（拼多多），直属粉丝订单的团队佣金 0.32
        assertTrue(Host.await(() -> total.getText().toString().equals("¥32.4")));
        RecyclerView list = records.findViewById(R.id.activity_commission_rv);
        assertEquals(4, list.getAdapter().getItemCount());
        List<String> texts = Host.visibleTexts(records);
        assertTrue(texts.contains("全部"));
        assertTrue(texts.contains("补水保湿面膜10片"));
        assertTrue(texts.contains("+¥8.37"));

        records.findViewById(R.id.activity_commission_iv_error).performClick();
        // The explanation opens as a dialog, so its text is read from the dialog window's decor
        // view, not from the activity.
        assertTrue(Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("这里的结算佣金记录是确认收货的订单佣金收益。"));
    }
}
