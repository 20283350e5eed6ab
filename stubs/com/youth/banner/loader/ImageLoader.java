// Stand-in for youth Banner's ImageLoader (com.youth.banner.loader), which is not served here:
// fills a banner page's image view from one entry of the banner's image list.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public abstract class ImageLoader {

    /**
     * imageView is the ImageView of the page; path is the entry of the list given to setImages.
     */
    public abstract void displayImage(Context context, Object path, View imageView);
}
