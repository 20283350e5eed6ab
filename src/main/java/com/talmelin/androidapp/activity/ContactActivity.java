/*
 * Contact screen that loads its data through ApiClient.getContact. ContactInfoCallback receives
 * this activity and is expected to fill the package-private contactData field. The save button
 * loads the QR code image with Picasso into a QrSaveCallback target that also holds this activity.
 * saveBitmap writes a given bitmap as a JPEG under a folder in external storage and broadcasts a
 * media scan for it. The copy button puts the wx_chat value on the clipboard. Both buttons do
 * nothing until contactData is set.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.ContactBean;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.ClipboardUtil;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

//联系我们
public class ContactActivity extends BaseActivity {
    /**
     * Built once, when the class loads, from the external storage root plus a fixed subfolder.
     */
    private static final String saveDirectory = Environment.getExternalStorageDirectory() + "/abcd/";
    ImageView qrImageView;
    TextView copyWxView;
    ContactBean.DataBean contactData;
    /**
     * Computed once per activity instance from the creation time, so repeated saves within one
     * instance write to the same file name.
     */
    private String fileName = System.currentTimeMillis() + ".jpg";
    private ImageView finishView;
    private String imagePath;
    private TextView saveQrView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        finishView = (ImageView) findViewById(R.id.activity_contact_finish);
        qrImageView = (ImageView) findViewById(R.id.activity_contact_iv);
        saveQrView = (TextView) findViewById(R.id.activity_contact_save_qr_code);
        copyWxView = (TextView) findViewById(R.id.activity_contact_copy_wx_id);
    }

    @Override
    protected void initData() {
        loadContactInfo();
    }

    private void loadContactInfo() {
        ApiClient.getContact(new ContactInfoCallback(this));
    }

    @Override
    protected void bindListeners() {
        finishView.setOnClickListener(this);
        saveQrView.setOnClickListener(this);
        copyWxView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_contact_finish:
                finish();
                break;
            //保存二维码
            case R.id.activity_contact_save_qr_code:
                // contactData stays null until the contact response has been stored, so taps
                // before then are ignored.
                if (contactData != null) {
                    //获取二维码的图片
                    loadQrCode(contactData.getQr_code());
                }
                break;
            //复制微信号
            case R.id.activity_contact_copy_wx_id:
                if (contactData != null) {
                    //复制微信号
                    ClipboardUtil.copyText(contactData.getWx_chat(), context, "");
                }
                break;
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    private void loadQrCode(String path) {
        // Picasso passes the loaded bitmap, or the failure, to this target, which holds a
        // reference to the activity.
        QrSaveCallback target = new QrSaveCallback(this);
        Picasso.get().load(path).into(target);
    }

    //保存二维码
    public void saveBitmap(Bitmap bitmap) throws IOException {
        File filePic;
        File dir = new File(saveDirectory);
        // mkdir creates only the last folder level, which is enough because its parent is the
        // storage root.
        if (!dir.exists()) {
            dir.mkdir();
        }
        filePic = new File(saveDirectory + fileName);
        // Opening the stream creates the file, or overwrites it if it already exists. Any
        // IOException propagates to the caller.
        FileOutputStream fos = new FileOutputStream(filePic);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        // JPEG at quality 100, the highest value the compress call accepts.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
        // The media scan broadcast carries the file's Uri so other apps can see the new image.
        Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(filePic);
        intentBc.setData(uri);
        sendBroadcast(intentBc);
    }
}
