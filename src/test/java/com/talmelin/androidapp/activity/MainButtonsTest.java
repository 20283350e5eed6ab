/*
 * Launches MainActivity and clicks its share, copy and QR-code buttons in turn. Each is checked by
 * its toast, by the clipboard and the saved copy preference, and by decoding the generated image.
 * The QR check reads the ImageView's bitmap back into pixels and decodes them with ZXing, so it
 * verifies the encoded text rather than the image itself.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * The share, copy and QR-code buttons of MainActivity's layout (A11).
 */
@RunWith(AppTestRunner.class)
public class MainButtonsTest {

    @Test
    public void shareCopyAndQrCodeButtons() throws Exception {
        Activity main = Host.launch();
        main.findViewById(R.id.btn_share_person).performClick();
        assertEquals("请稍后", ShadowToast.getTextOfLatestToast());
        // The toast is reset so that the second 请稍后 is proved to come from the circle button, not
        // left over from the first click.
        ShadowToast.reset();
        main.findViewById(R.id.btn_share_circle).performClick();
        assertEquals("请稍后", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.btn_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("这个是复制的文本", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // an in-app copy is remembered, so the clipboard check does not offer it back
        assertEquals("这个是复制的文本", PrefsUtil.getValue(main, "copy", ""));

        main.findViewById(R.id.btn_create_bitmap).performClick();
        Bitmap qr = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.bitmap)).getDrawable()).getBitmap();
        // getPixels fills the array row by row with a stride equal to the width, which is the ARGB
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded text must equal the image address the button encodes.
        assertEquals("https://images.example/sample.jpg", text);
    }
}
