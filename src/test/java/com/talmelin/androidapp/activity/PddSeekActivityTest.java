/*
 * Checks the PDD search flow. pddSeek opens the PDD home, taps its search bar, checks that the
 * intent targets PddSeekActivity, and starts it once the hot-search heading and a known hot key
 * are visible. The tests then type or tap keywords and follow the started intents to
 * SeekGoodsActivity, which they start themselves to read its results. A history entry stored with
 * type T must not show on this screen, while a keyword searched here joins its own history.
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

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.HotBean;
import com.talmelin.androidapp.pdd.activity.PDDMainActivity;
import com.talmelin.androidapp.util2.LocalDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The PDD search (K2): from the PDD home's search bar, hot keys from the stand-in, the PDD search
 * history, and the results screen of type "P".
 */
@RunWith(AppTestRunner.class)
public class PddSeekActivityTest {

    /**
     * Static and package-private so other tests can reuse it. It assumes the server is already
     * running, as every caller here starts it first.
     */
    static Activity pddSeek() throws Exception {
        Activity pdd = Host.start(new Intent(RuntimeEnvironment.getApplication(), PDDMainActivity.class));
        pdd.findViewById(R.id.activity_main_pdd_ll_seek).performClick();
        Intent next = shadowOf(pdd).getNextStartedActivity();
        assertEquals(PddSeekActivity.class.getName(), next.getComponent().getClassName());
        Activity seek = Host.start(next);
        assertTrue(Host.await(() -> Host.visibleTexts(seek).contains("热门搜索") && Host.textView(seek, "坚果") != null));
        return seek;
    }

    @Test
    public void typedKeywordShowsPddGoodsAndJoinsThePddHistory() throws Exception {
        Host.startServer();
        // Saved with type "T", so the assertNull below shows that this screen's history lists only
        // entries of its own type.
        LocalDataStore.saveHot(new HotBean(null, "耳机", "1", "T"));
        Activity seek = pddSeek();
        assertNull(Host.textView(seek, "耳机"));
        ((EditText) seek.findViewById(R.id.activity_seek_pdd_et)).setText("牛奶");
        // The id keeps its odd capitalisation because it must match the layout resource.
        seek.findViewById(R.id.actiVity_seek_pdd_seek).performClick();
        IntentForResult search = shadowOf(seek).getNextStartedActivityForResult();
        assertEquals(SeekGoodsActivity.class.getName(), search.intent.getComponent().getClassName());
        // Type "P" is what sends the results screen to the PDD goods search.
        assertEquals("P", search.intent.getStringExtra("type"));
        Activity results = Host.start(search.intent);
        assertTrue(Host.await(() -> Host.visibleTexts(results).contains("原味牛奶24盒")));
        // The coupon, price and sold-count texts must match this keyword's goods, and a goods
        // title belonging to another keyword must not appear.
        assertTrue(Host.visibleTexts(results).containsAll(List.of("券 ¥8.0", "37", "已售 76000")));
        assertFalse(Host.visibleTexts(results).contains("冰丝阔腿裤女夏"));

        // Delivering a cancelled result acts as the return from the results screen. Afterwards the
        // typed keyword must be a tappable label whose tap starts a search with it as key.
        shadowOf(seek).receiveResult(search.intent, Activity.RESULT_CANCELED, null);
        ((EditText) seek.findViewById(R.id.activity_seek_pdd_et)).setText("");
        Host.tapText(seek, "牛奶");
        Intent again = shadowOf(seek).getNextStartedActivity();
        assertEquals("牛奶", again.getStringExtra("key"));
    }

    @Test
    public void hotKeyWithoutPddGoodsShowsNoResults() throws Exception {
        Host.startServer();
        Activity seek = pddSeek();
        // The hot key exists but no PDD goods match it, so the results screen must reach its empty
        // state.
        Host.tapText(seek, "坚果");
        Activity results = Host.start(shadowOf(seek).getNextStartedActivity());
        assertTrue(Host.await(() -> Host.visibleTexts(results).contains("搜索不到宝贝")));
    }

    @Test
    public void emptyKeywordAsksForOne() throws Exception {
        Host.startServer();
        Activity seek = pddSeek();
        ((EditText) seek.findViewById(R.id.activity_seek_pdd_et)).setText("  ");
        seek.findViewById(R.id.actiVity_seek_pdd_seek).performClick();
        // A keyword made only of spaces counts as empty: the toast shows at once and no activity
        // is started.
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(seek).getNextStartedActivity());
    }
}
