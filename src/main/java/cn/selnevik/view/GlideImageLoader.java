package cn.selnevik.view;

import android.content.Context;
import android.widget.ImageView;

import cn.selnevik.R;

import com.bumptech.glide.Glide;

public class GlideImageLoader implements BannerLayout.ImageLoader{
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        if (path != null) {
            if (path.startsWith("/")) {
                path = "file://" + path;
            }
            Glide.with(context).load(path).asBitmap().fitCenter().placeholder(R.drawable.banner_loadfail).error(R.drawable.banner_loadfail).into(imageView);
        }
    }
}
