package cn.selnevik.view.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture URL into an ImageView, showing placeholderRes until it arrives or if it fails.
 */
public class GlideUtil {

    public static void into(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
