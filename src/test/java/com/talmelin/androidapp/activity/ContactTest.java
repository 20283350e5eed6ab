/*
 * Starts ContactActivity directly against the local server and waits until the service WeChat id
 * and its QR image have both loaded. Tapping the copy text must put the id alone on the clipboard,
 * and tapping save must write exactly one non-empty .jpg into the abcd directory of external
 * storage.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * J4 contact us: the service WeChat id and its QR code from the stand-in, copied and saved. Nothing
 * in the app opens ContactActivity, so the test opens it as Android would for its intent.
 */
@RunWith(AppTestRunner.class)
public class ContactTest {

    @Test
    public void contactShowsTheServiceWeChatToCopyAndItsQrCodeToSave() throws Exception {
        Host.startServer();
        Activity contact = Host.start(new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class));
        TextView copy = contact.findViewById(R.id.activity_contact_copy_wx_id);
        ImageView qr = contact.findViewById(R.id.activity_contact_iv);
        // Both parts load asynchronously, so the label text and the drawable are awaited together
        // before any tap.
        assertTrue(Host.await(() -> "复制专属客服微信:talmelin_kefu".equals(copy.getText().toString()) && qr.getDrawable() != null));

        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds only "talmelin_kefu", the part of the label after the colon.
        assertEquals("talmelin_kefu", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        contact.findViewById(R.id.activity_contact_save_qr_code).performClick();
        Runtime.getRuntime().gc();
        assertTrue(Host.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one entry is expected, so the directory must hold no other file after this save.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "abcd").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }
}
