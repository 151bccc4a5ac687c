package cn.selnevik.view.utils;

import android.content.Context;

import java.io.IOException;

import cn.selnevik.view.wheelPicker.ConvertUtils;

/**
 * Reads JSON shipped in the app's assets.
 */
public class GsonUtils {

    /**
     * The text of the asset file assetName, or "" when it cannot be read.
     */
    public static String togson(Context context, String assetName) {
        try {
            return ConvertUtils.toString(context.getAssets().open(assetName));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
