package cn.selnevik.view.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.selnevik.R;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * The banner's image loader: a URL, a file path or a drawable id (Integer) goes into the banner's
 * ImageView through Glide.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path != null) {
            if (path instanceof String && ((String) path).startsWith("/")) {
                path = "file://" + path;
            }
            Glide.with(context).load(path).asBitmap().fitCenter().placeholder(R.drawable.banner_loadfail).error(R.drawable.banner_loadfail).into(imageView);
        }
    }
}
