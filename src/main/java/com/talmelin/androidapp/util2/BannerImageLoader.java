package com.talmelin.androidapp.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * Bridges the banner library's image loading to Picasso.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The view must be an ImageView, or the cast throws ClassCastException.
        loadImage(context, path, (ImageView) imageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        // The path must be a String. fit() scales to the view's measured size. RGB_565 uses two
        // bytes per pixel and drops alpha.
        Picasso.get()
                .load((String) path)
                .fit()
                .config(Bitmap.Config.RGB_565)
                .into(imageView);
    }

}
