/*
 * A picture dialog whose window is widened to the screen width in the constructor. setImageUrl and
 * setImagePath hand loading to Picasso, which fills the ImageView when the image is ready, and
 * both return the dialog for chaining.
 */
package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.talmelin.androidapp.R;

import java.io.File;

/**
 * Shows one picture, from a URL or from a file, large; tapping it closes the dialog.
 */
public class ImagePreviewDialog extends Dialog implements View.OnClickListener {
    private final ImageView imageView;

    public ImagePreviewDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_image_preview);
        //图片宽度占满屏幕
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView = findViewById(R.id.dialog_image_preview_image);
        imageView.setOnClickListener(this);
    }

    public ImagePreviewDialog setImageUrl(String url) {
        Picasso.get().load(url).into(imageView);
        return this;
    }

    public ImagePreviewDialog setImagePath(String path) {
        Picasso.get().load(new File(path)).into(imageView);
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
