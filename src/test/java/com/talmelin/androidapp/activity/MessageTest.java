/*
 * Robolectric tests of the message centre: one opens it from the home message icon and checks that
 * each of its two tabs shows only its own messages. Another pulls up its first page until the
 * server has no more. The last builds a MessageListAdapter with no list and hands it parsed
 * messages. Pages are read through the pager's shown page, and tabs are reached through the tab
 * helper, which walks the indicator's nested views.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.MessageListAdapter;
import com.talmelin.androidapp.bean.MessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * H1 the message centre: system and activity messages in two tabs, five to a page.
 */
@RunWith(AppTestRunner.class)
public class MessageTest {

    @Test
    public void homeMessageIconOpensTheMessageCentreWithItsTwoTabs() throws Exception {
        Host.login("13500135005", Host.PASSWORD);
        Activity main = Host.launch();
        main.findViewById(R.id.fragment_main_ll_message).performClick();
        Activity messages = Host.start(Host.awaitStarted(main));
        ViewPager pager = messages.findViewById(R.id.activity_message_vp);
        // Only the page the pager shows is read, so the other tab's messages cannot satisfy the
        // check.
        assertTrue(Host.await(() -> Host.visibleTexts(Host.shownPage(pager)).contains("系统升级通知")));
        List<String> system = Host.visibleTexts(Host.shownPage(pager));
        assertTrue(system.containsAll(List.of("红包已激活", "粉丝小橙完成首单，红包已激活，可转入余额", "新粉丝加入")));
        assertFalse(system.contains("夏日清凉专场"));

        // Clicks the second indicator tab; the pager then shows the activity messages.
        tab(messages, 1).performClick();
        assertTrue(Host.await(() -> Host.visibleTexts(Host.shownPage(pager)).contains("夏日清凉专场")));
        List<String> activity = Host.visibleTexts(Host.shownPage(pager));
        assertTrue(activity.containsAll(List.of("夏日清凉专场", "全场大额券，满99减30。", "邀请有礼")));
        assertFalse(activity.contains("系统升级通知"));
    }

    @Test
    public void pullingUpLoadsTheNextFiveUntilNoneAreLeft() throws Exception {
        Host.login("13500135005", Host.PASSWORD);
        Activity messages = Host.start(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        RecyclerView list = Host.shownPage(messages.findViewById(R.id.activity_message_vp)).findViewById(R.id.order_pager_rv);
        // The first load fills exactly five rows.
        assertTrue(Host.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5));
        ShadowToast.reset();
        // A pull-up brings the one remaining message, so the count goes from 5 to 6.
        Host.pull(list, true);
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() == 6));
        // Scrolling to position 5 makes the sixth row bound, so its text can be found.
        list.scrollToPosition(5);
        Host.idle();
        assertTrue(Host.visibleTexts(list).contains("用户135****5009通过您的邀请注册，成为您的直属粉丝"));
        // A load that returned rows shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());
        Host.pull(list, true);
        // The next pull-up finds nothing, toasts, and leaves the six rows in place.
        assertTrue(Host.await(() -> "没有更多数据啦~".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void anAdapterMadeWithoutMessagesTakesTheLoadedOnes() {
        // Made with a null list; setMessages supplies the items, so the count becomes 1.
        MessageListAdapter adapter = new MessageListAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.setMessages(new Gson().fromJson("{\"data\":[{\"title\":\"系统升级通知\"}]}", MessageBean.class).getData());
        assertEquals(1, adapter.getItemCount());
    }

    private static View tab(Activity activity, int i) {
        // Takes the indicator's first child, goes two levels further down through first children,
        // then picks child i. If the indicator's view nesting changes, this indexing no longer
        // reaches the tab views.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.activity_message_magic_indicator)).getChildAt(0);
        return ((ViewGroup) ((ViewGroup) navigator.getChildAt(0)).getChildAt(0)).getChildAt(i);
    }
}
