/*
 * Tests the clipboard offer on MainActivity: a helper sends the shared activity to the background,
 * puts text on the clipboard, brings it back and counts the CopyDialogs shown, and the tests check
 * which texts produce an offer and what confirming one starts.
 */
package com.talmelin.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.talmelin.androidapp.activity.MainActivity;
import com.talmelin.androidapp.activity.SeekGoodsActivity;
import com.talmelin.androidapp.util2.ClipboardUtil;
import com.talmelin.androidapp.view.CopyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The clipboard password (L2): text copied in another app is offered in the copy dialog when the
 * app comes back to the foreground, and its confirm searches for it.
 */
@RunWith(AppTestRunner.class)
public class ForegroundTrackerTest {

    /**
     * Static so that the helper can drive it; each test builds its own before calling the helper.
     */
    private static ActivityController<MainActivity> main;

    /** The user leaves the app, copies the text elsewhere and comes back; the copy dialogs shown. */
    private static long copyDialogsAfterReturningWith(String copied) {
        main.pause().stop();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, copied));
        // Clears the dialog record so that only dialogs shown on this return are counted.
        ShadowDialog.reset();
        main.restart().resume();
        Host.idle();
        // Counts only CopyDialog instances, so other dialogs shown on return do not change the
        // result.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CopyDialog).count();
    }

    @Test
    public void textCopiedElsewhereIsOfferedAndSearched() throws Exception {
        Host.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, copyDialogsAfterReturningWith("面膜"));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof CopyDialog);
        assertEquals("面膜", ((TextView) offer.findViewById(R.id.dialog_copy_content)).getText().toString());
        offer.findViewById(R.id.dialog_copy_confirm).performClick();
        // Robolectric records started activities instead of launching them, so the intent is read
        // here and then started with Host.start.
        Intent search = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SeekGoodsActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("T", search.getStringExtra("type"));
        Activity results = Host.start(search);
        // Waits for a result row from the server's data, then checks that the searched text is
        // shown too.
        assertTrue(Host.await(() -> Host.visibleTexts(results).contains("补水保湿面膜10片")));
        assertTrue(Host.visibleTexts(results).contains("面膜"));
    }

    @Test
    public void theSameTextOrAnInAppCopyIsNotOfferedAgain() throws Exception {
        Host.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, copyDialogsAfterReturningWith("坚果"));
        // The same text on a second return gives 0; a text copied inside the app through
        // ClipboardUtil also gives 0, while a new text gives 1 again.
        assertEquals(0, copyDialogsAfterReturningWith("坚果"));
        ClipboardUtil.copyText("夏威夷果", main.get(), null);
        assertEquals(0, copyDialogsAfterReturningWith("夏威夷果"));
        assertEquals(1, copyDialogsAfterReturningWith("数据线"));
    }
}
