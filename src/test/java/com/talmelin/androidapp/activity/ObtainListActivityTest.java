/*
 * One Robolectric test opens the withdrawal records from the earnings screen as the seeded user
 * and waits for a refused record's reason. It checks that paid and refused entries both show, then
 * pulls up for the next page. After load-more returns nothing, the row count must equal the count
 * before, and the paid entry must still be shown.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * F5: the seeded user's withdrawal records (stubs/server/seed.json: 10 paid, 5 refused with its
 * reason), opened from the earnings overview, and load-more at the end of the list.
 */
@RunWith(AppTestRunner.class)
public class ObtainListActivityTest {

    @Test
    public void listsTheRecordsAndKeepsThemOnLoadMore() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        Activity earnings = Host.start(new Intent(RuntimeEnvironment.getApplication(), EarningsActivity.class));
        // Clicking the records row starts the next screen, which is then launched from that
        // intent.
        earnings.findViewById(R.id.activity_earnings_ll_deposit_list).performClick();
        Activity records = Host.start(Host.awaitStarted(earnings));

        assertTrue(Host.await(() -> Host.visibleTexts(records).contains("支付宝账号与姓名不符")));
        assertTrue(Host.visibleTexts(records).contains("已支付"));
        assertTrue(Host.visibleTexts(records).contains("拒绝支付"));
        RecyclerView list = records.findViewById(R.id.activity_obtain_list_rv);
        int count = list.getAdapter().getItemCount();
        // Both a paid and a refused record must be present, so at least two rows.
        assertTrue(count >= 2);

        // 第 2 页没有记录：已显示的记录留着
        Host.pullUp(records.findViewById(R.id.activity_obtain_list_refreshLayout));
        // A condition that never holds, so this waits for as long as await allows, giving the
        // load-more request time to finish.
        Host.await(() -> false);
        // An empty second page leaves the row count unchanged.
        assertEquals(count, list.getAdapter().getItemCount());
        assertTrue(Host.visibleTexts(records).contains("已支付"));
    }
}
