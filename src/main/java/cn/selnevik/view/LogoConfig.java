package cn.selnevik.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;

/**
 * logo配置类
 *
 */
public class LogoConfig {


    /**
     * 修改二维码
     *
     * @param bgImage
     *            需要被修改的背景二维码图片
     * @param logoImage
     *            logo
     * @return 合成后的图片
     */
    public Bitmap modifyLogo(Bitmap bgImage, Bitmap logoImage) {
        // The logo is centre-cropped to 1/5 of the background, small enough for the code's error
        // correction. A 300x300 code gets a 60x60 logo offset by 120 px. OPTIONS_RECYCLE_INPUT
        // recycles logoImage, so the caller must not use it afterwards.
        int bgWidth = bgImage.getWidth();
        int bgHeigh = bgImage.getHeight();
        // 对logo图片进行缩放
        Bitmap logoScaleBitmap = ThumbnailUtils.extractThumbnail(logoImage,
                bgWidth / 5, bgHeigh / 5,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        Bitmap modifyBitmap = Bitmap.createBitmap(bgWidth, bgHeigh,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(modifyBitmap);
        // The background is drawn first so the logo lands on top of it.
        canvas.drawBitmap(bgImage, 0, 0, null);
        int logoWidth = logoScaleBitmap.getWidth();
        int logoHeigh = logoScaleBitmap.getHeight();
        canvas.drawBitmap(logoScaleBitmap, (bgWidth - logoWidth) / 2,
                (bgHeigh - logoHeigh) / 2, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        if (modifyBitmap.isRecycled()) {
            modifyBitmap.recycle();
        }
        return modifyBitmap;
    }

}
