// Stand-in for the banner's image-loader base (com.youth.banner.loader.ImageLoader; no usable served
// package): the app extends it to put one banner image (a URL, a file path or a drawable id) into the
// ImageView that the Banner made for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
