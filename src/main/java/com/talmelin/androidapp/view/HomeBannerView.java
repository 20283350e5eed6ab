/*
 * A popup showing a caller-supplied bitmap, which is set once in the constructor and cannot be
 * replaced later. The picture and the close button share one onClick that tells them apart by view
 * id.
 */
package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.talmelin.androidapp.R;

/**
 * The home page popup: shows the banner picture it is given with a close button below. Tapping the
 * picture or the close button dismisses it and tells the listener which one it was.
 */
public class HomeBannerView extends Dialog implements View.OnClickListener {
    private PopupDialogListener listener;

    public HomeBannerView(Context context, Bitmap bitmap) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_home_banner);
        ImageView imageView = findViewById(R.id.dialog_home_banner_image);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(this);
        findViewById(R.id.dialog_home_banner_close).setOnClickListener(this);
    }

    public void setDialogListener(PopupDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the listener check closes the popup even with no listener. A listener
        // that opens a page from onImageClick then does so with the popup already gone.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.dialog_home_banner_image) {
            //点击图片
            listener.onImageClick();
        } else {
            listener.onClose();
        }
    }

    public interface PopupDialogListener {
        void onImageClick();

        void onClose();
    }
}
