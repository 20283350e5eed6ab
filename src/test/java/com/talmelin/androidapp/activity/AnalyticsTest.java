/*
 * Checks that the main screen's resume, the tab switches and the search bar tap are each logged
 * under the tag MobclickAgent, by collecting every message logged for that tag after the taps.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioGroup;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The analytics (L7): page visits and the events of the tabs and the search bar, as the Umeng
 * stand-in records them.
 */
@RunWith(AppTestRunner.class)
public class AnalyticsTest {

    @Test
    public void tabSwitchesSearchAndPageVisitsAreRecorded() throws Exception {
        Activity main = Host.launch();
        RadioGroup tabs = main.findViewById(R.id.activity_main_rgs);
        tabs.getChildAt(3).performClick();
        tabs.getChildAt(4).performClick();
        tabs.getChildAt(2).performClick();
        // Host.idle lets the tab switches settle before the search bar is tapped.
        Host.idle();
        main.findViewById(R.id.fragment_tmall_ll_seek).performClick();
        List<String> recorded = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            recorded.add(item.msg);
        }
        // containsAll ignores order and extra entries; the whole recorded list is the failure
        // message, so a miss shows what was logged.
        assertTrue(recorded.toString(), recorded.containsAll(List.of("resume MainActivity", "event main_home common",
                "event main_show common", "event main_mine common", "event main_brand common", "event super_seek common")));
    }
}
