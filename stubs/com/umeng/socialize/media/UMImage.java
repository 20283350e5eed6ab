// Stand-in for Umeng share's UMImage (com.umeng.socialize.media), which is not served here: the
// image to share, a local file or a path/URL string.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    private final File file;
    private final String path;

    public UMImage(Context context, File file) {
        this.file = file;
        this.path = null;
    }

    public UMImage(Context context, String path) {
        this.file = null;
        this.path = path;
    }

    /**
     * The local file of the image, or null when it is a web URL.
     */
    public File asFile() {
        if (file != null) {
            return file;
        }
        return path != null && !path.startsWith("http") ? new File(path) : null;
    }

    /**
     * The web URL of the image, or null when it is a local file.
     */
    public String asUrl() {
        return path != null && path.startsWith("http") ? path : null;
    }
}
