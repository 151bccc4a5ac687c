/*
 * Loads the URL as a bitmap, crops it to fill the view, and replaces Glide's plain bitmap drawing
 * with a circular drawable.
 */
package cn.selnevik.view.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads a picture URL into an ImageView as a circle (avatars).
 */
public class GlideUtils {

    public static void LoadCircleImage(final Context context, String url, final ImageView imageView) {
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Overriding setResource makes the image round: the decoded bitmap is wrapped, and
                // setCircular sets its corner radius to half the shorter side before it goes on
                // the view.
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }
}
